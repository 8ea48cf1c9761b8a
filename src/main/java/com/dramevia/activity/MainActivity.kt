/*
 * Shows the stored beverages in a searchable grid, lets the user edit or decrement each stock, and
 * handles the remove-ads purchase and timed interstitial ads. Every stock change and every search
 * goes through the debounced timedSearch, which runs ReadBeveragesTask; its result refills the
 * adapter and may scroll to a beverage just saved. The storage tasks report back through listener
 * callbacks that are attached in onResume and cleared in onPause, so results only reach the
 * activity while it is in the foreground. Billing connects in onCreate, restores the remove-ads
 * state from owned purchases, and removeAds stores that flag in preferences, which
 * checkInterstitialAd reads on every resume.
 */
package com.dramevia.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dramevia.activity.databinding.ActivityMainBinding
import com.dramevia.adapter.BeveragesAdapter
import com.dramevia.model.Beverage
import com.dramevia.task.AddStorageTask
import com.dramevia.task.AddUsageTask
import com.dramevia.task.DeleteStorageTask
import com.dramevia.task.DeleteUsageBeforeDateTask
import com.dramevia.task.ReadBeveragesTask
import com.dramevia.task.UpdateStorageTask

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Acts as its own listener for the grid clicks, the billing purchase updates and each storage task
 * that refreshes the list.
 */
class MainActivity : BaseActivity(), PurchasesUpdatedListener, AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener, ReadBeveragesTask.ReadBeveragesListener, AddStorageTask.AddStorageListener,
    UpdateStorageTask.UpdateStorageListener, DeleteStorageTask.DeleteStorageListener {

    companion object {
        /**
         * Product id used to fetch the price details, to match owned purchases and to match new
         * purchases.
         */
        const val SKU_REMOVE_ADS: String = "remove_ads"
    }

    private lateinit var billingClient: BillingClient
    /**
     * Stays null until the SKU details query succeeds; while it is null, the remove-ads drawer
     * entry shows the purchase error instead of a billing flow.
     */
    private var removeAdsSKUDetails: SkuDetails? = null
    /**
     * Holds an interstitial loaded by loadInterstitialAd; every end of its full-screen display
     * sets this back to null, so each loaded ad is shown at most once.
     */
    var interstitialAd: InterstitialAd? = null

    private lateinit var binding: ActivityMainBinding

    private lateinit var readBeveragesTask: ReadBeveragesTask
    private lateinit var addStorageTask: AddStorageTask
    private lateinit var addUsageTask: AddUsageTask
    private lateinit var updateStorageTask: UpdateStorageTask
    private lateinit var deleteStorageTask: DeleteStorageTask

    private lateinit var adapter: BeveragesAdapter

    private var searchView: SearchView? = null
    private lateinit var searchHandler: Handler
    /**
     * Code of the beverage just saved in the edit dialog; the next onReadBeveragesFinish consumes
     * it and resets it.
     */
    private var beverageToScroll: String? = null

    /**
     * The binding must be inflated before initDrawer, initComponents and removeAds touch its
     * views, and the tasks must exist before onResume attaches their listeners.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        searchHandler = Handler(Looper.getMainLooper())
        readBeveragesTask = ReadBeveragesTask(this, this)
        addStorageTask = AddStorageTask(this, this)
        // Created with a null listener and never attached in onResume, so a finished usage write
        // does not trigger a list refresh.
        addUsageTask = AddUsageTask(this, null)
        updateStorageTask = UpdateStorageTask(this, this)
        deleteStorageTask = DeleteStorageTask(this, this)
        initDrawer()
        setupInAppBilling()
        initComponents()
        setAdBanner(binding.adBanner)
        showStockInfo()
        // Run with no listener on every creation of the activity; nothing here waits for its
        // result.
        DeleteUsageBeforeDateTask(this).execute()
    }

    public override fun onResume() {
        super.onResume()
        // onPause clears these listeners, so they are set again here before the reload below can
        // report back.
        readBeveragesTask.listener = this
        addStorageTask.listener = this
        updateStorageTask.listener = this
        deleteStorageTask.listener = this
        // Reloads the list on every resume, which picks up changes made in the other activities
        // opened from the drawer.
        timedSearch()
        checkInterstitialAd()
    }

    public override fun onPause() {
        // Drops any pending debounced read so readBeverages does not run while the activity is
        // paused.
        searchHandler.removeCallbacksAndMessages(null)
        readBeveragesTask.listener = null
        addStorageTask.listener = null
        updateStorageTask.listener = null
        deleteStorageTask.listener = null
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // The search view exists only after the menu is created; until then searchView is null and
        // readBeverages sends a null query.
        searchView =
            menu?.findItem(R.id.action_search)?.actionView as SearchView
        searchView?.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke restarts the 500 ms wait; returning false keeps the SearchView's
                // default handling.
                timedSearch(500)
                return false
            }
        })
        // Reloads at once when the search closes; returning false lets the SearchView do its own
        // clearing and collapsing.
        searchView?.setOnCloseListener {
            timedSearch()
            false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Maps each billing result to an ad state: on OK every PURCHASED purchase is acknowledged and
     * one containing remove_ads turns ads off, while pending ones are skipped. USER_CANCELED and
     * ITEM_NOT_OWNED turn ads on, ITEM_ALREADY_OWNED turns them off, and any other code, including
     * OK with a null list, shows the error dialog.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    continue
                }
                if (purchase.skus.contains(SKU_REMOVE_ADS)) {
                    removeAds(true)
                }
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The acknowledgement result is ignored; Play refunds purchases that stay
                // unacknowledged, so this call runs for every completed purchase.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            removeAds(false)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            removeAds(true)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
            removeAds(false)
        } else {
            showPurchaseError()
        }
    }

    /**
     * Replaces the adapter items, then looks up the saved beverage by code in the new list. If the
     * current search filter leaves it out, no scroll happens, but the target is still cleared so a
     * later read does not jump.
     */
    override fun onReadBeveragesFinish(beverages: ArrayList<Beverage>) {
        adapter.setItems(beverages)
        if (!beverageToScroll.isNullOrBlank()) {
            for ((i, b) in adapter.items.withIndex()) {
                if (b.code == beverageToScroll) {
                    binding.gridView.smoothScrollToPosition(i)
                    break
                }
            }
            beverageToScroll = null
        }
    }

    override fun onAddStorageFinish(success: Boolean) {
        timedSearch()
    }

    override fun onUpdateStorageFinish(success: Boolean) {
        timedSearch()
    }

    override fun onDeleteStorageFinish(success: Boolean) {
        timedSearch()
    }

    /**
     * Opens a dialog with a 0 to 99 picker preset to the beverage's quantity. On save, an id of 0
     * means no storage row exists: one is added only for a quantity above 0. An existing row is
     * updated for a quantity above 0 and deleted for 0. For example, id 0 saved with 0 does
     * nothing and skips the refresh, while id 7 saved with 0 runs a delete.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val beverage = adapter.getItem(position)
        val builder = AlertDialog.Builder(this)
        val editStockDialogLayout = View.inflate(this, R.layout.dialog_stock_edit, null)
        val npQtt: NumberPicker = editStockDialogLayout.findViewById(R.id.np_stock_qtt)
        npQtt.maxValue = 99
        npQtt.minValue = 0
        npQtt.wrapSelectorWheel = true
        npQtt.value = beverage.qtt
        val tvStockBeverage: TextView = editStockDialogLayout.findViewById(R.id.tv_stock_beverage)
        tvStockBeverage.text = beverage.name
        builder.setView(editStockDialogLayout)
        val editStockDialog = builder.create()
        val btnCancel: View = editStockDialogLayout.findViewById(R.id.tvEditStockCancel)
        btnCancel.setOnClickListener { editStockDialog.dismiss() }
        val btnSave: View = editStockDialogLayout.findViewById(R.id.tvEditStockSave)
        btnSave.setOnClickListener {
            var refresh = false
            // Writes into the adapter's own item, so the grid object holds the new quantity before
            // the task finishes.
            beverage.qtt = npQtt.value
            if (beverage.id == 0L) {
                if (beverage.qtt > 0) {
                    refresh = true
                    addStorage(beverage)
                }
            } else {
                refresh = true
                when {
                    beverage.qtt > 0 -> updateStorage(beverage)
                    else -> deleteStorage(beverage)
                }
            }
            if (refresh) {
                beverageToScroll = beverage.code
                // The finish callbacks also call timedSearch; because each call cancels the
                // pending one, these collapse into fewer reads.
                timedSearch()
            }
            editStockDialog.dismiss()
        }
        editStockDialog.show()
    }

    /**
     * Takes one unit from a stored beverage (id above 0): the new quantity picks an update or a
     * delete, and a usage entry is recorded. Returning true in every case consumes the long press,
     * so no click dialog follows it.
     */
    override fun onItemLongClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ): Boolean {
        val beverage = adapter.getItem(position)
        if (beverage.id > 0) {
            beverage.removeOne()
            if (beverage.qtt > 0) {
                updateStorage(beverage)
            } else {
                deleteStorage(beverage)
            }
            Toast.makeText(this, R.string.beverage_removed, Toast.LENGTH_SHORT).show()
            timedSearch()
            addUsage(beverage)
        }
        return true
    }

    /**
     * Uses app_name as both the open and close accessibility text; any drawer state change
     * collapses the search view and hides the keyboard.
     */
    private fun initDrawer() {
        val drawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar.toolbar,
            R.string.app_name,
            R.string.app_name
        )
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {

            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {
                searchView?.isIconified = true
                hideKeyboard(searchView!!)
            }
        })
        // Aligns the toggle icon with the drawer's current open or closed state.
        drawerToggle.syncState()
    }

    /**
     * Wires each drawer entry to close the drawer before acting, then sets up the grid with a
     * column count from resources and tvEmpty shown when the adapter has no items.
     */
    private fun initComponents() {
        binding.drawer.drawerItemRemoveAds.setOnClickListener {
            closeDrawer()
            // let yields the launchBillingFlow result, so ok is null only when the SKU details are
            // missing; the purchase outcome itself arrives in onPurchasesUpdated.
            val ok = removeAdsSKUDetails?.let { d: SkuDetails ->
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(d)
                    .build()
                billingClient.launchBillingFlow(this, billingFlowParams)
            }
            if (ok == null) {
                showPurchaseError()
            }
        }
        binding.drawer.drawerItemDolceGusto.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, DolceGustoActivity::class.java))
        }
        binding.drawer.drawerItemUsage.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, UsageActivity::class.java))
        }
        binding.drawer.drawerSettings.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, PreferenceActivity::class.java))
        }
        binding.drawer.drawerItemAbout.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, AboutActivity::class.java))
        }
        adapter = BeveragesAdapter(this)
        binding.gridView.adapter = adapter
        binding.gridView.numColumns = resources.getInteger(R.integer.grid_columns)
        binding.gridView.onItemClickListener = this
        binding.gridView.onItemLongClickListener = this
        binding.gridView.emptyView = binding.tvEmpty
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Passes the current query text, or null when the search view does not exist yet; how the
     * query filters is left to the task.
     */
    private fun readBeverages() {
        val q = searchView?.query
        readBeveragesTask.execute(q?.toString())
    }

    private fun addStorage(beverage: Beverage) {
        addStorageTask.execute(beverage)
    }

    private fun addUsage(beverage: Beverage) {
        addUsageTask.execute(beverage)
    }

    private fun updateStorage(beverage: Beverage) {
        updateStorageTask.execute(beverage)
    }

    private fun deleteStorage(beverage: Beverage) {
        deleteStorageTask.execute(beverage)
    }

    /**
     * enablePendingPurchases is required by this Billing API before build, and setListener routes
     * purchase results to onPurchasesUpdated. Once connected, it starts two independent queries:
     * one caches the remove_ads price details, the other restores the ad state from owned
     * purchases.
     */
    private fun setupInAppBilling() {
        billingClient = BillingClient
            .newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val params = SkuDetailsParams.newBuilder()
                    val skuList: MutableList<String> = ArrayList()
                    skuList.add(SKU_REMOVE_ADS)
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                    billingClient.querySkuDetailsAsync(params.build()) { skuDetailsResult, skuDetailsList ->
                        if (skuDetailsResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            removeAdsSKUDetails =
                                skuDetailsList.firstOrNull { details -> details.sku == SKU_REMOVE_ADS }
                        }
                    }
                    // Ads are removed only if some owned purchase is PURCHASED and lists
                    // remove_ads; an empty list gives false, which turns ads back on and shows the
                    // drawer entry again.
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, list ->
                        val removeAds =
                            list.any { purchase ->
                                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                    purchase.skus.contains(SKU_REMOVE_ADS)
                            }
                        removeAds(removeAds)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Shows an interstitial only while ads are not removed and more than three whole hours have
     * passed since the last one. toHours truncates, so 3 h 59 min counts as 3 and is skipped,
     * while 4 h passes. If no ad is loaded yet, it only starts a load, and that ad waits for a
     * later resume.
     */
    private fun checkInterstitialAd() {
        if (!preferences.removeAds) {
            val now = Date()
            val sinceLastInterstitial = now.time - preferences.lastInterstitial
            if (TimeUnit.MILLISECONDS.toHours(sinceLastInterstitial) > 3) {
                val ad = interstitialAd
                if (ad != null) {
                    ad.show(this)
                } else {
                    loadInterstitialAd()
                }
            }
        }
    }

    /**
     * Keeps the loaded ad and attaches a callback that clears it whether it is dismissed, fails to
     * show or is shown. Only a successful show records the time that checkInterstitialAd measures
     * from.
     */
    private fun loadInterstitialAd() {
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@MainActivity.interstitialAd = interstitialAd
                    this@MainActivity.interstitialAd?.fullScreenContentCallback = object :
                        FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            this@MainActivity.interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            this@MainActivity.interstitialAd = null
                        }

                        override fun onAdShowedFullScreenContent() {
                            preferences.setLastInterstitial()
                            this@MainActivity.interstitialAd = null
                        }
                    }
                }
            })
    }

    /**
     * Stores the flag before calling setAdBanner, then hides the remove-ads drawer entry when ads
     * are removed and shows it otherwise.
     */
    private fun removeAds(remove: Boolean) {
        preferences.removeAds = remove
        setAdBanner(binding.adBanner)
        if (remove) {
            binding.drawer.drawerItemRemoveAds.visibility = View.GONE
        } else {
            binding.drawer.drawerItemRemoveAds.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by failed billing results and by the drawer entry when no SKU details are loaded.
     */
    private fun showPurchaseError() {
        AlertDialog.Builder(this)
            .setMessage(R.string.fail_billing)
            .setPositiveButton("OK", null)
            .create().show()
    }

    private fun showStockInfo() {
        // The flag is cleared before the alert is shown, so the stock info appears once no matter
        // how the dialog is closed.
        if (preferences.showStockInfo()) {
            preferences.setShowStockInfo(false)
            val title = getString(R.string.stock)
            val message = getString(R.string.stock_info)
            showAlert(title, message)
        }
    }

    /**
     * Debounces beverage reads: any pending read is dropped before a new one is posted, so only the
     * last call within the delay runs. Typing posts with 500 ms, so a burst of keystrokes yields
     * one query for the final text; a delay of 0 still goes through the handler, so the read runs
     * after the current callback returns.
     */
    private fun timedSearch(delay: Long = 0) {
        searchHandler.removeCallbacksAndMessages(null)
        searchHandler.postDelayed({ readBeverages() }, delay)
    }

}
