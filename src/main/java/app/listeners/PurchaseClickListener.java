/*
 * Click handler for the purchase screen's buttons, with kind picking the action: 0 starts buying
 * the selected plan, 1 closes the screen, 2 opens the privacy policy page with a view intent, and
 * any other value reruns billing setup and tells the user when no subscription is active. The plan
 * comes from the flags PlanSelectListener sets.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingManager;
import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.EditorExtensionsKt;
import app.prilavio.grid.forinstagram.post.views.activities.ActPurchase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final ActPurchase activity;

    public PurchaseClickListener(ActPurchase actPurchase, int kind) {
        this.kind = kind;
        this.activity = actPurchase;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActPurchase activity = this.activity;
                int defaultValue = ActPurchase.DEFAULT_VALUE;
                // Flags are tested in the order monthly, yearly, lifetime; with none set, a short
                // toast asks for a choice.
                if (activity.isMonthlyPlan) {
                    BillingManager billingManager = activity.subsBilling;
                    // Subscriptions record productId on the billing manager before selectSku; the
                    // lifetime product goes through the separate in-app manager without it.
                    billingManager.productId = "monthly_subscription";
                    billingManager.selectSku("monthly_subscription");
                    return;
                } else if (activity.isYearlyPlan) {
                    BillingManager billingManager = activity.subsBilling;
                    billingManager.productId = "yearly_subscription";
                    billingManager.selectSku("yearly_subscription");
                    return;
                } else if (activity.isLifetimePlan) {
                    activity.inAppBilling.selectSku("pt_lifetime_4999");
                    return;
                } else {
                    Toast.makeText(activity, "Please select above option", 0).show();
                    return;
                }
            case 1:
                Activity activity2 = this.activity;
                int defaultValue1 = ActPurchase.DEFAULT_VALUE;
                activity2.finish();
                return;
            case 2:
                Activity activity3 = this.activity;
                int defaultValue2 = ActPurchase.DEFAULT_VALUE;
                // Any failure to open the link, such as no app to handle the view intent, is
                // printed and reported to Crashlytics instead of crashing.
                try {
                    activity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app-maker.example/privacy-policy/")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            default:
                ActPurchase activity4 = this.activity;
                int defaultValue3 = ActPurchase.DEFAULT_VALUE;
                activity4.setupBilling();
                // isSubscribed is read straight after setupBilling, and the toast is shown only
                // when it is false.
                if (!activity4.isSubscribed) {
                    String string = activity4.getString(R.string.no_subscription);
                    EditorExtensionsKt.showToast(activity4, string);
                    return;
                }
                return;
        }
    }
}
