/*
 * Result of a media query: success carries a MediaDTO, fail an error message.
 */
package com.pelmedor.mvpPublicComponentInterface.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * Title: 查询媒体资源状态的回调
 */
public interface IGetStoryCallBack {
    void success(MediaDTO mediaDTO);
    void fail(String error);
}
