package com.jh.news.news.utils;

/**
 * dp and pixel conversion of the news screens (com.jh.util.DensityUtil's).
 */
public class DensityUtil extends com.jh.util.DensityUtil {
}
