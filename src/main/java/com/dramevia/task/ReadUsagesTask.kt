/*
 * Fetches usage records between two dates through ServiceDao on the IO dispatcher and delivers
 * them to the optional listener on the main dispatcher.
 */
package com.dramevia.task

import android.content.Context
import com.dramevia.dao.ServiceDao
import com.dramevia.model.Usage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadUsagesTask(var context: Context, var listener: ReadUsagesListener?) {

    interface ReadUsagesListener {
        fun onReadUsagesFinish(usages: ArrayList<Usage>)
    }

    fun execute(startDate: Date, endDate: Date) {
        CoroutineScope(Dispatchers.IO).launch {
            val usages: ArrayList<Usage> = read(startDate, endDate)
            withContext(Dispatchers.Main) {
                listener?.onReadUsagesFinish(usages)
            }
        }
    }

    private fun read(startDate: Date, endDate: Date): ArrayList<Usage> {
        var usages = ArrayList<Usage>()

        try {
            // If the query throws, the exception is logged and the listener gets the empty list
            // created above, so callers cannot tell a failure from having no usages.
            usages = ServiceDao.readUsageByDate(context, startDate, endDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return usages
    }
}
