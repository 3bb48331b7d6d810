/*
 * Top-level helpers compiled into CommonExtKt for Java callers: toasts forwarded to ToastUtils,
 * null-tolerant number parsing, zero-to-empty formatting, and BigDecimal multiplication of
 * two-decimal values rounded up to whole numbers.
 */
@file:JvmName("CommonExtKt")

package com.dorrevan.myapplication.ktext

import com.almevo.utils.ToastUtils
import java.math.BigDecimal
import java.util.Locale

fun toast(msg: Any) {}

fun toastW(msg: Any?) {
    ToastUtils.w(msg)
}

fun toastS(msg: Any?) {
    ToastUtils.success(msg)
}

/** The same toasts, called on the message: "…".toastW(), "…".toastS(). */
@JvmName("toastWOf")
fun Any?.toastW() = toastW(this)

@JvmName("toastSOf")
fun Any?.toastS() = toastS(this)

fun String?.toDoubleOr0(): Double {
    if (this.isNullOrEmpty()) return 0.0
    // Only null and "" map to 0.0. Other non-numeric text throws NumberFormatException.
    return this.toDouble()
}

fun String?.toIntOr0(): Int {
    if (this.isNullOrEmpty()) return 0
    return this.toInt()
}

/** The same, called as a plain function: toIntOr0(text). */
@JvmName("toIntOr0Of")
fun toIntOr0(value: String?): Int = value.toIntOr0()

fun Int.toStringOrEmpty(): String {
    // Zero becomes "". Any other value prints plainly, for example 5 gives "5".
    if (this == 0) return ""
    return BigDecimal(this).toString()
}

/**
 * The double's shortest decimal form, without exponent or trailing zeros: 0.1 gives "0.1".
 */
fun Double.toStringOrEmpty(): String {
    if (this == 0.0) return ""
    return toStringNotE()
}

fun Double.multiply(value: Number?): Double {
    // Each operand is formatted to two decimals with a '.' separator and then multiplied. The
    // product is rounded away from zero: 2.5 times 1.1 gives 2.75, which becomes 3.0. A null value
    // counts as 0.
    val d1 = BigDecimal(String.format(Locale.ROOT, "%.2f", this))
    val d2 = BigDecimal(String.format(Locale.ROOT, "%.2f", value?.toDouble() ?: 0.0))
    return d1.multiply(d2).setScale(0, BigDecimal.ROUND_UP).toDouble()
}

fun Double.multiply(value: Double): String {
    val d1 = BigDecimal(String.format(Locale.ROOT, "%.2f", this))
    val d2 = BigDecimal(String.format(Locale.ROOT, "%.2f", value))
    // Same rounding as above, returned as text without decimals, for example "3".
    return d1.multiply(d2).setScale(0, BigDecimal.ROUND_UP).toString()
}

fun Double.toStringNotE(): String {
    // 1.0E7 becomes "10000000" instead of exponent form.
    return BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()
}

fun String?.toBigDecimalNotNull(): BigDecimal {
    // Null or empty gives 0. Invalid text throws NumberFormatException.
    if (this.isNullOrEmpty()) return BigDecimal("0")
    return BigDecimal(this)
}

fun String?.isAmount0(): Boolean {
    if (this.isNullOrEmpty()) return true
    // Only these three spellings count as zero, so "0.000" returns false.
    return this == "0" || this == "0.0" || this == "0.00"
}
