/*
 * Annotation holding a layout resource id, kept at runtime for reflection.
 */
package com.almevo.base

@Retention
annotation class LayoutRes(val res: Int = 0)
