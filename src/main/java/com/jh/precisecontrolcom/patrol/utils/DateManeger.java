package com.jh.precisecontrolcom.patrol.utils;

/** Date texts of the patrol pages: the business one. */
public class DateManeger extends com.jh.business.util.DateManeger {
}
