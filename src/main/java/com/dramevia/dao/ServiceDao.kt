/*
 * A stateless facade that forwards storage and usage operations to a fresh StoreDao or UsageDao on
 * each call, so callers need only a Context. Nothing is kept between calls, because each DAO
 * method opens and closes its own connection.
 */
package com.dramevia.dao

import android.content.Context
import com.dramevia.model.Beverage
import com.dramevia.model.Usage
import java.util.ArrayList
import java.util.Date

class ServiceDao {
    companion object {

        fun insertStorage(context: Context, beverage: Beverage) {
            StoreDao().insert(context, beverage)
        }

        fun deleteStorage(context: Context, beverage: Beverage) {
            StoreDao().delete(context, beverage)
        }

        fun updateStorage(context: Context, beverage: Beverage) {
            StoreDao().update(context, beverage)
        }

        fun readAllStorage(context: Context): List<Beverage> {
            return StoreDao().readAll(context)
        }

        fun insertUsage(context: Context, beverage: Beverage) {
            UsageDao().insert(context, beverage)
        }

        /**
         * Removes usage rows stamped at or before the given date, since UsageDao compares with <=.
         */
        fun deleteUsageBeforeDate(context: Context, date: Date) {
            UsageDao().deleteBeforeDate(context, date)
        }

        /**
         * Returns one entry per beverage code with its use count within the inclusive range, most
         * used first.
         */
        fun readUsageByDate(context: Context, iniDate: Date, finDate: Date): ArrayList<Usage> {
            return UsageDao().readByDate(context, iniDate, finDate)
        }

    }
}
