// Stand-in for kongzue Dialog v3 (not served by any registry): a bottom menu's choice.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
