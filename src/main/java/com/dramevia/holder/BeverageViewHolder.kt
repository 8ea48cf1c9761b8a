/*
 * Fills a beverage list row with the name, color swatch, type and quantity of a Beverage.
 */
package com.dramevia.holder

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.dramevia.activity.databinding.BeverageItemBinding
import com.dramevia.model.Beverage

class BeverageViewHolder(itemView: View, private var context: Context) {

    private val binding = BeverageItemBinding.bind(itemView)

    fun setData(beverage: Beverage) {
        binding.tvBeverageName.text = beverage.name
        // beverage.color is a color resource id, which is resolved through the context.
        binding.tvBeverageColor.setBackgroundColor(
            ContextCompat.getColor(
                context,
                beverage.color
            )
        )
        binding.tvBeverageType.text = beverage.type
        // toString is needed because an Int passed to setText is read as a string resource id.
        binding.tvBeverageQtt.text = beverage.qtt.toString()
    }

}
