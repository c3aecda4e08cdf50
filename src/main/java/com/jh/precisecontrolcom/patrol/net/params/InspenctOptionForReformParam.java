package com.jh.precisecontrolcom.patrol.net.params;

/** The patrol pages' InspenctOptionForReformParam: the business one. */
public class InspenctOptionForReformParam extends com.jh.business.net.params.InspenctOptionForReformParam {
}
