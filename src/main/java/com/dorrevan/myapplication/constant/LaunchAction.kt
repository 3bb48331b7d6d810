/*
 * Three launch actions with no data of their own.
 */
package com.dorrevan.myapplication.constant

enum class LaunchAction {
    ADD, EDIT, PREVIEW
}
