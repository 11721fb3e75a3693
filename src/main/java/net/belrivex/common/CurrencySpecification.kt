package net.belrivex.common

import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * How the backend wants a currency shown: its name, its symbol and the digits after the point.
 */
@Serializable
data class CurrencySpecification(
    val name: String,
    val symbol: String,
    val fraction_digits: Int,
) {
    fun format(value: BigDecimal): String =
        "${value.setScale(fraction_digits, RoundingMode.HALF_UP).toPlainString()} $symbol"
}
