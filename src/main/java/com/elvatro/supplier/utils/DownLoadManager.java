/*
 * Streams a file from an HTTP URL into the cache directory of the dialog's context and returns the
 * written file. The dialog's progress bar advances as bytes arrive. Its maximum and progress are
 * both whole KB, so a 3,500,000-byte download sets the maximum to 3417 and ends at progress 3417.
 */
package com.elvatro.supplier.utils;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package into the app's cache dir, showing the progress in the given
 * dialog. Called on a worker thread.
 */
public class DownLoadManager {

    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        URL url = new URL(path);
        // With the system property backend.url set, its scheme, host and port replace the URL's.
        String backend = System.getProperty("backend.url");
        if (backend != null && !backend.isEmpty()) {
            URL base = new URL(backend);
            // Only the scheme, host and port change; url.getFile keeps the path and query. A base
            // with no port gives -1, which the URL constructor treats as the scheme's default
            // port.
            url = new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        // The dialog counts in KB so that large files stay within an int.
        pd.setMax(conn.getContentLength() / 1024);
        InputStream is = conn.getInputStream();
        // The name is the last segment of the path as given, so ".../app/v2.apk" is saved as
        // "v2.apk". A path ending in "/" gives an empty name, and the file falls back to
        // update.apk.
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(pd.getContext().getCacheDir(), name.length() > 0 ? name : "update.apk");
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        long total = 0;
        // Each chunk is written before the running total is shown, so the dialog never reports
        // more than is already on disk.
        while ((len = is.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            pd.setProgress((int) (total / 1024));
        }
        fos.close();
        is.close();
        conn.disconnect();
        return file;
    }
}
