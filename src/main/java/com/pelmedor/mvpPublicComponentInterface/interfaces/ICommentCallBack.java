/*
 * Receives the raw response string of a comment or reply request.
 */
package com.pelmedor.mvpPublicComponentInterface.interfaces;

/**
 * Title: 评论或回复结果的回调
 */
public interface ICommentCallBack {
    void callback(String response);
}
