package dispatchers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The coroutine contexts the app's callbacks start work in. */
object CoroutineContexts {
    /** The main thread. */
    @JvmField
    val main: CoroutineContext = Dispatchers.Main
}
