/*
 * Background task that posts a RequestTurnViewDto as JSON to a list service under the "LBPAddress"
 * configured address, logs the raw reply and parses it into a ResultTurnViewDto. success and fail
 * hand the stored result to an ICallBack after doTask has run.
 */
package com.jh.turnview.turnview.task;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.turnview.turnview.dto.RequestTurnViewDto;
import com.jh.turnview.turnview.dto.ResultTurnViewDto;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

public class GetTurnViewPicTask extends JHBaseTask {
    private RequestTurnViewDto dto;
    private String result;
    private ICallBack<ResultTurnViewDto> callBack;
    private ResultTurnViewDto resultDto;

    public GetTurnViewPicTask(RequestTurnViewDto dto, ICallBack<ResultTurnViewDto> callBack) {
        super();
        this.dto = dto;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {    
        try{	    	
            JHHttpClient client = ContextDTO.getWebClient();
            if(TextUtils.isEmpty(dto.getArg().getUserId())) {
                throw new JHException("Network_requests_userId_is_empty");
            }      
            // The configured address and the service path are joined with no separator, so the
            // address must already end with "/".
            String url = AddressConfig.getInstance().getAddress("LBPAddress") + "Pelmedor.AMP.LBP.SV.QuerySV.svc" + "/" + "GetLBList";
            result = client.request( url, GsonUtil.format(dto));          
            LogUtil.println("JHHttpClient_turn_result:" + result);
            resultDto = GsonUtil.parseMessage(result, ResultTurnViewDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException();
        }

    }
    
    
    @Override
    public void success() {
    	super.success();
    	// Success is forwarded only when parsing produced a non-null DTO.
    	if(callBack !=null && resultDto != null) {
    		callBack.success(resultDto);
    	}
    }
    
    @Override
    public void fail(String str) {
    	super.fail(str);
    	if(callBack != null) {
    		// resultDto stays null if doTask threw before parsing, and is passed on as null.
    		callBack.fail(resultDto);
    	}
    }

}
