package app.html;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import org.jsoup.internal.StringUtil;
import org.jsoup.parser.Tag;

import org.jsoup.select.NodeVisitor;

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
            StringUtil.appendNormalisedWhitespace(builder, ((TextNode) node).getWholeText(), lastCharIsWhitespace(builder));
        else if (node instanceof Element)
            appendWhitespaceIfBrOrBlock((Element) node);
    }

    /**
     * Adds a space before a block or br element, never at the start of the builder, and only when
     * the builder does not already end in a space.
     */
    private void appendWhitespaceIfBrOrBlock(Element element) {
        if (builder.length() > 0) {
            Tag tag = element.tag();
            if ((tag.isBlock() || tag.getName().equals("br")) && !lastCharIsWhitespace(builder))
                builder.append(' ');
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof Element) {
            // After a block element whose next sibling is a text node, appends a space unless the
            // builder already ends in one.
            if (((Element) node).tag().isBlock() && node.nextSibling() instanceof TextNode) {
                if (!lastCharIsWhitespace(builder))
                    builder.append(' ');
            }
        }
    }

    private static boolean lastCharIsWhitespace(StringBuilder builder) {
        return builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ';
    }
}
