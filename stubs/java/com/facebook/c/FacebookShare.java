package com.facebook.c;

import com.facebook.bd;
import com.facebook.t;
import com.facebook.v;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook share service, which is not rebuilt here. It keeps what was posted
 * and answers with a new post id, or with an error when no token is current.
 */
public class FacebookShare {

    public static final List<Object> posts = new ArrayList<Object>();

    public static void share(Object content, t callback) {
        if (bd.getCurrent() == null) {
            callback.a(new v("Not logged in"));
        } else {
            posts.add(content);
            callback.a(new p("post-" + posts.size()));
        }
    }
}
