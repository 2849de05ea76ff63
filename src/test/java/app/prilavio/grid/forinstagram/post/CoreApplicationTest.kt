/*
 * Checks that the manifest's application ran its start-up to the end under Robolectric: the static
 * context and helper are set, Koin is started and can build a TemplatesViewModel, and the version
 * has been written to the settings.
 */
package app.prilavio.grid.forinstagram.post

import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import helpers.ConsentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class CoreApplicationTest : AppTest() {

    /** The manifest's application has run onCreate to its end: context, tracker, Koin, version stored. */
    @Test
    fun startRunsWhole() {
        assertSame(app, CoreApplication.appContext)
        assertNotNull(CoreApplication.initHelper)
        // GlobalContext.get() throws when Koin was never started, and get fails when its modules
        // cannot build this model.
        assertNotNull(GlobalContext.get().get<TemplatesViewModel>())
        val prefs = ConsentHelper.getInstance(app)
        // The stored version is read back through the settings' userId and token fields.
        assertEquals(15, prefs.userId)
        assertEquals("1.0.15", prefs.token)
    }
}
