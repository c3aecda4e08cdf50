package com.pelmedor.mvpPublicComponentInterface.constants;

/**
 * 媒体能否被当前用户操作（删除）
 */
public enum MediaOperateType {
    canOperate
}
