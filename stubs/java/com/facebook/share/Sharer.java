// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.share;

public interface Sharer {
    /** A finished share: the id of the post, when the share screen gave one. */
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        @Override
        public String toString() {
            return "Result{postId=" + postId + "}";
        }
    }
}
