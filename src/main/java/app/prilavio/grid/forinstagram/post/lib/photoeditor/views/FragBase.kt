package app.prilavio.grid.forinstagram.post.lib.photoeditor.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The tool fragments' base: inflates the fragment's binding, then runs its hooks in the order
 * setListeners, initViews, bindData (listeners exist before the views are filled).
 */
abstract class FragBase<VB : ViewBinding> : Fragment() {

    /** The binding's inflate; a fragment gives it as this property or by overriding bindingInflater(). */
    protected open val bindingInflater: ((LayoutInflater, ViewGroup, Boolean) -> VB)? = null

    open fun bindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> VB = bindingInflater!!

    private var viewBinding: VB? = null

    val binding: VB
        get() = viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = bindingInflater()(inflater, container ?: FrameLayout(inflater.context), false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    internal open fun setupViews() {
        setListeners()
        initViews()
        bindData()
    }

    open fun setListeners() {}

    open fun initViews() {}

    open fun bindData() {}
}
