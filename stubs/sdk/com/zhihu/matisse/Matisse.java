// Stand-in for Matisse, the media picker (com.zhihu.matisse.Matisse), not served.
// Picks through the system's ACTION_GET_CONTENT screen (see SelectionCreator.forResult);
// obtainPathResult turns the returned Uris into file paths, copying content Uris into the cache.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static Context appContext;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(activity, types);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) paths.add(toPath(uri));
        return paths;
    }

    /**
     * The library gets file paths from its own gallery, but here a content Uri is copied into the
     * cache as picked_<nanoTime>.<ext>, with no extension if the type is unknown. The copy's path
     * is returned, and a failed copy falls back to the Uri's path.
     */
    private static String toPath(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme()) || appContext == null) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        File file = new File(appContext.getCacheDir(),
                "picked_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            return uri.getPath();
        }
        return file.getPath();
    }
}
