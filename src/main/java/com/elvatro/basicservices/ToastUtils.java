/*
 * Keeps the Application handed to init and builds plain short toasts on it, while showImage builds
 * a centred, image-only toast on whatever context the caller passes.
 */
package com.elvatro.basicservices;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

public final class ToastUtils {
	private static Application app;

	private ToastUtils() {
	}

	public static void init(Application application) {
		app = application;
	}

	/**
	 * init must have run first, because the toast is made on the stored Application.
	 */
	public static void showToast(String text) {
		Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
	}

	/** A centred toast carrying the success picture, shown after a submit. */
	public static void showImage(Context context) {
		Toast toast = new Toast(context);
		ImageView image = new ImageView(context);
		image.setImageResource(android.R.drawable.checkbox_on_background);
		toast.setView(image);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
