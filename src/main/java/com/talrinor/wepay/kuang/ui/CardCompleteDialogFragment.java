package com.talrinor.wepay.kuang.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.LinearLayout;

import com.talrinor.wepay.core.base.BaseActivity2;
import com.talrinor.wepay.kuang.model.BankCard;
import com.talrinor.wepay.kuang.task.BankCardBinder;
import com.talrinor.wepay.util.ResourceUtil;
import com.talrinor.wepay.util.Validator;
import com.talrinor.wepay.widget.CPInput;
import com.talrinor.wepay.widget.TipToast;

/** Asks for the card's cvv and/or expiry date (MMYY) where the bank needs them, then sends the card. */
public final class CardCompleteDialogFragment extends DialogFragment {

	public CardCompleteDialogFragment() {
	}

	public CardCompleteDialogFragment(int cardIndex, String from) {
		Bundle b = new Bundle();
		b.putInt("cardIndex", cardIndex);
		b.putString("from", from);
		setArguments(b);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final BaseActivity2 activity = (BaseActivity2) getActivity();
		final WePayUIData uiData = (WePayUIData) activity.mUIData;
		final BankCard card = uiData.initResult.userBindBankCardResDtoList.get(getArguments().getInt("cardIndex"));
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final CPInput cvvInput = new CPInput(activity);
		cvvInput.setHint(ResourceUtil.getStringRes("wepay_hint_cvv"));
		cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		final CPInput validInput = new CPInput(activity);
		validInput.setHint(ResourceUtil.getStringRes("wepay_hint_valid"));
		validInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (card.needCompleteCVV) {
			layout.addView(cvvInput);
		}
		if (card.needUpdateValid) {
			layout.addView(validInput);
		}
		return new AlertDialog.Builder(activity).setTitle(card.getCardInfoString()).setView(layout)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String cvv = card.needCompleteCVV ? cvvInput.getText().toString().trim() : null;
						String valid = card.needUpdateValid ? validInput.getText().toString().trim() : null;
						if ((cvv != null && !Validator.isThreeDigits(cvv)) || (valid != null && !Validator.isExpiryDate(valid))) {
							TipToast.make(activity.getString(ResourceUtil.getStringRes("wepay_error_card_info")),
									activity.findViewById(android.R.id.content)).show();
							return;
						}
						BankCardSelectFragment f = (BankCardSelectFragment) activity.getSupportFragmentManager()
								.findFragmentByTag(BankCardSelectFragment.class.getName());
						if (f != null) {
							new BankCardBinder(activity).bind(uiData.payParam, cvv, valid, card, uiData.tradeInfo,
									Boolean.valueOf(false), new BindCardResultHandler(f));
						}
					}
				}).create();
	}
}
