package app.html;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

import org.jsoup.helper.Validate;

public abstract class HtmlNode extends Node {
    public static final List<Node> EMPTY_CHILDREN = Collections.emptyList();
    /**
     * Holds a single String until ensureAttributes runs, then an Attributes object.
     */
    public Object value;

    @Override
    public int childNodeSize() {
        return 0;
    }

    @Override
    public String baseUri() {
        Node parent = parentNode();
        return parent != null ? parent.baseUri() : "";
    }

    public String getNodeValue() {
        return attr(nodeName());
    }

    @Override
    public void doSetBaseUri(String name) {
    }

    /**
     * Converts value to Attributes and carries an existing String over under its key; later calls
     * see Attributes and do nothing.
     */
    public final void ensureAttributes() {
        Object val = value;
        if (!(val instanceof Attributes)) {
            Attributes attributes = new Attributes();
            value = attributes;
            if (val != null)
                attributes.put(nodeName(), (String) val);
        }
    }

    @Override
    public final boolean hasAttributes() {
        return value instanceof Attributes;
    }

    @Override
    public String absUrl(String key) {
        ensureAttributes();
        return super.absUrl(key);
    }

    @Override
    public String attr(String key) {
        Validate.notNull(key);
        // Before conversion only key nodeName() has a value; any other key gives "".
        if (!(value instanceof Attributes))
            return key.equals(nodeName()) ? (String) value : "";
        return super.attr(key);
    }

    @Override
    public Node attr(String key, String value) {
        // The node's own key nodeName() stores the plain value without creating Attributes.
        if (!(this.value instanceof Attributes) && key.equals(nodeName()))
            this.value = value;
        else {
            ensureAttributes();
            super.attr(key, value);
        }
        return this;
    }


    @Override
    public final Attributes attributes() {
        ensureAttributes();
        return (Attributes) value;
    }

    @Override
    public boolean hasAttr(String key) {
        ensureAttributes();
        return super.hasAttr(key);
    }

    @Override
    public List<Node> ensureChildNodes() {
        // Never has children; the shared empty list is immutable.
        return EMPTY_CHILDREN;
    }

}
