/*
 * Checks the storage and usage rules under Robolectric, where each test starts with the app's own
 * empty data. The tests build a version 1 database by hand and expect the DAO to keep its stock
 * while adding usage. They count usage per beverage within a date range and clear it, then sort a
 * mixed list with both comparators. The last test runs the read task with an unrecognised sort
 * value.
 */
package com.dramevia

import android.database.sqlite.SQLiteDatabase
import androidx.preference.PreferenceManager
import com.dramevia.dao.ServiceDao
import com.dramevia.model.Beverage
import com.dramevia.task.ReadBeveragesTask
import com.dramevia.util.BeverageCompareName
import com.dramevia.util.BeverageCompareType
import com.dramevia.util.Beverages
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseAndRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun upgradingAVersionOneDatabaseKeepsTheStockAndAddsUsage() {
        // The file must carry the name the app opens, so the DAO finds this database instead of
        // creating a fresh one.
        val file = app.getDatabasePath("tres_control").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("create table storage(_id integer primary key autoincrement, beverage_qtt integer, beverage_code text)")
            it.execSQL("insert into storage(beverage_qtt, beverage_code) values (?, ?)", arrayOf<Any>(4, "LATTE"))
            // Marking the file as version 1 makes the app's helper treat it as old on open, so
            // readAllStorage and insertUsage below run the upgrade path against this table.
            it.version = 1
        }
        assertEquals(listOf("LATTE" to 4), ServiceDao.readAllStorage(app).map { it.code to it.qtt })
        ServiceDao.insertUsage(app, Beverage("LATTE"))
        assertEquals(1, ServiceDao.readUsageByDate(app, Date(0), Date()).single().qtt)
    }

    @Test
    fun usageIsCountedPerBeverageWithinBothEndsMostUsedFirst() {
        val latte = Beverage("LATTE")
        ServiceDao.insertUsage(app, Beverage("PRETO"))
        repeat(2) { ServiceDao.insertUsage(app, latte) }
        val now = Date()
        val counts = ServiceDao.readUsageByDate(app, Date(0), now).map { it.beverageName to it.qtt }
        // Rows are stored by code, but the expected names are display names: LATTE reads back as
        // Latte. The most used beverage comes first, with 2 before 1.
        assertEquals(listOf("Latte" to 2, "Preto" to 1), counts)
        // The window opens a millisecond after now, later than every insert, so it must come back
        // empty.
        assertEquals(0, ServiceDao.readUsageByDate(app, Date(now.time + 1), Date(now.time + 60_000)).size)

        ServiceDao.deleteUsageBeforeDate(app, now)
        assertEquals(0, ServiceDao.readUsageByDate(app, Date(0), Date()).size)
    }

    @Test
    fun bothSortsPutNullsLastStarredThenStockedFirst() {
        fun beverage(name: String, type: String, qtt: Int = 0, star: Boolean = false) =
            Beverage(name, name, type).apply { this.qtt = qtt; this.star = star }
        val list = listOf(null, beverage("b", "Teas"), beverage("a", "Teas"), beverage("c", "Espressos"),
            beverage("d", "Teas", qtt = 1), beverage("z", "Teas", star = true))
        // z is starred, so it leads. d is next, being the only one in stock with qtt 1. a, b and c
        // follow by name, and null goes last.
        assertEquals(listOf("z", "d", "a", "b", "c", null), list.sortedWith { a, b -> BeverageCompareName().compare(a, b) }.map { it?.name })
        // After z and d, type decides: Espressos sorts before Teas, so c precedes a and b, which
        // then fall back to name order.
        assertEquals(listOf("z", "d", "c", "a", "b", null), list.sortedWith { a, b -> BeverageCompareType().compare(a, b) }.map { it?.name })
    }

    @Test
    fun anUnknownSortValueKeepsTheCatalogueOrder() {
        // 3 is written as a value the sort setting is expected not to recognise, so the read task
        // must return the beverages in catalogue order.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sort_beverages", "3").commit()
        var read: List<Beverage>? = null
        ReadBeveragesTask(app, object : ReadBeveragesTask.ReadBeveragesListener {
            override fun onReadBeveragesFinish(beverages: ArrayList<Beverage>) {
                read = beverages
            }
        }).execute(null)
        // The task finishes through its listener, so the test runs the main looper until the
        // listener has stored a result.
        Host.waitUntil { read != null }
        assertEquals(Beverages(app).beverages.map { it.code }, read!!.map { it.code })
    }
}
