/*
 * Opens the local SQLite database, which has a storage table of beverage codes with quantities and
 * a usage table of timestamped beverage codes. Both tables are created on first run, and the usage
 * table is added when upgrading from version 1. Callers get a writable connection through
 * dbConnection and are expected to close it.
 */
package com.dramevia.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns

class SQLiteHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        private const val DB_NAME = "tres_control"
        private const val DB_VERSION = 2

        const val TABLE_STORAGE = "storage"
        const val ID = BaseColumns._ID
        const val BEVERAGE_QTT = "beverage_qtt"
        const val BEVERAGE_CODE = "beverage_code"

        const val TABLE_USAGE = "usage"
        const val USAGE_DATE = "usage_date"
    }

    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        // A null db gives null != false, which is true, so null and read-only connections both
        // return here; past this check db is smart-cast to non-null.
        if (db?.isReadOnly != false) {
            return
        }
        db.execSQL("PRAGMA foreign_keys=ON;")
    }

    override fun onCreate(db: SQLiteDatabase?) {
        for (script in scriptCreate) {
            db?.execSQL(script)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Version 1 had no usage table
        if (oldVersion == 1) {
            // This is the same statement as the second create script, so upgraded and freshly
            // created databases end up with identical usage tables.
            db?.execSQL("create table $TABLE_USAGE($ID integer primary key autoincrement, $USAGE_DATE integer, $BEVERAGE_CODE text);")
        }
    }

    /**
     * Each read returns the helper's writable database; the DAOs wrap it in use so it is closed
     * after each block.
     */
    val dbConnection: SQLiteDatabase
        get() = this.writableDatabase

    private val scriptCreate: Array<String>
        get() = arrayOf(
            "create table $TABLE_STORAGE($ID integer primary key autoincrement, $BEVERAGE_QTT integer, $BEVERAGE_CODE text);",
            "create table $TABLE_USAGE($ID integer primary key autoincrement, $USAGE_DATE integer, $BEVERAGE_CODE text);"
        )
}
