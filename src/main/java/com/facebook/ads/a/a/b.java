package com.facebook.ads.a.a;

import android.content.Context;
import android.net.Uri;

public class b {
    // Picks the action for an ad URI by its authority; returns null for unknown ones.
    public static a a(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String queryParameter = uri.getQueryParameter("video_url");
        // A store link carrying a video_url query parameter gets e; without one it gets c_2.
        if ("store".equals(authority)) {
            if (queryParameter != null) {
                return new e(context, uri);
            }
            return new c_2(context, uri);
        } else if ("open_link".equals(authority)) {
            return new d(context, uri);
        } else {
            return null;
        }
    }
}
