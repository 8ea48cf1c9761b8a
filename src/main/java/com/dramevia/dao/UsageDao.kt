/*
 * Records each use of a beverage as a row holding its code and the current time in milliseconds,
 * deletes old rows, and reports how often each beverage was used in a period. readByDate groups
 * rows by code in SQL, then matches each code against the list from Beverages to fill in name and
 * color. Codes stored in the table are therefore expected to appear in that list.
 */
package com.dramevia.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.dramevia.model.Beverage
import com.dramevia.model.Usage
import com.dramevia.util.Beverages
import java.util.ArrayList
import java.util.Date

class UsageDao {

    fun insert(context: Context, beverage: Beverage) {
        val values = setValues(beverage)
        SQLiteHelper(context).dbConnection.use { db ->
            db.insert(SQLiteHelper.TABLE_USAGE, null, values)
        }
    }


    /**
     * For example, a date whose time is 1000 removes rows stamped 1000 and earlier and keeps 1001
     * onward.
     */
    fun deleteBeforeDate(context: Context, date: Date) {
        SQLiteHelper(context).dbConnection.use { db ->
            db.delete(
                SQLiteHelper.TABLE_USAGE,
                "${SQLiteHelper.USAGE_DATE}<=?",
                arrayOf(date.time.toString())
            )
        }
    }

    fun readByDate(context: Context, iniDate: Date, finDate: Date): ArrayList<Usage> {
        val list = ArrayList<Usage>()
        val beverages = Beverages(context).beverages
        // Both bounds are inclusive millisecond timestamps, and counting usage_date per code gives
        // the number of uses. The sort refers to the QTT alias, which SQLite matches
        // case-insensitively. For example, three rows of code A and one of B yield A with 3, then
        // B with 1.
        val query =
            "select ${SQLiteHelper.BEVERAGE_CODE}, count(${SQLiteHelper.USAGE_DATE}) as QTT " +
                    "from ${SQLiteHelper.TABLE_USAGE} where ${SQLiteHelper.USAGE_DATE} >= ${iniDate.time} and " +
                    "${SQLiteHelper.USAGE_DATE} <= ${finDate.time} " +
                    "group by ${SQLiteHelper.BEVERAGE_CODE} " +
                    "order by qtt desc"
        SQLiteHelper(context).dbConnection.use { db ->
            val cursor = db.rawQuery(query, null)
            while (cursor.moveToNext()) {
                list.add(setValues(cursor, beverages))
            }
            cursor.close()
        }
        return list
    }

    private fun setValues(beverage: Beverage): ContentValues {
        val values = ContentValues()
        values.put(SQLiteHelper.BEVERAGE_CODE, beverage.code)
        // The timestamp is taken at insert time, not from the beverage.
        values.put(SQLiteHelper.USAGE_DATE, Date().time)
        return values
    }

    private fun setValues(cursor: Cursor, beverages: List<Beverage>): Usage {
        val usage = Usage()
        val beverageCode = cursor.getString(cursor.getColumnIndex(SQLiteHelper.BEVERAGE_CODE))
        val beverage = getBeverage(beverages, beverageCode)
        usage.beverageName = beverage!!.name
        usage.beverageColor = beverage.color
        usage.qtt = cursor.getInt(cursor.getColumnIndex("QTT"))
        return usage
    }

    /**
     * Linear search that returns the first beverage with a matching code, or null when none
     * matches.
     */
    private fun getBeverage(beverages: List<Beverage>, beverageCode: String): Beverage? {
        for (beverage in beverages) {
            if (beverage.code == beverageCode) {
                return beverage
            }
        }
        return null
    }

}
