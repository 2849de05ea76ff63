package app.prilavio.grid.forinstagram.post.views.activities

import android.content.ComponentCallbacks
import koin.getKoin
import qualifier.Qualifier
import repository.FontRepository

class FontRepositoryInjector(
    private val holder: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> FontRepository {

    /**
     * Resolves from the holder's Koin scope on each call, passing qualifier and parameters
     * unchanged.
     */
    override fun invoke(): FontRepository = holder.getKoin().scope.get(
        FontRepository::class, qualifier, parameters
    )

}
