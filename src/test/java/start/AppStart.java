/*
 * Starts the test backend and the launcher activity under Robolectric with native graphics, then
 * picks the window that is actually on top. A showing dialog wins over the activity. print walks
 * that view tree depth-first and echoes every visible, non-empty text, and save renders the same
 * tree to a PNG at a fixed width.
 */
package start;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatro.supplier.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import backend.TestBackend;

/**
 * The README's start command (not part of the test run): starts the backend stand-in and the app from its launcher
 * under Robolectric, prints what the first screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Touches the backend before the activity is built, so its port is printed before any
        // screen output.
        System.out.println("backend listening on http://127.0.0.1:" + TestBackend.server().port());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TestBackend.await(() -> true);
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is ignored, because only a showing one covers the activity.
        if (dialog != null && dialog.isShowing()) {
            screen = dialog.getWindow().getDecorView();
        }
        System.out.println("First screen: " + activity.getClass().getName()
                + (screen != activity.getWindow().getDecorView() ? " (with its dialog)" : ""));
        print(screen);
        save(screen, "target/start-screen.png");
        System.out.println("Saved target/start-screen.png");
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so texts inside it are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String path) throws Exception {
        int width = 720;
        // The width is exactly 720 and the height is at most 1280, so content taller than 1280
        // pixels is cut off in the image.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        // An empty view measures 0 high, and Bitmap.createBitmap rejects a zero height, so at
        // least 1 is used.
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts fully transparent; the white fill gives the PNG an opaque
        // background.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // try-with-resources closes the file even if compress throws. PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
