/*
 * A shared single listener instance whose check-change callback does nothing, so selection changes
 * have no side effect here.
 */
package app.listeners;

import android.widget.RadioGroup;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public static final RadioGroupListener instance = new RadioGroupListener();

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
    }
}
