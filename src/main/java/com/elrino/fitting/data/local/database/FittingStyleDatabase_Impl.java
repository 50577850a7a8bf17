/*
 * Room database with a single table, style_item, and a single DAO. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates the table, checks an existing table column by column, and
 * keeps the identity hash in room_master_table so a schema mismatch is detected on open. The
 * invalidation tracker watches style_item, which lets observeAll flows query again after writes.
 * styleDao creates one StyleItemDao_Impl on first use and shares it with all callers.
 */
package com.elrino.fitting.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.elrino.fitting.data.local.database.dao.StyleItemDao;
import com.elrino.fitting.data.local.database.dao.StyleItemDao_Impl;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What Room's compiler generates for {@link FittingStyleDatabase} (written by hand: no annotation processing in this build). */
public final class FittingStyleDatabase_Impl extends FittingStyleDatabase {
  /**
   * Stored when the tables are created and compared on open, so it must stay in step with the
   * table definition below.
   */
  private static final String IDENTITY_HASH = "229236bc418ca207777505a448de3378";
  private volatile StyleItemDao _styleItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is given version 1, the version Room compares against the one stored in the
    // database file.
    final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The primary key is (categoryId, thumbnailUrl), not id. Two styles with the same category
        // and thumbnail therefore collide, and insertAll's REPLACE keeps only the later one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `style_item` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `clothType` TEXT NOT NULL, PRIMARY KEY(`categoryId`, `thumbnailUrl`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `style_item`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeping the open database and starting the tracker here is what makes change
        // notifications reach observers.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final Map<String, TableInfo.Column> columns = new HashMap<>(6);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1 for categoryId and 2 for thumbnailUrl mirror the PRIMARY KEY order, and
        // 0 marks a column outside the key. Changing the order in only one place fails validation.
        columns.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("clothType", new TableInfo.Column("clothType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo expected = new TableInfo("style_item", columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo existing = TableInfo.read(db, "style_item");
        // On any difference in columns, types, nullability or key order, Room fails the open with
        // both table descriptions in the message.
        if (!expected.equals(existing)) {
          return new RoomOpenHelper.ValidationResult(false, "style_item(StyleItemEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "style_item");
  }

  @Override
  public void clearAllTables() {
    // This must run off the main thread. The delete runs in a transaction, so either every row is
    // removed or none is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `style_item`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, and VACUUM runs only outside a transaction
      // because SQLite rejects it inside one.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
    result.put(StyleItemDao.class, Collections.emptyList());
    return result;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    return new ArrayList<>();
  }

  @Override
  public StyleItemDao styleDao() {
    // Double-checked locking on the volatile field builds the DAO once even when several threads
    // ask at the same time.
    if (_styleItemDao != null) {
      return _styleItemDao;
    }
    synchronized (this) {
      if (_styleItemDao == null) {
        _styleItemDao = new StyleItemDao_Impl(this);
      }
      return _styleItemDao;
    }
  }
}
