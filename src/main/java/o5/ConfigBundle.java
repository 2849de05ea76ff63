/*
 * Groups an Interval, a list of c_2 items, a SizeHolder and a tag into one object whose fields are
 * fixed at construction. The nested Builder holds the starting values: null, an empty list, null
 * and an empty tag.
 */
package o5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigBundle {
    public static final int DEFAULT_VALUE;
    public final Interval info;
    public final List<c_2> items;
    public final SizeHolder options;
    public final String tag;

    static {
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ConfigBundle(Interval info2, List<c_2> list, SizeHolder sizeHolder, String tag2) {
        this.info = info2;
        this.items = list;
        this.options = sizeHolder;
        this.tag = tag2;
    }

    public static final class Builder {
        public Interval info = null;
        public List<c_2> items = new ArrayList<>();
        public SizeHolder options = null;
        public String tag = "";
    }
}
