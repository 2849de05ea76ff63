/*
 * Handles the two buttons of the editor's leave dialog. Saving a draft first writes each on-screen
 * text and asset position back into the editor's texts and assets lists. It then builds a draft
 * from those lists and the template, and saves it in a coroutine on the main dispatcher. Both
 * buttons clear the editor's dialog reference and finish the editor activity.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.EditorTextView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.dialog.DialogCallback
import kotlinx.coroutines.launch
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text
import repository.save

/**
 * Holds only the editor; every piece of state it reads or changes lives there.
 */
class DiscardDialogCallback(private val editor: ActTemplateEditor) : DialogCallback {
    override fun onDraftClick() {
        editor.binding?.apply {
            // A text view is matched to a text entry by content, not identity. The stored text,
            // with the two-character sequence backslash-n turned into a space, must equal the
            // view's text with real newlines turned into spaces. Every matching entry takes the
            // position, so entries with equal text all end up with the last matching view's
            // position.
            textViews?.forEach { newTextView ->
                val text = newTextView.findViewById<EditorTextView>(R.id.tvPhotoEditorText)
                editor.texts?.forEach {
                    if (it.text.replace("\\n", " ") == text.text?.toString()
                            ?.replace("\n", " ")
                    ) {
                        // Positions are stored as fractions of touchX and touchY, so a view at x =
                        // 270 with touchX = 1080 is saved as 0.25.
                        it.xPos = newTextView.x / editor.touchX
                        it.yPos = newTextView.y / editor.touchY
                    }
                }
            }
            // Assets are matched by id, and the offset of the view's child, not of the wrapper
            // view, is stored.
            assetViews?.forEach { newTextView ->
                editor.assets?.forEach { s ->
                    if (s._id == newTextView.id) {
                        s.xPos = newTextView.child.x / editor.touchX
                        s.yPos = newTextView.child.y / editor.touchY
                    }
                }
            }
        }
        // The !! reads require the template and its fields, the assets and the texts to be set.
        // The save is skipped when draftsRepository.value is null.
        CoroutineScope(Dispatchers.Main).launch {
            val draft = DTemplate(
                id = editor.template?._id!!,
                assets = editor.assets!!,
                background = editor.template?.background,
                height = editor.template?.height!!,
                imagepickers = editor.template?.imagepickers!!,
                isPremium = editor.template?.isPremium!!,
                preview = editor.template?.preview!!,
                showRewardedAd = editor.template?.showRewardedAd!!,
                texts = editor.texts!!,
                width = editor.template?.width!!,
                isActive = editor.template?.isActive!!,
                isFavourite = editor.template?.isFavourite!!,
                createdAt = editor.template?.createdAt!!
            )
            editor.draftsRepository.value?.save(draft)
        }
        editor.discardDialog = null
        editor.finish()
    }

    override fun onDiscardClick() {
        editor.discardDialog = null
        editor.finish()
    }

    /**
     * The draft of the edited template, its fields named as the save above names them; sku, tags,
     * type and the bought and unblocked flags come from the template.
     */
    private fun DTemplate(
        id: String, assets: List<Asset>, background: Background?, height: Int, imagepickers: List<ImagePicker>,
        isPremium: Boolean, preview: String, showRewardedAd: Boolean, texts: List<Text>, width: Int,
        isActive: Boolean, isFavourite: Boolean, createdAt: String
    ) = app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplate(
        id, assets, background, height, imagepickers, isPremium, preview, editor.template?.sku, showRewardedAd,
        texts, width, isActive, isFavourite, editor.template?.isBought == true, editor.template?.isUnblocked == true,
        createdAt, editor.template?.tags
    ).apply { type = editor.template?.type }
}
