package com.talrinor.wepay.kuang.ui;

import com.talrinor.maframe.UIData;
import com.talrinor.wepay.TradeInfo;
import com.talrinor.wepay.TradeResultInfo;
import com.talrinor.wepay.kuang.model.ProcessResult;

import java.util.HashMap;

public final class WePayUIData extends UIData {
	private static final long serialVersionUID = 1L;
	public TradeInfo tradeInfo = null;
	public TradeResultInfo tradeResultInfo = null;
	public ProcessResult initResult = null;
	public ProcessResult processResult = null;
	public int selectedCardIndex = -1;
	public String payParam = null;
	public String smsCode = null;
	public HashMap<String, String> trackParam = new HashMap<String, String>();
}
