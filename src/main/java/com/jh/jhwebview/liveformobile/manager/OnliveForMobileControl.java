package com.jh.jhwebview.liveformobile.manager;

/**
 * 网页调用 LVP_ToLiveVideo：全屏播放 businessJson 所给的直播地址（同 Local_ToLiveVideo）
 */
public class OnliveForMobileControl extends OnLiveForAEM {
}
