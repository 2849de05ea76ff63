// Stand-in for a measurement SDK (Firebase Analytics) protobuf message, kept under the name the copied
// code in app/events/EventBuilder uses (play-services-measurement is not served). It keeps its
// events and items; the other fields it is given are not kept, and read back as defaults.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class l0_2 extends h1_2 {
    public static int zza;
    private final List<g0_2> events = new ArrayList<>();
    private final List<p0_2> items = new ArrayList<>();

    public static l0_2 z1() {
        return new l0_2();
    }

    public static void X(l0_2 message, long v) {
    }

    public static void S(l0_2 message) {
    }

    public static void I0(l0_2 message, String v) {
    }

    public static void i0(l0_2 message) {
    }

    public static void v0(l0_2 message, int v) {
    }

    public static void O(l0_2 message, long v) {
    }

    public static void y0(l0_2 message, int v) {
    }

    public static void B0(l0_2 message, long v) {
    }

    public static void L(l0_2 message, String v) {
    }

    public static void K(l0_2 message, int index, g0_2 event) {
        message.events.add(index, event);
    }

    public static void H(l0_2 message, long v) {
    }

    public static void f0(l0_2 message, String v) {
    }

    public static void r0(l0_2 message, String v) {
    }

    public static void b0(l0_2 message, String v) {
    }

    public static void O0(l0_2 message, long v) {
    }

    public static void Z(l0_2 message, String v) {
    }

    public static void T(l0_2 message, boolean v) {
    }

    public static void H0(l0_2 message, String v) {
    }

    public static void G0(l0_2 message) {
    }

    public static void E0(l0_2 message, long v) {
    }

    public static void C0(l0_2 message, long v) {
    }

    public static void h0(l0_2 message) {
    }

    public static void R(l0_2 message, String v) {
    }

    public static void J(l0_2 message, int v) {
    }

    public static void c0(l0_2 message, boolean v) {
    }

    public static void A0(l0_2 message, long v) {
    }

    public static void K0(l0_2 message, int v) {
    }

    public static void w0(l0_2 message, int index, p0_2 item) {
        message.items.set(index, item);
    }

    public static void J0(l0_2 message, String v) {
    }

    public static void d0(l0_2 message, Iterable<? extends e0_2> values) {
    }

    public static void M0(l0_2 message, String v) {
    }

    public static void t0(l0_2 message, Iterable<? extends g0_2> values) {
        for (g0_2 event : values) {
            message.events.add(event);
        }
    }

    public static void V(l0_2 message, String v) {
    }

    public static void M(l0_2 message, Iterable<? extends Integer> values) {
    }

    public static void L0(l0_2 message, String v) {
    }

    public static void N(l0_2 message, g0_2 event) {
        message.events.add(event);
    }

    public static void N0(l0_2 message, String v) {
    }

    public static void x0(l0_2 message, p0_2 item) {
        message.items.add(item);
    }

    public static void g0(l0_2 message, int v) {
    }

    public static void W(l0_2 message) {
    }

    public static void Y(l0_2 message, int v) {
    }

    public static void e0(l0_2 message) {
        message.events.clear();
    }

    public static void P(l0_2 message, long v) {
    }

    public static void I(l0_2 message) {
    }

    public static void j0(l0_2 message, long v) {
    }

    public static void u0(l0_2 message) {
    }

    public static void s0(l0_2 message, String v) {
    }

    public static void a0(l0_2 message) {
    }

    public static void U(l0_2 message) {
    }

    public static void F0(l0_2 message) {
    }

    public static void D0(l0_2 message) {
    }

    public int h1() {
        return items.size();
    }

    public p0_2 A1(int index) {
        return items.get(index);
    }

    public String C1() {
        return "";
    }

    public String u() {
        return "";
    }

    public String v() {
        return "";
    }

    public List<g0_2> F() {
        return events;
    }

    public List<p0_2> G() {
        return items;
    }

    public int l1() {
        return 0;
    }

    public long q1() {
        return 0L;
    }

    public long u1() {
        return 0L;
    }

    public g0_2 x1(int index) {
        return events.get(index);
    }
}
