// Stand-in for the Weibo SDK: a one-part Weibo post.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
