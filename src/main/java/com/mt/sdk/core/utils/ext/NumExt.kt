/*
 * Parses a decimal string and formats it with grouping separators, returning null for unparsable
 * input.
 */
package com.mt.sdk.core.utils.ext

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.Format

object NumExt {

    @JvmStatic
    @JvmOverloads
    fun formatNum(value: String): String? {
        val bi: BigDecimal = try {
            BigDecimal(value)
        } catch (e: Exception) {
            null
        } ?: return null

        // The pattern depends on the text: "1234567" becomes "1,234,567" and "1234.567" becomes
        // "1,234.57", always with two decimals.
        val s = if (!value.contains(".")) {
            "#,###"
        } else {
            "#,##0.00"
        }
        val format: Format = DecimalFormat(s)
        return try {
            format.format(bi)
        } catch (e: Exception) {
            null
        }
    }
}
