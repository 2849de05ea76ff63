/*
 * bind looks up eleven views of act_settings by id and passes them, with the cast root, to the
 * public constructor, which stores them. Both inflate overloads end in bind, and no view is looked
 * up twice.
 */
package binding;

import static binding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.R;

/**
 * Binding for the act_settings layout. toolbar is the binding of the toolbar whose root is the
 * Toolbar itself. The developer switch is one view under two names: consentSwitch (ActSettings) and
 * statusSwitch (SettingsClickListener).
 */
public final class ActSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as ViewBinding, so callers reach the Toolbar through getRoot and must cast it to use
     * Toolbar methods.
     */
    @NonNull
    public final ViewBinding toolbar;

    @NonNull
    public final TextView feedbackRow;

    @NonNull
    public final TextView rateRow;

    @NonNull
    public final TextView shareRow;

    @NonNull
    public final TextView languageRow;

    @NonNull
    public final TextView privacyRow;

    @NonNull
    public final TextView adsRow;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final LinearLayout testDeviceContainer;

    @NonNull
    public final SwitchCompat consentSwitch;

    @NonNull
    public final SwitchCompat statusSwitch;

    @NonNull
    public final Spinner statusSpinner;

    /**
     * Because the constructor is public, a caller can wrap views it already holds without going
     * through bind. statusSwitch has no parameter of its own.
     */
    public ActSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView feedbackRow, @NonNull TextView rateRow, @NonNull TextView shareRow,
            @NonNull TextView languageRow, @NonNull TextView privacyRow, @NonNull TextView adsRow,
            @NonNull TextView languageText, @NonNull LinearLayout testDeviceContainer,
            @NonNull SwitchCompat consentSwitch, @NonNull Spinner statusSpinner) {
        this.rootView = rootView;
        // The lambda implements ViewBinding's single method getRoot and captures the Toolbar
        // argument, so every call returns that same Toolbar.
        this.toolbar = () -> toolbar;
        this.feedbackRow = feedbackRow;
        this.rateRow = rateRow;
        this.shareRow = shareRow;
        this.languageRow = languageRow;
        this.privacyRow = privacyRow;
        this.adsRow = adsRow;
        this.languageText = languageText;
        this.testDeviceContainer = testDeviceContainer;
        this.consentSwitch = consentSwitch;
        // Both names hold one object, so a listener set through statusSwitch also fires for checks
        // made through consentSwitch.
        this.statusSwitch = consentSwitch;
        this.statusSpinner = statusSpinner;
    }

    @NonNull
    public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are dropped and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that parent can still supply layout params. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.act_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSettingsBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's parameter order. find's result takes each parameter's
        // type, so a view of another class under an id fails with ClassCastException.
        return new ActSettingsBinding((LinearLayout) rootView, find(rootView, R.id.toolbar),
                find(rootView, R.id.feedbackRow), find(rootView, R.id.rateRow), find(rootView, R.id.shareRow),
                find(rootView, R.id.languageRow), find(rootView, R.id.privacyRow), find(rootView, R.id.adsRow),
                find(rootView, R.id.languageText), find(rootView, R.id.testDeviceContainer),
                find(rootView, R.id.consentSwitch), find(rootView, R.id.statusSpinner));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the LinearLayout root as a plain View.
        return rootView;
    }
}
