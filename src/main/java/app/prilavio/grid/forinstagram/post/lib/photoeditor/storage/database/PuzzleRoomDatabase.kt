/*
 * Declares the six DAOs and builds the Room database file puzzle_database from the application
 * context.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplateDao
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.TemplateDao

import database.dao.FavouritesDao
import dao.FontDao
import database.dao.PurchasedDao
import database.dao.UnblockedDao

/**
 * The app's Room database; PuzzleRoomDatabase_Impl (written by hand) holds the schema. Koin keeps
 * the one instance (dbModule).
 */
abstract class PuzzleRoomDatabase : RoomDatabase() {
    abstract fun fontDao(): FontDao
    abstract fun templateDao(): TemplateDao
    abstract fun draftTemplateDao(): DTemplateDao
    abstract fun favouritesDao(): FavouritesDao
    abstract fun purchasedDao(): PurchasedDao
    abstract fun unblockedDao(): UnblockedDao

    companion object {
        /**
         * Every call builds a new instance. The application context keeps an Activity from being
         * held by it. fallbackToDestructiveMigration drops and recreates all tables, losing their
         * rows, when no migration leads from the stored version, instead of failing to open.
         */
        fun getDatabase(context: Context): PuzzleRoomDatabase =
            Room.databaseBuilder(context.applicationContext, PuzzleRoomDatabase::class.java, "puzzle_database")
                .fallbackToDestructiveMigration()
                .build()
    }
}
