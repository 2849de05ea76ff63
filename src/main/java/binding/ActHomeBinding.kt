package binding

/** The navigation screen's binding: the main navigation layout. */
typealias ActHomeBinding = MainNavBinding
