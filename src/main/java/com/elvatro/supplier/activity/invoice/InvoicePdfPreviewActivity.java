/*
 * Downloads the PDF with OkGo. convertResponse streams the body into one fixed cache file and
 * returns it, and onSuccess renders that file page by page with PdfRenderer into bitmaps at screen
 * width, stacked in ll_pdf_pages. A failed download or a file that cannot be opened shows an error
 * message instead of pages. Because the file name is fixed, each preview overwrites the one
 * before.
 */
package com.elvatro.supplier.activity.invoice;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the PDF at the extra "pdfUrl" (titled with "pdfName"): the file is downloaded to the cache
 * directory and every page is drawn into an ImageView.
 */
public class InvoicePdfPreviewActivity extends BaseMvpActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_invoice_pdf_preview;
    }

    @Override
    public void init() {
        titleView.setTitle(getIntent().getStringExtra("pdfName"));
        // The same name is used every time, so each download replaces the previous preview file.
        final File file = new File(getCacheDir(), "invoice_preview.pdf");
        showProgressUI(true);
        OkGo.<File>get(getIntent().getStringExtra("pdfUrl"))
                .execute(new AbsCallback<File>() {
                    @Override
                    public File convertResponse(okhttp3.Response response) throws Throwable {
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        out.close();
                        // The HTTP response is closed only after the whole body has been copied.
                        response.close();
                        return file;
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        showProgressUI(false);
                        // response.body() here is the file that convertResponse returned.
                        showPages(response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        showProgressUI(false);
                        showError("PDF加载失败");
                    }
                });
    }

    private void showPages(File file) {
        LinearLayout pages = findViewById(R.id.ll_pdf_pages);
        int width = getResources().getDisplayMetrics().widthPixels;
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Multiplying before dividing keeps integer precision: a 595×842 page on a
                // 1080-pixel-wide screen gets 1080*842/595 = 1528 pixels of height.
                PdfRenderer.Page page = renderer.openPage(i);
                // Drawn at screen width, the height kept in the page's proportion.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // PdfRenderer draws the page content over what the bitmap already holds, and a new
                // ARGB_8888 bitmap is transparent, so it is cleared to white first.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView imageView = new ImageView(mContext);
                // Lets the view take the bitmap's aspect ratio, so each page keeps its height in
                // the vertical list.
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pages.addView(imageView);
            }
            // The renderer is closed after all pages, then the descriptor it read from.
            renderer.close();
            descriptor.close();
        } catch (IOException e) {
            // Covers failures to open the file or build the renderer; pages already added stay on
            // screen.
            showError("PDF打开失败");
        }
    }
}
