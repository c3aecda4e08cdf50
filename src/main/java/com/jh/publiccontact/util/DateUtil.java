package com.jh.publiccontact.util;

/**
 * Dates to text and back for the contact pages.
 */
public class DateUtil extends com.jh.utils.DateUtil {
}
