package app.html;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import org.jsoup.parser.Tag;

public class TrackedElement extends Element {
  public final Elements elements = new Elements();

  public TrackedElement(Tag tag, String baseUri,
      Attributes attributes) {
    super(tag, baseUri, attributes);
  }

  /**
   * Each removed child is also dropped from elements, after the super call.
   */
  @Override
  protected void removeChild(Node out) {
    super.removeChild(out);
    elements.remove(out);
  }
}
