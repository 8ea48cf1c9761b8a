/*
 * Records a beverage usage through ServiceDao on an IO coroutine and reports success to an
 * optional listener on the main thread.
 */
package com.dramevia.task

import android.content.Context

import com.dramevia.dao.ServiceDao
import com.dramevia.model.Beverage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddUsageTask(var context: Context, internal var listener: AddUsageListener?) {

    interface AddUsageListener {
        fun onAddUsageFinish(success: Boolean)
    }

    fun execute(beverage: Beverage) {
        // A new scope is created for each call and is not tied to any lifecycle, so the insert
        // continues even if the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            val result = add(beverage)
            // The result is delivered on Main so the listener can update views; with a null
            // listener the result is dropped.
            withContext(Dispatchers.Main) {
                listener?.onAddUsageFinish(result)
            }
        }
    }

    private fun add(beverage: Beverage): Boolean {
        // Exceptions are printed, and the listener is then passed false.
        try {
            ServiceDao.insertUsage(context, beverage)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

}
