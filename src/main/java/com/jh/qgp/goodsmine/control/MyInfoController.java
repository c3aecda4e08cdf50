/*
 * Loads and updates the signed-in user's profile and its counts for the mine screen, reporting
 * each result through one shared UpdateUserInfoEvent. getUserInfo and getUserInfoCount take their
 * request DTOs from the inherited mModel and store replies back into it, while upDateUserInfo
 * sends a profile given by the caller. Successful profile reads and updates are also written to
 * the UserInfoSharedPreference singleton, both in memory and in saved preferences. Because the
 * same event object is reused, subscribers must read its type to know which call answered, and any
 * field a call does not set keeps its previous value.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.dto.GetUserInfoResDTO;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoReqDTO;
import com.jh.qgp.goodsmine.dto.user.UpdateUserInfoReqDTO;
import com.jh.qgp.goodsmine.event.GetUserInfoEvent;
import com.jh.qgp.goodsmine.event.UpdateUserInfoEvent;
import com.jh.qgp.goodsmine.model.MineFragmentModel;
import com.jh.qgp.goodsmine.task.GetUserInfoCountTask;
import com.jh.qgp.goodsmine.task.GetUserInfoTask;
import com.jh.qgp.goodsmine.task.OldUpdateUserInfoTask;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.UserInfoSharedPreference;

public class MyInfoController extends BaseQGPActivityController<MineFragmentModel> {

    public static String USER_NAME = "user_name";
    public static String USER_SIGN = "user_sign";
    public static String USER_SEX = "user_sex";
    public static String USER = "user";

    /**
     * Shared by all three calls and posted again each time. setFrom is only called on the update
     * paths, so a later USER_INFO or USER_INFO_COUNT event still carries the from value of the
     * last update.
     */
    private UpdateUserInfoEvent mGetUserInfoEvent = new UpdateUserInfoEvent();

    public MyInfoController(Context context) {
        super(context);
    }

    /**
     * Fetches the profile for the request the model supplies. On success the reply is cached as
     * the latest user DTO and saved to preferences, then stored in the model before the event is
     * posted.
     */
    public void getUserInfo(){
        GetUserInfoTask task = new GetUserInfoTask(AppSystem.getInstance().getContext(), new IGetDataCallBack<GetUserInfoResDTO>() {
            @Override
            public void getDataSuccess(GetUserInfoResDTO result, String flag) {
                if(result != null){
                    UserInfoSharedPreference.getInstance().setUserDTO(result);
                    UserInfoSharedPreference.getInstance().setLatest(true);
                    UserInfoSharedPreference.getInstance().saveInSharedPreference(DataUtils.getAppSystemContext(), result);
                    mModel.setUserInfoResDTO(result);
                    mGetUserInfoEvent.setSuccess(true);
                    mGetUserInfoEvent.setErrorMessage(null);
                } else {
                    // A null reply is reported as a failure with a fixed message instead of
                    // posting nothing.
                    mGetUserInfoEvent.setSuccess(false);
                    mGetUserInfoEvent.setErrorMessage("获取用户信息失败");
                }
                mGetUserInfoEvent.setType(GetUserInfoEvent.USER_INFO);
                mEventHandler.post(mGetUserInfoEvent);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                mGetUserInfoEvent.setSuccess(false);

                mGetUserInfoEvent.setErrorMessage(errmsg);
                mGetUserInfoEvent.setType(GetUserInfoEvent.USER_INFO);

                mEventHandler.post(mGetUserInfoEvent);
            }
        }){
            @Override
            public GetUserInfoReqDTO initReqDto() {
                // The request DTO is read from the model inside initReqDto, so the model must
                // already hold the query by then.
                return mModel.getUserInfoReqInfo();
            }
        };
        addTask(task);
    }

    /**
     * Fetches the counts for the user and stores the reply in the model through setCountReqDTO;
     * the model is left untouched on failure.
     */
    public void getUserInfoCount(){

        GetUserInfoCountTask task = new GetUserInfoCountTask(AppSystem.getInstance().getContext(), new IGetDataCallBack<GetUserInfoCountResDTO>() {
            @Override
            public void getDataSuccess(GetUserInfoCountResDTO result, String flag) {
                if(result != null){
                    mModel.setCountReqDTO(result);
                    mGetUserInfoEvent.setSuccess(true);
                    mGetUserInfoEvent.setErrorMessage(null);
                } else {
                    mGetUserInfoEvent.setSuccess(false);
                    mGetUserInfoEvent.setErrorMessage("获取用户数量信息失败");
                }
                mGetUserInfoEvent.setType(GetUserInfoEvent.USER_INFO_COUNT);
                mEventHandler.post(mGetUserInfoEvent);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                mGetUserInfoEvent.setSuccess(false);

                mGetUserInfoEvent.setErrorMessage(errmsg);
                mGetUserInfoEvent.setType(GetUserInfoEvent.USER_INFO_COUNT);

                mEventHandler.post(mGetUserInfoEvent);
            }
        }){
            @Override
            public GetUserInfoCountReqDTO initReqDto() {
                return mModel.getUserInfoCountReqInfo();
            }
        };
        addTask(task);
    }

    /**
     * Sends the caller's edited profile, and flag is handed to the task constructor. The callbacks
     * below set from using their own flag parameter, which shadows this argument.
     */
    public void upDateUserInfo(final GetUserInfoResDTO getUserInfoResDTO, final String flag) {
        OldUpdateUserInfoTask task = new OldUpdateUserInfoTask(AppSystem.getInstance().getContext(), new IGetDataCallBack<CollectShopResDTO>() {
            @Override
            public void getDataSuccess(CollectShopResDTO result, String flag) {
                // A null result counts as a failure. A resultCode of 0 means success, and only
                // then is the local cache overwritten with the edited profile.
                if(result != null && result.getResultCode() == 0){
                    // The cache is filled with the profile that was sent, not with the reply, and
                    // mModel is not updated here.
                    UserInfoSharedPreference.getInstance().setUserDTO(getUserInfoResDTO);
                    UserInfoSharedPreference.getInstance().setLatest(true);
                    UserInfoSharedPreference.getInstance().saveInSharedPreference(AppSystem.getInstance().getContext(), getUserInfoResDTO);
                    mGetUserInfoEvent.setErrorMessage(null);
                    mGetUserInfoEvent.setSuccess(true);
                } else {
                    mGetUserInfoEvent.setErrorMessage("更新用户信息失败");
                    mGetUserInfoEvent.setSuccess(false);
                }

                mGetUserInfoEvent.setType(GetUserInfoEvent.UPDATE_USER_INFO);
                mGetUserInfoEvent.setFrom(flag);
                mEventHandler.post(mGetUserInfoEvent);
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                mGetUserInfoEvent.setSuccess(false);
                mGetUserInfoEvent.setErrorMessage(errmsg);
                mGetUserInfoEvent.setFrom(flag);

                mGetUserInfoEvent.setType(GetUserInfoEvent.UPDATE_USER_INFO);

                mEventHandler.post(mGetUserInfoEvent);
            }
        }, flag){
            @Override
            public UpdateUserInfoReqDTO initReqDto() {
                UpdateUserInfoReqDTO updateUserInfoReqDTO = new UpdateUserInfoReqDTO();
                updateUserInfoReqDTO.setUserDTO(getUserInfoResDTO);
                return updateUserInfoReqDTO;
            }
        };
        addTask(task);
    }

}
