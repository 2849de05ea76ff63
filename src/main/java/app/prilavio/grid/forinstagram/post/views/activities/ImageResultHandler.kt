package app.prilavio.grid.forinstagram.post.views.activities

import androidx.activity.result.ActivityResult

internal suspend fun ActTemplateEditor.onImageResult(result: ActivityResult) {
	// This throws when the result carries no uri, such as after a cancelled pick.
	val imageUri = result.data?.data!!
	copyImageToAppDirTask(imageUri) // async copy with coroutine suspension -- IO Dispatcher
}
