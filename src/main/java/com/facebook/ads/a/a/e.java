package com.facebook.ads.a.a;

import android.content.Context;
import android.net.Uri;

/**
 * The action for a store link that carries a video_url.
 */
public class e extends a {
    /**
     * Same fields as c_2; only the class tells the two apart.
     */
    public e(Context context, Uri uri) {
        super(context, uri);
    }
}
