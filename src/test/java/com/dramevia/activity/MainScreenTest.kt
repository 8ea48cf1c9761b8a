/*
 * Robolectric tests of MainActivity's beverage grid: the order it shows the catalogue in, the
 * stock dialog writing to the storage table, long presses recording usage, search filtering, the
 * sort setting and the drawer's screens. Each test seeds the app database through ServiceDao or
 * SQLiteHelper before start(), which builds a new activity and waits until the grid and the search
 * action exist. The grid is read back through its adapter with items(). Database effects are
 * checked with storage(), usageCount() and openDatabases(), mostly inside Host.waitUntil, since
 * the tests read them only after waiting. Frames are paused before every test.
 */
package com.dramevia.activity

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.GridView
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.ListPreference
import com.dramevia.Host
import com.dramevia.dao.SQLiteHelper
import com.dramevia.dao.ServiceDao
import com.dramevia.fragment.PreferenceFragment
import com.dramevia.model.Beverage
import com.dramevia.util.Beverages
import com.dramevia.util.StringUtil
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Application context, used to seed or read the database outside the activity and to look up
     * strings for assertions.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned only by start(); the activity, grid and toolbar getters throw
     * UninitializedPropertyAccessException if used before it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * These are getters rather than stored values, so after a second start() they resolve against
     * the newest activity.
     */
    private val activity get() = controller.get()
    private val grid get() = activity.findViewById<GridView>(R.id.gridView)
    private val toolbar get() = activity.findViewById<Toolbar>(R.id.toolbar)

    /**
     * Frames run only as the test clock moves, as on a device: the grid's smooth scroll to an
     * edited row would otherwise keep the looper busy forever under Robolectric.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Reads the adapter's current contents, so after a search it holds only the filtered rows;
     * each item is cast to Beverage.
     */
    private fun items() = (0 until grid.adapter.count).map { grid.adapter.getItem(it) as Beverage }

    /**
     * Throws NoSuchElementException when the code is not among the rows shown, for example after
     * filtering.
     */
    private fun item(code: String) = items().first { it.code == code }

    private fun start() {
        // setup() drives the activity through create, start and resume; the wait that follows
        // keeps tests from reading the grid or the toolbar menu before both are populated.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.waitUntil { grid.adapter.count > 0 && toolbar.menu.findItem(R.id.action_search) != null }
    }

    /**
     * Writes a storage row straight through the DAO; tests call it before start() so that the
     * activity's first load sees it.
     */
    private fun stock(code: String, qtt: Int) = ServiceDao.insertStorage(app, Beverage(code).apply { this.qtt = qtt })

    /**
     * Opens its own connection and counts every row of the usage table; use closes the cursor and
     * then the connection.
     */
    private fun usageCount() = SQLiteHelper(app).dbConnection.use { it.rawQuery("select * from usage", null).use { c -> c.count } }

    /**
     * Pairs of code and quantity in the order readAllStorage returns them, so list comparisons
     * also check that order.
     */
    private fun storage() = ServiceDao.readAllStorage(app).map { it.code to it.qtt }

    /** The app's database connections left open, from SQLiteDatabase's own registry of them. */
    private fun openDatabases() = (SQLiteDatabase::class.java.getDeclaredMethod("getActiveDatabases")
        .apply { isAccessible = true }.invoke(null) as List<*>)
        .count { (it as SQLiteDatabase).isOpen && it.path == app.getDatabasePath("tres_control").path }

    private fun position(code: String) = items().indexOfFirst { it.code == code }

    private fun editStock(code: String, value: Int, save: Boolean = true) {
        val position = position(code)
        // Builds a fresh cell with a null convertView and hands it to performItemClick, which
        // fires the grid's item-click listener for that position.
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, position.toLong())
        // The latest shown dialog is taken to be the edit dialog opened by the click, and its
        // title must name the clicked beverage.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(item(code).name, dialog.findViewById<TextView>(R.id.tv_stock_beverage).text)
        dialog.findViewById<NumberPicker>(R.id.np_stock_qtt).value = value
        dialog.findViewById<View>(if (save) R.id.tvEditStockSave else R.id.tvEditStockCancel).performClick()
        // Either button has to dismiss the dialog.
        assertTrue(!dialog.isShowing)
    }

    private fun longPress(code: String): Boolean {
        val position = position(code)
        // Calls the long-click listener directly rather than through a touch; its return value
        // says whether the press was consumed.
        return grid.onItemLongClickListener.onItemLongClick(grid, grid.adapter.getView(position, null, grid), position, 0)
    }

    @Test
    fun startShowsTheCatalogueByNameStockedFirstAndTheStockHintOnce() {
        // PRETO is seeded with 2 before launch, so it must lead the grid with that quantity.
        stock("PRETO", 2)
        start()
        val names = items().map { it.name }
        assertEquals(Beverages(app).beverages.size, names.size)
        assertEquals(app.getString(R.string.preto) to 2, items()[0].name to items()[0].qtt)
        // The remaining, unstocked rows must already be in ascending name order.
        assertEquals(names.drop(1).sorted(), names.drop(1))
        // The first launch shows the stock hint dialog, which its OK button closes.
        val hint = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.stock_info), hint.findViewById<TextView>(R.id.tvAlertMessage).text)
        hint.findViewById<View>(R.id.tvAlertOK).performClick()
        assertTrue(!hint.isShowing)

        // Dialogs shown so far are counted before a second launch; that launch must add none, so
        // the hint appears only once.
        val shown = ShadowDialog.getShownDialogs().size
        start()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun startPrunesUsageUpToTheEndOfTheMonthFourMonthsBack() {
        // The cutoff is the last day of the month four months back at 23:59:00; for example, a run
        // on 15 July gives 31 March 23:59:00. Milliseconds are left as they are.
        val cutoff = Calendar.getInstance().apply {
            add(Calendar.MONTH, -4)
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        // Three LATTE rows: one day before the cutoff, at it, and 61 s after it, which is just
        // past midnight into the next month.
        SQLiteHelper(app).dbConnection.use { db ->
            for (time in listOf(cutoff - 86_400_000L, cutoff, cutoff + 61_000L)) {
                db.execSQL("insert into usage(usage_date, beverage_code) values (?, ?)", arrayOf<Any>(time, "LATTE"))
            }
        }
        start()
        // Only the row after the cutoff may remain, so pruning removes rows dated at the cutoff
        // itself as well as earlier ones.
        Host.waitUntil { usageCount() == 1 }
    }

    @Test
    fun savingAStockInsertsUpdatesAndDeletesItsRow() {
        start()
        editStock("LATTE", 3)
        // The first save must insert a row: the grid item carries quantity 3 and a positive id,
        // and the stocked item moves to the front.
        Host.waitUntil { item("LATTE").qtt == 3 && item("LATTE").id > 0 }
        assertEquals(listOf("LATTE" to 3), storage())
        assertEquals("LATTE", items()[0].code)

        // Saving 5 must update that row in place. A cancelled 7 and a save of 0 follow, and the
        // save of 0 must delete the row while the grid keeps the item at 0.
        editStock("LATTE", 5)
        Host.waitUntil { storage() == listOf("LATTE" to 5) }
        editStock("LATTE", 7, save = false)
        editStock("LATTE", 0)
        Host.waitUntil { storage().isEmpty() && item("LATTE").qtt == 0 }
        // After the saves, every connection to the app database must be closed again.
        Host.waitUntil { openDatabases() == 0 }
    }

    @Test
    fun savingNoneForAnUnstockedBeverageWritesNothing() {
        start()
        editStock("PRETO", 0)
        // The sleep gives any background write real time to finish, and idleFor runs what it
        // posted to the main looper, before the test checks that nothing was written.
        Thread.sleep(200)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100))
        assertEquals(emptyList<Pair<String, Int>>(), storage())
    }

    @Test
    fun longPressUsesOneCapsuleOfAStockedBeverageOnly() {
        stock("VERDE", 2)
        start()
        // For a stocked beverage the press is consumed, a toast confirms it, the quantity drops
        // from 2 to 1 and one usage row is added.
        assertTrue(longPress("VERDE"))
        assertEquals(app.getString(R.string.beverage_removed), ShadowToast.getTextOfLatestToast())
        Host.waitUntil { item("VERDE").qtt == 1 && usageCount() == 1 }
        assertEquals(listOf("VERDE" to 1), storage())

        // The second press uses the last capsule: the storage row is deleted rather than kept at
        // 0, and usage grows to 2.
        longPress("VERDE")
        Host.waitUntil { storage().isEmpty() && usageCount() == 2 && item("VERDE").qtt == 0 }

        ShadowToast.reset()
        // PRETO has no stock: the press is still consumed, but after waiting there is no new usage
        // row and no toast.
        assertTrue(longPress("PRETO"))
        Thread.sleep(200)
        assertEquals(2, usageCount())
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndAccentsAfterTwoCharacters() {
        start()
        val all = items().size
        val search = toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        // Expands the search view so setQuery acts on an open field; after each query the main
        // looper clock is advanced 500 ms so that delayed work the query posted can run.
        search.isIconified = false
        search.setQuery("CAFÉ", false)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(500))
        Host.waitUntil { items().size < all }
        // Upper case and the accent in CAFÉ still match: every row left must contain cafe once
        // passed through StringUtil.normalize.
        assertTrue(items().isNotEmpty() && items().all { StringUtil.normalize(it.name).contains("cafe") })

        search.setQuery("c", false)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(500))
        Host.waitUntil { items().size == all }

        search.setQuery("latte", false)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(500))
        Host.waitUntil { items().size < all }
        // Collapsing the search view must clear the latte filter and bring back every row.
        search.isIconified = true
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(500))
        Host.waitUntil { items().size == all }
    }

    @Test
    fun sortSettingByTypeReordersTheGrid() {
        val settings = Robolectric.buildActivity(PreferenceActivity::class.java).setup().get()
        // The settings screen holds a PreferenceFragment whose sort list starts at the name entry.
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.fragment_preference) as PreferenceFragment
        val sort = fragment.findPreference<ListPreference>(PreferenceFragment.SORT_BEVERAGES)!!
        assertEquals(app.getString(R.string.name), sort.summary)
        // What the list's dialog does when the user picks the second entry.
        if (sort.callChangeListener("2")) sort.value = "2"
        // The listener accepted the change, so "2" is stored and the summary follows it.
        assertEquals(app.getString(R.string.type), sort.summary)

        // The new value is already stored when this activity starts, so its grid must use it.
        stock("PRETO", 1)
        start()
        // Expected order puts PRETO first, since false sorts before true for code != "PRETO", then
        // the rest by type and, within a type, by name.
        val expected = Beverages(app).beverages.sortedWith(compareBy({ it.code != "PRETO" }, { it.type }, { it.name }))
        assertEquals(expected.map { it.code }, items().map { it.code })
    }

    @Test
    fun drawerOpensEachScreenAndTheirUpArrowClosesThem() {
        Host.knowMedia()
        start()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // The toolbar's first ImageButton child is clicked to open the drawer, and ten frames are
        // passed through Host.frames before the drawer must read as open.
        Host.frames(activity, 10)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val entries = mapOf(
            R.id.drawerItemDolceGusto to DolceGustoActivity::class.java,
            R.id.drawerItemUsage to UsageActivity::class.java,
            R.id.drawerSettings to PreferenceActivity::class.java,
            R.id.drawerItemAbout to AboutActivity::class.java
        )
        for ((id, screen) in entries) {
            activity.findViewById<View>(id).performClick()
            // nextStartedActivity consumes the recorded intent, so each pass of the loop sees only
            // the start caused by its own click.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The target screen is built from that intent, and its home (Up) menu item must finish
            // it.
            val opened = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(opened).clickMenuItem(android.R.id.home)
            assertTrue(opened.isFinishing)
        }
        // After the entries were clicked and ten more frames have passed, the drawer must be
        // closed.
        Host.frames(activity, 10)
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START))
    }
}
