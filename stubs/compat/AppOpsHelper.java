// Stand-in for androidx.core's AppOpsManagerCompat and its API 29 helpers (package-private in the
// served core), as the copied permission check in app/locus/CommonUtils calls them; hands the work to
// the framework's AppOpsManager and the served AppOpsManagerCompat.
package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.AppOpsManagerCompat;

public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    public static int checkOp(Context context, String op, String proxiedPackageName) {
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, proxiedPackageName);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static final class Api29 {
        private Api29() {
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            return appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
