/*
 * Builds the beverage list for display from the full catalog. It can narrow the list by a name
 * search, copies stored id and quantity onto matching entries, then sorts by a saved preference.
 * execute does this on the IO dispatcher and hands the list to the optional listener on the main
 * dispatcher.
 */
package com.dramevia.task

import android.content.Context
import com.dramevia.dao.ServiceDao
import com.dramevia.model.Beverage
import com.dramevia.util.BeverageCompareName
import com.dramevia.util.BeverageCompareType
import com.dramevia.util.Beverages
import com.dramevia.util.PreferencesUtil
import com.dramevia.util.StringUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadBeveragesTask(var context: Context, var listener: ReadBeveragesListener?) {

    interface ReadBeveragesListener {
        fun onReadBeveragesFinish(beverages: ArrayList<Beverage>)
    }

    fun execute(param: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val beverages: ArrayList<Beverage> = read(param)
            withContext(Dispatchers.Main) {
                listener?.onReadBeveragesFinish(beverages)
            }
        }
    }

    private fun read(param: String?): ArrayList<Beverage> {
        var beverages: ArrayList<Beverage> = Beverages(context).beverages

        try {
            if (isValidParam(param)) {
                beverages = ArrayList(beverages.filter {
                    // Both sides go through StringUtil.normalize before a case-sensitive contains,
                    // so any case folding comes only from normalize.
                    StringUtil.normalize(it.name).contains(StringUtil.normalize(param!!), ignoreCase = false)
                })
            }

            val storageBeverages = ServiceDao.readAllStorage(context)
            for (beverage in beverages) {
                for (storedBeverage in storageBeverages) {
                    // Code is the join key: the first stored match wins and the inner loop stops.
                    // Catalog entries without a stored row keep their own id and qtt.
                    if (beverage.code == storedBeverage.code) {
                        beverage.id = storedBeverage.id
                        beverage.qtt = storedBeverage.qtt
                        break
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val sortBeverages = PreferencesUtil(context).sortBeverages
        // Sorting still runs after a caught failure, and any value other than 1 or 2 keeps catalog
        // order.
        if (sortBeverages == 1) {
            beverages.sortWith(BeverageCompareName())
        } else if (sortBeverages == 2) {
            beverages.sortWith(BeverageCompareType())
        }

        return beverages
    }

    private fun isValidParam(param: String?): Boolean {
        // Null or a single character skips filtering, so every beverage is returned.
        return param != null && param.length >= 2
    }
}
