/*
 * Shortens prices into text with K, M or B suffixes. formatPrice and
 * formatListingPriceForMarketTrends share the same divide-by-thousand loop and one-decimal
 * rounding, and differ only in how they print the result.
 */
package com.ixmemex.android.base.util.functional

import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.text.Regex

object PriceUtil {

    fun formatPrice(inputPrice: Double): String {
        val suffix = arrayOf("", "K", "M", "B")

        var index = 0
        var value = inputPrice
        var tempInputPrice = value

        // Example: 123,460 divides once while the value stays at least 1, so index is 1 and
        // tempInputPrice is 123.46. Rounding gives 123.5, which is 100 or more, so the result is
        // "124K". Inputs of 10^12 or more reach index 4 and return the raw number.
        while (true) {
            value /= 1000.0
            if (!(value >= 1.0) || index >= 4) break
            index++
            tempInputPrice /= 1000.0
        }
        value = Math.round(tempInputPrice * 10) / 10.0

        return if (index < 4) {
            if (value % 1 == 0.0) {
                value.toInt().toString() + suffix[index]
            } else if (value >= 100) {
                Math.round(value).toString() + suffix[index]
            } else {
                value.toString() + suffix[index]
            }

        } else {
            inputPrice.toString()
        }
    }

    fun formatListingPrice(inputPrice: Double): String {
        val value = formatPrice(inputPrice)
        return  "$$value"
    }


    fun formatListingPriceForMarketTrends(inputPrice: Double): String {
        val suffix = arrayOf("", "K", "M", "B")
        var index = 0
        var value = inputPrice
        var tempInputPrice = value

        while (true) {
            value /= 1000.0
            if (!(value >= 1.0) || index >= 4) break
            index++
            tempInputPrice /= 1000.0
        }
        value = Math.round(tempInputPrice * 10) / 10.0

        return if (index < 4) {
            if (value % 1 == 0.0) {
                "$" + value.toInt() + suffix[index]
            } else {
                "$$value" + suffix[index]
            }

        } else {
            inputPrice.toString()
        }
    }

    /**
     * log10 picks the thousands group. For example, 1,234,567 has a power of about 6.09, which
     * gives group 2, so the value is divided by 10^6, formatted as "1.23M" and, being longer than
     * four characters, cut to "1M". An input of zero gives an infinite log, which makes the index
     * invalid and ends in the catch block.
     */
    fun formatValue(inputValue: Double): String {
        return try {
            val formatter = DecimalFormat("###,###,###.##")
            val power = StrictMath.log10(inputValue)
            val dividingNum = inputValue / 10.00.pow(power.toInt().div(3).times(3))
            val formattedPrice = "${formatter.format(dividingNum)}${"\u0020KMBT"[power.toInt() / 3]}"
            if (formattedPrice.length > 4) {
                formattedPrice.replace(Regex("""\.[0-9]+"""), "")
            } else formattedPrice

        } catch (e: Exception) {
            inputValue.toString()
        }
    }


}
