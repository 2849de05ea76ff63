/*
 * Routes clicks from several editor screens through one View.OnClickListener, picking the
 * behaviour from an integer code fixed by whichever public constructor built the handler. In
 * onClick the stored target is cast back to the matching screen type: a colour slider's done
 * callback, a text dialog that adds or edits a text layer, a crop screen that starts an async
 * image load, a crop result screen that asks for confirmation, and two fragments that return
 * navigation to home. No state is shared between cases; each click reads only the stored target.
 */
package app.editor.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragColorSlider
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragTextChange
import app.prilavio.grid.forinstagram.post.views.activities.ActCrop
import app.prilavio.grid.forinstagram.post.views.activities.ActCropResult
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation
import app.prilavio.grid.forinstagram.post.views.activities.SaveDialogListener
import app.prilavio.grid.forinstagram.post.views.fragments.FragDraft
import app.prilavio.grid.forinstagram.post.views.fragments.FragFavourite
import binding.CropLayoutBinding
import binding.EditorBinding
import binding.FragTextChangeBinding
import com.google.android.material.button.MaterialButton
import app.crop.CropRequest
import app.dialog.ConfirmDialog
import handlers.EditorTextListener
import loading.CropProgressDialog
import reporting.ErrorReporter
import ui.hideView
import ui.showView
import java.util.concurrent.RejectedExecutionException

/**
 * The constructor is private so the only way to build a handler is through the typed constructors
 * below, which keeps each code paired with the type that onClick casts it to.
 */
class ClickHandler private constructor(private val type: Int, private val target: Any) : View.OnClickListener {

    constructor(editor: FragColorSlider) : this(0, editor)
    constructor(editor: FragTextChange) : this(1, editor)
    constructor(editor: ActCrop) : this(2, editor)
    constructor(editor: ActCropResult) : this(3, editor)
    constructor(editor: FragDraft) : this(4, editor)
    constructor(editor: FragFavourite) : this(5, editor)

    /**
     * The clicked view is ignored; the result depends only on type and target.
     */
    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                val action = target as FragColorSlider
                action.onDone.invoke(action)
            }
            1 -> {
                val action = target as FragTextChange
                val textString: String
                val etTextToChange = (action.binding as FragTextChangeBinding).etTextToChange
                // The keyboard is hidden before the listener check, so it closes even when no text
                // listener is attached.
                val inputMethodManager = etTextToChange.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (inputMethodManager as InputMethodManager).hideSoftInputFromWindow(etTextToChange.windowToken, 0)
                val textChangeListener = action.textChangeListener
                // Without a listener the click only hides the keyboard.
                if (textChangeListener != null) {
                    val string = (action.binding as FragTextChangeBinding).etTextToChange.text
                    if (string != null) {
                        // Surrounding whitespace is dropped, e.g. "  hi " becomes "hi"; a null
                        // Editable gives an empty string.
                        textString = string.toString().trim()
                    } else {
                        textString = ""
                    }

                    val listener = textChangeListener as EditorTextListener
                    // Mode 1 creates a new text layer; every other mode rewrites the text of the
                    // current selection.
                    when (listener.mode) {
                        1 -> {
                            val editor = listener.editor

                            showView((editor.binding as EditorBinding).rlAddTextContainer)
                            showView((editor.binding as EditorBinding).toolFragmentContainer)
                            hideView((editor.binding as EditorBinding).fragmentContainer, true)

                            // First font already stored on the device, or an empty one
                            val textTemplate = editor.template!!.texts.firstOrNull {
                                it.font.isAvailableInStorage(editor)
                            }?.font ?: Font("", "", "", "")
                            val letters = CharArray(26) { (it + 97).toChar() }.toSet()
                            val digits = CharArray(10) { (it + 48).toChar() }.toSet()
                            val randomId = letters union digits
                            // Five random picks, with repetition, from the combined character set
                            // form the new text's first constructor argument.
                            val randomWord = (0..4).map { randomId.toList().random() }.joinToString("")
                            // The two values built from template width and height subtract 100 and
                            // halve, e.g. width 1080 gives (1080 - 100) / 2 = 490.
                            val text = Text(
                                randomWord,
                                0,
                                0f,
                                0f,
                                null,
                                "#000000",
                                textTemplate.name,
                                textTemplate.filePath,
                                textTemplate,
                                0f,
                                0,
                                1f,
                                "#000",
                                0f,
                                45f,
                                textString,
                                "",
                                0f,
                                (editor.template!!.width - 100).toFloat() / 2f,
                                (editor.template!!.height - 100).toFloat() / 2f,
                                300f,
                                Background(null, null),
                                300,
                                editor.template!!._id
                            )
                            // The text joins allTexts before its multipliers are updated and
                            // before the added-listener and onTextDone run, so those steps already
                            // see it in the list.
                            editor.allTexts.add(text)
                            text.updateMultipliers(editor.touchX, editor.touchY)
                            editor.textAddedListener?.onTextAdded(text)
                            editor.onTextDone()
                        }
                        else -> {
                            val editor = listener.editor
                            // If nothing is selected the text is dropped, but the containers are
                            // still switched back.
                            editor.textSelection.view?.text = textString

                            showView((editor.binding as EditorBinding).toolFragmentContainer)
                            hideView((editor.binding as EditorBinding).fragmentContainer, true)
                            editor.onTextDone()
                            showView((editor.binding as EditorBinding).rlAddTextContainer)
                        }
                    }
                }

            }
            2 -> {
                val action = target as ActCrop
                // The progress dialog is created, stored on the activity and shown before the
                // isFinishing check, so it appears even when no load is started.
                val progressDialog = CropProgressDialog(action, null)
                action.progressDialog = progressDialog
                progressDialog.show()
                if (!action.isFinishing) {
                    val request = CropRequest((action.binding as CropLayoutBinding).cropView, action.imageUri)
                    val callback = action.saveListener
                    val requestView = request.cropView!!
                    // Output width and height are set to 0 on the crop view before loading begins.
                    requestView.outputWidth = 0
                    requestView.outputHeight = 0
                    val loadView = request.cropView
                    if (loadView != null) {
                        val uri = request.uri
                        try {
                            // The load runs on the crop view's own executor; executor!! throws if
                            // it is null. A rejected submission is reported and passed to the save
                            // listener's onError, if there is one.
                            loadView.executor!!.submit(Runnable { loadView.loadAsync(uri, callback) })
                        } catch (e: RejectedExecutionException) {
                            ErrorReporter.getInstance().report(e)
                            callback?.onError(e)
                        }
                    }
                }
            }

            3 -> {
                val action = target as ActCropResult

                val dialog = ConfirmDialog(action)
                // Choosing yes or no is handled by a SaveDialogListener bound to the crop result
                // activity.
                dialog.dialogListener = SaveDialogListener(action)
                val title = action.getString(2131886370)
                (dialog.binding.tvTitle as TextView).text = title
                (dialog.binding.btnYes as MaterialButton).text = dialog.activity.resources?.getString(R.string.yes)
                (dialog.binding.btnNo as MaterialButton).text = dialog.activity.resources?.getString(R.string.noGoBack)
                dialog.show()
            }

            4 -> {
                val action = target as FragDraft
                // A detached fragment has a null activity, so nothing happens; a host activity of
                // another type makes the cast throw.
                val navigation = action.activity as ActNavigation?
                navigation?.resetToHome()
            }

            else -> {
                // The else branch also receives any code other than 0 to 4, though the
                // constructors only produce 5 here.
                val action = target as FragFavourite
                val navigation = action.activity as ActNavigation?
                navigation?.resetToHome()
            }

        }


    }
}
