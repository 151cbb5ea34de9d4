/*
 * Provides one shared ImageEngine, created on the first getInstance call, which loads each image
 * URL with Glide into the given view.
 */
package com.elvatro.supplier.activity.invoice;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads invoice images (URLs from the server) for the full-screen preview, fitted whole into the view.
 */
public class InvoicePreviewGlideEngine implements ImageEngine {
    private static InvoicePreviewGlideEngine instance;

    private InvoicePreviewGlideEngine() {
    }

    public static InvoicePreviewGlideEngine getInstance() {
        if (instance == null) {
            instance = new InvoicePreviewGlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // fitCenter scales the whole image down or up to fit the view, keeping its aspect ratio,
        // so nothing is cropped.
        Glide.with(context).load(url).fitCenter().into(imageView);
    }
}
