package app.prilavio.grid.forinstagram.post.views.activities

import android.content.ComponentCallbacks
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import koin.getKoin
import qualifier.Qualifier

class TemplatesViewModelInjector(
    private val holder: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> TemplatesViewModel {
    /**
     * Looks the view model up in the holder's Koin scope on every call; nothing is cached here.
     */
    override fun invoke(): TemplatesViewModel = holder.getKoin().scope.get(
        TemplatesViewModel::class, qualifier, parameters
    )
}
