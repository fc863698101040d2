package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook share service, which is not rebuilt here. It keeps what was posted
 * and answers with a new post id, or with an error when no token is current.
 */
public class FacebookShare {

    public static final List<Object> posts = new ArrayList<Object>();

    public static void share(Object content, FacebookCallback<Sharer.Result> callback) {
        if (AccessToken.getCurrentAccessToken() == null) {
            callback.onError(new FacebookException("Not logged in"));
        } else {
            posts.add(content);
            callback.onSuccess(new Sharer.Result("post-" + posts.size()));
        }
    }
}
