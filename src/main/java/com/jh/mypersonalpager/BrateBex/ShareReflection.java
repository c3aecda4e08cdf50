package com.jh.mypersonalpager.BrateBex;

/**
 * The share component's views for the personal pages.
 */
public class ShareReflection extends com.BrateBex.ShareReflection {
}
