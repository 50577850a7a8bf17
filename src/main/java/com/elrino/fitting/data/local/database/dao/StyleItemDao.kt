package com.elrino.fitting.data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrino.fitting.data.local.database.entity.StyleItemEntity
import kotlinx.coroutines.flow.Flow

/** The try-on styles loaded from the style JSON; a reload replaces rows with the same category and thumbnail. */
@Dao
interface StyleItemDao {
    /**
     * A conflict on (categoryId, thumbnailUrl) overwrites the row. Rows missing from a reload stay
     * in the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<StyleItemEntity>)

    /**
     * Rows come back in no set order, so readers sort by id.
     */
    @Query("SELECT * FROM style_item")
    fun observeAll(): Flow<List<StyleItemEntity>>
}
