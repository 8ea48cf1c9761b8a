package com.dramevia.util

import com.dramevia.model.Beverage
import java.util.Comparator

// Nulls last, then starred first, then in stock first, then by name
open class BeverageCompareName : Comparator<Beverage> {
    override fun compare(o1: Beverage?, o2: Beverage?): Int {
        if (o1 == null && o2 != null)
            return 1
        else if (o1 != null && o2 == null)
            return -1
        else if (o1 == null && o2 == null)
            return 0
        else {
            // Starred sorts before unstarred; two starred or two unstarred fall through to stock.
            if (o1!!.star) {
                if (!o2!!.star)
                    return -1
            } else if (o2!!.star) {
                return 1
            }
            // Only zero counts as out of stock; a negative qtt is treated like neither, so ties
            // fall through to the name.
            if (o1.qtt > 0) {
                if (o2!!.qtt == 0)
                    return -1
            } else if (o1.qtt == 0 && o2!!.qtt > 0) {
                return 1
            }
            return compareSame(o1, o2!!)
        }
    }

    /**
     * Orders two beverages that tie on star and stock.
     */
    protected open fun compareSame(o1: Beverage, o2: Beverage): Int = o1.name.compareTo(o2.name)

}
