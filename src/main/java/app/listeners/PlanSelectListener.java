/*
 * Click handler for the three plan cards of the purchase screen; kind picks the plan, 0 monthly, 1
 * yearly, anything else lifetime. Each click gives the chosen card the first check drawable and
 * the selected background, gives the other two the second drawable and the plain background, and
 * sets the chosen card's padding. It then leaves exactly one of the activity's isMonthlyPlan,
 * isYearlyPlan and isLifetimePlan flags true before refreshing the privacy text.
 * PurchaseClickListener reads those flags to choose the product to buy.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.locus.CommonUtils;
import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.views.activities.ActPurchase;

import binding.PurchaseBinding;

public final class PlanSelectListener implements View.OnClickListener {
    public final int kind;
    public final ActPurchase activity;
    /**
     * Padding in pixels applied to all four sides of the chosen card; it is cast to int, so 12.7
     * becomes 12.
     */
    public final float padding;

    public PlanSelectListener(ActPurchase actPurchase, float padding, int kind) {
        this.kind = kind;
        this.activity = actPurchase;
        this.padding = padding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActPurchase activity = this.activity;
                float padding = this.padding;
                int defaultValue = ActPurchase.DEFAULT_VALUE;
                TextView textView = ((PurchaseBinding) activity.getBinding()).tvTitle;
                // Only the yearly branch puts trial text in the title, so the title fades out
                // here.
                CommonUtils.fadeOut(textView, false, 1);
                // The first drawable marks the selected plan and the second the unselected ones;
                // the same two ids are used in every branch.
                Drawable drawable = activity.getDrawable(2131230966);
                Drawable drawable2 = activity.getDrawable(2131230967);
                ((PurchaseBinding) activity.getBinding()).ivMonthlyCheck.setImageDrawable(drawable);
                ((PurchaseBinding) activity.getBinding()).ivYearlyCheck.setImageDrawable(drawable2);
                ((PurchaseBinding) activity.getBinding()).ivLifetimeCheck.setImageDrawable(drawable2);
                ((PurchaseBinding) activity.getBinding()).layoutMonthly.setBackground(activity.getDrawable(2131231016));
                ((PurchaseBinding) activity.getBinding()).layoutYearly.setBackground(activity.getDrawable(2131231017));
                ((PurchaseBinding) activity.getBinding()).layoutLifetime.setBackground(activity.getDrawable(2131231017));
                ((PurchaseBinding) activity.getBinding()).layoutMonthly.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
                // Exactly one plan flag is true after every branch, and the purchase button picks
                // the product from them.
                activity.isMonthlyPlan = true;
                activity.isYearlyPlan = false;
                activity.isLifetimePlan = false;
                // updatePrivacyText runs last so it sees the new flags.
                activity.updatePrivacyText();
                return;
            case 1:
                ActPurchase activity2 = this.activity;
                float padding2 = this.padding;
                int defaultValue2 = ActPurchase.DEFAULT_VALUE;
                TextView textView2 = ((PurchaseBinding) activity2.getBinding()).tvTitle;
                CommonUtils.fadeIn(textView2, false, 1);
                // Without a known trial length the text falls back to "3". For example,
                // freeTrialDays "7" gives "7" followed by the free_trial_only string, with no
                // space added by this code.
                if (activity2.freeTrialDays != null) {
                    ((PurchaseBinding) activity2.getBinding()).tvTitle.setText(activity2.freeTrialDays + activity2.getString(R.string.free_trial_only));
                } else {
                    ((PurchaseBinding) activity2.getBinding()).tvTitle.setText("3" + activity2.getString(R.string.free_trial_only));
                }
                Drawable drawable3 = activity2.getDrawable(2131230966);
                Drawable drawable4 = activity2.getDrawable(2131230967);
                ((PurchaseBinding) activity2.getBinding()).ivYearlyCheck.setImageDrawable(drawable3);
                ((PurchaseBinding) activity2.getBinding()).ivMonthlyCheck.setImageDrawable(drawable4);
                ((PurchaseBinding) activity2.getBinding()).ivLifetimeCheck.setImageDrawable(drawable4);
                ((PurchaseBinding) activity2.getBinding()).layoutYearly.setBackground(activity2.getDrawable(2131231016));
                ((PurchaseBinding) activity2.getBinding()).layoutMonthly.setBackground(activity2.getDrawable(2131231017));
                ((PurchaseBinding) activity2.getBinding()).layoutLifetime.setBackground(activity2.getDrawable(2131231017));
                ((PurchaseBinding) activity2.getBinding()).layoutYearly.setPadding((int) padding2, (int) padding2, (int) padding2, (int) padding2);
                activity2.isMonthlyPlan = false;
                activity2.isYearlyPlan = true;
                activity2.isLifetimePlan = false;
                activity2.updatePrivacyText();
                return;
            default:
                ActPurchase activity3 = this.activity;
                float padding3 = this.padding;
                int defaultValue3 = ActPurchase.DEFAULT_VALUE;
                TextView textView3 = ((PurchaseBinding) activity3.getBinding()).tvTitle;
                // As for monthly, the title fades out.
                CommonUtils.fadeOut(textView3, false, 1);
                Drawable drawable5 = activity3.getDrawable(2131230966);
                Drawable drawable6 = activity3.getDrawable(2131230967);
                ((PurchaseBinding) activity3.getBinding()).ivLifetimeCheck.setImageDrawable(drawable5);
                ((PurchaseBinding) activity3.getBinding()).ivYearlyCheck.setImageDrawable(drawable6);
                ((PurchaseBinding) activity3.getBinding()).ivMonthlyCheck.setImageDrawable(drawable6);
                ((PurchaseBinding) activity3.getBinding()).layoutLifetime.setBackground(activity3.getDrawable(2131231016));
                ((PurchaseBinding) activity3.getBinding()).layoutMonthly.setBackground(activity3.getDrawable(2131231017));
                ((PurchaseBinding) activity3.getBinding()).layoutYearly.setBackground(activity3.getDrawable(2131231017));
                ((PurchaseBinding) activity3.getBinding()).layoutLifetime.setPadding((int) padding3, (int) padding3, (int) padding3, (int) padding3);
                activity3.isMonthlyPlan = false;
                activity3.isYearlyPlan = false;
                activity3.isLifetimePlan = true;
                activity3.updatePrivacyText();
                return;
        }
    }
}
