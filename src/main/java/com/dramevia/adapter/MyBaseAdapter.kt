package com.dramevia.adapter

import android.content.Context
import android.widget.BaseAdapter

/**
 * Base of the grid adapters: holds the context that rows are inflated with and the items shown,
 * which setItems replaces before the grid is told to redraw.
 */
abstract class MyBaseAdapter<T>(protected val context: Context) : BaseAdapter() {

    protected var list: List<T> = ArrayList()

    val items: List<T>
        get() = list

    fun setItems(items: List<T>) {
        list = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): T = list[position]

    override fun getItemId(position: Int): Long = position.toLong()
}
