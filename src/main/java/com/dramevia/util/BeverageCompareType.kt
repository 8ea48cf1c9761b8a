package com.dramevia.util

import com.dramevia.model.Beverage

// Nulls last, then starred first, then in stock first, then by type, then by name
class BeverageCompareType : BeverageCompareName() {
    override fun compareSame(o1: Beverage, o2: Beverage): Int {
        val type = o1.type.compareTo(o2.type)
        return if (type != 0) type else super.compareSame(o1, o2)
    }
}
