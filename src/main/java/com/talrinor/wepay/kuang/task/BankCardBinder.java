package com.talrinor.wepay.kuang.task;

import android.content.Context;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.wepay.TradeInfo;
import com.talrinor.wepay.kuang.model.BankCard;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the chosen bound card (with cvv / expiry date where the bank asks for them) for the trade. */
public final class BankCardBinder {
	private final Context context;

	public BankCardBinder(Context context) {
		this.context = context;
	}

	public void bind(String payParam, String cvv, String validDate, BankCard card, TradeInfo tradeInfo,
			Boolean isNewCard, ResultHandler handler) {
		JSONObject body = new JSONObject();
		try {
			body.put("payParam", payParam);
			body.put("cvv", cvv);
			body.put("validDate", validDate);
			body.put("bankCardId", card.getBankCardIndex());
			body.put("bankCardType", card.getbankCardType());
			body.put("tradeNum", tradeInfo.tradeNum);
			body.put("merchantNum", tradeInfo.merchantNum);
			body.put("newCard", isNewCard.booleanValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ProcessTask.post("bindCard", body, handler);
	}
}
