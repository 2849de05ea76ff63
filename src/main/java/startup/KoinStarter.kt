package startup

import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration

/** Starts the app's dependency injection. */
object KoinStarter {
    fun start(appDeclaration: KoinAppDeclaration) = startKoin(appDeclaration)
}
