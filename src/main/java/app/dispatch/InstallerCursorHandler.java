/*
 * In mode 0, a() returns the database file path. In every other mode it moves a cursor on by one
 * row and reports whether a row was reached, so repeated calls walk the result set until false.
 * b() looks up which package installed the app, and d() delegates JSON parsing to p9.a_2.a.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.FirebaseCommonRegistrar;

public final class InstallerCursorHandler implements r5.o_2.b_2, oa.g_2.a_2, p9.a_2.a_3 {
    public static final InstallerCursorHandler modeOne = new InstallerCursorHandler(1);
    public static final InstallerCursorHandler modeTwo = new InstallerCursorHandler(2);
    public static final InstallerCursorHandler modeZero = new InstallerCursorHandler(0);
    public static final InstallerCursorHandler modeThree = new InstallerCursorHandler(3);
    public final int mode;

    public InstallerCursorHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public Object a(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getPath();
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public String b(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name becomes an empty string and skips FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object d(JsonReader jsonReader) {
        return p9.a_2.a(jsonReader);
    }
}
