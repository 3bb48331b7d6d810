/*
 * Reads and writes fields and invokes methods by name, including private ones, by calling
 * setAccessible(true) and moving up the superclass chain when a class does not declare the member.
 * Failures are logged or printed and end in a null result or a silent no-op instead of an
 * exception. Most method variants derive parameter types from the runtime classes of the
 * arguments, while the ClassParam variant takes them explicitly. clone and is build on these
 * lookups.
 */
package com.almevo.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflexUtils {

    public static void setField(Object obj, String name, Object value) {

        setField(obj, obj.getClass(), name, value);
    }

    public static void setField(Object obj, Class clazz, String name, Object value) {

        try {
            Field declaredField = clazz.getDeclaredField(name);
            declaredField.setAccessible(true);
            declaredField.set(obj, value);
        } catch (NoSuchFieldException e) {
            // The search stops before Object, so a name missing from every superclass is logged
            // instead of recursed.
            if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class)
                setField(obj, clazz.getSuperclass(), name, value);
            else
                LogUtils.e(Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static Object getField(Object obj, String name) {
        return getField(obj, obj.getClass(), name);
    }

    public static Object getField(Object obj, Class clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(obj);
        } catch (NoSuchFieldException e) {
            if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class)
                return getField(obj, clazz.getSuperclass(), name);
            else
                LogUtils.e(Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Null comes back both for a missing field and for a field holding null, so callers cannot
        // tell the two apart.
        return null;
    }

    public static <T> T getMethod(Object obj, Class clazz, String name, boolean isDismissObject, Object... params) {

        try {
            // getDeclaredMethod needs exact types, so passing Integer 5 looks up (Integer), never
            // (int) or (Number). Null arguments become Object.class.
            Class[] paramTypes = new Class[params.length];
            for (int i = 0; i < params.length; i++)
                paramTypes[i] = null != params[i] ? params[i].getClass() : Object.class;
            Method method = clazz.getDeclaredMethod(name, paramTypes);
            method.setAccessible(true);
            return (T) method.invoke(obj, params);
        } catch (NoSuchMethodException e) {

            // On a miss, the search continues through setMethod on the superclass. When
            // isDismissObject is true the search may reach Object itself; otherwise it stops
            // before Object.
            if (clazz.getSuperclass() != null && (isDismissObject || clazz.getSuperclass() != Object.class))
                return setMethod(obj, clazz.getSuperclass(), name, isDismissObject, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T setMethod(Object obj, String name, boolean isDismissObject, Object... params) {
        return setMethod(obj, obj.getClass(), name, isDismissObject, params);
    }

    public static <T> T setMethod(Object obj, Class clazz, String name, boolean isDismissObject, Object... params) {

        try {
            Class[] paramTypes = new Class[params.length];
            for (int i = 0; i < params.length; i++)
                paramTypes[i] = null != params[i] ? params[i].getClass() : Object.class;
            Method method = clazz.getDeclaredMethod(name, paramTypes);
            method.setAccessible(true);
            return (T) method.invoke(obj, params);
        } catch (NoSuchMethodException e) {

            if (clazz.getSuperclass() != null && (isDismissObject || clazz.getSuperclass() != Object.class))
                return setMethod(obj, clazz.getSuperclass(), name, isDismissObject, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Explicit types can match primitive or supertype parameters, e.g. new ClassParam(5,
     * int.class). The search goes up to and includes Object.
     */
    public static <T> T setMethod(Object obj, Class clazz, String name, ClassParam... classParams) {

        try {
            Class[] paramTypes = new Class[classParams.length];
            for (int i = 0; i < classParams.length; i++)
                paramTypes[i] = classParams[i].paramType;
            Object[] params = new Object[classParams.length];
            for (int i = 0; i < params.length; i++)
                params[i] = classParams[i].obj;
            Method method = clazz.getDeclaredMethod(name, paramTypes);
            method.setAccessible(true);
            return (T) method.invoke(obj, params);
        } catch (NoSuchMethodException e) {

            if (clazz.getSuperclass() != null)
                return setMethod(obj, clazz.getSuperclass(), name, classParams);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T clone(T self) {
        // isDismissObject is true because clone is declared on Object. If the call fails, for
        // example when Object.clone rejects a non-Cloneable type, the exception is printed and
        // null is returned.
        return setMethod(self, "clone", true);
    }

    public static <T> List<T> clone(List<T> self) {
        // Keeps the size and order of the source list. Any element whose clone fails becomes a
        // null entry.
        List<T> clone = new ArrayList();
        for (T t : self)
            clone.add(setMethod(t, "clone", true));
        return clone;
    }

    /**
     * Pairs an argument with the declared parameter type to look up, since the runtime class of
     * the value may differ from it.
     */
    public static class ClassParam {

        Object obj;
        Class paramType;

        public ClassParam(Object obj, Class paramType) {
            this.obj = obj;
            this.paramType = paramType;
        }
    }

    /**
     * Matches a substring of the fully qualified name on the class and its superclasses, not on
     * interfaces. For example, "Activity" matches any class whose own or ancestor's name contains
     * it.
     */
    public static boolean is(Class clazz, String name) {

        if (clazz.getName().contains(name))
            return true;
        Class superclass = clazz.getSuperclass();
        if (null == superclass)
            return false;
        return is(superclass, name);
    }
}
