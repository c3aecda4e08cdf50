package com.jh.jhwebview.dto;

/**
 * 返回给网页的结果码及说明
 */
public enum ResultTypeEnum {
    ok(0, "成功"),
    methodNotExist(1, "方法不存在"),
    parseDTOError(2, "参数解析错误"),
    parseURLError(3, "地址解析错误"),
    functionNotSupport(4, "不支持该功能"),
    cancle(5, "用户取消"),
    audioRecordError(6, "录音失败"),
    componentNotExist(7, "组件不存在"),
    uploadError(8, "上传失败"),
    getImgError(9, "获取图片失败"),
    base64DecodeError(10, "base64解码错误"),
    getInfoError(11, "获取信息失败"),
    userLogout(12, "用户未登录"),
    videoRecordError(13, "录像失败");

    private final int code;
    private final String message;

    ResultTypeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
