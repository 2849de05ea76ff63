package app.html;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import parser.Tag;

import traversal.NodeVisitor;

public class TextAccumulator implements NodeVisitor {
    public final StringBuilder builder;

    /**
     * The element argument is not kept; text is appended to the caller's builder.
     */
    public TextAccumulator(Element element, StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof TextNode)
            Element.B(builder, (TextNode) node);
        else if (node instanceof Element)
            appendWhitespaceIfBrOrBlock((Element) node);
    }

    /**
     * Adds a space before a block or br element, never at the start of the builder, and only when
     * TextNode.C returns false.
     */
    private void appendWhitespaceIfBrOrBlock(Element element) {
        if (builder.length() > 0) {
            Tag tag = element.r;
            if ((tag.isBlock || tag.name.equals("br")) && !TextNode.C(builder))
                builder.append(' ');
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof Element) {
            // After a block element whose r() is a text node, appends a space unless TextNode.C
            // returns true.
            if (((Element) node).r.isBlock && node.r() instanceof TextNode) {
                if (!TextNode.C(builder))
                    builder.append(' ');
            }
        }
    }
}
