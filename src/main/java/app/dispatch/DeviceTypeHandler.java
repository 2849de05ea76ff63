/*
 * Bundles several callback roles into one object, and its int mode picks a branch where roles
 * share a method. a() answers a yes/no question about a database or cursor. b() names the device
 * type from system features. then() discards its input, and d() hands JSON parsing to p9.a_2.a.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DeviceTypeHandler implements r5.o_2.b_2, oa.g_2.a_2, p9.a_2.a_3, SuccessContinuation {
    public static final DeviceTypeHandler modeFour = new DeviceTypeHandler(4);
    public static final DeviceTypeHandler modeOne = new DeviceTypeHandler(1);
    public static final DeviceTypeHandler modeTwo = new DeviceTypeHandler(2);
    public final int mode;

    public DeviceTypeHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public Object a(Object obj) {
        int i = this.mode;
        // Every nonzero mode, including all three shared instances, treats the argument as a
        // Cursor and returns true once it has at least one row. Only mode 0 asks the database
        // whether it passes its integrity check.
        if (i != 0) {
            Cursor cursor = (Cursor) obj;
            h5.b_2 storeConstant = r5.o_2.u;
            return Boolean.valueOf(cursor.getCount() > 0);
        }
        return ((SupportSQLiteDatabase) obj).isDatabaseIntegrityOk();
    }

    @Override
    public String b(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        // Checks run in order and the first match wins: television, watch, automotive on API 23 or
        // later, embedded on API 26 or later, else an empty string. For example, an automotive
        // device on API 22 returns "".
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (i < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResult = (com.google.firebase.remoteconfig.internal.c_2.a_2) obj;
        // The returned task has already finished, with a null result, whatever fetch result came
        // in.
        return Tasks.forResult(null);
    }

    @Override
    public Object d(JsonReader jsonReader) {
        return p9.a_2.a(jsonReader);
    }
}
