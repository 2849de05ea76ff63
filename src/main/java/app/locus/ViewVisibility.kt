package app.locus

import android.view.View

/** CommonUtils.show, as the search screen calls it on a view. */
fun View.show() = CommonUtils.show(this)

/** CommonUtils.hide, as the search screen calls it on a view. */
fun View.hide() = CommonUtils.hide(this)
