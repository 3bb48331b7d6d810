package com.dorrevan.myapplication;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that {@link GlideRequests} keeps, under the app's own type as Glide's
 * annotation processor would name them (without its static shortcuts; none is called).
 */
public final class GlideOptions extends RequestOptions {
}
