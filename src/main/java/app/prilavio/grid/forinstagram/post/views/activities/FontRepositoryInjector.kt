/*
 * Supplies a DraftsRepository on demand. Each call asks the Koin container reached through the
 * holder for that type, passing the given qualifier and parameters, so the object can serve as a
 * lazy initializer.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import repository.DraftsRepository

class DraftsRepositoryInjector(
    private val holder: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DraftsRepository {

    override fun invoke(): DraftsRepository = holder.getKoin().get(
        DraftsRepository::class, qualifier, parameters
    )

}
