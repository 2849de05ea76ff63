/*
 * Runs a tag-based template search screen. Typing in the search view asks TemplatesViewModel for
 * matching tags, and a LiveData observer passes them to showSuggestions. Tapping a suggestion runs
 * performSearch, which loads that tag's templates, reads each one's favourite, bought and
 * unblocked flags through TemplateManageViewModel, adds blank items for non-premium users and
 * hands the list to TemplateAdapter. lastQuery is written by getDataSearchTag and read with !! by
 * performSearch, so a tag load must happen before any search. searchMode, dataProvider and
 * templates survive recreation through the saved-state bundle.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.R
import binding.ActSearchTemplatesBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search.SearchTag
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.lib.searchLib.adapters.model.SuggestionItem
import app.prilavio.grid.forinstagram.post.lib.searchLib.model.Suggestion
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.prilavio.grid.forinstagram.post.utils.search.DataProvider
import app.prilavio.grid.forinstagram.post.utils.search.SearchMode

import app.locus.hide
import app.locus.show
import util.dpToPx
import app.template.listener.TemplateItemListener
import helpers.ConsentHelper
import helpers.TemplateCache
import extensions.createSuggestions
import extensions.getSerializableValue
import ui.ItemDecorationGrid
import base.StaticBindingActivity
import app.listeners.SearchHeaderAnimator
import app.listeners.SearchQueriesObserver
import app.template.adapter.TemplateAdapter
import app.prilavio.grid.forinstagram.post.lib.searchLib.OnSearchConfirmedListener
import app.prilavio.grid.forinstagram.post.lib.searchLib.OnSearchQueryChangeListener
import app.prilavio.grid.forinstagram.post.lib.searchLib.OnSuggestionChangeListener

import java.io.Serializable

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Implements View.OnClickListener so it can be registered as the click handler for the search
 * view's left and clear-input buttons in setupViews.
 */
class ActSearchTemplates : StaticBindingActivity<ActSearchTemplatesBinding>(), View.OnClickListener,
    Serializable {

    /**
     * Holds the suggestion and recent-query data. It is emptied on every query change, saved under
     * "data_provider" and restored in onCreate.
     */
    var dataProvider: DataProvider = DataProvider()
    var adapter: TemplateAdapter? = null
    /**
     * Restored from saved state under "items"; setupViews shows the empty view when this list is
     * empty.
     */
    var templates: List<Template> = ArrayList()
    var session: ConsentHelper? = null
    /**
     * Holds the job from the most recent getDataSearchTag call; each call overwrites it without
     * cancelling the earlier job.
     */
    var loadJob : Job? = null
    /**
     * Koin's inject() resolves lazily, so each view model is created on the first call to its
     * getter below.
     */
    val templatesViewModelLazy: Lazy<TemplatesViewModel> = inject()
    val templateManageViewModelLazy: Lazy<TemplateManageViewModel> = inject()
    private fun getTemplatesViewModel(): TemplatesViewModel? = templatesViewModelLazy.value
    private fun getManageViewModel(): TemplateManageViewModel? =
        templateManageViewModelLazy.value

    override val bindingInflater: (LayoutInflater) -> ActSearchTemplatesBinding
        get() = ActSearchTemplatesBinding::inflate

    /**
     * Starts as RECENT_SUGGESTIONS and is overwritten in onCreate. WITHOUT_SUGGESTIONS
     * short-circuits suggestion loading, suggestion display and the search view's suggestion
     * panel.
     */
    var searchMode: SearchMode = SearchMode.RECENT_SUGGESTIONS
    /**
     * The three listener fields passed here are property initializers, so they already exist when
     * this runs.
     */
    public override fun setupViews() {
        Utils.helper.resetSetting(this)
        adapter = TemplateAdapter(this)
        session = ConsentHelper.getInstance(this)
        binding.progressBar.hide()

        binding.searchView.run {
            setOnLeftBtnClickListener(this@ActSearchTemplates)
            setOnClearInputBtnClickListener(this@ActSearchTemplates)
            setOnSearchConfirmedListener(searchConfirmedListener)
            setOnSearchQueryChangeListener(queryChangeListener)
            setOnSuggestionChangeListener(suggestionListener)
            setDismissOnTouchOutside(true)
            dimBackground = true
            progressBarEnabled = true
            voiceInputButtonEnabled = false
            clearInputButtonEnabled = true
            // Uses the value searchMode has when setupViews runs; a later change to searchMode
            // does not update the search view.
            isSuggestionsDisabled = (searchMode == SearchMode.WITHOUT_SUGGESTIONS)
            setQueryInputGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        }
        binding.emptyViewLl.visibility = if (templates.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ActSearchTemplates)
            // The this@ qualifier is needed because inside run, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@ActSearchTemplates.adapter
            addItemDecoration(
                ItemDecorationGrid(
                    dpToPx(2, this@ActSearchTemplates),
                    dpToPx(2, this@ActSearchTemplates)
                )
            )
            addOnScrollListener(SearchHeaderAnimator(this@ActSearchTemplates))
        }
    }


    /**
     * While the query field has focus, one back press collapses the search view and a second one
     * leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.searchView.isEditTextFocused) {
            binding.searchView.collapse(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.left_imv -> onBackPressed()
            R.id.right_imv -> {
                // Reloads the initial tag list, the same as onResume does.
                loadInitialDataIfNecessary()
            }
        }
    }

    /**
     * Saved state takes priority over the intent. The keys "demo", "data_provider" and "items"
     * must match those written in onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            searchMode = savedInstanceState.getSerializableValue("demo") as SearchMode
            dataProvider =
                savedInstanceState.getSerializableValue("data_provider") as DataProvider
            templates = savedInstanceState.getSerializableValue("items") as List<Template>
        } else {
            // retrieve search mode from intent extras
            searchMode =
                intent.getSerializableExtra("demo") as? SearchMode
                    ?: throw IllegalStateException("The intent does not contain a serializable value with the key: demo.")
        }
    }

    override fun onDestroy() {
        Log.d("","onDestroy---ActSearchTemplate")
        // Clears the shared TemplateCache, including the "template" entry that onTemplateViewClick
        // stores before opening ActTemplatePreview.
        TemplateCache.getInstance().clear()
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // Refreshes the tag suggestions every time the screen resumes.
        loadInitialDataIfNecessary()
        // && binds tighter than ||, so the keyboard opens when the query is empty and the adapter
        // has no items, or when the field already has focus. ADJUST_NOTHING in both branches keeps
        // the layout from resizing around the keyboard.
        val manageSoftInputMode = if (binding.searchView.isInputQueryEmpty && adapter?.itemCount == 0
            || binding.searchView.isEditTextFocused
        ) {
            binding.searchView.expand(false)
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        } else {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        }
        window.setSoftInputMode(manageSoftInputMode)
    }

    override fun onSaveInstanceState(savedState: Bundle) {
        super.onSaveInstanceState(savedState)
        savedState.putSerializable("demo", searchMode)
        savedState.putSerializable("data_provider", dataProvider)
        // The cast expects the list to be a serializable implementation, such as the ArrayList it
        // starts as.
        savedState.putSerializable("items", templates as Serializable)

    }



    /**
     * Set to the id passed to getDataSearchTag; performSearch reads it with !!, so it throws if no
     * tag load has run yet.
     */
    var lastQuery: String? = null
    fun loadInitialDataIfNecessary() {
        // suggestions are only loaded when the search mode shows them
        if (searchMode == SearchMode.WITHOUT_SUGGESTIONS) {
            return
        }

        // Hops to IO only to switch straight back to Main. The initial load asks for up to 20 tags
        // with an empty id and localID false, and the returned list is ignored.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            withContext(Dispatchers.Main) { getDataSearchTag(false,"",20) }
        }
    }

    val searchConfirmedListener =
        OnSearchConfirmedListener { searchView, query ->
        }

    /**
     * Each text change clears dataProvider, then asks for up to 10 tags for newQuery with localID
     * true. oldQuery is not used.
     */
    val queryChangeListener = OnSearchQueryChangeListener { searchView, oldQuery, newQuery ->
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                dataProvider.clearList()
                getDataSearchTag(true, newQuery, 10)
            }
        }
    }

    /**
     * A tap logs the tag through two trackers, refreshes the suggestions for that tag, hides the
     * empty views, fades the list out, shows the progress bar and starts performSearch.
     */
    val suggestionListener = object : OnSuggestionChangeListener {
        override fun onSuggestionSelected(suggestion: SuggestionItem) {
            val tag: String = suggestion.itemModel.text
            CoreApplication.initHelper?.let {
                it.trackEvent(
                    "TagTaped", JSONObject()
                        .put("TagId", suggestion.itemModel._Id)
                        .put("Tag", suggestion.itemModel.text)
                )
            }
            // getTemplatesViewModel()!! throws if it resolves to null. With a null session,
            // Kotlin's toString on null sends the string "null" as the device id.
            Utils.helper.trackEvent(this@ActSearchTemplates,false,suggestion.itemModel._Id,"TagTaped",session?.getDeviceId().toString(),getTemplatesViewModel()!!)

            dataProvider.getSuggestionsForQuery(tag)
                .apply { showSuggestions(this, false) }

            // Throws ClassCastException if the item model is not a Suggestion.
            val item = suggestion.itemModel as Suggestion
            binding.emptyViewLl.hide()
            binding.emptyList.hide()
            // Alpha 0 hides the list while keeping its layout; the delayed handler in
            // performSearch sets it back to 1 when results arrive.
            binding.recyclerView.alpha = 0f
            binding.progressBar.show()
            // performSearch runs on the main thread with this screen, suspended while it loads.
            lifecycleScope.launch {
                performSearch(item)
            }
        }
        override fun onSuggestionDeleted(item: SuggestionItem) {
            // Removes the stored query matching both the text and the id.
            dataProvider.removeSearchQuery(item.itemModel.text, item.itemModel._Id)
        }
    }

    /**
     * Called from Main in this class, so the Main block that attaches the observer cannot run
     * before this returns. Callers therefore always receive the fresh empty list, and filling the
     * Ref is left to SearchQueriesObserver.
     */
    private suspend fun getDataSearchTag(localID: Boolean, id:String,limit:Int) : ArrayList<SearchTag>? {
        val data: Ref.ObjectRef<ArrayList<SearchTag>> = Ref.ObjectRef()
        data.element = ArrayList()
        lastQuery = id
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // Fetches up to limit tags for id on IO before switching back to Main.
            getTemplatesViewModel()?.getSearchTagList(id,limit)!!
            withContext(Dispatchers.Main) {
                // Each call replaces the observer bound to this activity's lifecycle.
                getTemplatesViewModel()?.searchTagsAliasLiveData?.removeObservers(this@ActSearchTemplates)
                // Here this is the coroutine scope of withContext, not the activity. The
                // lifecycle-bound observe delivers updates only while the activity is started and
                // drops the observer on destroy.
                getTemplatesViewModel()?.searchTagsAliasLiveData
                    ?.observe(this@ActSearchTemplates, SearchQueriesObserver(this,data,this@ActSearchTemplates,localID))
            }
        }
        return data.element
    }
    fun showSuggestions(list: List<SearchTag>, allSuggestions: Boolean) {
        if (searchMode == SearchMode.WITHOUT_SUGGESTIONS) {
            return
        }
        val itemSuggestions = ArrayList<String>()
        val itemSuggestionsId = ArrayList<String>()
        // Builds parallel lists in the same order, so index i of itemSuggestions and of
        // itemSuggestionsId belong to the same tag.
        for (i in 0 until list.size) {
            itemSuggestions.add(list[i].name)
            itemSuggestionsId.add(list[i]._id)
        }
        val suggestions = when (searchMode) {
            // This branch cannot be reached because of the early return above; the when must still
            // cover every enum value.
            SearchMode.WITHOUT_SUGGESTIONS -> throw IllegalStateException()
            SearchMode.RECENT_SUGGESTIONS -> createSuggestions(
                "recent_search_suggestion",
                itemSuggestions,itemSuggestionsId
            )
            SearchMode.REGULAR_SUGGESTIONS -> createSuggestions(
                "regular_search_suggestion",
                itemSuggestions,itemSuggestionsId
            )
        }
        binding.searchView.setSuggestions(suggestions, allSuggestions)
    }

    // reads the favourite, bought and unblocked state of every template into remoteTemplates
    private suspend fun updateListOfTemplates(
        templates: ArrayList<Template>?,
        remoteTemplates: ArrayList<Template>
    ): ArrayList<Template> = coroutineScope {
        // Mutates each input template in place and appends the same objects to remoteTemplates,
        // which is what gets returned.
        val value = GlobalScope.async {
            withContext(Dispatchers.IO) {
                // A null input list or view model returns null here, and the await()!! below then
                // throws NullPointerException.
                if (templates == null || getManageViewModel() == null) {
                    return@withContext null
                }
                for (template in templates) {
                    template.isFavourite = getManageViewModel()!!.isFavourite(template._id)
                    template.isBought = getManageViewModel()!!.isBought(template._id)
                    template.isUnblocked = getManageViewModel()!!.isUnblocked(template._id)
                    Log.d("", "template----->>> " + template.isFavourite)
                    Log.d("", "template----->>> " + template.isUnblocked)
                    Log.d("", "template----->>> " + template.isBought)
                    remoteTemplates.add(template)
                }
                remoteTemplates
            }
        }
        // The caller is suspended until every template has its favourite, bought and unblocked
        // flags read on IO.
        value.await()!!
    }

    suspend fun performSearch(item: Suggestion) {
        CoreApplication.initHelper?.let {
            val value = lastQuery!!
            if ("TemplateSearched" == "TemplateSearched") {
                val obj = JSONObject()
                obj.put("Value", value)
                it.trackEvent("TemplateSearched", obj)
            } else {
                val obj = JSONObject()
                obj.put("TagId", value)
                it.trackEvent("TemplateSearched", obj)
            }
        }
        // Loads the templates for the tapped tag's _Id with the device id; every other filter
        // argument is fixed to zero, empty or false.
        val list = getTemplatesViewModel()?.getTemplates(
            false,0,0,"","","",
            emptyList(),"",item._Id, session?.getDeviceId().toString())
        if (list != null){
            adapter?.let { adapter ->
                val arrayList = updateListOfTemplates(list as ArrayList<Template>, ArrayList())
                // non-premium users get an empty placeholder item every 10 (3x1, 3x2) or 8 (3x3, 3x4) templates
                if (!ConsentHelper.getInstance(this@ActSearchTemplates)?.isPremium()!!) {
                    // The range is fixed at the starting size, and the type is read from the first
                    // template for all rows. Example: 20 "3x1" templates get blanks inserted at
                    // indices 10 and 20, giving 22 items. An empty list makes the range 1..0
                    // empty, so arrayList[0] is never read.
                    for (i in 1..arrayList.size) {
                        when (arrayList[0].type) {
                            "3x1" -> {
                                if (i % 10 == 0) {
                                    arrayList.add(i, Template())
                                }
                            }
                            "3x2" -> {
                                if (i % 10 == 0) {
                                    arrayList.add(i, Template())
                                }
                            }
                            "3x3" -> {
                                if (i % 8 == 0) {
                                    arrayList.add(i, Template())
                                }
                            }
                            "3x4" -> {
                                if (i % 8 == 0) {
                                    arrayList.add(i, Template())
                                }
                            }
                        }
                    }
                }
                Log.d("", "TemplatesSize---------" +arrayList.size)
                // Replaces the adapter's items with the list that includes the placeholders.
                adapter.setTemplates(arrayList)
            }
        }
        // Set again after every search, replacing the previous listener, even when list is null.
        adapter?.listener = object : TemplateItemListener {
            override fun onTemplateViewClick(view: View, position: Int, mTemplate: Template?) {
                mTemplate?.let {
                    // Throws if the template's type or tags is null.
                    CoreApplication.initHelper?.trackTemplate("TemplateView", mTemplate._id, mTemplate.type!!, mTemplate.isPremium, mTemplate.showRewardedAd, Utils.helper.getTagNames(mTemplate.tags!!))
                    Utils.helper.trackEvent(this@ActSearchTemplates,true,mTemplate._id,"TemplateView",session?.getDeviceId().toString(),getTemplatesViewModel()!!)
                }
                // The template reaches the preview screen through TemplateCache rather than the
                // intent. This put runs even when mTemplate is null.
                TemplateCache.getInstance().put("template", mTemplate)
                startActivity(Intent(this@ActSearchTemplates, ActTemplatePreview::class.java))
            }
            override fun onPurchaseClick(position: Int, mTemplate: Template?) {
                // Opens the purchase screen regardless of position or template.
                startActivity(Intent(this@ActSearchTemplates, ActPurchase::class.java))

            }
            override fun onFavouriteClick(position: Int, mTemplate: Template?) {
                mTemplate?.let { it1 ->
                    launchFavourite(it1._id)
                }

            }
            // Unlike onTemplateViewClick, this passes the template as an intent extra under
            // "template".
            override fun onPreviewClick(position: Int, mTemplate: Template?) {
                val intent = Intent(this@ActSearchTemplates, ActPreview::class.java)
                intent.putExtra("template", mTemplate)
                startActivity(intent)

            }
        }
        // Handler() binds to the current thread's looper. After one second an empty result shows
        // the empty view, otherwise the list becomes visible; the progress bar hides either way.
        Handler().postDelayed({
            // Reads the list captured when the search finished: null or empty shows emptyList,
            // anything else restores the list's alpha.
            if(list.isNullOrEmpty()){
                binding.emptyList.show()
            }else{
                binding.recyclerView.alpha = 1f
            }
            binding.progressBar.hide()
        }, 1000)

        // Runs at once, not after the one-second delay, so the search view's own spinner stops
        // before the screen's progress bar does.
        binding.searchView.hideProgressBar(false)
        binding.searchView.showClearInputButton(true)
    }
    /**
     * Uses the device id as the user id and skips the toggle when it is null. Nothing returns to
     * Main afterwards, so the adapter is not refreshed here.
     */
    private fun launchFavourite(id : String) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                val userId = session?.getDeviceId()
                if (userId != null) {
                    getTemplatesViewModel()?.toggleFavourite(id, userId)
                }
            }
        }
    }

    companion object
}
