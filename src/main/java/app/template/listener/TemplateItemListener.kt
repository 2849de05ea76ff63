package app.template.listener

/** The row listener under the name the template adapter imports it by. */
typealias TemplateItemListener = f2.TemplateItemListener
