package base

import androidx.viewbinding.ViewBinding

/**
 * The screens' base as the search screen extends it, with the static binding accessor that its
 * Java helpers call (ActSearchTemplates.getBinding(activity)).
 */
abstract class StaticBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    companion object {
        @JvmStatic
        fun <VB : ViewBinding> getBinding(activity: BaseBindingActivity<VB>): VB = activity.binding
    }
}
