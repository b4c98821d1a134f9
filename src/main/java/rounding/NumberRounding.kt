/*
 * Wraps Math.round for Float and Double and rejects NaN with IllegalArgumentException instead of
 * rounding it to 0.
 */
package rounding

import kotlin.SinceKotlin

open class NumberRounding : RoundingBase(){
    companion object {


        @JvmStatic
        @SinceKotlin("1.2")
        fun roundFloat(value: Float): Int {
            if (value.isNaN())
                throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(value)
        }

        @JvmStatic
        @SinceKotlin("1.2")
        fun roundDouble(value: Double): Long {
            if (value.isNaN())
                throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(value)
        }
    }
}
