/*
 * Uses reflection to replace null String fields with empty strings. It walks from the object's own
 * class up through its superclasses and stops before Object.
 */
package com.almevo.utils;

import java.lang.reflect.Field;

/**
 * Object helpers.
 */
public class ObjectUtils {
    /** Sets the object's null String fields (its own and inherited) to "". */
    public static void formatNull(Object object) {
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static fields are skipped, so only this instance changes. A null object throws
                // at getClass before any field is read.
                if (field.getType() != String.class || java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                try {
                    field.setAccessible(true);
                    if (field.get(object) == null) field.set(object, "");
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
