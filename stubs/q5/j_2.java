// Stand-in for datatransport's WorkInitializer (transport-runtime, not served), under the name the
// copied code in app/dispatch/MultiCallback uses: its event store (b, whose i0() lists the contexts
// with pending events) and its scheduler (c).
package q5;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public final Store b = new Store();
    public final Scheduler c = new Scheduler();

    public static final class Store {
        public final List<k5.t_2> contexts = new ArrayList<>();

        public Iterable<k5.t_2> i0() {
            return contexts;
        }
    }

    public static final class Scheduler {
        public final List<k5.t_2> scheduled = new ArrayList<>();

        public void a(k5.t_2 context, int attempt) {
            scheduled.add(context);
        }
    }
}
