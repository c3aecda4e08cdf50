/*
 * Utility class with no members.
 */
package com.jh.utils;

public class UploadFileUtil {
}
