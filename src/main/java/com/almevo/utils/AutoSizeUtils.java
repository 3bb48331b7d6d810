/*
 * Rescales an object's numeric fields by reflection. Each field declared directly on the target's
 * runtime class, whose name starts with 'c' and whose type is int, float or double, is read,
 * passed through AutoUtils.auto and written back. Fields inherited from superclasses are not
 * visited.
 */
package com.almevo.utils;

import java.lang.reflect.Field;

/**
 * 自动适配布局尺寸数值工具类
 */


public class AutoSizeUtils {

    /**
     * 自动适配布局帮助类,所有以c开头的int、float、double类型数值进行自动适配
     */
    public static void autoSize(Object target) {
        for (Field field : target.getClass().getDeclaredFields()) {
            if (field.getName().charAt(0) != 'c')
                continue;
            field.setAccessible(true);
            Class<?> type = field.getType();
            try {
                if (type == int.class)
                    field.setInt(target, AutoUtils.auto(field.getInt(target)));
                if (type == float.class)
                    field.setFloat(target, AutoUtils.auto(field.getFloat(target)));
                if (type == double.class)
                    field.setDouble(target, AutoUtils.auto((float) field.getDouble(target)));
            } catch (Exception e) {
                // Any reflective failure aborts the whole pass, and fields already scaled stay
                // changed.
                throw new IllegalStateException("适配出错: " + e.getLocalizedMessage());
            }
        }
    }
}
