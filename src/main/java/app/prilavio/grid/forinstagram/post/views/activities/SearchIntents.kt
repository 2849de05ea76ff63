package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Context
import android.content.Intent
import app.prilavio.grid.forinstagram.post.utils.search.SearchMode

/** The search screen's intent; its mode travels as extra "demo". */
fun ActSearchTemplates.Companion.newInstance(context: Context, searchMode: SearchMode): Intent =
    Intent(context, ActSearchTemplates::class.java).putExtra("demo", searchMode)
