/*
 * Purges usage records older than a cutoff by calling ServiceDao on a background coroutine, and
 * reports nothing back to any caller.
 */
package com.dramevia.task

import android.content.Context
import com.dramevia.dao.ServiceDao
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteUsageBeforeDateTask(var context: Context) {

    fun execute() {
        CoroutineScope(Dispatchers.IO).launch {
            delete()
        }
    }

    private fun delete(): Boolean {
        var delete = true

        try {
            // Last second of the month four months back
            val cutoff = Calendar.getInstance()
            cutoff.add(Calendar.MONTH, -4)
            cutoff.set(Calendar.HOUR_OF_DAY, 23)
            cutoff.set(Calendar.MINUTE, 59)
            cutoff.set(Calendar.SECOND, 59)
            // This runs after the month shift, so the day count belongs to the target month; for
            // example, on 15 July the cutoff becomes 31 March 23:59:59.
            cutoff.set(Calendar.DAY_OF_MONTH, cutoff.getActualMaximum(Calendar.DAY_OF_MONTH))
            ServiceDao.deleteUsageBeforeDate(context, cutoff.time)
        } catch (e: Exception) {
            delete = false
            e.printStackTrace()
        }

        return delete
    }
}
