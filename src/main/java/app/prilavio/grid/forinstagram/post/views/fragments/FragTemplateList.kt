/*
 * Shows a scrolling list of grid templates of one type and picks where they come from. With a
 * network connection it either observes stored templates or requests page 1 from the server, and
 * with no connection it observes the stored ones. Each path passes every observed list to its own
 * loader class. That loader hides the progress bar, sends the list through updateListOfTemplates
 * and installs the matching item listener on the adapter. The adapter is built in onViewCreated,
 * rebuilt in onResume when missing, and dropped in onDestroyView. The fragment listens on EventBus
 * from onStart until onDestroy.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.eventBus.UpdateTemplateList
import app.prilavio.grid.forinstagram.post.lib.photoeditor.showToast
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.template.adapter.TemplateAdapter
import binding.FragTemplateListBinding
import helpers.PaginationScrollListener
import helpers.ConsentHelper
import helpers.TemplateCache
import app.photoeditor.util.NetworkUtils
import app.ui.callbacks.TemplateImpressionTracker
import app.ui.callbacks.TemplateListObserver
import app.template.adapter.addListener
import app.template.adapter.trackingSubject
import app.locus.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class FragTemplateList : Fragment() {
    /**
     * Resolved lazily by Koin on first access.
     */
    val templatesViewModel: TemplatesViewModel? by inject<TemplatesViewModel>()
    val manageViewModel: TemplateManageViewModel? by inject<TemplateManageViewModel>()
    lateinit var binding: FragTemplateListBinding
    /**
     * Null before prepareAdapter, after onDestroyView or onDestroy, and whenever argType is
     * missing; callers use ?. for this reason.
     */
    var adapter: TemplateAdapter? = null
    @JvmField
    var page: Int = 1
    @JvmField
    var pageSize: Int = 20
    @JvmField
    var templateType: String = "3x3"
    /**
     * A null or empty value makes prepareAdapter show an error toast and load nothing.
     */
    var argType: String? = null
    var layoutManager: LinearLayoutManager? = null
    @JvmField
    var userSession: ConsentHelper? = null
    companion object {

        /**
         * source becomes both argType and templateType, and is kept in the arguments for a
         * fragment that the system recreates. The stored page is what FetchDataLoader requests.
         */
        fun newInstance(source: String, type: String, page: Int): FragTemplateList {
            return FragTemplateList().apply {
                this.arguments = Bundle().apply { putString("argType", source) }
                this.argType = source
                this.templateType=source
                this.page=page

            }
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills argType only when newInstance did not set the field, as when the system recreates
        // the fragment from its saved arguments.
        if (argType == null) argType = arguments?.getString("argType")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so prepareAdapter and the loaders, which touch it, can only run
        // after this point.
        binding = FragTemplateListBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onDestroy() {
        adapter = null
        layoutManager = null
        // Paired with the registration in onStart, so events still arrive between onStop and
        // onDestroy.
        EventBus.getDefault().unregister(this)
        Log.d("", "onDestroy---FragTemplateList")
        // Clears the shared cache that the item listeners fill with the tapped template under
        // "template".
        TemplateCache.tCache.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching both from the RecyclerView lets them go with the view; onViewCreated builds
        // new ones for the next view.
        binding.rvTemplates.layoutManager = null
        binding.rvTemplates.adapter = null
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        adapter?.disable()
    }

    override fun onResume() {
        super.onResume()
        adapter?.enable()
        // adapter is also null here when argType was missing, so prepareAdapter runs again and
        // shows its toast again.
        if (adapter == null) {
            prepareAdapter()

        }

    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering a subscriber twice, and registration lasts until onDestroy,
        // so repeated onStart calls need this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prepareAdapter()

    }

    /**
     * Toggles the favourite for this device on the IO dispatcher; with no userSession or no device
     * id it does nothing. The scope is not tied to the fragment's lifecycle.
     */
    fun addRemoveToFavourite(id: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                val userId = userSession?.getDeviceId()
                if (userId != null) {
                    templatesViewModel?.addRemoveFavourite(id, userId)
                }
            }
        }
    }

    /**
     * Blocks the caller until manageViewModel's favourite, bought and unblocked flags are copied
     * onto each template. The flags are set on the passed objects, which end up in a new list. For
     * users who have not purchased, empty placeholders are then inserted. A null templates list or
     * view model makes the awaited value null, and !! then throws.
     */
    fun updateListOfTemplates(templates: ArrayList<Template>?): ArrayList<Template> {
        val updatedTemplates = ArrayList<Template>()
        // The loaders call this from Dispatchers.Main, so runBlocking holds the main thread while
        // the IO work runs.
        val list = runBlocking {
            val value = GlobalScope.async {
                withContext(Dispatchers.IO) {
                    if (templates == null || manageViewModel == null) {
                        return@withContext null
                    }
                    for (template in templates) {
                        template.isFavourite = manageViewModel!!.isTemplateFavourite(template._id)
                        template.isBought = manageViewModel!!.isTemplateBought(template._id)
                        template.isUnblocked = manageViewModel!!.isTemplateUnblocked(template._id)
                        updatedTemplates.add(template)
                    }
                    updatedTemplates
                }
            }
            value.await()!!
        }
        val isPurchased = ConsentHelper.getsInstance(requireContext())?.isPurchased()
        // Throws if getsInstance or isPurchased yields null.
        if (!isPurchased!!) {
            // empty placeholder items are inserted at a fixed interval that depends on the grid type
            for (i in 1..list.size) {
                // The range is fixed before insertion, and the first item's type sets the interval
                // for the whole list. Example: 20 "3x3" items get placeholders at index 8 and then
                // at index 16, giving 22 items. An empty list skips the loop, and other types get
                // no placeholders.
                when (list[0].type) {
                    "3x1" -> if (i % 10 == 0) list.add(i, Template())
                    "3x2" -> if (i % 10 == 0) list.add(i, Template())
                    "3x3" -> if (i % 8 == 0) list.add(i, Template())
                    "3x4" -> if (i % 8 == 0) list.add(i, Template())
                }
            }
        }
        Log.d("TemplatesSize---------", "${list.size}")
        return list
    }

    /**
     * Builds a new adapter, chooses one of three data paths from connectivity and
     * isLocalDataAvailable, then attaches the adapter to the RecyclerView. If argType is null or
     * empty, adapter stays null, yet the RecyclerView setup below still runs.
     */
    fun prepareAdapter() {
        Utils.helper.resetSetting(requireContext())
        // Must be set before any path below reads the device id.
        userSession = ConsentHelper.getsInstance(this.requireContext());
        Log.d("", "-----------------------------")
        Log.d("", templateType.toString())
        if (argType == null || argType!!.isEmpty()) {
            showToast(this,getString(R.string.something_wrong))
        } else {
            templateType = argType.toString()
            adapter = TemplateAdapter(requireActivity())
            // Stays visible until a loader's run hides it.
            binding.pb.visibility = View.VISIBLE

            if (NetworkUtils.isInternetAvailable(requireContext())) {
                if (userSession?.isLocalDataAvailable()==true){
                    // Bound to viewLifecycleOwner, so delivery stops with the view. Each non-null
                    // emission starts a new LocalTemplatesLoader that passes the whole list to
                    // setTemplates again.
                    templatesViewModel?.getActiveTemplateByType(templateType)
                        ?.observe(viewLifecycleOwner, Observer<List<Template>?> { templates ->
                            templates?.let {
                                CoroutineScope(Dispatchers.Main).launch {
                                    LocalTemplatesLoader(this@FragTemplateList, it).run()
                                }
                            }
                        })

                }
                else {
                    templatesViewModel?.serverTemplateList?.clear()
                    // Always page 1, independent of the page field that FetchDataLoader uses.
                    templatesViewModel?.getTemplate(
                        isFilterEnabled = false,
                        pageNumber = 1,
                        pageSize = pageSize,
                        searchTerm = "",
                        type = templateType,
                        query = "",
                        filters = listOf(),
                        favourite = "",
                        unblocked = "",
                        userId = userSession?.getDeviceId().toString()
                    )
                    // Like the other two paths, this observer is bound to viewLifecycleOwner.
                    templatesViewModel?.currentTemplatesLiveData?.observe(viewLifecycleOwner, Observer<List<Template>?> { templates ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // Unlike the other two paths, null emissions are not filtered out and
                            // are passed to ServerTemplatesLoader.
                            ServerTemplatesLoader(this@FragTemplateList, templates).run()
                        }
                    })
                }
            }
            else{
                // Same stored-template source as the local path, but lists get
                // OfflineTemplatesItemListener.
                templatesViewModel?.getActiveTemplateByType(templateType)
                    ?.observe(viewLifecycleOwner, Observer<List<Template>?> { templates ->
                        templates?.let {
                            CoroutineScope(Dispatchers.Main).launch {
                                OfflineTemplatesLoader(this@FragTemplateList, it).run()
                            }
                        }
                    })

            }





        }
        // This local val shadows the fragment's context property; the RecyclerView is set up only
        // while the fragment is attached.
        val context: Context? = context
        if (context != null) {


            binding.rvTemplates.layoutManager = LinearLayoutManager(context)
            // Kept in a field so the delayed block can read it and onDestroyView can clear it.
            layoutManager = binding.rvTemplates.layoutManager as LinearLayoutManager
            binding.rvTemplates.adapter = adapter

            // The listener is added three seconds later and only if layoutManager is still set, so
            // a view destroyed in the meantime gets none.
            Handler(Looper.getMainLooper()).postDelayed({
                // the next page loads when the list is scrolled to its end
                layoutManager?.let { binding.rvTemplates.addOnScrollListener(PaginationScrollListener(it, TemplateListObserver(this, 0))) }
            }, 3000.toLong())
            // Runs at once, before any loader has filled the adapter.
            CommonUtils.fadeIn(binding.rvTemplates)
            CommonUtils.fadeOut(binding.tvLoading)
        }


        // Skipped when adapter is null, as on the missing-argType path.
        adapter?.trackingSubject?.addListener(TemplateImpressionTracker(this))
    }


    /**
     * Delivered while registered, from onStart to onDestroy; with the default thread mode it runs
     * on the posting thread. Forwards the id and the unblocked and bought state to the view model.
     */
    @Subscribe
    fun onEvent(updateTemplateList: UpdateTemplateList) {
        Log.d("",
            "updateListTemp------->>>> " + updateTemplateList.id + ", " + updateTemplateList.isUnblocked + ", " + updateTemplateList.isBought
        )
        templatesViewModel?.updateTemplateLists(
            updateTemplateList.id,
            updateTemplateList.isUnblocked,
            updateTemplateList.isBought
        )


    }

}
