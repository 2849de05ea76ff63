/*
 * Lets the user pick a text font from a list that follows the activity-scoped
 * FontSelectionViewModel. A tap on a font whose file is already in storage goes straight to the
 * host. Otherwise the row shows as downloading and the view model fetches the file, and the host
 * hears of the font only if the file exists afterwards.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.MultiCallback
import app.font.picker.FontListAdapter
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import binding.FrameRecyclerBinding
import listeners.FontClickListener
import listeners.FontSelectionListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import downloader.FontSelectionViewModel

/**
 * The font list. A downloaded font goes to the screen at once; any other is downloaded first and
 * goes to the screen when its file is there. The list (kept up to date by the view model) shows
 * the chosen font first.
 */
class FragFontSelection : FragBaseWithListener<FontSelectionListener, FrameRecyclerBinding>(), FontClickListener {
    @JvmField
    var selectedFont: Font? = null
    @JvmField
    var currentFont: Font? = null
    var isLoaded = false
    val adapter: FontListAdapter? by inject()
    /**
     * Scoped to the activity, so the font list and any running download outlive this fragment.
     */
    private val fontSelectionViewModel: FontSelectionViewModel by activityViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FrameRecyclerBinding
        get() = FrameRecyclerBinding::inflate

    override fun isValidHost(context: Context) = context is FontSelectionListener

    override fun initViews() {
        // currentFont keeps the font the list opened with, while selectedFont follows later taps.
        currentFont = selectedFont
        adapter?.selectedFont = selectedFont
        adapter?.itemClickListener = this
        binding.rvFrames.adapter = adapter
        fontSelectionViewModel.fonts.observe(viewLifecycleOwner, MultiCallback(this))
    }

    override fun onFontClick(view: View?, position: Int, font: Font) {
        selectedFont = font
        if (font.isAvailableInStorage(requireContext())) {
            listener?.onFontSelected(view, position, font)
            return
        }
        font.status = FontStatus.DOWNLOADING
        adapter?.notifyItemChanged(position)
        // Set together with the row's DOWNLOADING status, before the download starts.
        adapter?.skipNextClick = true
        fontSelectionViewModel.download(font) {
            // The fragment may be detached by the time the download ends; in that case nothing is
            // reported.
            val context = context ?: return@download
            // The file is checked again because the download may have failed. The row is refreshed
            // either way, so its new status shows.
            if (font.isAvailableInStorage(context)) {
                listener?.onFontSelected(view, position, font)
            }
            adapter?.notifyItemChanged(position)
        }
    }

    companion object
}
