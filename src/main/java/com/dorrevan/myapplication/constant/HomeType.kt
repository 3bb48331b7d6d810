package com.dorrevan.myapplication.constant

// 首页导航跳转类型
enum class HomeType(val type: String) {
    /**
     * type is the code string for each navigation target, for example "WAP_PAGE" for WEB.
     */
    GOODS("PRODUCT"),   // 商品类型
    SHOP("SHOP"),       // 商家类型
    WEB("WAP_PAGE"),    // 网址类型
    CLASSIFY("CLASSIFY"), // 商品分类
    LOCAL("LOCAL_SERVICE"), // 本地服务
    UNKNOWN("未知类型")
}
