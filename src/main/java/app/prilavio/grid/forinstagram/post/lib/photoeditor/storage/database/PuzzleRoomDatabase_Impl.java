/*
 * Creates the SQLite schema for six tables and hands out one DAO implementation per kind.
 * createOpenHelper supplies a RoomOpenHelper delegate. On first creation it runs CREATE TABLE for
 * each table and records HASH in room_master_table; on open it gives the handle to Room and starts
 * the invalidation tracker. TABLES is the single list of table names used for dropping, clearing
 * and change tracking, so a new table belongs both there and in createAllTables. The DAO getters
 * build their implementation lazily and cache it.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplateDao;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DraftTemplateDaoImpl;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontDaoImpl;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.TemplateDao;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.TemplateDaoImpl;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.FavouritesDaoImpl;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.PurchasedDaoImpl;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.UnblockedDaoImpl;

import database.dao.FavouritesDao;
import dao.FontDao;
import database.dao.PurchasedDao;
import database.dao.UnblockedDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The schema of the tables the DAO implementations read and write, in the shape Room 2.6 generates
 * (Room finds this class as PuzzleRoomDatabase + "_Impl").
 */
public final class PuzzleRoomDatabase_Impl extends PuzzleRoomDatabase {
    /**
     * Written at creation and passed to RoomOpenHelper as both the current and the legacy hash; on
     * open the stored value is compared with it, so changing this string makes databases created
     * with the old value fail Room's identity check.
     */
    private static final String HASH = "6f1c2d3e4a5b69788796a5b4c3d2e1f0";
    /**
     * Shared by TemplatesTable and DraftTemplatesTable, so a draft row has exactly a template's
     * columns. Flags are INTEGER NOT NULL holding 0 or 1, and _id is the text primary key, so a
     * second row with the same _id conflicts.
     */
    private static final String TEMPLATE_COLUMNS = "(`_id` TEXT NOT NULL, `assets` TEXT, `background` TEXT, `height` INTEGER NOT NULL, `imagePickers` TEXT, `isPremium` INTEGER NOT NULL, `preview` TEXT, `sku` TEXT, `showRewardedAd` INTEGER NOT NULL, `texts` TEXT, `width` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `isBought` INTEGER NOT NULL, `isUnblocked` INTEGER NOT NULL, `createdAt` TEXT, `tags` TEXT, `type` TEXT, PRIMARY KEY(`_id`))";
    /**
     * Used by the three id-list tables: an id inserted as NULL is assigned by AUTOINCREMENT, and
     * templateId has no UNIQUE constraint, so one template may have several rows.
     */
    private static final String ID_COLUMNS = "(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `templateId` TEXT NOT NULL)";
    /**
     * Every table created in createAllTables except room_master_table must appear here, or it is
     * skipped when tables are dropped, cleared or tracked.
     */
    private static final String[] TABLES = {"TemplatesTable", "DraftTemplatesTable", "FontsTable", "favourites", "purchased", "unblocked"};

    /**
     * volatile so that the double-checked getters below publish a fully built DAO to other
     * threads.
     */
    private volatile FontDao _fontDao;
    private volatile TemplateDao _templateDao;
    private volatile DTemplateDao _draftTemplateDao;
    private volatile FavouritesDao _favouritesDao;
    private volatile PurchasedDao _purchasedDao;
    private volatile UnblockedDao _unblockedDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run against a file that already holds the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TemplatesTable` " + TEMPLATE_COLUMNS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `DraftTemplatesTable` " + TEMPLATE_COLUMNS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `FontsTable` (`_id` TEXT NOT NULL, `name` TEXT, `filePath` TEXT, `previewImage` TEXT, `status` TEXT, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `favourites` " + ID_COLUMNS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchased` " + ID_COLUMNS);
                db.execSQL("CREATE TABLE IF NOT EXISTS `unblocked` " + ID_COLUMNS);
                // Room's bookkeeping table; the row written next holds the identity hash read back
                // on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when tables are recreated; room_master_table is not in TABLES, so it
                // survives.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is started on the same handle.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before a migration; no FTS tables are declared in
                // createAllTables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without inspecting its tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        // The helper opens the file named in config and routes its lifecycle through the callback
        // above.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables, so observers are notified by the names in TABLES
        // alone.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread before the database is touched.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes commit together, or none do if one throws.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, after the transaction has ended. The checkpoint folds the
            // write-ahead log into the main file. VACUUM, which SQLite refuses inside a
            // transaction, runs only when no outer transaction is open; for example, a call from
            // within withTransaction skips it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to an empty list, since none of them needs a type converter.
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(FontDao.class, Collections.emptyList());
        converters.put(TemplateDao.class, Collections.emptyList());
        converters.put(DTemplateDao.class, Collections.emptyList());
        converters.put(FavouritesDao.class, Collections.emptyList());
        converters.put(PurchasedDao.class, Collections.emptyList());
        converters.put(UnblockedDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto migrations; version changes rely on the builder's destructive fallback.
        return new ArrayList<>();
    }

    @Override
    public FontDao fontDao() {
        // The unsynchronized read skips locking once the DAO exists; the second read inside the
        // lock stops two threads from building two instances. The other getters follow the same
        // pattern.
        if (_fontDao == null) {
            synchronized (this) {
                if (_fontDao == null) _fontDao = new FontDaoImpl(this);
            }
        }
        return _fontDao;
    }

    @Override
    public TemplateDao templateDao() {
        if (_templateDao == null) {
            synchronized (this) {
                if (_templateDao == null) _templateDao = new TemplateDaoImpl(this);
            }
        }
        return _templateDao;
    }

    @Override
    public DTemplateDao draftTemplateDao() {
        if (_draftTemplateDao == null) {
            synchronized (this) {
                if (_draftTemplateDao == null) _draftTemplateDao = new DraftTemplateDaoImpl(this);
            }
        }
        return _draftTemplateDao;
    }

    @Override
    public FavouritesDao favouritesDao() {
        if (_favouritesDao == null) {
            synchronized (this) {
                if (_favouritesDao == null) _favouritesDao = new FavouritesDaoImpl(this);
            }
        }
        return _favouritesDao;
    }

    @Override
    public PurchasedDao purchasedDao() {
        if (_purchasedDao == null) {
            synchronized (this) {
                if (_purchasedDao == null) _purchasedDao = new PurchasedDaoImpl(this);
            }
        }
        return _purchasedDao;
    }

    @Override
    public UnblockedDao unblockedDao() {
        if (_unblockedDao == null) {
            synchronized (this) {
                if (_unblockedDao == null) _unblockedDao = new UnblockedDaoImpl(this);
            }
        }
        return _unblockedDao;
    }
}
