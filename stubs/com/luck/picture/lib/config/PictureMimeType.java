// Replacement for PictureSelector 2.x written for this app: media type codes (only images are picked).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
