package com.jh.patrol.interfaces;

/**
 * 图片上传结果
 */
public interface IPatrolImageUpLoadSuccessedCallBack {
    void upLoadSuccess(String imgUrl);

    void upLoadFail(String error);
}
