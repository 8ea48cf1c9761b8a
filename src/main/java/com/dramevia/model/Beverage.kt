/*
 * Beverage data with a stock quantity that removeOne decrements.
 */
package com.dramevia.model

data class Beverage @JvmOverloads constructor(var code: String = "", var name: String = "", var type: String = "", var color: Int = 0) {
    /**
     * These are declared outside the constructor, so equals, hashCode and copy ignore id, qtt and
     * star.
     */
    var id: Long = 0
    var qtt = 0
    var star = false

    fun removeOne() {
        qtt--
    }
}
