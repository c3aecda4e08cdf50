/*
 * Shows the order summary (amount, merchant short name and commodity) for paying with a card the
 * user has already bound, and acts on the card the user picks. All state lives in the shared
 * WePayUIData taken from mUIData in onCreateView, and a selectedCardIndex of -1 means no card is
 * chosen. The action bar's operate button and the card text are wired to listeners that hold this
 * fragment. submitSelectedCard either opens CardCompleteDialogFragment when the card lacks CVV or
 * expiry data, or binds the card at once through BankCardBinder, with the outcome going to
 * BindCardResultHandler. onViewStateRestored puts the chosen card's label back once the view
 * exists.
 */
package com.talrinor.wepay.kuang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.wepay.core.WePayApp;
import com.talrinor.wepay.core.base.BaseFragment2;
import com.talrinor.wepay.kuang.model.BankCard;
import com.talrinor.wepay.kuang.task.BankCardBinder;
import com.talrinor.wepay.util.AmountUtils;
import com.talrinor.wepay.util.ListUtils;
import com.talrinor.wepay.util.ResourceUtil;
import com.talrinor.wepay.util.TextFormatUtils;
import com.talrinor.wepay.widget.CPActionBar;
import com.talrinor.wepay.widget.CPAmountTextView;
import com.talrinor.wepay.widget.KeyboardController;

public final class BankCardSelectFragment extends BaseFragment2 {
	CPActionBar actionBar = null;
	private TextView bankCardText = null;

	/**
	 * Created when the fragment is constructed, before onCreateView attaches it to the action bar.
	 */
	private View.OnClickListener bankCardClickListener = new BankCardNextClickListener(this);
	/**
	 * Assigned in onCreateView. submitSelectedCard and onViewStateRestored read it, so they rely
	 * on onCreateView having run first.
	 */
	WePayUIData uiData = null;
	
	public final void submitSelectedCard() {
		// -1 means nothing is chosen. Any other value must be a valid index into
		// userBindBankCardResDtoList, because get throws on an index out of range.
		if (uiData.selectedCardIndex != -1) {
			if (!ListUtils.isEmpty(uiData.initResult.userBindBankCardResDtoList)) {
				final BankCard card = uiData.initResult.userBindBankCardResDtoList
						.get(uiData.selectedCardIndex);
		
				// If either flag is set, the user goes to the completion dialog with the same
				// index and "start" mode, and binding does not happen here.
				if (card.needCompleteCVV || card.needUpdateValid) {
					CardCompleteDialogFragment f = new CardCompleteDialogFragment(uiData.selectedCardIndex,"start");
					mActivity.startDialogFragment(f);
				}
				else {
					BankCardBinder b = new BankCardBinder(mActivity);
					// Binding uses the shared payParam and tradeInfo. BindCardResultHandler gets
					// the outcome and a reference back to this fragment.
					b.bind(uiData.payParam, null, null, card, uiData.tradeInfo, Boolean.valueOf(false), new BindCardResultHandler(this));
				}
			}
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		uiData = (WePayUIData) mUIData;
		// The tracking event is sent with the shared trackParam before the layout is inflated.
		WePayApp.onEvent(getString(ResourceUtil.getStringRes("wepay_bury_no_fist_select_card")), uiData.trackParam);
		View view = inflater.inflate(
				ResourceUtil.getLayoutRes("wepay_fragment_mobile_jd"),
				container, false);
		// The keyboard controller is created here and handed to the action bar below.
		KeyboardController numberView = new KeyboardController(mActivity,
				ResourceUtil.getIdRes("wepay_main_keyboard_view"));
		actionBar = (CPActionBar) view
				.findViewById(ResourceUtil.getIdRes("wepay_mobilejd_bar_title"));
		actionBar.setTitleText(TextFormatUtils.format(getString(ResourceUtil.getStringRes("wepay_title_mobile"))));

		actionBar.setOperateText(getString(ResourceUtil.getStringRes("wepay_title_next")));
		actionBar.setOperateVisibility(View.VISIBLE);
		actionBar.setOperateEnabled(true);
		actionBar.showOperateButton();
		actionBar
				.setOperateClickListener(bankCardClickListener);
		actionBar.setKeyboard(numberView);
		actionBar.setCloseClickListener(new BankCardCloseClickListener(this));

		CPAmountTextView amountView = (CPAmountTextView) view
				.findViewById(ResourceUtil.getIdRes("wepay_order_txt_amount"));
		amountView.setAmount(AmountUtils.format(
				uiData.tradeInfo.tradeAmount));
		TextView recipient = (TextView) view
				.findViewById(ResourceUtil.getIdRes("wepay_order_txt_recipient"));
		// When no short name is present, the recipient view keeps the text from its layout.
		if (!TextUtils.isEmpty(uiData.initResult.processResDto.merchantShortName)) {
			recipient.setText(uiData.initResult.processResDto.merchantShortName);
		}
		TextView commodity = (TextView) view
				.findViewById(ResourceUtil.getIdRes("wepay_order_txt_commodity"));
		commodity.setText(uiData.tradeInfo.tradeName);
		
		bankCardText = (TextView) view
				.findViewById(ResourceUtil.getIdRes("wepay_mobilejd_txt_select_bankcard"));
		bankCardText.setOnClickListener(new SelectBankCardClickListener(this));
		return view;
	}

	@Override
	public final void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// This runs after onCreateView, so bankCardText already exists. It restores the chosen
		// card's label when the view is rebuilt.
		if (uiData.selectedCardIndex != -1) {
			if (!ListUtils.isEmpty(uiData.initResult.userBindBankCardResDtoList)) {
				BankCard card = uiData.initResult.userBindBankCardResDtoList
						.get(uiData.selectedCardIndex);
				bankCardText.setText(card.getCardInfoString());
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
