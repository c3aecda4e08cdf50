package com.jh.jhwebview.sharetoothers;

import com.jh.jhwebview.qgp.manager.MyDiyGroupControl;

/**
 * 网页调用 clickResultFunction：把网页给的分享数据分享给他人（以分享事件发出，同 share）
 */
public class ShareToOthersManager extends MyDiyGroupControl {
}
