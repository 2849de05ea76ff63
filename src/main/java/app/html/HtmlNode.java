package app.html;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

import validation.ViewBindings;

public abstract class HtmlNode extends Node {
    public static final List<Node> EMPTY_CHILDREN = Collections.emptyList();
    /**
     * Holds a single String until ensureAttributes runs, then an Attributes object.
     */
    public Object value;

    @Override
    public int i() {
        return 0;
    }

    @Override
    public String g() {
        Node parent = this.p;
        return parent != null ? parent.g() : "";
    }

    public String getNodeValue() {
        return c(t());
    }

    @Override
    public void l(String name) {
    }

    /**
     * Converts value to Attributes and carries an existing String over under key t(); later calls
     * see Attributes and do nothing.
     */
    public final void ensureAttributes() {
        Object val = value;
        if (!(val instanceof Attributes)) {
            Attributes attributes = new Attributes();
            value = attributes;
            if (val != null)
                attributes.q(t(), (String) val);
        }
    }

    @Override
    public final boolean p() {
        return value instanceof Attributes;
    }

    @Override
    public String b(String key) {
        ensureAttributes();
        return super.b(key);
    }

    @Override
    public String c(String key) {
        ViewBindings.notNull(key);
        // Before conversion only key t() has a value; any other key gives "".
        if (!(value instanceof Attributes))
            return key.equals(t()) ? (String) value : "";
        return super.c(key);
    }

    @Override
    public Node e(String key, String value) {
        // "#doctype" stores the plain value without creating Attributes.
        if (!(this.value instanceof Attributes) && key.equals("#doctype"))
            this.value = value;
        else {
            ensureAttributes();
            super.e(key, value);
        }
        return this;
    }


    @Override
    public final Attributes f() {
        ensureAttributes();
        return (Attributes) value;
    }

    @Override
    public boolean o(String key) {
        ensureAttributes();
        return super.o(key);
    }

    @Override
    public List<Node> m() {
        // Never has children; the shared empty list is immutable.
        return EMPTY_CHILDREN;
    }

}
