/*
 * Sets the preview screen's action button text, icon and lock icon from the current template and
 * the user. Free templates without a rewarded ad, premium users and bought premium templates all
 * get the download label with the lock hidden. An unbought premium template gets the cart icon,
 * the buy label with its price when known, and a visible lock. A rewarded-ad template shows
 * download once unblocked and the unlock label with the lock until then. It changes views, so
 * PreviewCallback posts it to the UI thread.
 */
package app.listeners;

import android.widget.Button;

import app.billing.BillingManager;
import helpers.ConsentHelper;
import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateButtonUpdater implements Runnable {
    public final ActTemplatePreview activity;

    public TemplateButtonUpdater(ActTemplatePreview actTemplatePreview) {
        this.activity = actTemplatePreview;
    }

    @Override
    public final void run() {
        ActTemplatePreview actTemplatePreview = this.activity;
        // Clears any compound drawable first, so the cart icon stays only when the buy branch sets
        // it again.
        ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Template template = actTemplatePreview.template;
        Boolean showRewardedAd = template != null ? template.getShowRewardedAd() : null;
        // The template and each flag read below must be non-null; checkNotNull throws
        // NullPointerException otherwise.
        Intrinsics.checkNotNull(showRewardedAd);
        if (!showRewardedAd) {
            Template template1 = actTemplatePreview.template;
            Boolean premium = template1 != null ? template1.isPremium() : null;
            Intrinsics.checkNotNull(premium);
            if (!premium) {
                ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setText(actTemplatePreview.getString(R.string.downlod));
                // 8 is View.GONE; the 0 used further down is View.VISIBLE.
                ActTemplatePreview.getBinding(actTemplatePreview).lockIcon.setVisibility(8);
                return;
            }
        }
        // Past this point the template is premium or shows a rewarded ad; premium users skip every
        // lock.
        ConsentHelper consentHelper = actTemplatePreview.deviceIdProvider;
        Boolean premiumUser = consentHelper != null ? consentHelper.isPremiumUser() : null;
        Intrinsics.checkNotNull(premiumUser);
        if (premiumUser) {
            ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setText(actTemplatePreview.getString(R.string.downlod));
            ActTemplatePreview.getBinding(actTemplatePreview).lockIcon.setVisibility(8);
        } else {
            Template template2 = actTemplatePreview.template;
            Boolean premiumTemplate = template2 != null ? template2.isPremium() : null;
            Intrinsics.checkNotNull(premiumTemplate);
            if (premiumTemplate) {
                Template template3 = actTemplatePreview.template;
                Boolean bought = template3 != null ? template3.isBought() : null;
                Intrinsics.checkNotNull(bought);
                if (bought) {
                    ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setText(actTemplatePreview.getString(R.string.downlod));
                    ActTemplatePreview.getBinding(actTemplatePreview).lockIcon.setVisibility(8);
                } else {
                    ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_purchase_cart, 0, 0, 0);
                    BillingManager billingManager = actTemplatePreview.purchaseInApp;
                    if (billingManager == null) {
                        // purchaseInApp is a late-initialized property; reaching it unset throws
                        // UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("purchaseInApp");
                        throw null;
                    }
                    SkuDetails skuDetails = billingManager.skuDetails;
                    // Without loaded SKU details the label has no price; with them, for example a
                    // price of "$1.99", it reads the buy label followed by " @ $1.99".
                    if ((skuDetails != null ? skuDetails.getPrice() : null) == null) {
                        ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setText(actTemplatePreview.getString(R.string.lbl_buy_template));
                    } else {
                        Button button = ActTemplatePreview.getBinding(actTemplatePreview).btnAction;
                        String string = actTemplatePreview.getString(R.string.lbl_buy_template);
                        BillingManager billingManager2 = actTemplatePreview.purchaseInApp;
                        if (billingManager2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("purchaseInApp");
                            throw null;
                        }
                        SkuDetails skuDetails2 = billingManager2.skuDetails;
                        button.setText(string + " @ " + (skuDetails2 != null ? skuDetails2.getPrice() : null));
                    }
                    ActTemplatePreview.getBinding(actTemplatePreview).lockIcon.setVisibility(0);
                }
            } else {
                // A non-premium template reaches here only through the rewarded-ad path, and its
                // unblocked flag picks the label.
                Template template3 = actTemplatePreview.template;
                Boolean showAd = template3 != null ? template3.getShowRewardedAd() : null;
                Intrinsics.checkNotNull(showAd);
                if (showAd) {
                    Template template4 = actTemplatePreview.template;
                    Boolean unblocked = null;
                    if (template4 != null) {
                        unblocked = template4.isUnblocked();
                    }
                    Intrinsics.checkNotNull(unblocked);
                    if (unblocked) {
                        ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setText(actTemplatePreview.getString(R.string.downlod));
                        ActTemplatePreview.getBinding(actTemplatePreview).lockIcon.setVisibility(8);
                    } else {
                        ActTemplatePreview.getBinding(actTemplatePreview).btnAction.setText(actTemplatePreview.getString(R.string.lbl_unlock_template));
                        ActTemplatePreview.getBinding(actTemplatePreview).lockIcon.setVisibility(0);
                    }
                }
            }
        }
    }
}
