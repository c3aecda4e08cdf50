package com.jh.admanagerinterface.dto;

import java.util.List;

/**
 * Ad configuration of the app: the share of each platform per ad position (FlowAllocation) and
 * each platform's ad ids per position (SDKConfigDic).
 */
public class ADRsonponse {
	private boolean IsSuccess;
	private String Message;
	private List<KeyValueListDto> FlowAllocation;
	private List<KeyValueADpos> SDKConfigDic;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public List<KeyValueListDto> getFlowAllocation() {
		return FlowAllocation;
	}

	public void setFlowAllocation(List<KeyValueListDto> flowAllocation) {
		FlowAllocation = flowAllocation;
	}

	public List<KeyValueADpos> getSDKConfigDic() {
		return SDKConfigDic;
	}

	public void setSDKConfigDic(List<KeyValueADpos> sDKConfigDic) {
		SDKConfigDic = sDKConfigDic;
	}
}
