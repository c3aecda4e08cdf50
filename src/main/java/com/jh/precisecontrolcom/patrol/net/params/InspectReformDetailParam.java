package com.jh.precisecontrolcom.patrol.net.params;

/** The patrol pages' InspectReformDetailParam: the business one. */
public class InspectReformDetailParam extends com.jh.business.net.params.InspectReformDetailParam {
}
