package app.html;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import parser.Tag;

public class TrackedElement extends Element {
  public final Elements elements = new Elements();

  public TrackedElement(Tag tag, String baseUri,
      Attributes attributes) {
    super(tag, baseUri, attributes);
  }

  /**
   * Each call to z also drops its argument from elements, after the super call.
   */
  @Override
  public void z(Node out) {
    super.z(out);
    elements.remove(out);
  }
}
