/*
 * jsoup Attribute built from a key alone, passing null as its value.
 */
package app.html;

import org.jsoup.nodes.Attribute;

public class HtmlDocument extends Attribute {
  public HtmlDocument(String key) {
    super(key, null);
  }
}
