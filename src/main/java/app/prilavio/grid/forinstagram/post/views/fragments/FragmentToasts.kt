package app.prilavio.grid.forinstagram.post.views.fragments

import androidx.fragment.app.Fragment
import app.prilavio.grid.forinstagram.post.lib.photoeditor.showToast

/** Fragment.showToast as the template list calls it, with the fragment first. */
fun showToast(fragment: Fragment, text: String) = fragment.showToast(text)
