package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's sharer; only its result is used.
 */
public interface Sharer {

    /**
     * The share result; getPostId() is the id of the new post.
     */
    class Result {
        final String postId;

        Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
