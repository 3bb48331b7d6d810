// Stand-in for kongzue Dialog v3 (not served by any registry): its settings.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum THEME {LIGHT, DARK}
}
