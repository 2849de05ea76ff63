/*
 * Turns taps in a list shown without a network connection into actions on the hosting
 * FragTemplateList. Purchase and preview taps open their screens, and a favourite tap toggles the
 * template for this device. A template tap caches the template, records a view and opens the
 * template preview. Fragment state such as templateType and the device id is read when the tap
 * happens.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.content.Intent
import android.view.View
import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.prilavio.grid.forinstagram.post.views.activities.ActPreview
import app.prilavio.grid.forinstagram.post.views.activities.ActPurchase
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview
import listeners.TemplateItemListener
import helpers.TemplateCache

/**
 * Item callbacks for lists filled by OfflineTemplatesLoader. f must be attached to its activity,
 * since every callback calls requireActivity or requireContext.
 */
class OfflineTemplatesItemListener(private val f: FragTemplateList) : TemplateItemListener {
    override fun onPurchaseClick(position: Int, template: Template?) {
        f.startActivity(
            Intent(
                f.requireActivity(),
                ActPurchase::class.java
            )
        )
    }

    override fun onFavouriteClick(position: Int, template: Template?) {
        if (template != null) {
            // A null template skips the toggle, as there is no id to send.
            f.addRemoveToFavourite(template._id)
        }
    }

    override fun onPreviewClick(position: Int, template: Template?) {
        val intent = Intent(f.requireContext(), ActPreview::class.java)
        // Template must be Parcelable or Serializable for this putExtra call to compile.
        intent.putExtra("template",template)

        f.startActivity(intent)
    }

    override fun onTemplateClick(view: View, position: Int, template: Template?) {
        // The cache gets the value even when it is null, while the intent gets no extras; the
        // fragment's onDestroy clears it.
        TemplateCache.tCache["template"] = template
        val intent = Intent(f.requireContext(), ActTemplatePreview::class.java)
        if (template!=null) {
            // template.tags!! and templatesViewModel!! throw when null, which stops the preview
            // from opening.
            CoreApplication.initHelper?.trackTemplate("TemplateView",
                template._id,
                f.templateType,
                template.isPremium,
                template.showRewardedAd,
                Utils.helper.getTagNames(
                    template.tags!!
                )
            )
            Utils.helper.trackEvent(
                f.requireActivity(),
                true,
                template._id,
                "TemplateView",
                f.userSession?.getDeviceId().toString(),
                f.templatesViewModel!!
            )

        }

        // Also reached when template is null, in which case no view is tracked.
        f.startActivity(intent)
    }

}
