/*
 * Gives typed access to the purchase screen's views, with the three plan cards each held under two
 * field names. inflate parses act_purchase and passes the root to bind, which finds sixteen child
 * views through RequiredViews.find and hands them to the constructor. The constructor assigns each
 * card to both its ll field and its layout field, so each pair always refers to one object.
 */
package binding;

import static binding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for the act_purchase layout (ActPurchase's ActPurchaseBinding). Each plan card is one view
 * under two names: llMonthly/llYearly/llLifetime (ActPurchase) and layoutMonthly/layoutYearly/
 * layoutLifetime (PlanSelectListener).
 */
public final class PurchaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final TextView tvPremiumUser;

    @NonNull
    public final RelativeLayout rlPremium;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout llMonthly;

    @NonNull
    public final LinearLayout llYearly;

    @NonNull
    public final LinearLayout llLifetime;

    /**
     * Never given its own argument: the constructor copies llMonthly here, so a listener or
     * visibility change made through either name shows on the same view.
     */
    @NonNull
    public final LinearLayout layoutMonthly;

    @NonNull
    public final LinearLayout layoutYearly;

    @NonNull
    public final LinearLayout layoutLifetime;

    @NonNull
    public final ImageView ivMonthlyCheck;

    @NonNull
    public final ImageView ivYearlyCheck;

    @NonNull
    public final ImageView ivLifetimeCheck;

    @NonNull
    public final TextView tvTrialDays;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView restorePurchase;

    /**
     * Takes seventeen views but fills twenty fields, because the three layout fields are copied
     * from the ll ones. A caller using this constructor directly gets no null or type checks.
     */
    public PurchaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull ProgressBar pb,
            @NonNull TextView tvPremiumUser, @NonNull RelativeLayout rlPremium, @NonNull TextView tvTitle,
            @NonNull LinearLayout llMonthly, @NonNull LinearLayout llYearly, @NonNull LinearLayout llLifetime,
            @NonNull ImageView ivMonthlyCheck, @NonNull ImageView ivYearlyCheck,
            @NonNull ImageView ivLifetimeCheck, @NonNull TextView tvTrialDays, @NonNull Button btnContinue,
            @NonNull TextView tvDescription, @NonNull TextView privacyPolicy, @NonNull TextView restorePurchase) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.pb = pb;
        this.tvPremiumUser = tvPremiumUser;
        this.rlPremium = rlPremium;
        this.tvTitle = tvTitle;
        this.llMonthly = llMonthly;
        this.llYearly = llYearly;
        this.llLifetime = llLifetime;
        // Each card therefore needs only one id in the layout, R.id.llMonthly and its siblings;
        // bind queries no separate id for the layout names.
        this.layoutMonthly = llMonthly;
        this.layoutYearly = llYearly;
        this.layoutLifetime = llLifetime;
        this.ivMonthlyCheck = ivMonthlyCheck;
        this.ivYearlyCheck = ivYearlyCheck;
        this.ivLifetimeCheck = ivLifetimeCheck;
        this.tvTrialDays = tvTrialDays;
        this.btnContinue = btnContinue;
        this.tvDescription = tvDescription;
        this.privacyPolicy = privacyPolicy;
        this.restorePurchase = restorePurchase;
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true, the parent must be non-null. Passing it while not attaching
        // lets the root pick up the parent's layout params.
        View root = inflater.inflate(R.layout.act_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the root cast runs first and then the lookups
        // in the order written. The first absent id is the one the exception names; for example,
        // llYearly is named when llLifetime is also absent.
        return new PurchaseBinding((RelativeLayout) rootView, find(rootView, R.id.ivClose),
                find(rootView, R.id.pb), find(rootView, R.id.tvPremiumUser), find(rootView, R.id.rlPremium),
                find(rootView, R.id.tvTitle), find(rootView, R.id.llMonthly), find(rootView, R.id.llYearly),
                find(rootView, R.id.llLifetime), find(rootView, R.id.ivMonthlyCheck),
                find(rootView, R.id.ivYearlyCheck), find(rootView, R.id.ivLifetimeCheck),
                find(rootView, R.id.tvTrialDays), find(rootView, R.id.btnContinue),
                find(rootView, R.id.tvDescription), find(rootView, R.id.privacyPolicy),
                find(rootView, R.id.restorePurchase));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
