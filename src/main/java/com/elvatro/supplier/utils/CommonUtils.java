/*
 * Collects small Android helpers. requestMissing asks only for the permissions not yet granted,
 * under one of three request codes that come back in the activity's permission result to show
 * which request it answers. getMonth pads a picker date, and getScrollViewBitmap with saveBitmapTo
 * turns a scroll view into a gallery image.
 */
package com.elvatro.supplier.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests, the date text of the delivery date pickers, and the list
 * screenshot saved to the gallery.
 */
public class CommonUtils {
    /**
     * The codes are distinct so that a result can be matched to its request; they must stay
     * different from each other.
     */
    public static final int REQUEST_PERMISSIONS = 1001;
    public static final int REQUEST_CAMERA_PERMISSIONS = 1002;
    public static final int REQUEST_LOCATION_PERMISSIONS = 1003;

    /**
     * Storage and phone state (the device id), asked for on the home screen.
     */
    public static void initPermissions(Activity activity) {
        requestMissing(activity, REQUEST_PERMISSIONS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    public static void initCameraPermissions(Activity activity) {
        requestMissing(activity, REQUEST_CAMERA_PERMISSIONS, Manifest.permission.CAMERA);
    }

    /**
     * The location permissions the Baidu location client needs.
     */
    public static void getBaiduPersimmions(Activity activity) {
        requestMissing(activity, REQUEST_LOCATION_PERMISSIONS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void requestMissing(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked on its own, so one already granted is not asked for
            // again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing no request is made, so the activity gets no permission callback for
        // that code.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * The date a DatePickerDialog reports (zero-based month) as "yyyy-MM-dd".
     */
    public static String getMonth(int year, int month, int day) {
        // The month is zero-based, hence month + 1. For example, (2024, 0, 5) gives "2024-01-05"
        // and (2024, 11, 25) gives "2024-12-25".
        return year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-" + (day < 10 ? "0" : "") + day;
    }

    /**
     * Draws the whole content of the scroll view, also the part scrolled out of sight.
     */
    public static Bitmap getScrollViewBitmap(NestedScrollView scrollView) {
        int height = 0;
        // The child heights are summed because the scroll view's own height is only the visible
        // part. A NestedScrollView holds at most one direct child, so this is that child's full
        // height.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Must run after layout: createBitmap throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is painted white first, so areas the views leave transparent are not
        // transparent in the saved image.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture to the gallery and tells the user how it went.
     */
    public static void saveBitmapTo(Context context, Bitmap bitmap) {
        // insertImage returns the new item's content URI as text, or null when the insert fails,
        // and that result picks the toast.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "list_" + System.currentTimeMillis(), null);
        Toast.makeText(context, url != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
