/*
 * Declares the operations callers use to control a track-recording service: start it, stop it,
 * restart it with a new FootMarkSettingDTO, and upload locally stored coordinates.
 */
package com.jh.footmarkinterface.interfaces;

import com.jh.footmarkinterface.dto.FootMarkSettingDTO;

public interface IFootMark {
    final static String InterfaceName = "IFootMark";

    /**
     * 启动轨迹记录服务
     */
    void startService();

    /**
     * 停止轨迹记录服务
     */
    void stopService();

    /**
     * 重新写入配置,重启服务
     * @param tbsSetting
     */
    void resetService(FootMarkSettingDTO tbsSetting);

    /**
     * 上传本地坐标数据
     */
    void uploadFailedData();

}
