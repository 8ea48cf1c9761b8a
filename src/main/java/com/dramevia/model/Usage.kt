/*
 * Pairs a beverage's name and color with a used quantity, and every argument has a default.
 */
package com.dramevia.model

data class Usage @JvmOverloads constructor(var beverageName: String = "", var beverageColor: Int = 0, var qtt: Int = 0)
