package base

import androidx.viewbinding.ViewBinding

/** The template editor's base: a BaseBindingActivity whose setup hook is called initialize. */
abstract class BaseActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    abstract fun initialize()

    override fun setupViews() = initialize()
}
