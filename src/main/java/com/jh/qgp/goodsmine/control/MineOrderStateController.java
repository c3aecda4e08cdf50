/*
 * Fetches the user's collected-brand, collected-goods and browse-history counts without the
 * fragment controller base class. The task is handed straight to the JHTaskExecutor singleton and
 * takes its request body from mModel. Its callback stores the counts in mModel and posts a
 * GetUserInfoEvent of type USER_INFO_COUNT on the EventControler bus.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmine.event.GetUserInfoEvent;
import com.jh.qgp.goodsmine.model.MineFragmentModel;
import com.jh.qgp.goodsmine.task.GetUserInfoCountTask;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

/**
 * Description: 订单状态
 */
public class MineOrderStateController {
    private GetUserInfoEvent getUserInfoEvent;
    /**
     * Read in initReqDto and on success but not assigned in this class, so it must hold a model
     * before getUserInfoCount is called.
     */
    protected MineFragmentModel mModel;

    public MineOrderStateController(Context context) {
        getUserInfoEvent = new GetUserInfoEvent();
    }

    /**
     * Description 获取用户收藏品牌、收藏商品、浏览记录总数
     */
    public void getUserInfoCount() {
        // Queued on the JHTaskExecutor singleton with the application context from AppSystem,
        // since this class inherits no addTask of its own.
        JHTaskExecutor.getInstance().addTask(new GetUserInfoCountTask(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<GetUserInfoCountResDTO>() {

                    @Override
                    public void getDataSuccess(GetUserInfoCountResDTO result, String flag) {
                        // A null body becomes a failure event with a fixed message, and the error
                        // message is cleared on success so the reused event does not carry an
                        // earlier failure's text.
                        if (result != null) {

                            mModel.setCountReqDTO(result);
                            getUserInfoEvent.setSuccess(true);
                            getUserInfoEvent.setErrorMessage(null);
                        } else {
                            getUserInfoEvent.setSuccess(false);
                            getUserInfoEvent.setErrorMessage("获取用户数量信息失败");
                        }
                        getUserInfoEvent.setType(GetUserInfoEvent.USER_INFO_COUNT); // 设置事件类型
                        EventControler.getDefault().post(getUserInfoEvent);
                    }

                    @Override
                    public void getDataFailed(String errMsg, String flag) {
                        getUserInfoEvent.setSuccess(false);
                        getUserInfoEvent.setErrorMessage(errMsg);
                        getUserInfoEvent.setType(GetUserInfoEvent.USER_INFO_COUNT); // 设置事件类型
                        EventControler.getDefault().post(getUserInfoEvent);
                    }
                }) {
            @Override
            public GetUserInfoCountReqDTO initReqDto() {
                return mModel.getUserInfoCountReqInfo();
            }
        });
    }
}
