/*
 * Shows the user's saved draft templates in a vertical list with a header toolbar titled with the
 * drafts string. Once the view exists, prepareAdapter takes a template list and works in three
 * steps. It marks each template as favourite, bought or unblocked on the IO dispatcher, adds empty
 * placeholder entries when consent has not been given, and passes the result to the adapter.
 * Tapping a template stores it in TemplateCache before ActTemplatePreview starts; onDestroy clears
 * that cache.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import app.template.adapter.TemplateAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.prilavio.grid.forinstagram.post.views.activities.ActPreview
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview
import binding.ListPanelBinding
import app.editor.listeners.ClickHandler
import app.dispatch.MultiCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import listeners.TemplateItemListener
import app.locus.CommonUtils
import log.ErrorLogger
import org.koin.android.ext.android.inject
import util.ConsentHelper
import util.TemplateCache
import viewmodel.DraftViewModel

class FragDraft : Fragment() {
    /**
     * Stays null until onViewCreated creates it, so an earlier call to prepareAdapter skips the
     * list update and the listener setup.
     */
    private var adapter: TemplateAdapter? = null
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListPanelBinding

    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit
     * getManageViewModel() method below.
     */
    @get:JvmName("injectedManageViewModel")
    private val manageViewModel: TemplateManageViewModel? by inject<TemplateManageViewModel>()
    private val draftViewModel: DraftViewModel? by inject<DraftViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added with this fragment as lifecycle owner, so it is only active while the fragment is
        // started. Because it is enabled and its handler only logs, back presses are consumed
        // while the fragment is active.
        val callback: OnBackPressedCallback = BackPressCallback()
        this.requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = layoutInflater.inflate(R.layout.list_panel, null)

        binding = ListPanelBinding.bind(rootView)

        return binding.root
    }

    override fun onDestroy() {
        Log.d("", "onDestroy---FragDraft")
        // Removes the template that onTemplateClick put under the "template" key.
        TemplateCache.instance.cache.clear()

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Disable saving state by clearing the Bundle
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Utils.helper.resetSetting(requireContext())

        var title = getString(R.string.drafts)

        try {
            // The cast throws if the host is not an AppCompatActivity. The catch then logs it and
            // skips the toolbar setup, but the list is still set up.
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(binding.header.toolbarExtra)

            if (activity.supportActionBar != null) {
                activity.supportActionBar?.title = title
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                activity.supportActionBar?.setDisplayShowHomeEnabled(false)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        adapter = TemplateAdapter(requireActivity())


        // The observer is bound to this view's lifecycle, so it stops when the view goes.
        draftViewModel?.templates?.observe(viewLifecycleOwner, MultiCallback(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        CommonUtils.fadeIn(binding.recyclerView, false, 1)
        binding.button.setOnClickListener(ClickHandler(this))
    }

    suspend fun prepareAdapter(templates: List<Template>) {
        // The panel is shown only for an empty list, so it works as the empty-state view.
        if (templates.isEmpty()) {
            binding.panel.visibility = View.VISIBLE
        } else {
            binding.panel.visibility = View.GONE
        }

        adapter?.let {
            // Precondition: the list must be an ArrayList, or this cast throws. This coroutine is
            // suspended until the IO lookups finish.
            val templateItems = updateListOfTemplates(templates as ArrayList<Template>, this@FragDraft, ArrayList())

            val isConsentGiven = ConsentHelper.getInstance(
                CoreApplication.appContext
            )?.isConsentGiven!!
            if (!isConsentGiven) {
                // Insert empty placeholder templates at fixed intervals, depending on the grid type
                var templateIndexHandler = 1
                val coreTemplateIndexHandler = 10
                // The range is fixed from the size before any insert, so added placeholders do not
                // extend the loop. An empty list gives an empty range, and item 0 is never read.
                for (i in 1..templateItems.size) {
                    // Only the first item's type is checked on every pass, so that one type sets
                    // the spacing for the whole list. For example, 25 items of type "3x2" get
                    // placeholders at index 10 and then 20, for 27 items in all. A "3x3" or "3x4"
                    // list gets them at every 8th index. Any other type gets none.
                    val item = templateItems[0]
                    when (item.type) {
                        "3x2" -> if (templateIndexHandler % coreTemplateIndexHandler == 0) {
                            templateItems.add(templateIndexHandler, Template())
                        }

                        "3x1" -> if (templateIndexHandler % coreTemplateIndexHandler == 0) {
                            templateItems.add(templateIndexHandler, Template())
                        }

                        "3x4" -> if (templateIndexHandler % (coreTemplateIndexHandler - 2) == 0) {
                            templateItems.add(templateIndexHandler, Template())
                        }

                        "3x3" ->
                            if (templateIndexHandler % (coreTemplateIndexHandler - 2) == 0) {
                                templateItems.add(templateIndexHandler, Template())
                            }
                    }
                    templateIndexHandler++
                }
            }
            Log.d("", "TemplatesSize---------" + templateItems.size)
            // The list handed to the adapter includes any placeholder Template() entries.
            it.setTemplates(templateItems)
        }

        // The listener is set after the templates on every call, so each call replaces the
        // previous listener.
        adapter?.setListener(object : TemplateItemListener {
            override fun onPurchaseClick(templatePosition: Int, selectedTemplate: Template?) {

            }

            override fun onFavouriteClick(templatePosition: Int, selectedTemplate: Template?) {

            }

            override fun onPreviewClick(templatePosition: Int, selectedTemplate: Template?) {
                val intent = Intent(requireContext(), ActPreview::class.java)
                // The preview activity gets the template through the intent extra. The template
                // screen below gets it from the shared cache.
                intent.putExtra("template", selectedTemplate)
                startActivity(intent)
            }

            override fun onTemplateClick(
                view: View?,
                templatePosition: Int,
                template: Template?
            ) {
                Log.d("", "--------->>> " + template?.preview)
                // Must happen before startActivity so the preview screen can read it. It stays
                // there until it is overwritten or onDestroy runs.
                TemplateCache.instance.cache.put("template", template)
                val intent = Intent(requireContext(), ActTemplatePreview::class.java)
                startActivity(intent)
            }
        })

    }

    private suspend fun updateListOfTemplates(
        templates: ArrayList<Template>?,
        fragment: FragDraft,
        newTemplates: ArrayList<Template>
    ): ArrayList<Template> {
        // The caller's await suspends until every template has had its three lookups. The lookups
        // run one template at a time, in list order.
        val value = GlobalScope.async {
            withContext(Dispatchers.IO) {
                // If either value is null the block returns null, and the !! on the await result
                // throws a NullPointerException.
                if (templates != null && fragment.getManageViewModel() != null) {
                    var favoriteAnswer: Boolean
                    var boughtAnswer: Boolean
                    var unblockedAnswer: Boolean
                    val manageViewModel = fragment.getManageViewModel()!!
                    for (template in templates) {
                        favoriteAnswer = manageViewModel.isTemplateFavourite(template._id)

                        boughtAnswer = manageViewModel.isTemplatePurchased(template._id)

                        unblockedAnswer = manageViewModel.isTemplateUnblocked(template._id)

                        template.isFavourite = favoriteAnswer
                        template.isBought = boughtAnswer
                        template.isUnblocked = unblockedAnswer

                        Log.d(
                            "",
                            "template----->>> $favoriteAnswer"
                        )
                        Log.d(
                            "",
                            "template----->>> $unblockedAnswer"
                        )
                        Log.d("", "template----->>> $boughtAnswer")
                        // The templates are added to newTemplates in input order, after any
                        // entries it already holds.
                        newTemplates.add(template)
                    }

                    newTemplates
                } else {
                    null
                }
            }
        }
        return value.await()!!
    }

    /**
     * Gives the IO block the injected view model through the fragment argument.
     */
    private fun getManageViewModel(): TemplateManageViewModel? {
        return manageViewModel
    }

    internal class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Handle the back pressed event here
            Log.d("", "FragBackPress----Draft")

        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
