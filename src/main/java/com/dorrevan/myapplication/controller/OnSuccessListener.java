/*
 * Argument-free callback invoked when an operation succeeds.
 */
package com.dorrevan.myapplication.controller;

public interface OnSuccessListener {
    void onSuccess();
}
