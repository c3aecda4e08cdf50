package com.pelmedor.mvpPublicComponentInterface.interfaces;

/**
 * 用户点击 MVP 消息后的处理方，由 IOpenInterface.setMVPMessageNotify 设置。
 */
public interface IMVPMessageNotify {
}
