package helpers;

import java.util.HashMap;

/** The process-wide map that hands a template from a list to the screen it opens. */
public class TemplateCache extends HashMap<String, Object> {
    public static final TemplateCache instance = new TemplateCache();
    public static final TemplateCache tCache = instance;

    // the names the screens give the map
    public final TemplateCache map = this, store = this, data = this, cache = this;

    public static TemplateCache getInstance() {
        return instance;
    }
}
