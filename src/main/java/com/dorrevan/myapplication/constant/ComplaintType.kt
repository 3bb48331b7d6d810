/*
 * Kinds of complaint target, each paired with a string code.
 */
package com.dorrevan.myapplication.constant

enum class ComplaintType(val type: String) {
    // 商家类型
    SHOP("0"),

    // 商品类型
    GOODS("1"),

    // 圈子类型
    POSTS("2")
}
