/*
 * Shows the user's favourite templates in a vertical list, with a panel that appears when the list
 * is empty and a toolbar titled with the favourites string. onCreateView builds the view binding
 * by hand, and onViewCreated then picks the data source. When online, it either observes the local
 * favourites table or fetches the first page from the repository. When offline, it always observes
 * the local table. Fetched lists pass through insertSpacers before they reach the adapter, and
 * taps on an item toggle the favourite, open a preview, or hand the template to ActTemplatePreview
 * through TemplateCache.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import app.template.adapter.TemplateAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.prilavio.grid.forinstagram.post.views.activities.ActPreview
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview
import binding.ListPanelBinding
import binding.ToolbarBinding
import callbacks.TemplateItemListener
import common.DelayedRecyclerTask
import common.ErrorLogger
import extensions.ViewUtils
import helpers.ConsentHelper
import helpers.TemplateCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor.listeners.ClickHandler
import logging.AppLogger
import app.ui.callbacks.FavouriteObserver
import org.koin.android.ext.android.inject
import app.photoeditor.util.NetworkUtils

class FragFavourite : Fragment() {
    private val templatesModel: TemplatesViewModel by inject()
    private val templateManageViewModel: TemplateManageViewModel by inject()
    /**
     * Null until onViewCreated creates it and attaches it to the RecyclerView.
     */
    @JvmField
    var favouriteAdapter: TemplateAdapter? = null
    /**
     * Read back from the RecyclerView after its manager is set, so it is the same instance the
     * list uses.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Assigned only in onCreateView; reading it earlier throws because the property is lateinit.
     */
    lateinit var binding: ListPanelBinding
    /**
     * Set in onViewCreated; while it is null, addRemoveToFavourite sends nothing.
     */
    @JvmField
    var session: ConsentHelper? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is created enabled and tied to this fragment's lifecycle, so while the
        // fragment is started, back presses reach it and are only logged instead of getting the
        // default back handling.
        val callback: OnBackPressedCallback = BackPressCallback()
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d("", "FragBackPress----Favourite")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is not passed as parent, so the root is neither attached here nor given
        // layout params from it.
        val view = layoutInflater.inflate(R.layout.fragment_favourite, null, false)

        // missingId is moved forward before each lookup, so when a lookup fails it holds the ID of
        // the first view that was not found.
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
        if (button != null) {
            missingId = R.id.panel
            val panel = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.panel)
            if (panel != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.info
                    val info = ViewBindings.findChildViewById<View>(view, R.id.info)
                    if (info != null) {
                        val header = ToolbarBinding.bind(info)
                        missingId = R.id.textView
                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                        if (textView != null) {
                            // The root must be a RelativeLayout, or the cast throws.
                            binding = ListPanelBinding(view as RelativeLayout, button, panel, recyclerView, header, textView, 1)
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    companion object {
        val firstPage: Int = 0

        /**
         * Calls the toggle for the template id on an IO thread, keyed by the device id, and skips
         * it when there is no session or device id. The scope is not bound to the fragment, so the
         * call goes on after the fragment is destroyed.
         */
        @JvmStatic
        fun addRemoveToFavourite(fragment: FragFavourite, id: String) {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    fragment.session?.getDeviceId()?.let {
                        fragment.getTemplatesViewModel()?.toggleFavourite(id, it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        Log.d("", "onDestroy---FragFavourite")
        // Clears the whole store, including the template that onTemplateClick put there.
        TemplateCache.instance.store.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Utils.helper.resetSetting(requireContext())
        val title: String = getString(R.string.favourites)

        // Any failure here, such as an activity that is not an AppCompatActivity, is logged, and
        // the rest of the setup still runs.
        try {
            (activity as AppCompatActivity).setSupportActionBar(binding.header.extra)
            if ((activity as AppCompatActivity).supportActionBar != null) {
                (activity as AppCompatActivity).supportActionBar?.title = title
                (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
                (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        // Must come before the loading below, which reads the device id and the local-favourites
        // flag from it.
        session = ConsentHelper.getInstance(requireContext())

        favouriteAdapter = TemplateAdapter(requireActivity())

        // There are three paths. Online with local favourites observes the database with mode 0,
        // other online cases fetch from the repository, and offline observes the database with
        // mode 1.
        if (NetworkUtils.Companion.isInternetAvailable(requireContext())) {
            if (session?.useLocalFavourites() == true) {
                // Observed against this view's lifecycle, so updates stop when the view goes.
                getTemplatesViewModel()?.repository?.templateDao?.getAllFavouriteTemplates()?.observe(viewLifecycleOwner, FavouriteObserver(this, 0))
            } else {
                // The first page of 20 favourites is shown when it is returned.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Page 1 with a page size of 20. The device id is turned into a string, so a
                    // null id is sent as the text "null".
                    val list = getTemplatesViewModel()?.repository?.getAllFavTemplateNew(session?.getDeviceId().toString(), 1, 20)
                    // The empty-state panel is shown for a null or empty result and hidden
                    // otherwise.
                    if (!list.isNullOrEmpty()) {
                        binding.panel.visibility = View.GONE
                    } else {
                        binding.panel.visibility = View.VISIBLE
                    }

                    if (list != null) {
                        // Spacers go into a copy, so list itself stays free of them for
                        // onFavouriteClick to edit.
                        favouriteAdapter?.setTemplates(insertSpacers(ArrayList(list)))
                    }
                    // The listener is attached only on this path and only after the fetch returns;
                    // the database paths set none here.
                    favouriteAdapter?.listener = object : TemplateItemListener {
                        override fun onPurchaseClick(position: Int, template: Template?) {
                        }

                        override fun onFavouriteClick(position: Int, template: Template?) {
                            // Works on the list as it came, without the spacers that the adapter's
                            // copy has. The item is removed locally first, and the server sync follows.
                            val mList = list as ArrayList<Template>
                            // remove drops the first element equal to the tapped template; spacers
                            // are then added again from scratch, so their positions follow the new
                            // size.
                            mList.remove(template)
                            if (mList.isNotEmpty()) {
                                binding.panel.visibility = View.GONE
                            } else {
                                binding.panel.visibility = View.VISIBLE
                            }
                            favouriteAdapter?.setTemplates(insertSpacers(ArrayList(mList)))
                            if (template != null) {
                                addRemoveToFavourite(this@FragFavourite, template._id)
                            }
                        }

                        override fun onPreviewClick(position: Int, template: Template?) {
                            // ActPreview receives the template as the "template" extra.
                            val intent = Intent(requireContext(), ActPreview::class.java)
                            intent.putExtra("template", template)
                            startActivity(intent)
                        }

                        override fun onTemplateClick(view: View?, position: Int, template: Template?) {
                            // ActTemplatePreview gets the template through the shared cache under
                            // "template" rather than the intent.
                            TemplateCache.instance.store.put("template", template)
                            startActivity(Intent(requireContext(), ActTemplatePreview::class.java))
                        }
                    }
                }
            }
        } else {
            getTemplatesViewModel()?.repository?.templateDao?.getAllFavouriteTemplates()?.observe(viewLifecycleOwner, FavouriteObserver(this, 1))
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.adapter = favouriteAdapter

        // Runs DelayedRecyclerTask once on the main thread, 3000 ms after setup.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRecyclerTask(this, recyclerView), 3000)

        ViewUtils.fadeIn(recyclerView, false)

        binding.button.setOnClickListener(ClickHandler(this))
    }

    // Inserts empty placeholder templates at regular intervals unless the session is ad-free
    fun insertSpacers(apiResponseList: ArrayList<Template>): ArrayList<Template> {
        // An ad-free session gets no spacers. Otherwise the type of the first template sets the
        // interval: every 10th index for 3x1 and 3x2, every 8th for 3x3 and 3x4, and none for
        // other types.
        if (!(ConsentHelper.getInstance(CoreApplication.appContext)?.isAdFree())!!) {
            // The range is fixed from the original size, and each insert shifts later items. With
            // 16 items of type 3x3, i=8 puts a spacer at index 8 (size 17), and i=16 puts one at
            // index 16 after 15 real items (size 18). i never exceeds the current size, so add
            // stays in bounds, and an empty list skips the loop without reading index 0.
            for (i in 1..apiResponseList.size) {
                when (apiResponseList[0].type ?: "") {

                    "3x1" -> if (i % 10 == 0)
                        apiResponseList.add(i, Template())

                    "3x2" -> if (i % 10 == 0)
                        apiResponseList.add(i, Template())

                    "3x3" -> if (i % 8 == 0)
                        apiResponseList.add(i, Template())

                    "3x4" -> if (i % 8 == 0)
                        apiResponseList.add(i, Template())
                }
            }
        }
        // The logged size includes the spacers.
        AppLogger.log("TemplatesSize---------", apiResponseList.size, "")
        return apiResponseList
    }

    /**
     * Returns the injected model, which is never null here despite the nullable return type.
     */
    fun getTemplatesViewModel(): TemplatesViewModel? {
        return templatesModel
    }

    /**
     * Left empty, so showing or hiding this fragment does not reload the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {

    }
}
