package com.jh.editshare.interfaces;

import android.view.View;

/**
 * IOnExtendViewChange
 *
 * 当前Item类型发生改变接口
 */

public interface IOnExtendViewChange {

    /**
     * OnExtendViewChange
     *
     * 附加扩展数据设置发生变化
     *
     * @param view:视图
     * @param position:位置
     */
    void  OnExtendViewChange(View view, int position);

}
