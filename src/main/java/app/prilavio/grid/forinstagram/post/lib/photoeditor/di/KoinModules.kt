/*
 * Builds one shared Room database, hands out its DAOs per request, shares repository singletons
 * built from those DAOs, and creates adapters and ViewModels on demand. Resolution flows from
 * database to DAO to repository to ViewModel, and each get() is matched by type, so the modules
 * providing those types must be loaded together.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.di

import app.font.picker.ColorAdapter
import app.font.picker.FontListAdapter
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.key.ServerKey
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.PuzzleRoomDatabase
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.FontsRepository
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.TemplateManageRepository
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.TemplatesRepository
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.DraftsRepository
import viewmodel.FontSelectionViewModel
import viewmodel.DraftViewModel

/**
 * Koin dependency-injection modules wiring Room database, repositories and
 * ViewModels for the font-selection / templates screens.
 */
val dbModule = module {
    // single keeps one database instance for every injection, and get() fills the argument by
    // type.
    single {
        PuzzleRoomDatabase.getDatabase(
            get()
        )
    }
    // factory asks the shared database for a DAO on each injection instead of keeping one.
    factory { get<PuzzleRoomDatabase>().fontDao() }

    factory { get<PuzzleRoomDatabase>().templateDao() }
    factory { get<PuzzleRoomDatabase>().draftTemplateDao() }

    factory { get<PuzzleRoomDatabase>().favouritesDao() }
    factory { get<PuzzleRoomDatabase>().purchasedDao() }
    factory { get<PuzzleRoomDatabase>().unblockedDao() }
}

val repositoryModule = module {
    // Each get() is resolved by the parameter's type, so parameters of the same type receive the
    // same instance.
    single { FontsRepository(get(), get()) }
    single {
        TemplatesRepository(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single { DraftsRepository(get(), get()) }
    single { TemplateManageRepository(get(), get(), get(), get()) }
}

val uiModule = module {
    factory { FontListAdapter(get()) }
    factory { ColorAdapter() }
    // viewModel scopes the instance to its ViewModelStore owner, so it survives configuration
    // changes.
    viewModel { FontSelectionViewModel(get(), get()) }
    viewModel { TemplatesViewModel(get(), get()) }
    viewModel { DraftViewModel(get(), get()) }
    viewModel { TemplateManageViewModel(get(), get()) }
}

/**
 * The call below runs while the module is defined, not when anything is injected.
 */
val firebase = module {
    // Sets up Remote Config settings and defaults, then starts fetch-and-activate
    ServerKey.getFirebaseRemoteConfig()
}

/** The name CoreApplication loads the Firebase module by. */
val firebaseModule = firebase
