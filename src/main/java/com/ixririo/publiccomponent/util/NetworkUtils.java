package com.ixririo.publiccomponent.util;

/**
 * Network state: the app's.
 */
public class NetworkUtils extends com.jh.net.NetworkUtils {
}
