package app.prilavio.grid.forinstagram.post.views.activities

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ActTemplateEditor.onImageResult(result: ActivityResult) {
	// This throws when the result carries no uri, such as after a cancelled pick.
	val imageUri = result.data?.data!!
	copyImageToAppDirTask(imageUri) // async copy with coroutine suspension -- IO Dispatcher
}

/** The picked image's result, handled on the main thread (see EditorResultListener). */
fun ActTemplateEditor.launchImageResult(result: ActivityResult) =
	CoroutineScope(Dispatchers.Main).launch { onImageResult(result) }
