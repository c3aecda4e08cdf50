package com.talrinor.wepay.kuang.model;

import com.talrinor.wepay.TradeResultInfo;

import java.io.Serializable;
import java.util.List;

/** The server's answer to each step of a payment. */
public class ProcessResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ProcessResDto processResDto;
	public List<BankCard> userBindBankCardResDtoList;

	public static class ProcessResDto implements Serializable {
		private static final long serialVersionUID = 1L;
		public String processCode;
		public String tradeNum;
		/** token of this pay process, sent back with each step */
		public String payParam;
		public String merchantShortName;
		public String payResultMessage;
		/** which input failed verification: "birthday", "payPwd" or "sms" */
		public String verifyErrorField;
		/** the bank asks for the card holder's birthday too */
		public boolean needBirthday;
	}

	public boolean isPaySuccess() {
		return PayStatusUtils.isPaySuccess(processResDto.processCode);
	}

	public boolean isPayFail() {
		return PayStatusUtils.isPayFail(processResDto.processCode);
	}

	public boolean isPayVerifyFail() {
		return PayStatusUtils.isPayVerifyFail(processResDto.processCode);
	}

	public boolean isBirthdayError() {
		return "birthday".equals(processResDto.verifyErrorField);
	}

	public boolean isPayPwdError() {
		return "payPwd".equals(processResDto.verifyErrorField);
	}

	public boolean isSMSError() {
		return "sms".equals(processResDto.verifyErrorField);
	}

	public TradeResultInfo getTradeRestultInfo() {
		TradeResultInfo info = new TradeResultInfo();
		info.tradeNum = processResDto.tradeNum;
		info.payStatus = processResDto.processCode;
		info.message = processResDto.payResultMessage;
		return info;
	}
}
