/*
 * Runs the template editing screen. It reads a Template from the launching intent and asks for a
 * storage or media-location permission, depending on the API level. Only after that permission is
 * held does setupEditor build the PhotoEditor canvas. Taps on text views and image pickers fill
 * one of two shared selection holders, selectedText and selectedImagePicker, and open the matching
 * tools fragment in the tool container; the tool callbacks implemented here then change both the
 * on-screen view and the Template model. Opening the image tools closes the text tools and the
 * reverse, so toolFragment tracks at most one panel. Back presses unwind the full-screen text
 * input first, then the tool panel, then offer the draft dialog.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isBorderDrawable
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isNull
import app.prilavio.grid.forinstagram.post.lib.photoeditor.toColorString
import app.prilavio.grid.forinstagram.post.lib.photoeditor.toHexColor
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.EditorTextView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.ViewType
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageToolCodes
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image.FragImageTools
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragTextChange
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragTextTools
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.prilavio.grid.forinstagram.post.utils.RoundedCornersFrameLayout
import app.prilavio.grid.forinstagram.post.utils.editTool.ZoomImageView
import base.BaseActivity
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.ActivityTemplateEditorBinding
import dialogs.ConfirmationDialog
import editor.OnPhotoEditorListener
import editor.PhotoEditor
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.FontSelectionListener
import listeners.ImageFilterListener
import listeners.ImageOpacityListener
import listeners.ImageOverlayListener
import listeners.ImageRotationListener
import listeners.TextAlignmentListener
import listeners.TextColorListener
import listeners.TextOpacityListener
import listeners.TextOutlineListener
import listeners.TextShadowListener
import listeners.TextSpacingListener
import utils.ErrorLogger
import app.listeners.EditorActionTask
import app.listeners.EditorResultListener
import app.listeners.ImageToolClickListener
import app.listeners.TextToolClickListener
import app.locus.CommonUtils
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeIn
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeOut
import app.prilavio.grid.forinstagram.post.lib.photoeditor.hideView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.showView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import com.github.chrisbanes.photoview.PhotoView
import dialogs.dialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.DraftsRepository

class ActTemplateEditor : BaseActivity<ActivityTemplateEditorBinding>(), TextColorListener,
    FragTextTools.TextToolsListener, TextAlignmentListener, TextShadowListener, TextOutlineListener, TextOpacityListener,
    TextSpacingListener, FontSelectionListener, FragImageTools.ImageToolsListener, ImageFilterListener,
    ImageOverlayListener, ImageOpacityListener, ImageRotationListener {
    /**
     * Set from the intent's "template" extra. It stays null when the extra is missing or is not a
     * Template; the canvas then falls back to a 1:1 ratio and loads no background, texts or
     * assets.
     */
    @JvmField
    var template: Template? = null

    private var lastX = 0.0f
    private var lastY = 0.0f

    /**
     * Created in setupEditor. The home action and onDestroy set it back to null after dismissing
     * it, and onBackPressed recreates it on demand.
     */
    var discardDialog: ConfirmationDialog? = null
    /**
     * Copied from the template in setupEditor; the style callbacks below look for the model to
     * update only in this list.
     */
    private var templateTexts: List<Text>? = null
    private var templateAssets: List<Asset>? = null
    /**
     * The current image selection, shared by reference with FragImageTools and the helpers through
     * imagePicker. It is changed through its setters and clearValues but never reassigned in this
     * class, so both names stay the same object.
     */
    private var selectedImagePicker: FragImageTools.SelectedImagePicker = FragImageTools.SelectedImagePicker()
    @JvmField
    var photoEditor: PhotoEditor? = null
    /**
     * The current text selection. Unlike the image selection, onViewSelected replaces it with a
     * new SelectedText, so textSelection below is a getter rather than a stored copy.
     */
    private var selectedText: FragTextTools.SelectedText = FragTextTools.SelectedText(null, null)
    /**
     * Texts created with "Add text" that are not in the template. onViewSelected and the
     * text-change callback search here when the template has no text with the view's customId.
     */
    private var newTexts: ArrayList<Text> = ArrayList()
    /**
     * The fragment last committed into the tool container by showToolFragment. Null means no tool
     * panel is open, which onBackPressed checks before offering the draft dialog.
     */
    private var toolFragment: Fragment? = null
    @JvmField
    var gestureDetector: GestureDetector? = null
    private var fontChangeCount: Int = 0

    // The names the editor's helpers (PopulateViewsTask, the click listeners, the draft save) use
    @JvmField
    val imagePicker = selectedImagePicker
    /** Template units to canvas pixels (set when the canvas is laid out). */
    var touchX = 0f
    var touchY = 0f
    /**
     * Null until setupEditor has built photoEditor.
     */
    val layerManager get() = photoEditor?.layerManager
    val textAddedListener get() = layerManager
    /**
     * Returns the live list, so additions made through it are visible to the lookups in
     * onViewSelected.
     */
    val allTexts get() = newTexts
    /** All the canvas's texts: the template's and those added with "Add text" (the draft saves these). */
    val texts get() = templateTexts.orEmpty() + newTexts
    val assets get() = templateAssets
    /**
     * Read through a getter because selectedText is replaced on each new text selection.
     */
    val textSelection get() = selectedText
    /**
     * Both are Koin lazy delegates, resolved on first access rather than when the activity is
     * constructed.
     */
    val draftsRepository: Lazy<DraftsRepository> = inject()
    @JvmField
    val templateRepository: Lazy<TemplatesViewModel> = viewModel()

    override val bindingInflater: (LayoutInflater) -> ActivityTemplateEditorBinding
        get() = ActivityTemplateEditorBinding::inflate

    /**
     * Loads the template and gates setupEditor behind a permission: WRITE_EXTERNAL_STORAGE below
     * Android 10 (API 29), ACCESS_MEDIA_LOCATION from Android 10 on. When the permission is
     * missing, setupEditor runs later from onRequestPermissionsResult instead.
     */
    override fun initialize() {
        Utils.resetSetting(this)
        intent?.let {
            // A missing or differently typed extra leaves template null instead of throwing.
            val json: Any? = it.getSerializableExtra("template")
            (json as? Template)?.let {
                template = json
            }
        }
        // Marks the result OK up front, so the caller receives RESULT_OK however the screen is
        // left, unless a later setResult overrides it.
        setResult(RESULT_OK)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (hasStoragePermission(this)) {
                setupEditor()
            } else {
                requestStoragePermission(this)
            }
        } else {
            if (hasMediaLocationPermission(this)) {
                setupEditor()
            } else {
                requestMediaLocationPermission(this)
            }
        }
    }

    /**
     * Uses request code 3; onRequestPermissionsResult calls setupEditor when this is granted.
     */
    fun requestMediaLocationPermission(context: Context) {
        val requestArray: Array<String> = arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
        ActivityCompat.requestPermissions(context as Activity, requestArray, 3)
    }

    fun hasMediaLocationPermission(context: Context): Boolean {
        val res = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_MEDIA_LOCATION)
        return res == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Uses request code 5 and asks for both permissions together; the result handler decides on
     * the first entry only.
     */
    fun requestStoragePermission(context: Context) {
        val requestArray: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ActivityCompat.requestPermissions(context as Activity, requestArray, 5)
    }

    /**
     * Shown whenever a permission request is refused. The positive button opens this app's system
     * details page, where the permission can be granted by hand; the editor is not built until a
     * later grant arrives.
     */
    fun showPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_alert_title))
        builder.setMessage(getString(R.string.dialog_open_settings_desc))
        builder.setPositiveButton(getString(R.string.dialog_open_settings)) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package: URI selects this app's details page in Settings.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // These flags start Settings as a separate task that is kept neither in the back stack
            // nor in the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
        builder.setNegativeButton(getString(R.string.dialog_cancel)) { dialog, _ ->
            dialog.cancel()
        }
        builder.create().show()
    }

    /**
     * Builds the canvas once a permission is held: toolbar, click routing, aspect ratio,
     * background, and a PhotoEditor with its selection listener. It also registers a one-shot
     * PopulateViewsTask that runs before the container's first draw. A grant after the save menu's
     * permission request also leads here, and each call creates new listeners and a new
     * PhotoEditor.
     */
    fun setupEditor() {
        gestureDetector = GestureDetector(this, SingleTapListener())
        val title = getString(R.string.edit)
        setSupportActionBar(binding.toolbarLayout.toolbar as Toolbar)

        if (supportActionBar != null) {
            supportActionBar?.title = title
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        discardDialog = ConfirmationDialog(this)

        // A tap on the parent outside the canvas acts like Back, so it closes the topmost panel or
        // offers the draft dialog.
        binding.clTemplateParent.setOnClickListener {
            onBackPressed()
        }

        binding.rlAddTextContainer.setOnClickListener {
            TextToolClickListener(this, 1).onClick(it)
        }

        // Sizes the canvas inside the parent to the template's ratio string; "1:1" is used when
        // there is no template or no type.
        CommonUtils.setAspectRatio(binding.clTemplateParent, binding.pvCollageContainer.id, template?.type ?: "1:1")

        // The container's source image view stands for the background. Tapping it closes any text
        // selection before the image tools open, and it is stretched to fill the container.
        binding.pvCollageContainer.source?.let {
            it.setOnClickListener {
                onTextToolsClosed()
                ImageToolClickListener(this, it as ImageView).onClick(it) // and the background's tools
            }
            it.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }

        template?.background?.let { bg ->
            if (bg.isImageType()) {
                binding.pvCollageContainer.source?.let {
                    Glide.with(this)
                        .load(template?.background?.image).into(it)
                }
            } else {
                binding.templateBackground.setBackgroundColor(bg.getColorInt())
            }
        }

        val builder = PhotoEditor.Builder(this, binding.pvCollageContainer)
        builder.isTextPinchZoomable = true

        photoEditor = PhotoEditor(builder)

        // The full-screen input container starts hidden; onEditTextChangeListener shows it and
        // onBackPressed hides it.
        fadeOut(binding.fragmentContainer)
        photoEditor?.onPhotoEditorListener = object : OnPhotoEditorListener {
            override fun onStartViewChangeListener(viewType: ViewType?) {
            }

            override fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
            }

            // Runs when the editor selects or deselects a view, and drops any image selection
            // first. Tapping the text that is already selected toggles the text tools off. A null
            // view while nothing is selected also counts as the same view and closes the tools.
            // Any other text opens FragTextTools in edit mode for it.
            override fun onViewSelected(view: View?) {
                onImageToolsClosed()

                fadeIn(binding.rlAddTextContainer)
                fadeIn(binding.toolFragmentContainer)

                // The selected view is the editor's wrapper; the EditorTextView inside it carries
                // the customId that links it to a Text model.
                val tmp = when {
                    view == null -> null
                    else -> view.findViewById<EditorTextView>(R.id.tvPhotoEditorText)
                }

                if (selectedText.getView() != tmp) {
                    // Template texts take precedence. An id not found in the template is looked up
                    // in newTexts, and txt stays null when neither list has it.
                    if (template?.findText(tmp?.customId) == null) {
                        val txt = newTexts.find { it.get_id() == tmp?.customId }
                        selectedText = FragTextTools.SelectedText(tmp, txt)
                    } else {
                        val txt = template?.findText(tmp?.customId)
                        selectedText = FragTextTools.SelectedText(tmp, txt)
                    }
                    val tools = FragTextTools()
                    tools.selectedText = selectedText
                    tools.isEditMode = true
                    showToolFragment(tools)
                } else {
                    selectedText.clearValues()
                    removeToolFragment()
                }
            }

            override fun onStopViewChangeListener(viewType: ViewType?) {
            }

            override fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
            }

            // Opens FragTextChange full-screen with the view's text and its colour as hex; an
            // empty string is passed when either is null. The add-text button and the tool panel
            // are hidden while it is shown.
            override fun onEditTextChangeListener(inputText: View?, text: String?, colorCode: Int) {
                val fragment = FragTextChange.newInstance(text ?: "", colorCode.toHexColor() ?: "")
                fragment.textChangeListener = EditorResultListener(this@ActTemplateEditor, 0)
                fadeOut(binding.rlAddTextContainer)
                fadeOut(binding.toolFragmentContainer)
                showView(binding.fragmentContainer, true)
                selectedText.clearValues()
                // The selection is reset to only this view; the callback below reads its customId
                // to find the model to update.
                selectedText.setView(inputText?.findViewById<EditorTextView>(R.id.tvPhotoEditorText))
                // Unless the result asks for removal, the new text and colour go to both the model
                // and the view. A view with no matching model keeps its old content, and the tool
                // fragment is removed in every case.
                fragment.onTextChanged = {
                    if (!it.remove) {
                        val src =
                            template?.findText(selectedText.getView()?.customId ?: "") ?: newTexts.findLast { txt ->
                                txt.get_id() == (selectedText.getView()?.customId ?: "")
                            }

                        if (src != null) {
                            src.setText(it.text!!)
                            // A null colour is written as 0 to both the model and the view.
                            src.setColor((it.textColor ?: 0).toHexColor())
                            selectedText.getView()?.text = it.text!!
                            selectedText.getView()?.setTextColor(it.textColor ?: 0)
                        }
                    }
                    removeToolFragment()
                }
                showFragment(fragment)
            }
        }

        // PopulateViewsTask runs once, just before the container's next draw, when its laid-out
        // size is known. That pre-draw pass comes after this method returns on the main thread, so
        // templateTexts and templateAssets below are already set when it runs.
        OneShotPreDrawListener.add(binding.pvCollageContainer, PopulateViewsTask(binding.pvCollageContainer, this))

        templateTexts = template?.texts
        templateAssets = template?.assets

        if (!binding.fragmentContainer.isVisible) {
            fadeIn(binding.rlAddTextContainer)
        }

        // Consume clicks so they do not reach the editor below
        binding.fragmentContainer.setOnClickListener {

        }

        binding.toolFragmentContainer.setOnClickListener {

        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE; initialize and the save action use it below API 29.
     */
    fun hasStoragePermission(context: Context): Boolean {
        val res =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return res == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Builds the editor on a grant and shows the settings dialog on a refusal. An empty
     * grantResults array, which the platform delivers when a request is interrupted, counts as a
     * refusal. Code 10 is handled the same way as code 3.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupEditor()
                } else {
                    showPermissionDeniedDialog()
                }
            }

            5 -> {
                if (grantResults.isNotEmpty()) {
                    // Index 0 is READ_EXTERNAL_STORAGE, the first permission requested with code
                    // 5, so only that grant decides.
                    val writeExternalStorageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    if (writeExternalStorageAccepted) {
                        setupEditor()
                    } else {
                        showPermissionDeniedDialog()
                    }
                } else {
                    showPermissionDeniedDialog()
                }
            }

            10 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupEditor()
                } else {
                    showPermissionDeniedDialog()
                }
            }
        }
    }

    /**
     * Asks the system for a single image. The constructor's action is replaced by
     * ACTION_GET_CONTENT before launch, and flags is assigned rather than added to, so only the
     * read-grant flag is set.
     */
    override fun onChangeImage() {
        val intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        imagePickerLauncher.launch(intent, null)
    }

    /**
     * Registered in a property initializer, which runs at construction, because
     * registerForActivityResult must be called before the activity is started. A picked uri goes
     * to copyImageToAppDirTask on the IO dispatcher, and any exception is reported with the uri as
     * the toast text. A cancelled pick does nothing; an OK result without a uri reports an error.
     */
    private var imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        copyImageToAppDirTask(uri)
                    } catch (e: Exception) {
                        onImageLoadFailed(e, uri.toString())
                    }
                }
            } ?: onImageLoadFailed(
                Exception("Selected data from storage is null"),
                result.data.toString()
            )
        }
    }

    /**
     * Records the exception in Crashlytics and posts the toast to the main looper, because callers
     * run on IO coroutines.
     */
    private fun onImageLoadFailed(e: Exception, message: String) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Copies the picked content into a temporary file in the app data directory
    fun copyUriToFile(uri: Uri): String? {
        // Returns null when the resolver gives no stream, or when the CertCache directory under
        // the external files dir neither exists nor can be created. That directory only gates the
        // copy: the file is written to the app's data directory, named with a millisecond
        // timestamp.
        val stream = contentResolver.openInputStream(uri)
        var path: String? = null
        if (stream != null) {
            val dir = File(getExternalFilesDir(null), "CertCache")
            val exists = dir.exists()
            // mkdirs is tried only when the directory is missing; the copy goes ahead if the
            // directory already existed or was just created.
            if (if (!exists) dir.mkdirs() else exists) {
                path = "${applicationInfo.dataDir}${File.separator}temp_${System.currentTimeMillis()}.jpg"
                val output: OutputStream = FileOutputStream(path)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    // read returns -1 at the end of the stream; a return of 0 also ends the loop.
                    if (read <= 0) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
                output.close()
                stream.close()
                return path
            }
            stream.close()
        }
        return path
    }

    /**
     * Converts dp to pixels from the horizontal physical dpi rather than the density bucket, then
     * rounds to the nearest int. With xdpi 320, dpToPx(2) gives 320 / 160 × 2 = 4 px.
     */
    private fun dpToPx(size: Int): Int {
        val d =
            resources.displayMetrics
        return (d.xdpi / DisplayMetrics.DENSITY_DEFAULT * size).roundToInt()
    }

    /**
     * Styles the selected view, then updates the template Text whose string equals the selected
     * text. Because matching is by content, duplicate strings change only the first one in
     * template order, and texts in newTexts change only on screen. The alignment, shadow, outline,
     * spacing, opacity and font callbacks below use the same lookup.
     */
    override fun onTextColorChanged(colorCode: Int) {
        selectedText.setTextColor(colorCode)
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        val color = colorCode.toHexColor()
        if (txt?.size!! > 0) {
            txt!![0].setColor(color)
        }
    }

    /**
     * Runs the filter off the main thread. The picker's compressed bitmap is loaded into GPUImage
     * and the chosen FilterData is recorded on the picker model; the filtered bitmap is then set
     * on the view on the main dispatcher. On failure the toast shows the bitmap's string form,
     * which is "null" when the failure came before filtering.
     */
    override fun onImageFilterChanged(filterItem: GPUImageToneCurveFilter, filterData: FilterData) {
        val gImage = GPUImage(this)
        var bitmap: Bitmap? = null
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                try {
                    gImage.setImage(selectedImagePicker.data?.getCompressedBitmap(this@ActTemplateEditor)?.bitmap)
                    gImage.setFilter(filterItem)
                    selectedImagePicker.data?.selectedFilter = filterData
                    bitmap = gImage.bitmapWithFilterApplied
                    withContext(Dispatchers.Main) {
                        bitmap?.let { selectedImagePicker.view?.setImageBitmap(it) }
                    }
                } catch (e: Exception) {
                    onImageLoadFailed(e, bitmap.toString())
                }
            }
        }
    }

    override fun onTextAlignmentChanged(alignment: Int) {
        selectedText.setGravity(alignment)
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        if (txt?.size!! > 0) {
            txt!![0].setAlignment(alignment)
        }
    }

    override fun onTextShadowChanged(color: Int, progress: Float) {
        selectedText.setShadowLayer(progress, color)
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        val shadowColor = color.toHexColor()
        if (txt?.size!! > 0) {
            txt!![0].setShadowColor(shadowColor)
        }
    }

    /**
     * Both the outline colour, as hex, and the raw progress value as the border width are written
     * to the model.
     */
    override fun onTextOutlineChanged(color: Int, progress: Float) {
        selectedText.setOutline(color, progress)
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        val borderColor = color.toHexColor()
        if (txt?.size!! > 0) {
            txt!![0].setBorderColor(borderColor)
            txt[0].setBorder(progress)
        }
    }

    /**
     * Line spacing is stored as the model's vertical spacing.
     */
    override fun onTextLineSpacingChanged(progress: Float) {
        selectedText.setLineSpacing(progress)
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        if (txt?.size!! > 0) {
            txt!![0].setVSpacing(progress)
        }
    }

    override fun onTextOpacityChanged(progress: Float) {
        selectedText.setAlpha(progress)
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        if (txt?.size!! > 0) {
            txt!![0].setOpacity(progress)
        }
    }

    /**
     * Character spacing is stored as the model's horizontal spacing.
     */
    override fun onTextCharSpacingChanged(progress: Float) {
        selectedText.setCharSpacing(progress)
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        if (txt?.size!! > 0) {
            txt!![0].setHSpacing(progress)
        }
    }

    /**
     * Scales the value by 180 / 100 in integer arithmetic: 50 gives 90 and 33 gives 5940 / 100 =
     * 59. The result is stored on the picker model and also rotates the PhotoView found inside the
     * picker's root view.
     */
    override fun onImageRotationChanged(rotation: Int) {
        val modification =
            ((rotation + 0) * 180 / 100) + (0)
        selectedImagePicker.data?.setImageRotation(modification)
        selectedImagePicker.rootView?.findViewById<PhotoView>(2131362311)?.setRotationTo(modification.toFloat())
    }

    /**
     * For rounded pickers, the RoundedCornersFrameLayout may be the image's parent or its
     * grandparent, and whichever matches first gets the primary background colour. The image is
     * then removed, the ivCenterToTransform view is faded back in, and closing the image tools
     * clears the selection.
     */
    override fun onImageRemoved() {
        if (selectedImagePicker.data?.borderRadius!! > 0) {
            when {
                selectedImagePicker.view?.parent is RoundedCornersFrameLayout -> {
                    (selectedImagePicker.view?.parent as RoundedCornersFrameLayout).setBackgroundColor(
                        ContextCompat.getColor(this, R.color.colorPrimaryBackground)
                    )
                }

                selectedImagePicker.view?.parent?.parent is RoundedCornersFrameLayout -> {
                    ((selectedImagePicker.view?.parent)?.parent as RoundedCornersFrameLayout).setBackgroundColor(
                        ContextCompat.getColor(this, R.color.colorPrimaryBackground)
                    )
                }
            }
        }
        selectedImagePicker.removeImage()
        selectedImagePicker.rootView?.findViewById<ImageView>(R.id.ivCenterToTransform)?.apply {
            fadeIn(this)
        }
        onImageToolsClosed()
    }

    /**
     * Removing the background's overlay also resets the template background colour to white; other
     * pickers drop their gradient overlay view.
     */
    override fun onOverlayRemoved() {
        when {
            selectedImagePicker.isBackground() -> {
                selectedImagePicker.removeBgOverlay()
                template?.background?.setColor("#FFFFFF")
            }

            else -> selectedImagePicker.removeOverlay(R.id.ivGradientOverlay)
        }
    }

    override fun onOverlayChanged(colorVal: Int, overlayOpacity: Float) {
        when {
            selectedImagePicker.isBackground() -> {
                selectedImagePicker.setBgOverlay(colorVal, overlayOpacity)
                template?.background?.setColor(colorVal.toColorString("#FFFFFF"))
                template?.background?.setOpacity(overlayOpacity)
            }

            else -> selectedImagePicker.setOverlay(R.id.ivGradientOverlay, colorVal, overlayOpacity)
        }
    }

    /**
     * Opacity is stored on the template only for the background; every picker's view gets the
     * alpha.
     */
    override fun onImageOpacityChanged(viewOpacity: Float) {
        when {
            selectedImagePicker.isBackground() -> template?.background?.setAlpha(viewOpacity)
        }
        selectedImagePicker.setViewAlpha(viewOpacity)
    }

    /**
     * Removes the tool panel and clears the dotted border of the picker still held in
     * selectedImagePicker, using the round or square variant to match its borderRadius, then
     * empties the selection. rootView has to be read before clearValues runs.
     */
    override fun onImageToolsClosed() {
        removeToolFragment()
        try {
            when {
                selectedImagePicker.data?.borderRadius ?: 0 > 0 -> selectedImagePicker.rootView?.let {
                    setSelectionBorder(it, false, true)
                }

                else -> selectedImagePicker.rootView?.let { setSelectionBorder(it, false, false) }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        selectedImagePicker.clearValues()
    }

    /**
     * Applies the font to the selected model and view, then to the template text with the same
     * string.
     */
    override fun onFontSelected(iFonts: View?, position: Int, font: Font?) {
        fontChangeCount += 1
        font?.let {
            selectedText.model?.setFont(font)
            selectedText.setTypeface(this, font)
        }
        val txt = templateTexts?.filter { it.getText() == selectedText.getText() }
        if (txt?.size!! > 0) {
            txt!![0].setFont(font!!)
        }
    }

    /**
     * Resets toolFragment even when nothing was committed, so it never points at a removed
     * fragment.
     */
    fun removeToolFragment() {
        toolFragment?.let {
            supportFragmentManager.commit {
                remove(it)
            }
        }
        toolFragment = null
    }

    /**
     * Skips the commit once state has been saved, since committing then throws
     * IllegalStateException. toolFragment is assigned inside the transaction block, so it changes
     * only when the commit happens.
     */
    fun showToolFragment(f: Fragment) {
        when {
            !supportFragmentManager.isStateSaved -> {
                supportFragmentManager.commit {
                    toolFragment = f
                    replace(R.id.image_tool_fragment_container, f)
                }
            }
        }
    }

    /**
     * Full-screen input fragments go into fragment_container and are not tracked in toolFragment.
     */
    fun showFragment(f: Fragment) {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, f)
        }
    }

    fun onImagePickerSelected(v: View, image: ZoomImageView) {
        var dat: ImagePicker? = null
        // The root view's tag holds the picker's item index as an Int. Any other tag, or an index
        // not in the template, leaves dat null and the method does nothing.
        v.tag?.let { tag ->
            when (tag) {
                is Int -> {
                    when {
                        v.tag is Int -> {
                            val filter = v.tag
                            val t = filter as? Int
                            t?.let {
                                dat = template?.imagepickers?.find { it.getItemIndex() == t }
                            }
                        }
                    }
                }
            }
        }

        // Tapping the picker that is already selected, while its border shows, yields null and
        // changes nothing; any other picker becomes the new selection.
        dat?.let { picker ->
            val current = selectedImagePicker.view
            // Looks for the dotted border on the foreground on API 23+ and on the background below
            // that, matching where setSelectionBorder puts it.
            val isBorderShown = if (current == null) {
                false
            } else {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    current.foreground?.isBorderDrawable()
                } else {
                    current.background?.isBorderDrawable()
                }) == true
            }
            when {
                (picker.get_id() == selectedImagePicker.data?.get_id() && isBorderShown) -> null
                else -> picker
            }
        }?.also { data ->
            onTextToolsClosed()
            // Closing the image tools clears the previous picker's border and state, so it has to
            // run before the new view, data and root view are stored below.
            onImageToolsClosed()
            selectedImagePicker.setView(image)
            selectedImagePicker.setData(data)
            selectedImagePicker.setRootView(v)
            val rounded = selectedImagePicker.data?.borderRadius!! > 0
            when {
                rounded -> setSelectionBorder(v, true, true)
                else -> setSelectionBorder(v, true, false)
            }
            // A picker that already has an image opens FragImageTools with six tools; an empty one
            // goes straight to the system image chooser through onChangeImage.
            selectedImagePicker.takeIf { it.isImagePicked(rounded) }?.let {
                val builder = FragImageTools.Builder()
                builder.addTool(ImageToolCodes.CHANGE)
                builder.addTool(ImageToolCodes.REMOVE)
                builder.addTool(ImageToolCodes.FILTER)
                builder.addTool(ImageToolCodes.OVERLAY)
                builder.addTool(ImageToolCodes.OPACITY)
                builder.addTool(ImageToolCodes.DONE)
                builder.selectedImagePicker = selectedImagePicker
                val fragment = FragImageTools()
                fragment.selectedImagePicker = builder.selectedImagePicker
                fragment.tools = builder.tools
                fragment.overlayEnabled = builder.overlayEnabled
                showToolFragment(fragment)
            } ?: run {
                onChangeImage()
            }
        }
    }

    /**
     * On API 23+ the border is a foreground drawable, set or cleared without touching layout.
     * Below that it is the background: 2 dp of padding is added on select and taken off on
     * deselect only when a background is present, so a view that was never selected keeps its
     * padding.
     */
    fun setSelectionBorder(v: View, isSelected: Boolean, rounded: Boolean) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                v.foreground =
                    when {
                        isSelected -> {
                            when {
                                rounded -> ContextCompat.getDrawable(
                                    v.context,
                                    R.drawable.dotted_border_round
                                )

                                else -> ContextCompat.getDrawable(
                                    v.context,
                                    R.drawable.dotted_border_square
                                )
                            }
                        }

                        else -> null
                    }
            }

            else -> {
                when {
                    isSelected -> {
                        val a = dpToPx(2)
                        v.setPadding(
                            v.paddingLeft + a,
                            v.paddingTop + a,
                            v.paddingRight + a,
                            v.paddingBottom + a
                        )
                        when {
                            rounded -> v.setBackgroundResource(R.drawable.dotted_border_round)
                            else -> v.setBackgroundResource(R.drawable.dotted_border_square)
                        }
                    }

                    else -> {
                        when {
                            v.background != null -> {
                                val a = dpToPx(2)
                                v.setPadding(
                                    v.paddingLeft - a,
                                    v.paddingTop - a,
                                    v.paddingRight - a,
                                    v.paddingBottom - a
                                )
                                v.background = null
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true from onSingleTapUp, so the detector reports single taps as handled.
     */
    class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent) = true
    }

    /**
     * Closes the text panel and clears both the editor's selection and selectedText.
     */
    override fun onTextToolsClosed() {
        removeToolFragment()
        photoEditor?.clearSelection()
        selectedText.clearValues()
    }

    /** Text tools done (FragTextTools, the click listeners). */
    override fun onDone() = onTextToolsClosed()

    /** After a text was typed (ClickHandler): closes the input and the text tools. */
    fun onTextDone() {
        // fragment_container holds the FragTextChange input that showFragment placed there.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            supportFragmentManager.commit { remove(it) }
        }
        onTextToolsClosed()
    }

    /**
     * Hides the upload and view-online items of the inflated menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.template_editor_menu, menu)
        menu?.findItem(R.id.uploadTemplate)?.isVisible = false
        menu?.findItem(R.id.viewOnline)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * When the discard dialog is null it is created again, and its title and DiscardDialogCallback
     * are set afresh before each show.
     */
    override fun onBackPressed() {
        when {
            binding.fragmentContainer.isVisible -> {
                hideView(binding.fragmentContainer, true)
            }

            toolFragment != null -> removeToolFragment()
            else -> {
                if (discardDialog.isNull()) discardDialog = ConfirmationDialog(this)
                discardDialog?.binding?.tvTitle?.setText(R.string.editor_save_draft_title)
                discardDialog?.dialogListener = DiscardDialogCallback(this)
                discardDialog?.show()
            }
        }
    }

    /**
     * The permission request is asynchronous and does not stop the save below, which is scheduled
     * in the same call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.saveTemplateToGallery -> {
                when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                        when {
                            !hasStoragePermission(this) -> requestStoragePermission(this)
                        }
                    }

                    else -> {
                        when {
                            !hasMediaLocationPermission(this) -> requestMediaLocationPermission(this)
                        }
                    }
                }

                try {
                    try {
                        // Clears the text selection and the picker's dotted border before
                        // EditorActionTask runs; the 500 ms delay gives the views time to redraw
                        // without them.
                        photoEditor?.clearSelection()

                        when {
                            selectedImagePicker.data?.borderRadius ?: 0 > 0 -> selectedImagePicker.rootView?.let {
                                setSelectionBorder(it, false, true)
                            }

                            else -> selectedImagePicker.rootView?.let { setSelectionBorder(it, false, false) }
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        EditorActionTask(this, 0).run()
                    }, 500)
                    // The item is reported as handled once the task is scheduled; an exception
                    // here is logged and falls through to the same true result.
                    return true
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }

            // Home closes a showing discard dialog and drops it; otherwise it behaves like Back.
            android.R.id.home -> {
                if (discardDialog?.isShowing() == true) {
                    discardDialog?.dialog?.dismiss()
                    discardDialog = null
                } else {
                    onBackPressed()
                }
            }
        }
        return true
    }

    /**
     * Writes nothing and does not call super, so this screen puts no view or fragment state into
     * the bundle.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Dismisses a showing dialog before the window goes away, which avoids a leaked-window error,
     * then clears the image selection.
     */
    override fun onDestroy() {
        if (discardDialog?.isShowing() == true) {
            discardDialog?.dialog?.dismiss()
            discardDialog = null
        }

        selectedImagePicker.clearValues()

        super.onDestroy()
    }
}

// The models' fields in the forms this screen writes them
private fun Text.get_id() = _id
private fun Text.getText() = text
private fun Text.setText(value: String) { text = value }
private fun Text.setColor(value: String?) { color = value }
/**
 * Alignment goes through updateAlignment instead of a plain field write.
 */
private fun Text.setAlignment(value: Int) = updateAlignment(value)
private fun Text.setShadowColor(value: String?) { shadowColor = value }
private fun Text.setBorderColor(value: String?) { borderColor = value }
private fun Text.setBorder(value: Float) { border = value }
private fun Text.setVSpacing(value: Float) { vSpacing = value }
private fun Text.setHSpacing(value: Float) { hSpacing = value }
private fun Text.setOpacity(value: Float) { opacity = value }
private fun Text.setFont(value: Font) { font = value }
private fun ImagePicker.getItemIndex() = itemIndex
private fun ImagePicker.get_id() = _id
private fun ImagePicker.setImageRotation(value: Int) { imageRotation = value }
private fun Background.setColor(value: String) { color = value }
private fun Background.setOpacity(value: Float) { opacity = value }
private fun Background.setAlpha(value: Float) { alpha = value }
/**
 * Accessor-style names over the selection holders' properties, used by the callbacks above.
 */
private fun FragTextTools.SelectedText.getView() = view
private fun FragTextTools.SelectedText.setView(value: EditorTextView?) { view = value }
private fun FragImageTools.SelectedImagePicker.setView(value: ImageView?) { view = value }
private fun FragImageTools.SelectedImagePicker.setData(value: ImagePicker?) { data = value }
private fun FragImageTools.SelectedImagePicker.setRootView(value: View?) { rootView = value }
private fun FragImageTools.SelectedImagePicker.isBackground() = isBackground
