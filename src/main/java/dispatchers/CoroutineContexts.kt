package dispatchers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The coroutine contexts the app's callbacks start work in. */
object CoroutineContexts {
    /** The main thread (Java callers read it as `main`, Kotlin callers as `Main`). */
    @JvmField
    val main: CoroutineContext = Dispatchers.Main

    @JvmField
    val Main: CoroutineContext = Dispatchers.Main
}
