/*
 * Fetches the signed-in user's profile, plus the counts of collected brands, collected goods and
 * browse history, and reports each outcome as an event. Each public method queues a task whose
 * request body comes from the model. On completion the callback stores the response in the model
 * and posts a GetUserInfoEvent on the shared EventControler bus. One event instance is reused by
 * both requests, so subscribers tell them apart by its type field, USER_INFO or USER_INFO_COUNT. A
 * null response body is reported as a failure with a fixed message rather than passed on.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.dto.GetUserInfoResDTO;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoReqDTO;
import com.jh.qgp.goodsmine.event.GetUserInfoEvent;
import com.jh.qgp.goodsmine.model.MineFragmentModel;
import com.jh.qgp.goodsmine.task.GetUserInfoCountTask;
import com.jh.qgp.goodsmine.task.GetUserInfoTask;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.UserInfoSharedPreference;

public class MineFragmentController extends BaseQGPFragmentController<MineFragmentModel> {

    /**
     * Shared, mutable event object; every callback overwrites success, message and type on this
     * same instance before posting it.
     */
    private GetUserInfoEvent getUserInfoEvent;

    public MineFragmentController(Context context) {
        super(context);
        getUserInfoEvent = new GetUserInfoEvent();
    }

    /**
     * Description 获取用户信息
     */
    public void getUserInfo() {
        addTask(new GetUserInfoTask(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<GetUserInfoResDTO>() {
                    @Override
                    public void getDataSuccess(GetUserInfoResDTO result, String flag) {
                        // A successful call with no body is turned into a failure, so subscribers
                        // are not told success while the model holds no new profile.
                        if (result != null) {
                            //跟新SharedPreferences值
                            UserInfoSharedPreference.getInstance().setUserDTO(result);
                            UserInfoSharedPreference.getInstance().setLatest(true);
                            UserInfoSharedPreference.getInstance().saveInSharedPreference(
                                    DataUtils.getAppSystemContext(), result);

                            mModel.setUserInfoResDTO(result);
                            getUserInfoEvent.setSuccess(true);
                            getUserInfoEvent.setErrorMessage(null);
                        } else {
                            getUserInfoEvent.setSuccess(false);
                            getUserInfoEvent.setErrorMessage("获取用户信息失败");
                        }
                        // Set just before posting; it is the only field that distinguishes this
                        // post from a count result on the shared event.
                        getUserInfoEvent.setType(GetUserInfoEvent.USER_INFO); // 设置事件类型
                        EventControler.getDefault().post(getUserInfoEvent);
                    }

                    @Override
                    public void getDataFailed(String errMsg, String flag) {
                        // The error message is cleared on success, so a success event does not
                        // hold an earlier failure's text.
                        getUserInfoEvent.setSuccess(false);
                        getUserInfoEvent.setErrorMessage(errMsg);
                        getUserInfoEvent.setType(GetUserInfoEvent.USER_INFO); // 设置事件类型
                        EventControler.getDefault().post(getUserInfoEvent);
                    }
                }) {
            @Override
            public GetUserInfoReqDTO initReqDto() {
                // The request DTO is supplied by the model's getUserInfoReqInfo rather than built
                // here.
                return mModel.getUserInfoReqInfo();
            }
        });
    }

    /**
     * Description 获取用户收藏品牌、收藏商品、浏览记录总数
     */
    public void getUserInfoCount() {
        addTask(new GetUserInfoCountTask(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<GetUserInfoCountResDTO>() {

                    @Override
                    public void getDataSuccess(GetUserInfoCountResDTO result, String flag) {
                        // Counts go only to the model; unlike the profile, they are not cached in
                        // SharedPreferences.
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
