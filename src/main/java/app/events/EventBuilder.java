/*
 * Fluent builder that edits an l0_2 message. Methods that change it open with the same guard on
 * the inherited r flag, calling j() and clearing r when r is set. Most then cast the inherited q
 * to l0_2, hand it to one static l0_2 method and return this for chaining. Read methods skip the
 * guard and query the cast message directly. Nested entries come in either as built g0_2 or p0_2
 * values or as builders whose h() result is cast and stored.
 */
package app.events;

import access.AccessTag;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.p0_2;

public final class EventBuilder extends g1_2<l0_2, EventBuilder> {
    /**
     * Both constructors hand the superclass the message from l0_2.z1(); the second ignores its
     * AccessTag, so either gives the same starting state.
     */
    public EventBuilder() {
        super(l0_2.z1());
    }

    public EventBuilder(AccessTag tag) {
        super(l0_2.z1());
    }

    public EventBuilder setTimestamp(long ts) {
        // This guard runs before any write: if r is set, j() is called once and r is cleared, so
        // further changes on this builder skip j() until r is set true again, which nothing in
        // this class does.
        if (this.r) {
            j();
            this.r = false;
        }
        // No range check here; any long, zero or negative included, reaches l0_2.X.
        l0_2.X((l0_2) this.q, ts);
        return this;
    }

    public EventBuilder clearTimestamp() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.S((l0_2) this.q);
        return this;
    }

    /**
     * String setters in this class pass the argument through untouched, so how null or empty
     * values are handled rests with l0_2.
     */
    public EventBuilder setName(String name) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.I0((l0_2) this.q, name);
        return this;
    }

    public EventBuilder clearName() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.i0((l0_2) this.q);
        return this;
    }

    // always throws after reading the message
    public EventBuilder clearSource() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2 message = (l0_2) this.q;
        int value = l0_2.zza;
        throw null;
    }

    /**
     * int and long setters likewise apply no bounds; setCount(-1) reaches v0 as -1.
     */
    public EventBuilder setCount(int count) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.v0((l0_2) this.q, count);
        return this;
    }

    public EventBuilder setDuration(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.O((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setPriority(int v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.y0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setStartTime(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.B0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setOrigin(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.L((l0_2) this.q, v);
        return this;
    }

    /**
     * The guard runs before g0Builder.h() is evaluated, so a null builder throws
     * NullPointerException only after j() may already have run and r been cleared.
     */
    public EventBuilder addEventAt(int index, MessageBuilder g0Builder) {
        if (this.r) {
            j();
            this.r = false;
        }
        // index is not range-checked here; whatever bounds rule applies lives in l0_2.K.
        l0_2.K(
                (l0_2) this.q,
                index,
                (g0_2) g0Builder.h()
        );
        return this;
    }

    public EventBuilder setEndTime(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.H((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setCategory(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.f0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setLabel(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.r0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setTag(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.b0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setCreatedTime(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.O0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setAction(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.Z((l0_2) this.q, v);
        return this;
    }

    /**
     * setEnabled(false) still runs the guard and writes false through T.
     */
    public EventBuilder setEnabled(boolean v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.T((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setDescription(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.H0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder clearTags() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.G0((l0_2) this.q);
        return this;
    }

    public EventBuilder setRetries(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.E0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setInterval(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.C0((l0_2) this.q, v);
        return this;
    }

    /**
     * Reads h1() without the guard, so asking for the size never calls j() or changes r.
     */
    public int getSize() {
        return ((l0_2) this.q).h1();
    }

    public EventBuilder clearExtras() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.h0((l0_2) this.q);
        return this;
    }

    public EventBuilder setHost(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.R((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setCode(int v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.J((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setActive(boolean v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.c0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setBytes(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.A0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder setLimit(int v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.K0((l0_2) this.q, v);
        return this;
    }

    /**
     * Takes a built p0_2, so unlike addEventAt no h() call happens; index and p0 go to w0 as
     * given.
     */
    public EventBuilder setItemAt(int index, p0_2 p0) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.w0(
                (l0_2) this.q,
                index,
                p0
        );
        return this;
    }

    public EventBuilder setKey(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.J0((l0_2) this.q, v);
        return this;
    }

    /**
     * Reads straight from the message; an index outside the stored items is handled by A1, not
     * here.
     */
    public p0_2 getItemAt(int index) {
        return ((l0_2) this.q).A1(index);
    }

    /**
     * String getters return the results of C1, u and v directly, with no null substitution in this
     * class.
     */
    public String getTitle() {
        return ((l0_2) this.q).C1();
    }

    public String getSource() {
        return ((l0_2) this.q).u();
    }

    public String getRegion() {
        return ((l0_2) this.q).v();
    }

    /**
     * Collections.unmodifiableList blocks add, remove and set by callers, but it is a view over
     * what F() returns, not a copy of it.
     */
    public java.util.List<g0_2> getEvents() {
        return java.util.Collections.unmodifiableList(((l0_2) this.q).F());
    }

    /**
     * Same read-only view as getEvents, over G().
     */
    public java.util.List<p0_2> getItems() {
        return java.util.Collections.unmodifiableList(((l0_2) this.q).G());
    }

    public int getCode() {
        return ((l0_2) this.q).l1();
    }

    /**
     * getTimestamp, getDuration and getCode read q1, u1 and l1 with no guard, so a read between
     * writes never triggers j().
     */
    public long getTimestamp() {
        return ((l0_2) this.q).q1();
    }

    public long getDuration() {
        return ((l0_2) this.q).u1();
    }

    public g0_2 getEventAt(int index) {
        return ((l0_2) this.q).x1(index);
    }

    /**
     * The iterable goes to d0 as given; an empty one still runs the guard, so j() can fire even
     * when nothing is added.
     */
    public EventBuilder addAllEvents(Iterable<? extends e0_2> values) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.d0((l0_2) this.q, values);
        return this;
    }

    public EventBuilder setVersion(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.M0((l0_2) this.q, v);
        return this;
    }

    /**
     * The iterable, bounded by g0_2, reaches t0 unchanged after the guard.
     */
    public EventBuilder addAllItems(Iterable<? extends g0_2> values) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.t0((l0_2) this.q, values);
        return this;
    }

    public EventBuilder setSession(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.V((l0_2) this.q, v);
        return this;
    }

    /**
     * Accepts any Iterable of Integer subtypes, such as a List<Integer>, and passes it to M
     * without checking its elements.
     */
    public EventBuilder addAllCodes(Iterable<? extends Integer> values) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.M((l0_2) this.q, values);
        return this;
    }

    public EventBuilder setUser(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.L0((l0_2) this.q, v);
        return this;
    }

    /**
     * Appends instead of inserting at an index; as in addEventAt, h() is evaluated only after the
     * guard.
     */
    public EventBuilder addEvent(MessageBuilder g0Builder) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.N(
                (l0_2) this.q,
                (g0_2) g0Builder.h()
        );
        return this;
    }

    public EventBuilder setToken(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.N0((l0_2) this.q, v);
        return this;
    }

    /**
     * Builder form of addItemValue: both end in l0_2.x0, this one after calling h() on the
     * ItemBuilder and casting the result to p0_2.
     */
    public EventBuilder addItem(ItemBuilder p0Builder) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.x0(
                (l0_2) this.q,
                (p0_2) p0Builder.h()
        );
        return this;
    }

    public EventBuilder setLevel(int v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.g0((l0_2) this.q, v);
        return this;
    }

    /**
     * A null p0 is passed to x0 as is; the guard has already run by then.
     */
    public EventBuilder addItemValue(p0_2 p0) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.x0((l0_2) this.q, p0);
        return this;
    }

    public EventBuilder clearLevel() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.W((l0_2) this.q);
        return this;
    }

    public EventBuilder setFlags(int v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.Y((l0_2) this.q, v);
        return this;
    }

    /**
     * Runs the guard even if the message holds no events, so clearing an empty list can still
     * trigger j().
     */
    public EventBuilder clearEvents() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.e0((l0_2) this.q);
        return this;
    }

    public EventBuilder setEndTimestamp(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.P((l0_2) this.q, v);
        return this;
    }

    public EventBuilder clearCode() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.I((l0_2) this.q);
        return this;
    }

    /**
     * The offset goes to j0 unchecked; clearOffset below goes through u0 instead.
     */
    public EventBuilder setOffset(long v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.j0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder clearOffset() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.u0((l0_2) this.q);
        return this;
    }

    public EventBuilder setRoute(String v) {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.s0((l0_2) this.q, v);
        return this;
    }

    public EventBuilder clearRoute() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.a0((l0_2) this.q);
        return this;
    }

    /**
     * This is not the same call as setBytes(0): it goes through U rather than writing a zero value
     * via A0.
     */
    public EventBuilder clearBytes() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.U((l0_2) this.q);
        return this;
    }

    public EventBuilder clearActive() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.F0((l0_2) this.q);
        return this;
    }

    /**
     * Guard, then D0 on the cast message, then this for chaining.
     */
    public EventBuilder clearLimit() {
        if (this.r) {
            j();
            this.r = false;
        }
        l0_2.D0((l0_2) this.q);
        return this;
    }
}
