/*
 * Opens the picture selector library for an activity, either on the image gallery or on the
 * camera. Compression is on in both cases.
 */
package com.elvatro.supplier.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Starts a one-image pick for result. The result comes back to the activity's onActivityResult with
 * PictureConfig.CHOOSE_REQUEST (188) and is read with PictureSelector.obtainMultipleResult; the
 * picked image has a compress path.
 */
public class MyPictureUtil {

    /** From the album. */
    public static void SelectPicture(Activity activity) {
        // SINGLE limits the gallery to one picked image.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** From the camera. */
    public static void UploadPicture(Activity activity) {
        // The camera path sets no selection mode. It returns the captured photo under the same
        // request code as the gallery, so one result handler serves both.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
