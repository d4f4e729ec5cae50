package com.facebook.ads.a.a;

import android.content.Context;
import android.net.Uri;

/**
 * The action for a store link without a video.
 */
public class c_2 extends a {
    /**
     * Holds nothing beyond a; the tests tell actions apart by class.
     */
    public c_2(Context context, Uri uri) {
        super(context, uri);
    }
}
