// Replacement for PictureSelector 2.x written for this app: a screen without content that opens the
// system picker (ACTION_GET_CONTENT, images), copies each chosen image into the selector's cache folder
// and hands the list back (listener, or RESULT_OK with the list for obtainMultipleResult).
// Needs a manifest entry, best with a translucent theme.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_SELECTED = "selected_media";
    private static final int REQUEST_PICK = 1;

    /** Listener of the running forResult(listener) call; null for forResult(requestCode). */
    static OnResultCallbackListener<LocalMedia> listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        List<LocalMedia> selected = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTED);
        if (selected != null) {
            result.addAll(selected);
        }
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        int before = result.size();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (result.size() >= max) {
                    break;
                }
                LocalMedia media = copyToCache(uri, result.size(), compress);
                if (media != null) {
                    result.add(media);
                }
            }
        }
        OnResultCallbackListener<LocalMedia> callback = listener;
        listener = null;
        if (result.size() == before) {
            if (callback != null) {
                callback.onCancel();
            }
            setResult(RESULT_CANCELED);
        } else {
            if (callback != null) {
                callback.onResult(result);
            }
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    private LocalMedia copyToCache(Uri uri, int index, boolean compress) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = PictureFileUtils.getCacheDir(this);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        if (compress) {
            media.setCompressPath(file.getAbsolutePath());
            media.setCompressed(true);
        }
        return media;
    }
}
