/*
 * Loads an image from a URL or path into a view through Glide, tied to the lifecycle of the given
 * context.
 */
package com.elvatro.supplier.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    /**
     * Loads the picture at {@code url} into the view.
     */
    public static void updateImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
