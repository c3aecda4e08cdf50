package com.jh.precisecontrolcom.patrol.model;

/** A store type to filter by: the business one. */
public class ReturnLawStoreType extends com.jh.business.model.ReturnLawStoreType {

    public ReturnLawStoreType() {
    }

    public ReturnLawStoreType(String id, String name, String parentId, boolean isCheck) {
        super(id, name, parentId, isCheck);
    }
}
