package com.pelmedor.thirdlogininterface.interfaces;

import android.content.Intent;

import com.pelmedor.thirdlogininterface.callback.IThirdLoginStatusChange;

/**
 * 第三方登录的逻辑接口定义类，取得此实例后，可以点击，以及实现登录状态的变更
 * 需要外部提供对应的接口实现
 */
public interface IThirdLoginView {

    /**
     * 设置登录状态变更的回调监听
     * @param loginStatusChange
     */
    public void setLoginStatusChangeListener(IThirdLoginStatusChange loginStatusChange);

    /**
     * 外部业务方提供给我们第三方登录界面后，当开始执行登录操作，并在登录结束后，及要回调到本调用方时，必须实现此方法，否则外部业务方在登录结束后，状态文字无法变更
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void  onActivityResult(int requestCode, int resultCode, Intent data);

}
