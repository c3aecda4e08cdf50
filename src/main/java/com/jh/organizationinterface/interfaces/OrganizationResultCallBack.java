package com.jh.organizationinterface.interfaces;

import com.jh.organizationinterface.data.OrganizationResponseData;

public interface OrganizationResultCallBack {

	public void onResultCallBack(boolean status, OrganizationResponseData data, int position);
}
