package scope

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope the search screen hands its suggestion observer. */
typealias SearchScope = CoroutineScope
