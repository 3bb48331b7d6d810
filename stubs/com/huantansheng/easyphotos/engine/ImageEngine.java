// Stand-in for EasyPhotos (not served by any registry): the image loader an album is given; the
// stand-in album is the system's picker, which draws its own images.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
