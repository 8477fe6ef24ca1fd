/*
 * Room access to super_tba_table: insert one row, delete a batch, and read the 20 newest rows by
 * id.
 */
package com.s.t.tba

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.s.t.tba.bean.TbaData

@Dao
interface TbaDao {


    /**
     * Inserting a row whose id already exists fails rather than replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun add(tbaBean: TbaData)

    @Delete
    suspend fun delete(data: List<TbaData>)


    @Query("SELECT * FROM super_tba_table Order by id Desc Limit 20")
    suspend fun get(): List<TbaData>


}
