/*
 * Removes one beverage's storage record through ServiceDao off the main thread and reports the
 * outcome. execute starts a coroutine on the IO dispatcher and runs delete there. It then switches
 * to the main dispatcher, so the optional listener is called on the UI thread with true or false.
 */
package com.dramevia.task

import android.content.Context
import com.dramevia.dao.ServiceDao
import com.dramevia.model.Beverage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteStorageTask(var context: Context, var listener: DeleteStorageListener?) {

    interface DeleteStorageListener {
        fun onDeleteStorageFinish(success: Boolean)
    }

    fun execute(beverage: Beverage) {
        CoroutineScope(Dispatchers.IO).launch {
            val delete = delete(beverage)
            withContext(Dispatchers.Main) {
                // A null listener means the result is dropped silently.
                listener?.onDeleteStorageFinish(delete)
            }
        }
    }

    /**
     * The returned flag starts true, and the catch logs the exception and clears it.
     */
    private fun delete(beverage: Beverage): Boolean {
        var delete = true

        try {
            ServiceDao.deleteStorage(context, beverage)
        } catch (e: Exception) {
            delete = false
            e.printStackTrace()
        }

        return delete
    }
}
