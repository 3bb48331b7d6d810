/*
 * Two search targets, goods and shops, with no data.
 */
package com.dorrevan.myapplication.constant

// 商圈搜索类型
enum class SearchType {
    GOODS,
    SHOP
}
