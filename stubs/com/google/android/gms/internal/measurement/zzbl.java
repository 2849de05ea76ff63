// Stand-in for the measurement SDK's expression command enum (play-services-measurement, not
// served): only the commands the copied code in app/events names, each with the ordinal that the
// copied code's switch reads.
package com.google.android.gms.internal.measurement;

public final class zzbl {
    public static final zzbl ADD = new zzbl("ADD", 0);
    public static final zzbl AND = new zzbl("AND", 1);
    public static final zzbl NOT = new zzbl("NOT", 47);
    public static final zzbl OR = new zzbl("OR", 50);

    private final String name;
    private final int ordinal;

    private zzbl(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int ordinal() {
        return ordinal;
    }

    public static zzbl valueOf(String name) {
        for (zzbl command : new zzbl[] {ADD, AND, NOT, OR}) {
            if (command.name.equals(name)) {
                return command;
            }
        }
        throw new IllegalArgumentException("No command " + name);
    }

    @Override
    public String toString() {
        return name;
    }
}
