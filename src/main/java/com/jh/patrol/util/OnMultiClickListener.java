package com.jh.patrol.util;

/**
 * The patrol pages' click listener: one click per short interval.
 */
public abstract class OnMultiClickListener extends com.jh.precisecontrolcom.patrol.utils.OnMultiClickListener {
}
