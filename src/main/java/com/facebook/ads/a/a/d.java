package com.facebook.ads.a.a;

import android.content.Context;
import android.net.Uri;

/**
 * The action for an open_link link.
 */
public class d extends a {
    /**
     * Holds nothing beyond a; only its class sets it apart.
     */
    public d(Context context, Uri uri) {
        super(context, uri);
    }
}
