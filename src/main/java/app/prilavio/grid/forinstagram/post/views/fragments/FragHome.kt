/*
 * Shows the home screen: a ViewPager2 of four template-list pages labelled 3x4, 3x3, 3x2 and 3x1,
 * linked to a tab row, with search and settings in the options menu. onAttach registers a
 * back-press callback, onCreateView inflates the binding and requests the menu, and onViewCreated
 * sets up the toolbar, the consent session and the pager. The menu choice reads the hosting
 * ActNavigation's premium flag, so the fragment expects that activity as its host.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.template.adapter.PagerFragmentAdapter

import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.prilavio.grid.forinstagram.post.utils.search.SearchMode
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation
import app.prilavio.grid.forinstagram.post.views.activities.ActSearchTemplates
import app.prilavio.grid.forinstagram.post.views.activities.ActSettings
import app.prilavio.grid.forinstagram.post.views.activities.newInstance

import binding.FragHomeBinding

import com.google.android.material.tabs.TabLayoutMediator

import org.koin.android.ext.android.inject

import prefs.ConsentHelper

class FragHome : Fragment() {
    companion object {
        const val START_INDEX = 0
    }

    /**
     * Assigned in onViewCreated and null until then.
     */
    private var session: ConsentHelper? = null
    private lateinit var binding: FragHomeBinding
    private val templatesViewModel by inject<TemplatesViewModel>()
    private lateinit var pagerAdapter: PagerFragmentAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Because the callback is tied to this fragment's lifecycle, it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, HomeBackPressCallback()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Premium users get menu_main and others get menu_main_free; any host other than
        // ActNavigation makes this cast throw.
        val bActivity = (activity as ActNavigation)
        if (bActivity.isPremium) {
            inflater.inflate(R.menu.menu_main, menu)
        } else {
            inflater.inflate(R.menu.menu_main_free, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        binding = FragHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Utils.helper.resetSetting(requireContext())
        (activity as AppCompatActivity).setSupportActionBar(binding.button)
        this.session = ConsentHelper.getInstance(requireContext())
        // Store the device's Android ID when no id has been saved yet
        if (this.session?.getDeviceId() == "") session?.setDeviceId(
            Settings.Secure.getString(
                requireContext().contentResolver, Settings.Secure.ANDROID_ID
            )
        )

        // Pages keep their insertion order, from 0 for 3x4 through 3 for 3x1, and the tab titles
        // are later read back from the adapter in that same order.
        pagerAdapter = PagerFragmentAdapter(requireActivity())
        pagerAdapter.addFragment(FragTemplateList.newInstance("3x4", "", 1), "3x4")
        pagerAdapter.addFragment(FragTemplateList.newInstance("3x3", "", 1), "3x3")
        pagerAdapter.addFragment(FragTemplateList.newInstance("3x2", "", 1), "3x2")
        pagerAdapter.addFragment(FragTemplateList.newInstance("3x1", "", 1), "3x1")
        binding.title.adapter = pagerAdapter
        // The configurer is empty because the titles are set in the loop after the margins.
        TabLayoutMediator(
            binding.tabs, binding.title
        ) { _, _ -> }.attach()
        binding.tabs.setTabRippleColor(null)
        // Child 0 of the TabLayout holds the tab views, so its child i is tab i. The margins are
        // in pixels: 15 from API 23 on and 70 below it.
        for (i in 0 until binding.tabs.tabCount) {
            val vg = binding.tabs.getChildAt(0) as ViewGroup
            val tabView = vg.getChildAt(i)
            val p = tabView.layoutParams as ViewGroup.MarginLayoutParams
            if (Build.VERSION.SDK_INT > 22) {
                p.setMargins(15, 0, 15, 0)
            } else {
                p.setMargins(70, 0, 70, 0)
            }
            tabView.requestLayout()
        }

        pagerAdapter.titles.forEachIndexed { index: Int, title: String ->
            binding.tabs.getTabAt(index)?.setText(title)
        }
        // Opens on page 1, the 3x3 list, with no scroll animation.
        binding.title.setCurrentItem(1, false)

    }

    override fun onHiddenChanged(hidden: Boolean) {
    }

    /**
     * Returns true to consume the two handled items; any other id returns false and is left to
     * other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                startActivity(
                    ActSearchTemplates.newInstance(
                        requireContext(),
                        SearchMode.REGULAR_SUGGESTIONS
                    )
                )
                true
            }

            R.id.action_settings -> {
                val intent = Intent(requireContext(), ActSettings::class.java)
                startActivity(intent)
                true
            }

            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * The callback is enabled from the start, so while it is registered it takes every back press
     * and only logs it, and the screen does not go back.
     */
    class HomeBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d("", "FragBackPress----Home")
        }
    }
}
