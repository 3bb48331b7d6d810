/*
 * Reads and writes one private SharedPreferences file through the application instance, so
 * BaseApplication must have run onCreate first. get converts the stored value to the type of its
 * default. put picks the typed setter from the value's runtime type and stores anything else as
 * its text.
 */
package com.almevo.utils

import android.content.Context
import com.almevo.base.BaseApplication

/**
 * Key-value settings in the app's SharedPreferences. A value comes back as the type of its default.
 */
object SPUtils {
    private val sp get() = BaseApplication.getInstance().getSharedPreferences("almevo", Context.MODE_PRIVATE)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T {
        val value = sp.all[key] ?: return default
        // Example: a stored String "12" read with default 0 gives 12, while "abc" gives 0. A
        // Boolean default accepts only a stored Boolean.
        return when (default) {
            is String -> value.toString()
            is Int -> (value as? Number)?.toInt() ?: value.toString().toIntOrNull() ?: default
            is Long -> (value as? Number)?.toLong() ?: value.toString().toLongOrNull() ?: default
            is Float -> (value as? Number)?.toFloat() ?: value.toString().toFloatOrNull() ?: default
            is Boolean -> value as? Boolean ?: default
            else -> value
        } as T
    }

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
