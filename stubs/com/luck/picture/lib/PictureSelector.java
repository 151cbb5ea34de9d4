// Replacement for PictureSelector 2.x written for this app: entry point. The gallery is the system
// picker (ACTION_GET_CONTENT), the camera is a stand-in that opens the same picker, and the external
// preview is PictureExternalPreviewActivity.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(context);
    }

    /** Stand-in for the camera (a device): picks one image through the system picker instead. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(context).selectionMode(PictureConfig.SINGLE);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(context).themeStyle(themeStyleId);
    }

    /** The list a forResult(requestCode) selection returned; empty when there is none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
