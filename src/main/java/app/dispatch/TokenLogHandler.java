/*
 * Offers mode-selected callbacks for a database, a token fetch and JSON parsing. In mode 0, a()
 * lists the attached databases. In any other mode it wraps the given Throwable in a
 * SynchronizationException and throws, so it never returns. onComplete logs only whether a token
 * arrived, and d() parses with p9.a_2.b.
 */
package app.dispatch;

import android.util.JsonReader;
import android.util.Log;

import app.prilavio.grid.forinstagram.post.CoreApplication;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class TokenLogHandler implements OnCompleteListener<String>, r5.o_2.b_2, p9.a_2.a_3 {
    public static final TokenLogHandler modeFour = new TokenLogHandler(4);
    public static final TokenLogHandler modeOne = new TokenLogHandler(1);
    public static final TokenLogHandler modeThree = new TokenLogHandler(3);
    public static final TokenLogHandler modeZero = new TokenLogHandler(0);
    public final int mode;

    public TokenLogHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public Object a(Object obj) {
        switch (this.mode) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getAttachedDbs();
            default:
                Throwable cause = (Throwable) obj;
                h5.b_2 storeConstant = r5.o_2.u;
                // The argument must be a Throwable. It becomes the exception's cause, so the
                // original failure stays in the stack trace.
                throw new SynchronizationException("Timed out while trying to open db.", cause);
        }
    }

    @Override
    public void onComplete(Task<String> task) {
        CoreApplication.Companion companion = CoreApplication.companion;
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String str = task.getResult();
            Log.d("", "token---->> 15  1.0.15 ");
            // Only whether a token arrived is logged, never the token text. A failed task logs
            // nothing.
            Log.d("", "token---->> " + (str != null ? "received" : "null") + " ");
        }
    }

    @Override
    public Object d(JsonReader jsonReader) {
        // The parse uses p9.a_2.b, while the other handlers' d() methods call p9.a_2.a.
        return p9.a_2.b(jsonReader);
    }
}
