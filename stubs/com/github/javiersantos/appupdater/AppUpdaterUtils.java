// Stand-in for AppUpdater's AppUpdaterUtils (com.github.javiersantos:AppUpdater), not served here. It
// reaches no store: it answers that the installed version is the latest ("no update").
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

import java.net.MalformedURLException;
import java.net.URL;

public class AppUpdaterUtils {
    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    /**
     * updateFrom is stored but never read here, while the library uses it to choose where it looks
     * for the latest version.
     */
    public AppUpdaterUtils setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        UpdateListener target = listener;
        if (target == null) {
            return;
        }
        String installed;
        URL url;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            url = new URL("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        } catch (PackageManager.NameNotFoundException | MalformedURLException e) {
            new Handler(Looper.getMainLooper()).post(() -> target.onFailed(AppUpdaterError.UPDATE_VARIES_BY_DEVICE));
            return;
        }
        Update latest = new Update(installed, url);
        new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(latest, false));
    }

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }
}
