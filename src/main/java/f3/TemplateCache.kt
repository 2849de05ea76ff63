package f3

/** The template hand-off map under the name the search screen imports it by. */
typealias TemplateCache = helpers.TemplateCache
