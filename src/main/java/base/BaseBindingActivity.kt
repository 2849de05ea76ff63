/*
 * onCreate fills the binding before setupViews runs, so a subclass can use binding inside
 * setupViews but not earlier.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The screens' base: inflates the screen's binding, shows it and calls the screen's setup hook.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    abstract val bindingInflater: (LayoutInflater) -> VB

    private var viewBinding: VB? = null

    /**
     * Reading this before onCreate has inflated the binding throws a NullPointerException from the
     * !!.
     */
    @get:JvmName("binding")
    val binding: VB
        get() = viewBinding!!

    /**
     * Java sees the property getter as binding(), so this method gives Java callers getBinding()
     * as well.
     */
    fun getBinding(): VB = binding

    abstract fun setupViews()

    open fun isBackAllowed(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }
}
