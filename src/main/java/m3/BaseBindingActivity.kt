package m3

import androidx.viewbinding.ViewBinding

/**
 * The screens' base as the search screen extends it, with the static binding accessor that its
 * Java helpers call (ActSearchTemplates.getBinding(activity)).
 */
abstract class BaseBindingActivity<VB : ViewBinding> : base.BaseBindingActivity<VB>() {
    companion object {
        @JvmStatic
        fun <VB : ViewBinding> getBinding(activity: base.BaseBindingActivity<VB>): VB = activity.binding
    }
}
