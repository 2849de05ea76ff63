package click

import android.view.View

/** Binds one click listener to a view: ClickBinder.of(view).setListener(listener). */
class ClickBinder private constructor(private val view: View) {
    fun setListener(listener: View.OnClickListener) = view.setOnClickListener(listener)

    companion object {
        fun of(view: View) = ClickBinder(view)
        fun on(view: View) = ClickBinder(view)
    }
}
