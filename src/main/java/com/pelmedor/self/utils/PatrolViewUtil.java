package com.pelmedor.self.utils;

/**
 * The self-inspection pages' view, picture and time helpers: the inspection pages' ones.
 */
public class PatrolViewUtil extends com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil {
}
