// Stand-in for Matisse (not served by any registry): the kinds of media to pick.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, WEBP;

    public static Set<MimeType> ofImage() {
        return Collections.unmodifiableSet(java.util.EnumSet.allOf(MimeType.class));
    }
}
