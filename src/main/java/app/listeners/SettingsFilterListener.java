/*
 * Saves the settings screen's status filter whenever the spinner selection changes, storing the
 * selected text in ConsentHelper when it is one of three known values.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.prilavio.grid.forinstagram.post.views.activities.ActSettings;

import base.BaseBindingActivity;

import binding.ActSettingsBinding;

import helpers.ConsentHelper;

public final class SettingsFilterListener implements AdapterView.OnItemSelectedListener {
    public final ActSettings settings;

    public SettingsFilterListener(ActSettings settings) {
        this.settings = settings;
    }

    /**
     * Clearing the selection leaves the stored filter unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BaseBindingActivity activity = settings;
        // The value is read from the spinner's selected item text, not from position or id, so the
        // saved string depends on the spinner's item labels.
        String selectedItem = ((ActSettingsBinding) activity.getBinding()).statusSpinner.getSelectedItem().toString();
        // Each hash case is confirmed with equals on its literal, so only All, NonActive or Active
        // is saved; any other label, or one with a colliding hash, returns without saving.
        switch (selectedItem.hashCode()) {
            case 65921:
                if (selectedItem.equals("All")) {
                    ConsentHelper consentHelper = settings.statusPrefs;
                    // With no statusPrefs, the choice is dropped.
                    if (consentHelper != null) {
                        consentHelper.setStatusFilter(selectedItem);
                        return;
                    }
                    return;
                }
                return;
            case 1727932435:
                if (selectedItem.equals("NonActive")) {
                    ConsentHelper consentHelper2 = settings.statusPrefs;
                    if (consentHelper2 != null) {
                        consentHelper2.setStatusFilter(selectedItem);
                        return;
                    }
                    return;
                }
                return;
            case 1955883814:
                if (selectedItem.equals("Active")) {
                    ConsentHelper consentHelper3 = settings.statusPrefs;
                    if (consentHelper3 != null) {
                        consentHelper3.setStatusFilter(selectedItem);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
