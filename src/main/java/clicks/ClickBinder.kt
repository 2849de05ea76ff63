package clicks

/** The font list's name for the click binder (click.ClickBinder). */
typealias ClickBinder = click.ClickBinder
