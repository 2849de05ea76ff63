package app.prilavio.grid.forinstagram.post.views.activities

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.EditorTextView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.TemplatesRepository
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragTextChange
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** Opening the editor as the preview does: the template as the backend serves it, in the "template" extra. */
fun AppTest.openEditor(id: String = "t31a"): ActTemplateEditor {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
    val template: Template = io { GlobalContext.get().get<TemplatesRepository>().getSingleTemplateFromServerNew(id, "1") }.single()
    val editor = Robolectric.buildActivity(
        ActTemplateEditor::class.java, Intent(app, ActTemplateEditor::class.java).putExtra("template", template)
    ).setup().get()
    // the canvas is filled just before its first draw
    waitFor("the layers") { editor.layerManager?.textViews?.firstOrNull() }
    return editor
}

/** Lets the main looper's clock run on (delayed posts, animations). */
fun settle(millis: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The text layer of the template's first text, and its text view. */
val ActTemplateEditor.textLayer: View get() = layerManager!!.textViews.first()
val ActTemplateEditor.textView: EditorTextView get() = textLayer.findViewById(R.id.tvPhotoEditorText)

/** A finger down and up (without moving) on the view, as its touch handler sees it. */
fun View.tap(time: Long = 1000L) {
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
}

/** Types text into the open text input (an edit or "Add text") and presses done. */
fun ActTemplateEditor.typeText(text: String) {
    val input = supportFragmentManager.findFragmentById(R.id.fragment_container) as FragTextChange
    input.binding.etTextToChange.setText(text)
    input.binding.btnDone.performClick()
    settle()
}
