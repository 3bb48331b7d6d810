/*
 * Standalone main that multiplies 9999999 by itself as BigDecimal and prints the exact product,
 * 99999980000001, with no newline.
 */
package com.dorrevan.myapplication.ktext

import java.math.BigDecimal

class BigMultiplyDemo {

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val valumeBD: BigDecimal = BigDecimal("9999999")
            val priceBD: BigDecimal = BigDecimal("9999999")
            val amount = valumeBD.multiply(priceBD)
            print(amount)
        }
    }
}
