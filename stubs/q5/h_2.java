// Stand-in for datatransport's Uploader (transport-runtime, not served), under the name the copied code
// in app/dispatch/MultiTaskCallback uses: its event store (c, u = recordSuccessSendEvents) and its
// client health metrics (i, d = recordLogEventDropped).
package q5;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public final Events c = new Events();
    public final Metrics i = new Metrics();

    public static final class Events {
        public final List<Object> sent = new ArrayList<>();

        public void u(Iterable events) {
            for (Object event : events) {
                sent.add(event);
            }
        }
    }

    public static final class Metrics {
        public final List<String> dropped = new ArrayList<>();

        public void d(long count, LogEventDropped.Reason reason, String logSource) {
            dropped.add(logSource + ":" + reason + ":" + count);
        }
    }
}
