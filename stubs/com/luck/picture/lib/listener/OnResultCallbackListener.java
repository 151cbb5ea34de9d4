// Replacement for PictureSelector 2.x written for this app: result of forResult(listener).
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
