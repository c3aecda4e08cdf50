package com.jh.precisecontrolcom.patrol.model;

/** An area to filter by: the business one. */
public class ReturnLawLocation extends com.jh.business.model.ReturnLawLocation {

    public ReturnLawLocation() {
    }

    public ReturnLawLocation(String code, String name, String parentCode, boolean isCheck) {
        super(code, name, parentCode, isCheck);
    }
}
