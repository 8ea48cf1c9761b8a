/*
 * Supplies list rows for beverages. It inflates R.layout.beverage_item only when no recycled view
 * is passed in, and stores a BeverageViewHolder in the view's tag so that reuse skips creating a
 * holder. Each call then rebinds the holder through setData.
 */
package com.dramevia.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dramevia.activity.R
import com.dramevia.holder.BeverageViewHolder
import com.dramevia.model.Beverage

class BeveragesAdapter(context: Context) : MyBaseAdapter<Beverage>(context) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: BeverageViewHolder
        var returnedView = convertView

        if (returnedView == null) {
            returnedView = View.inflate(context, R.layout.beverage_item, null)
            holder = BeverageViewHolder(returnedView, context)
            returnedView?.tag = holder

        } else {
            // A recycled view carries the holder set when it was first inflated in the branch
            // above, which is what makes this cast work.
            holder = returnedView?.tag as BeverageViewHolder
        }

        holder.setData(list[position])

        return returnedView!!
    }
}
