/*
 * Implements StyleItemDao on the given RoomDatabase. insertAll writes a whole list in one
 * transaction with INSERT OR REPLACE, and observeAll returns a Flow that runs the SELECT again
 * whenever style_item is invalidated. Rows map to StyleItemEntity by column name, in the order id,
 * name, thumbnailUrl, categoryId, categoryName, clothType.
 */
package com.elrino.fitting.data.local.database.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elrino.fitting.data.local.database.entity.StyleItemEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/** What Room's compiler generates for {@link StyleItemDao} (written by hand: no annotation processing in this build). */
public final class StyleItemDao_Impl implements StyleItemDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<StyleItemEntity> __insertionAdapterOfStyleItemEntity;

  public StyleItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleItemEntity = new EntityInsertionAdapter<StyleItemEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `style_item` (`id`,`name`,`thumbnailUrl`,`categoryId`,`categoryName`,`clothType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, StyleItemEntity entity) {
        // Bind indexes 1 to 6 follow the column order in createQuery, so reordering one without
        // the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getThumbnailUrl());
        statement.bindString(4, entity.getCategoryId());
        statement.bindString(5, entity.getCategoryName());
        statement.bindString(6, entity.getClothType());
      }
    };
  }

  @Override
  public void insertAll(List<StyleItemEntity> items) {
    // The whole list commits together. If any row fails, endTransaction runs without
    // setTransactionSuccessful and the entire batch rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStyleItemEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<StyleItemEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM style_item", 0);
    // The table array names style_item, so every write to that table makes the flow run this
    // callable again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"style_item"}, new Callable<List<StyleItemEntity>>() {
      @Override
      public List<StyleItemEntity> call() {
        final Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter, and a missing
          // column throws.
          final int id = CursorUtil.getColumnIndexOrThrow(c, "id");
          final int name = CursorUtil.getColumnIndexOrThrow(c, "name");
          final int thumb = CursorUtil.getColumnIndexOrThrow(c, "thumbnailUrl");
          final int catId = CursorUtil.getColumnIndexOrThrow(c, "categoryId");
          final int catName = CursorUtil.getColumnIndexOrThrow(c, "categoryName");
          final int type = CursorUtil.getColumnIndexOrThrow(c, "clothType");
          // The list is sized from the cursor count, so an empty table yields an empty list.
          final List<StyleItemEntity> result = new ArrayList<>(c.getCount());
          while (c.moveToNext()) {
            result.add(new StyleItemEntity(c.getLong(id), c.getString(name), c.getString(thumb),
                c.getString(catId), c.getString(catName), c.getString(type)));
          }
          return result;
        } finally {
          c.close();
        }
      }

      @Override
      protected void finalize() {
        // The same statement is reused for every re-query, so it is released only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }
}
