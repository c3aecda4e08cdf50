package com.jh.precisecontrolcom.patrol.net.params;

/** The patrol pages' PatrolCreateReformOptionParam: the business one. */
public class PatrolCreateReformOptionParam extends com.jh.business.net.params.PatrolCreateReformOptionParam {
}
