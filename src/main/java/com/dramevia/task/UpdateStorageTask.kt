/*
 * Saves one beverage's storage through ServiceDao on the IO dispatcher and reports the outcome to
 * an optional listener on the main thread. Any exception becomes false after its stack trace
 * prints.
 */
package com.dramevia.task

import android.content.Context
import com.dramevia.dao.ServiceDao
import com.dramevia.model.Beverage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateStorageTask(var context: Context, var listener: UpdateStorageListener?) {

    fun execute(beverage: Beverage) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = update(beverage)
            // The listener runs on Main so it may touch views; with no listener the result is
            // dropped.
            withContext(Dispatchers.Main) {
                listener?.onUpdateStorageFinish(response)
            }
        }
    }

    private fun update(beverage: Beverage): Boolean {
        return try {
            ServiceDao.updateStorage(context, beverage)
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    interface UpdateStorageListener {
        fun onUpdateStorageFinish(success: Boolean)
    }
}
