package com.jh.precisecontrolcom.patrol.utils;

/**
 * The patrol pages' view helpers (dip2px and the others), shared with the patrol component.
 */
public class PatrolViewUtil extends com.jh.patrol.util.PatrolViewUtil {
}
