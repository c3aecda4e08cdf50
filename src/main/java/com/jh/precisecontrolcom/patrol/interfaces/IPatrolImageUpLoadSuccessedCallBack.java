/*
 * Upload result: the image URL on success, an error text otherwise.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface IPatrolImageUpLoadSuccessedCallBack {
    void upLoadSuccess(String imgUrl);
    void upLoadFail(String error);
}
