/*
 * Builds Handlers bound to a given Looper, optionally asynchronous so that their messages skip
 * synchronization barriers. On API 28+ it reaches Handler.createAsync through reflection. Older
 * releases use the hidden constructor that takes an async flag, and fall back to an ordinary
 * Handler when that constructor is absent.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * A utility class for [Handler]s.
 */
object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built eagerly for the main looper; any failure leaves it null.
        val mainHolder: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // With async false, the result is an ordinary Handler on the given looper.
        return if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // createAsync is static, so invoke takes null as its receiver.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                val constructor: Constructor<Handler> = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    // Async handler constructor not available.
                    return Handler(looper)
                }
                // The arguments are the looper, no callback, and async set to true.
                constructor.newInstance(looper, null, true)
            }
        } else {
            Handler(looper)
        }
    }
}
