/*
 * Supplies a TemplatesViewModel on demand. Each call asks the Koin container reached through the
 * holder for that type, passing the stored qualifier and parameters, so the object fits anywhere a
 * no-argument factory is expected.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.ComponentCallbacks
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TemplatesViewModelInjector(
    private val holder: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TemplatesViewModel {
    override fun invoke(): TemplatesViewModel = holder.getKoin().get(
        TemplatesViewModel::class, qualifier, parameters
    )
}
