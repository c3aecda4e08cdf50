/*
 * Contract for showing and closing a bottom recording panel; showRecordBottom gets a context and
 * the RecordResultCallBack that receives the outcome.
 */
package com.pelmedor.audiorecordinterface.interfaces;

import android.content.Context;

/**
 * <p>
 *     显示录音底部控件信息，包括：显示，隐藏初始化录音模块等操作
 * </p>


 */

public interface IRecordBottomView {
    /**
     * Key string equal to the interface's simple name.
     */
    public static final String InterfaceName = "IRecordBottomView";

    /**
     * 创建并显示底部弹出如“长按录音”按钮、“发语音”按钮、“键盘按钮”
     * @param context 需要隐藏rootview的上下文
     */
    void showRecordBottom(Context context, RecordResultCallBack recordResultCallBack);


    /**
     * 隐藏录音控件初始化item
     */
    void closeRecordBottom();
}
