package callbacks

/** The template row listener under the name some screens import. */
typealias TemplateItemListener = listeners.TemplateItemListener
