package com.s.t.tba.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached TBA payload in super_tba_table; id 0 lets the database assign the next id.
 */
@Entity(tableName = "super_tba_table")
class TbaData(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val json: String?
)
