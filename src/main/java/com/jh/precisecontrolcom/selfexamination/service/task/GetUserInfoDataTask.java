/*
 * Fetches the current user's basic information in the background. doTask sends the subclass's
 * initRequest body to the given URL, or to GetUserInfobyUserIdAndOrgId when none is given, and
 * parses the reply into a TMGetUserInfoDto. When the reply carries a role code, doTask stores it
 * in shared preferences and broadcasts it as a RoleCodeEvent before any callback runs. success
 * passes the DTO to the callback, and fail passes the error message.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.RoleCodeEvent;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetUserInfoDto;
import com.jh.precisecontrolcom.selfexamination.utils.SharedPreferencesUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 根据用户身份，获取用户基本信息
 *
 *
 */
public abstract class GetUserInfoDataTask  extends JHBaseTask{
    private Context mContext;
    private IInspectPatrolCallBack<TMGetUserInfoDto> mCallback;
    private TMGetUserInfoDto mResult;
    private String requestUrl="";
    private static final String ERRMSG = "获取数据失败";

    public GetUserInfoDataTask(Context context,
                               IInspectPatrolCallBack<TMGetUserInfoDto> callback,String url) {
        mContext = context;
        mCallback = callback;
        // A null or empty url selects GetUserInfobyUserIdAndOrgId() at request time.
        requestUrl=url;
    }

    @Override
    public void doTask() throws JHException {
        // Offline, the user sees a toast and the task stops with a JHException. No role code is
        // saved or posted in that case.
        if (!NetStatus.hasNet(mContext)) {
            BaseToastV.getInstance(mContext.getApplicationContext())
                    .showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        } else {
            try {
                JHHttpClient httpClient = ContextDTO.getWebClient();
                String responsResult = "";
                // The ternary picks the URL. An empty or null requestUrl uses the default
                // user-info endpoint, and anything else is used verbatim.
                responsResult = httpClient.request(
                        TextUtils.isEmpty(requestUrl)
                                ? TaskUrlManagerContants.GetUserInfobyUserIdAndOrgId()
                                : requestUrl,
                        initRequest());
                System.out.println("返回的数据为："+responsResult);
                mResult = GsonUtil.parseMessage(responsResult, TMGetUserInfoDto.class);
                // The role code is propagated only when the result, its content and a non-empty
                // role code are all present. A reply with content but roleCode "" leaves the
                // stored "RoleCode" and any listeners untouched.
                if (mResult != null && mResult.getContent() != null
                        && !TextUtils.isEmpty(mResult.getContent().getRoleCode())) {
                    // The preference is written before the event is posted, and both happen inside
                    // doTask, ahead of success().
                    SharedPreferencesUtils.saveStringData(mContext, "RoleCode",
                            mResult.getContent().getRoleCode());
                    RoleCodeEvent event = new RoleCodeEvent();
                    event.setRoleCode(mResult.getContent().getRoleCode());
                    // Subscribers to RoleCodeEvent on the default EventControler receive the role
                    // code independently of the callback.
                    EventControler.getDefault().post(event);
                }
            } catch (ContextDTO.UnInitiateException e) {
                // An uninitialised web client yields the generic ERRMSG, and no role-code side
                // effects occur.
                e.printStackTrace();
                throw new JHException(ERRMSG);
            }
        }

    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    @Override
    public void fail(String msg) {
        // Base failure handling runs first, followed by the optional callback.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail(msg);
        }
    }

    /**
     * Subclasses supply the body identifying the user for the request.
     */
    public abstract String initRequest();

}
