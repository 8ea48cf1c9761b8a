/*
 * Performs insert, delete, update and read-all on the storage table, mapping a Beverage to its
 * code and quantity columns and back. Every method opens a writable connection through a new
 * SQLiteHelper and closes it with use. Two private setValues overloads handle the object-to-row
 * and row-to-object conversions.
 */
package com.dramevia.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.dramevia.model.Beverage
import java.util.ArrayList

class StoreDao {
    fun insert(context: Context, beverage: Beverage) {
        val values = setValues(beverage)
        // A new helper, and with it a database connection, is made on every call and closed after it.
        SQLiteHelper(context).dbConnection.use { db ->
            db.insert(SQLiteHelper.TABLE_STORAGE, null, values)
        }
    }


    /**
     * Rows are matched only by id; if no row has that id, nothing is removed and no error is
     * raised.
     */
    fun delete(context: Context, beverage: Beverage) {
        SQLiteHelper(context).dbConnection.use { db ->
            db.delete(
                SQLiteHelper.TABLE_STORAGE,
                "${SQLiteHelper.ID}=?",
                arrayOf(beverage.id.toString())
            )
        }
    }


    /**
     * Rewrites code and quantity for the row with the beverage's id; id is not among the values,
     * so it stays unchanged.
     */
    fun update(context: Context, beverage: Beverage) {
        val values = setValues(beverage)
        SQLiteHelper(context).dbConnection.use { db ->
            db.update(
                SQLiteHelper.TABLE_STORAGE,
                values,
                "${SQLiteHelper.ID}=?",
                arrayOf(beverage.id.toString())
            )
        }
    }

    fun readAll(context: Context): List<Beverage> {
        val list = ArrayList<Beverage>()
        SQLiteHelper(context).dbConnection.use { db ->
            val cursor = db.rawQuery("select * from ${SQLiteHelper.TABLE_STORAGE}", null)
            // The cursor starts before the first row, so moveToNext covers every row and an empty
            // table yields an empty list.
            while (cursor.moveToNext()) {
                list.add(setValues(cursor))
            }
            cursor.close()
        }
        return list
    }

    /**
     * The id is left out so that SQLite assigns it from the autoincrement key on insert.
     */
    private fun setValues(beverage: Beverage): ContentValues {
        val values = ContentValues()
        values.put(SQLiteHelper.BEVERAGE_CODE, beverage.code)
        values.put(SQLiteHelper.BEVERAGE_QTT, beverage.qtt)
        return values
    }

    /**
     * Columns are looked up by name, which finds all three because readAll selects every column.
     */
    private fun setValues(cursor: Cursor): Beverage {
        val beverage = Beverage()
        beverage.id = cursor.getLong(cursor.getColumnIndex(SQLiteHelper.ID))
        beverage.code = cursor.getString(cursor.getColumnIndex(SQLiteHelper.BEVERAGE_CODE))
        beverage.qtt = cursor.getInt(cursor.getColumnIndex(SQLiteHelper.BEVERAGE_QTT))
        return beverage
    }

}
