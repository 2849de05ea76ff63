package app.prilavio.grid.forinstagram.post.views.activities

import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.EditorTextView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.dialog.DialogCallback
import kotlinx.coroutines.launch
import repository.save

/**
 * Draft saves the current text and asset positions before closing; discard closes without writing
 * anything.
 */
class DiscardDialogCallback(private val editor: ActTemplateEditor) : DialogCallback {
    override fun onConfirm() {
        editor.binding?.apply {
            editor.layerManager?.textViews?.forEach { newTextView ->
                val text = newTextView.findViewById<EditorTextView>(R.id.tvPhotoEditorText)
                editor.texts?.forEach {
                    // Stored text holds literal "\n" sequences while the view holds real newlines,
                    // so both become spaces before comparing. Every stored text that matches gets
                    // the same position.
                    if (it.text.replace("\\n", " ") == text.text?.toString()
                            ?.replace("\n", " ")
                    ) {
                        // Positions are saved as fractions of touchX/touchY, e.g. x 270 over
                        // touchX 1080 gives 0.25.
                        it.xPos = newTextView.x / editor.touchX
                        it.yPos = newTextView.y / editor.touchY
                    }
                }
            }
            editor.layerManager?.assetViews?.forEach { newTextView ->
                editor.assets?.forEach { s ->
                    if (s._id == newTextView.id) {
                        s.xPos = newTextView.child.x / editor.touchX
                        s.yPos = newTextView.child.y / editor.touchY
                    }
                }
            }
        }
        // finish() below does not wait for this save. Any missing template field throws inside
        // this coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            val draft = DTemplate(
                editor.template?._id!!,
                editor.assets!!,
                editor.template?.background,
                editor.template?.height!!,
                editor.template?.imagepickers!!,
                editor.template?.isPremium!!,
                editor.template?.preview!!,
                editor.template?.sku,
                editor.template?.showRewardedAd!!,
                editor.texts!!,
                editor.template?.width!!,
                editor.template?.isActive!!,
                editor.template?.isFavourite!!,
                editor.template?.isBought!!,
                editor.template?.isUnblocked!!,
                editor.template?.createdAt!!,
                editor.template?.tags
            )
            // Nothing is saved when no repository value is present.
            editor.fontRepository.value?.save(draft)
        }
        editor.discardDialog = null
        editor.finish()
    }

    override fun onCancel() {
        editor.discardDialog = null
        editor.finish()
    }
}
