// Stand-in for EasyPhotos (not served by any registry): a picked photo, by its file path.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public final String path;

    public Photo(String path) {
        this.path = path;
    }
}
