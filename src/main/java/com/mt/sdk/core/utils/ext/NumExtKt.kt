/*
 * Formats a number with grouping separators through its toString text, choosing the pattern the
 * same way NumExt does.
 */
package com.mt.sdk.core.utils.ext

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.Format

fun Number.format(): String? {
    // NaN or infinite doubles fail to parse and return null.
    val bi = try { BigDecimal(this.toString()) } catch (e: Exception) { return null }
    // A Double always has a "." in its text, so 5.0 gives "5.00" while the Int 5 gives "5".
    val s = if (!this.toString().contains(".")) {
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


fun String.formatNum(): String? {
    return NumExt.formatNum(this)
}
