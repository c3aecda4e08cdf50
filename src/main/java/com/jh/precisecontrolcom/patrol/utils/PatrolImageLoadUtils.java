package com.jh.precisecontrolcom.patrol.utils;

/** Image loading of the patrol pages: the patrol one. */
public class PatrolImageLoadUtils extends com.jh.patrol.util.PatrolImageLoadUtils {
}
