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

    /**
     * Returns false only when computing the cutoff or the DAO delete throws. Runs fire-and-forget
     * on IO and reports to no one.
     */
    private fun delete(): Boolean {
        var delete = true

        try {
            // Last second of the month four months back
            val rightNow = Calendar.getInstance()
            rightNow.add(Calendar.MONTH, -4)
            rightNow.set(Calendar.HOUR_OF_DAY, 23)
            rightNow.set(Calendar.MINUTE, 59)
            rightNow.set(Calendar.SECOND, 59)
            // Day is set after the month shift so the maximum comes from the target month, e.g. on
            // 10 May this gives 31 January 23:59:59.
            rightNow.set(Calendar.DAY_OF_MONTH, rightNow.getActualMaximum(Calendar.DAY_OF_MONTH))
            val date = rightNow.time
            ServiceDao.deleteUsageBeforeDate(context, date)
        } catch (e: Exception) {
            delete = false
            e.printStackTrace()
        }

        return delete
    }
}
