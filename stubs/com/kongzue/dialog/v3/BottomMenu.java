// Stand-in for kongzue Dialog v3's BottomMenu (not served by any registry): the adapter's rows in
// a list dialog; a row's text and position go to the listener.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

public class BottomMenu {
    private BottomMenu() {
    }

    public static AlertDialog show(AppCompatActivity activity, BaseAdapter adapter, OnMenuItemClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setAdapter(adapter, (dialog, which) -> listener.onClick(String.valueOf(adapter.getItem(which)), which))
                .show();
    }
}
