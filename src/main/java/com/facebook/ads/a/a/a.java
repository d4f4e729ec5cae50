package com.facebook.ads.a.a;

import android.content.Context;
import android.net.Uri;

/**
 * An action for an ad URI, keeping the context and the uri that it was made for.
 */
public abstract class a {
    /**
     * Set once by the constructor; subclasses read both fields directly.
     */
    protected final Context context;
    protected final Uri uri;

    /**
     * Stores both as given; neither is checked for null here.
     */
    public a(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
