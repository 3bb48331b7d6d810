/*
 * Groups the app's shared constants. It holds a storage path, intent extra keys, event codes,
 * request codes for activity results, and string keys for shop, user and launch settings.
 */
package com.dorrevan.myapplication.constant;

import android.os.Environment;

/**
 * description: 常量设置
 */

public class Constant {

    public interface FilePath {
        /**
         * Evaluated once when the interface is initialized: the external storage root plus an app
         * folder, ending with a slash so subpaths append directly.
         */
        String APP_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/示例商城/";

        /**
         * Relative folder meant to be appended to APP_FILE_PATH.
         */
        String IMG_PATH = "image/";

    }

    /**
     * String names for extras passed between screens.
     */
    public interface IntentKey {
        String ACTION = "ACTION";
        String ID = "ID";
        String NAME = "NAME";
        String MODE = "MODE";
        String DATA = "DATA";
        String POSITION = "POSITION";
        String TYPE = "TYPE";
        String TITLE = "TITLE";
        String URL = "URL";
        String PROVINCE_ID = "PROVINCE_ID";
        String PROVINCE_NAME = "PROVINCE_NAME";
        String COUNTRY_ID = "COUNTRY_ID";
        String COUNTRY_NAME = "COUNTRY_NAME";
    }

    /**
     * 事件总线的第一个参数
     */
    public interface Event {
        /**
         * The two event codes differ, so a receiver can tell them apart by the first argument.
         */
        int REFRESH = 1000;


        int TO_CLASSIFY = 1001;
    }

    /**
     * 跳转
     */
    public interface Results {
        /**
         * 编辑商品信息
         */
        int OUT_REPOSITORY_EDIT_INFO = 100;
        /**
         * 拍照
         */
        int PHOTO_RESULT = 101;
        /**
         * 地址选择
         */
        int SELECT_ADDRESS = 102;
        /**
         * 品牌选择
         */
        int SELECT_BRAND = 103;
        /**
         * 分类选择
         */
        int SELECT_CLASSIFY = 104;
        /**
         * 商品规格
         */
        int SELECT_SPEC = 105;
        /**
         * 生产地
         */
        int SELECT_PLACE_ORIGIN = 106;

        /**
         * Stands apart from the 100–106 range; all request codes here differ, so a result handler
         * can tell them apart.
         */
        int GOODS = 666;

    }


    /**
     * String keys for the shop, user, city and login values the app stores or passes.
     */
    public static final String SHOP_ID = "shopId";
    public static final String TOKEN = "token";
    public static final String USER_ID = "userId";
    public static final String CITY_ID = "cityId";
    public static final String SHOP_NAME = "SHOP_NAME";

    /**
     * Keys for first-launch, advertising, customer-service and guide settings.
     */
    public static final String IS_FIRST_START = "is_first_start";
    public static final String ADVERTISING_JSON = "ADVERTISING_JSON";
    public static final String CUSTOMER_SERVICE_WECHAT = "CUSTOMER_SERVICE_WECHAT";
    public static final String CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_PHONE";

    public static final String IS_GUIDE = "IS_GUIDE";

}
