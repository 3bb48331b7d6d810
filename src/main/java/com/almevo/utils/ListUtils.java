package com.almevo.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {
    /** The values of one field (by name) of each item; an empty list for a null list. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> extract(List<?> list, String fieldName) {
        List<T> out = new ArrayList<>();
        if (list == null) return out;
        for (Object item : list) {
            try {
                Class<?> type = item.getClass();
                Field field = null;
                while (field == null && type != null) {
                    try {
                        field = type.getDeclaredField(fieldName);
                    } catch (NoSuchFieldException e) {
                        type = type.getSuperclass();
                    }
                }
                if (field == null) throw new IllegalArgumentException("no field " + fieldName + " in " + item.getClass());
                field.setAccessible(true);
                out.add((T) field.get(item));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** The numbers from start up to end (exclusive) as strings. */
    public static List<String> getStrList(int start, int end) {
        List<String> out = new ArrayList<>();
        for (int i = start; i < end; i++) out.add(String.valueOf(i));
        return out;
    }
}
