package viewclick

import android.view.View

/** Sets a view's click listener: ViewClickBinder.from(view).setListener(listener). */
class ViewClickBinder private constructor(private val view: View) {

    fun setListener(listener: View.OnClickListener) = view.setOnClickListener(listener)

    companion object {
        @JvmStatic
        fun from(view: View) = ViewClickBinder(view)
    }
}
