package updater;

import android.content.Context;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

/** The settings screen's update check: AppUpdater's AppUpdaterUtils under the names the screen calls. */
public final class UpdateBuilder {
    private final AppUpdaterUtils utils;

    public UpdateBuilder(Context context) {
        utils = new AppUpdaterUtils(context);
    }

    public UpdateBuilder updateFrom(UpdateFrom updateFrom) {
        utils.setUpdateFrom(updateFrom);
        return this;
    }

    public UpdateBuilder updateCheckListener(AppUpdaterUtils.UpdateListener listener) {
        utils.withListener(listener);
        return this;
    }

    /** Asks the store now; the answer goes to the listener. */
    public void checkUpdate(boolean now) {
        utils.start();
    }
}
