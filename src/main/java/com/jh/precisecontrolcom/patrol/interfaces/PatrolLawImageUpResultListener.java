package com.jh.precisecontrolcom.patrol.interfaces;

import java.util.List;

/**
 * 类描述 照片上传的回调接口
 */
public interface PatrolLawImageUpResultListener {
    /**
     * 照片上传结果
     * @param flag
     * @param imageUrls
     */
    void toUpResult(String flag, List<String> imageUrls);

    /**
     * 请求服务器失败或解析错误
     */
    void toShareOut();
}
