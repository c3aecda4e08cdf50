package com.talrinor.wepay.kuang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.talrinor.wepay.kuang.model.BankCard;
import com.talrinor.wepay.util.ListUtils;
import com.talrinor.wepay.util.ResourceUtil;

import java.util.List;

final class SelectBankCardClickListener implements View.OnClickListener {
	final BankCardSelectFragment owner;

	SelectBankCardClickListener(BankCardSelectFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(final View v) {
		final List<BankCard> cards = owner.uiData.initResult.userBindBankCardResDtoList;
		if (ListUtils.isEmpty(cards)) {
			return;
		}
		String[] names = new String[cards.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = cards.get(i).getCardInfoString();
		}
		new AlertDialog.Builder(owner.mActivity)
				.setTitle(ResourceUtil.getStringRes("wepay_title_select_bankcard"))
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						owner.uiData.selectedCardIndex = which;
						((TextView) v).setText(cards.get(which).getCardInfoString());
					}
				}).show();
	}
}
