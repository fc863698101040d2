package com.facebook.c;

/**
 * Stand-in for the Facebook SDK's share result; a() is the id of the new post.
 */
public class p {
    final String postId;

    p(String postId) {
        this.postId = postId;
    }

    public String a() {
        return postId;
    }
}
