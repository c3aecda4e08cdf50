/*
 * Sends one key/value change of the current employee's record to the employee-update service and
 * hands the parsed reply to an IResult callback. The constructor stores the key, value and
 * callback. doTask builds a JSON body from them plus the employee id held in ContextDTO, and
 * success or fail then forward to the callback. Every exception inside doTask is caught and
 * printed, so doTask returns normally even when the request or parse fails.
 */
package com.jh.qgp.goodsmine.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.qgp.goodsmine.callback.IResult;
import com.jh.settingcomponent.usercenter.model.EmplyeeInfoRet;
import com.jh.qgp.goodsmine.util.HttpUtil;
import com.jh.util.GsonUtil;

import java.util.HashMap;

public class CommitEmployeeDataTask extends BaseTask {
    /**
     * Stays null unless a non-null reply was parsed, and success() passes it on as is.
     */
    private EmplyeeInfoRet returnPartListDTO;
    private IResult iAddResult;
    private String keyName;
    private String value;
    
    public CommitEmployeeDataTask(String keyName,String value,IResult iAddResult) {
        super();
        this.keyName = keyName;
        this.value = value;
        this.iAddResult = iAddResult;
    }

    @Override
    public void doTask() throws JHException {
        JHHttpClient client;
        try {
            String employeeId =ContextDTO.getInstance().getEmployeeId();
            // An empty id, or one equal to the all-zero GUID string, ends the task before any
            // request is built or sent.
            if(TextUtils.isEmpty(employeeId)||employeeId.equals("00000000-0000-0000-0000-000000000000")) {
                return;
            }
            client = ContextDTO.getWebClient();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("EmployeeId", ContextDTO.getInstance().getEmployeeId());
            map.put("Key", keyName);
            map.put("Value", value);
            
            String colomns = client
                    .request(HttpUtil.URL_UPDATE_Employee_USER_INFO(),
                            GsonUtil.format(map));
            if (colomns != null) {
                returnPartListDTO = GsonUtil.parseMessage(colomns, EmplyeeInfoRet.class);
            }
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(iAddResult != null) {
            iAddResult.fail(errorMessage);
        }
    }

    @Override
    public void success() {
        if(iAddResult != null) {
            iAddResult.success(returnPartListDTO);
        }
    }

}
