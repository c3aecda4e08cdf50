// Stand-in for the Weibo SDK (the API these callers use is not served): what a Weibo message carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
