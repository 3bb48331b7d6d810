// Stand-in for Umeng share (a share service, not rebuilt here): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resource;

    public UMImage(Context context, int resource) {
        this.resource = resource;
    }
}
