package com.jh.precisecontrolcom.patrol.net.params;

/** The patrol pages' PatrolCreateReformParam: the business one. */
public class PatrolCreateReformParam extends com.jh.business.net.params.PatrolCreateReformParam {
}
