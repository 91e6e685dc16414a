// Stand-in for Matisse's picker options (com.zhihu.matisse.SelectionCreator), not served.
// forResult opens the system's ACTION_GET_CONTENT chooser for the chosen types; options that only
// shape Matisse's own gallery screen are accepted and have nothing to act on.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> types;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> types) {
        this.activity = activity;
        this.types = types;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * The count is not enforced. Above 1 it only lets the system screen pick several, while the
     * library caps the selection at it.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        String[] mimes = new String[types.size()];
        String kind = null;
        int i = 0;
        for (MimeType t : types) {
            mimes[i++] = t.mime;
            String k = t.mime.substring(0, t.mime.indexOf('/'));
            kind = kind == null || kind.equals(k) ? k : "*";
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType((kind == null ? "*" : kind) + "/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
