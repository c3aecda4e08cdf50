package com.jh.precisecontrolcom.patrol.net.params;

/** The patrol pages' ReformListParam: the business one. */
public class ReformListParam extends com.jh.business.net.params.ReformListParam {
}
