/*
 * Declares one public method, requestChangeStore, whose body is empty, so calling it has no
 * effect.
 */
package com.jh.precisecontrolcom.patrol.model;

/**
 * 修改所属门店
 */
public class ChangeStoreModel {

    public void requestChangeStore(){

    }

}
