package common

import android.net.Uri
import app.crop.CropState

/** The crop result screen's name for the crop hand-off that the crop screen writes: CropState. */
object Common {
    var tempUris: ArrayList<Uri>?
        get() = CropState.pendingUris
        set(value) {
            CropState.pendingUris = value
        }

    val activeCount: Int
        get() = CropState.activeCount
}
