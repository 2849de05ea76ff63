package app.prilavio.grid.forinstagram.post.lib.photoeditor.views

import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 * A tool fragment that reports to its host screen: the host becomes the listener when it passes
 * the fragment's host check (each tool names its check in its own words). Tab tools listen to their
 * tabs and then fill them, before the other hooks run.
 */
abstract class FragBaseWithListener<L, VB : ViewBinding> : FragBase<VB>() {
    var listener: L? = null

    open fun isValidHost(context: Context) = false
    open fun isContextValid(context: Context) = false
    open fun isListenerContext(context: Context) = false
    open fun isContextListener(context: Context) = false

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isValidHost(context) || isContextValid(context) || isListenerContext(context) || isContextListener(context)) {
            listener = context as L
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun setupViews() {
        // The listener comes first, so the first tab's selection reaches it (FragImageTools guards
        // that first call with firstTabSelection; FragTextTools opens its first tool).
        setupTabListener()
        populateTabs()
        addTabs()
        super.setupViews()
    }

    open fun populateTabs() {}
    open fun addTabs() {}
    open fun setupTabListener() {}
}
