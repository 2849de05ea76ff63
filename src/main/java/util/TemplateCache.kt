package util

/** The template hand-off map under the name some screens import. */
typealias TemplateCache = helpers.TemplateCache
