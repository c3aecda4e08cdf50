/*
 * Drives a bottom popup where a shopper picks up to two attribute values, an optional
 * specification and a quantity, then adds the item to the cart, books it or buys it directly.
 * Every click on an attribute button writes the choice into the controller, then re-filters the
 * other group's buttons against the model's compatibility map, and refreshes price, stock limit
 * and picture from the matching stock entry. The quantity field's watcher is the single place that
 * writes the count back, clamped to the stock from getCommodityStock. Dismissing the popup nulls
 * both the window and the model, so setmModel must run before the next show.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.view.FlowLinearLayout;
import com.jh.qgp.shoppingcart.view.GoodsNumEditText;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShoppingCartPopView implements View.OnClickListener{
	private Context mContext = null;
	private GoodsDetailsModel mModel = null;
	private SimpleDraweeView icon_Image;
	private TextView singlePrice;
	private TextView dutyPrice;
	private GoodsNumEditText goodsNumET;
	private ImageButton addNum;
	private ImageButton cutNum;
	private TextView toOrderBtn;

	private View mPopView;
	private LayoutInflater inflater;
	public PopupWindow goodsBuyPop;

	private FlowLinearLayout radioGroup1;
	private TextView checkSizeLable;
	private FlowLinearLayout radioGroup2;
	private TextView checkColorLable;
	private FlowLinearLayout spec_radioGroup;
	private TextView check_spec_lable;
	private GoodsDetailsController mController;
	private View parentView;
	private LinearLayout flowLinearlayout1;
	private LinearLayout flowLinearlayout2;
	/**
	 * Height of the scroll area, captured on the first layout pass in which the visible frame did
	 * not change; restored when the keyboard hides.
	 */
	int popHeight = 0;
	/**
	 * Visible window height seen on the previous layout pass; the difference from the current
	 * height tells whether the keyboard opened or closed.
	 */
	private int oldHeight;
	private boolean isFristShowHeiget = true;
	private LinearLayout flowSpecLinearlayout;
	/**
	 * Read once from the model; when true, the specification row is shown and a specification must
	 * be chosen before confirming.
	 */
	private boolean isEnabledSpec = false;
	private View popViewRootView;
	private ScrollView scrollview;

	/**
	 * Starts the quantity at 1 and loads the model's data; the popup itself is built lazily by the
	 * first show.
	 */
	public ShoppingCartPopView(Context mContext, View mHost, GoodsDetailsModel model,
			GoodsDetailsController controller) {
		super();
		this.mContext = mContext;
		this.parentView = mHost;
		this.mModel = model;
		this.mController = controller;
		isEnabledSpec = model.isSpecEnable();
		mController.setCurrentGoodsNum(1);
		model.initData();
	}

	/**
	 * Needed after every dismiss, because onDismiss sets mModel to null and show would otherwise
	 * rebuild the popup from a null model. Also resets the quantity to 1 and clears earlier cart
	 * data before reloading.
	 */
	public void setmModel(GoodsDetailsModel mModel) {
		this.mModel = mModel;
		mController.setCurrentGoodsNum(1);
		mModel.clearCartData();
		mModel.initData();
	}
	
	/**
	 * Works as a toggle: a visible popup is dismissed and nothing else happens.
	 */
	public void show() {
		if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
			goodsBuyPop.dismiss();
			return;
		} else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
			initRadioGroupView(inflater, radioGroup1, checkSizeLable, radioGroup2, checkColorLable, true);
			updatePrice();
			goodsBuyPop.showAtLocation(parentView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		} else {
			initPopwindow();
			goodsBuyPop.showAtLocation(parentView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		}
		// Clears every selection after showing, so each opening starts with no size, colour or
		// specification chosen.
		if (radioGroup1 != null) {
			mController.setCurrentSize("");
			radioGroup1.setSelectId(-1);
		}
		if (radioGroup2 != null) {
			mController.setCurrentColor("");
			radioGroup2.setSelectId(-1);
		}
		if (spec_radioGroup != null) {
			mController.setCurrentSpec(-1);
			spec_radioGroup.setSelectId(-1);
		}
		// The reset above comes first, so performClick hits an unselected button and onClick
		// selects it. For a single-attribute item or a single specification the choice is made
		// automatically.
		if (mModel.isHasSingleAttrs() && radioGroup1.getChildAt(0) != null) {
			radioGroup1.getChildAt(0).performClick();
		}
		if (isEnabledSpec && mModel.getSpecInfo().size() == 1 && spec_radioGroup.getChildAt(0) != null) {
			spec_radioGroup.getChildAt(0).performClick();
		}
	}

	/**
	 * Hides the keyboard opened for the quantity field, using that field's window token.
	 */
	private void hideInput() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(goodsNumET.getWindowToken(), 0);
	}

	/**
	 * Builds the content view and all listeners; called only when goodsBuyPop is null, so a fresh
	 * window is created each time after a dismiss.
	 */
	private void initPopwindow() {
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPopView = inflater.inflate(R.layout.qgp_view_select_goods_pop_new, null);// 创建poplayout子视图
		int w = FrameLayout.LayoutParams.MATCH_PARENT;
		int h = FrameLayout.LayoutParams.WRAP_CONTENT;
		if (goodsBuyPop == null) {
			goodsBuyPop = new PopupWindow(mPopView, w, h, true);
		}
		goodsBuyPop.setContentView(mPopView);
		init(goodsBuyPop);

		// Consumes every touch; an ACTION_UP above the top of pop_layout, in the dimmed area,
		// closes the popup after hiding the keyboard.
		mPopView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mPopView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						hideInput();
						goodsBuyPop.dismiss();
					}
				}
				return true;
			}
		});

		icon_Image = (SimpleDraweeView) mPopView.findViewById(R.id.cart_goods_icon);
		Uri uri = Uri.parse(mModel.getSharePic());
		icon_Image.setImageURI(uri);
		singlePrice = (TextView) mPopView.findViewById(R.id.qgp_item_newprice_tv);
		NumberUtils.setRMBShow(mContext, singlePrice);
		dutyPrice = (TextView) mPopView.findViewById(R.id.qgp_item_duty_tv);
		radioGroup1 = (FlowLinearLayout) mPopView.findViewById(R.id.radio_group1);
		checkSizeLable = (TextView) mPopView.findViewById(R.id.check_size_lable);
		radioGroup2 = (FlowLinearLayout) mPopView.findViewById(R.id.radio_group2);
		checkColorLable = (TextView) mPopView.findViewById(R.id.check_color_lable);
		spec_radioGroup = (FlowLinearLayout) mPopView.findViewById(R.id.radio_spec_group);
		check_spec_lable = (TextView) mPopView.findViewById(R.id.check_spec_lable);
		// Reads element 0 of the specification list, so an enabled specification needs at least
		// one entry.
		if (isEnabledSpec && !TextUtils.isEmpty(mModel.getSpecInfo().get(0).getName())) {
			check_spec_lable.setText(mModel.getSpecInfo().get(0).getName());
		}
		initRadioGroupView(inflater, radioGroup1, checkSizeLable, radioGroup2, checkColorLable, true);
		intiRadioGroupSpecView(inflater);
		goodsNumET = (GoodsNumEditText) mPopView.findViewById(R.id.goods_num);
		goodsNumET.setSelection(goodsNumET.getText().toString().trim().length());
		goodsNumET.addTextChangedListener(NumChangeTextWather);
		// With no stock the quantity field cannot take focus, so the keyboard never opens for it.
		if (getCommodityStock() == 0) {
			goodsNumET.setFocusable(false);
		}
		addNum = (ImageButton) mPopView.findViewById(R.id.add_goods);
		cutNum = (ImageButton) mPopView.findViewById(R.id.cut_goods);
		toOrderBtn = (TextView) mPopView.findViewById(R.id.qgp_attrs_confirm);
		ImageView closeIcon = (ImageView) mPopView.findViewById(R.id.close_icon);
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInput();
				goodsBuyPop.dismiss();
			}
		});
		addNum.setOnClickListener(this);
		cutNum.setOnClickListener(this);
		toOrderBtn.setOnClickListener(this);
		updatePrice();

		flowLinearlayout1 = (LinearLayout) mPopView.findViewById(R.id.flowLinearlayout1);
		flowLinearlayout2 = (LinearLayout) mPopView.findViewById(R.id.flowLinearlayout2);
		flowSpecLinearlayout = (LinearLayout) mPopView.findViewById(R.id.goods_spec_flowLl);
		if (isEnabledSpec) {
			flowSpecLinearlayout.setVisibility(View.VISIBLE);
		}
		scrollview = (ScrollView) mPopView.findViewById(R.id.scrollview);
		popViewRootView = mPopView.findViewById(R.id.btp_view_select_goods_pop);
		// The window uses ADJUST_RESIZE, so the keyboard shrinks the visible frame and triggers
		// this listener. A positive heightDiff means the frame shrank: the attribute rows are
		// hidden and the scroll area wraps its content so the quantity field stays visible. A
		// negative heightDiff smaller in size than getPageHeight means it grew back: the rows and
		// stored height return and the list scrolls to the bottom.
		popViewRootView.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						popViewRootView.getWindowVisibleDisplayFrame(r);
						int heightDiff = oldHeight - (r.bottom - r.top);
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollview
								.getLayoutParams();
						if (heightDiff > 0) {
							layoutParams.height = LayoutParams.WRAP_CONTENT;
							scrollview.setLayoutParams(layoutParams);
							flowLinearlayout1.setVisibility(View.GONE);
							flowLinearlayout2.setVisibility(View.GONE);
							flowSpecLinearlayout.setVisibility(View.GONE);
						} else if ((-getPageHeight() < heightDiff) && (heightDiff < 0)) {
							layoutParams.height = popHeight;
							scrollview.setLayoutParams(layoutParams);
							flowLinearlayout1.setVisibility(View.VISIBLE);
							flowLinearlayout2.setVisibility(View.VISIBLE);
							if (isEnabledSpec) {
								flowSpecLinearlayout.setVisibility(View.VISIBLE);
							}
							handler.post(runnable);
						} else if ((heightDiff == 0) && isFristShowHeiget) {
							popHeight = mPopView.findViewById(R.id.scrollview).getHeight(); 
							isFristShowHeiget = false;
						}
						oldHeight = r.bottom - r.top;
					}
				});

		// setOnTouchListener replaces the earlier listener. This one measures against
		// relativeLayout1 and dismisses without hiding the keyboard.
		mPopView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mPopView.findViewById(R.id.relativeLayout1).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						goodsBuyPop.dismiss();
					}
				}
				return true;
			}
		});
		// Resets the keyboard-tracking state and stops any pending scroll, so the next popup
		// measures from zero. Because mModel becomes null here, setmModel must be called before
		// the next show.
		goodsBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			public void onDismiss() {
				mModel = null;
				isFristShowHeiget = true;
				oldHeight = 0;
				popHeight = 0;
				handler.removeCallbacks(runnable);
				goodsBuyPop = null;
			}
		});
		// Promotion type 2 locks the quantity at its current value by disabling both buttons and
		// the field.
		if (mModel.getGoodsDetailInfo().getPromotionTypeNew() == 2) {
			addNum.setClickable(false);
			addNum.setEnabled(false);
			cutNum.setClickable(false);
			cutNum.setEnabled(false);
			goodsNumET.setEnabled(false);
		}
	}

	/**
	 * Screen height minus 100dp; used as the upper bound on how much the visible frame may grow
	 * and still count as the keyboard closing.
	 */
	private int getPageHeight() {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int height = wm.getDefaultDisplay().getHeight();
		return (height - dip2px(mContext, 100));
	}

	/**
	 * Rounds to the nearest pixel, e.g. 100dp at density 2.0 gives 100*2.0+0.5 = 200.5, which
	 * truncates to 200.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Button ids start at 100 and each button carries its SpecificationsDTO as a tag, which
	 * onClick reads to set the current specification. A 20x44 spacer TextView follows each button;
	 * spacers are not Buttons, so the instanceof checks elsewhere skip them.
	 */
	private void intiRadioGroupSpecView(LayoutInflater inflater) {
		if (!isEnabledSpec) {
			return;
		}
		int index = 100;
		spec_radioGroup.removeAllViews();
		for (SpecificationsDTO dto : mModel.getSpecInfo()) {
			Button button1 = (Button) inflater.inflate(R.layout.view_shoppingcart_attr_button, null);
			button1.setText(dto.getStrAttribute());
			button1.setId(index++);
			button1.setTag(dto);
			button1.setOnClickListener(this);
			button1.setPadding(30, 10, 30, 10);
			spec_radioGroup.addView(button1);

			TextView textView = new TextView(mContext);
			textView.setHeight(44);
			textView.setWidth(20);
			spec_radioGroup.addView(textView);
		}
		spec_radioGroup.measure(0, 0);
	}

	/**
	 * Only the first two keys yielded by the condition map's key iterator are used: the first
	 * fills radioGroup1, the second fills radioGroup2, and each key becomes its row's label. A key
	 * whose list is empty hides that label. Ids start at 0 for the first group and 10000 for the
	 * second, and onClick tells the groups apart by looking the id up in each group.
	 */
	private void initRadioGroupView(LayoutInflater inflater, FlowLinearLayout radioGroup1, TextView checkSizeLable,
			FlowLinearLayout radioGroup2, TextView checkColorLable, boolean withListener) {
		Set<String> keys = mModel.getConditonMap().keySet();
		Iterator<String> it = keys.iterator();
		initPopupGroupView(checkSizeLable, checkColorLable);
		int conditionIndex = 0;
		while (it.hasNext()) {
			String key = it.next();
			if (conditionIndex == 0) {
				List<String> firList = mModel.getConditonMap().get(key);
				if (firList != null && firList.size() > 0) {
					int index = 0;
					radioGroup1.removeAllViews();
					for (String size : firList) {
						Button button1 = (Button) inflater.inflate(R.layout.view_shoppingcart_attr_button, null);
						button1.setText(size);
						button1.setId(index++);
						if (mModel.getColorAndSizeMap().get(size) == null) { // 库存=0，设置属性不可点击
							button1.setEnabled(false);
						}
						if (withListener) {
							button1.setOnClickListener(this);
						}
						button1.setPadding(30, 10, 30, 10);
						radioGroup1.addView(button1);

						TextView textView = new TextView(mContext);
						textView.setHeight(44);
						textView.setWidth(20);
						radioGroup1.addView(textView);
					}
					radioGroup1.measure(0, 0);
					checkSizeLable.setVisibility(View.VISIBLE);
					checkSizeLable.setText(key);
				} else {
					checkSizeLable.setVisibility(View.GONE);
				}
				conditionIndex++;
			} else if (conditionIndex == 1) {
				List<String> secList = mModel.getConditonMap().get(key);
				if (secList != null && secList.size() > 0) { // 有颜色
					radioGroup2.removeAllViews();
					int index = 10000;
					for (String color : secList) {
						Button button2 = (Button) inflater.inflate(R.layout.view_shoppingcart_attr_button, null);
						button2.setText(color);
						button2.setId(index++);
						if (mModel.getColorAndSizeMap().get(color) == null) {
							button2.setEnabled(false);
						}
						if (withListener) {
							button2.setOnClickListener(this);
						}
						// Colour buttons carry a Boolean tag of false; nothing here reads it.
						button2.setTag(false);
						button2.setPadding(30, 10, 30, 10);
						radioGroup2.addView(button2);

						TextView textView = new TextView(mContext);
						textView.setHeight(44);
						textView.setWidth(20);
						radioGroup2.addView(textView);
					}
					radioGroup2.measure(0, 0);
					checkColorLable.setVisibility(View.VISIBLE);
					checkColorLable.setText(key);
				} else {
					checkColorLable.setVisibility(View.GONE);
				}
				conditionIndex++;
			}
		}

	}

	/**
	 * With no condition keys both labels are hidden; with one key only the first label shows. Two
	 * or more keys leave the visibility to initRadioGroupView.
	 */
	private void initPopupGroupView(TextView checkSizeLable, TextView checkColorLable) {
		Set<String> keys = mModel.getConditonMap().keySet();
		if (keys == null || keys.size() == 0) {
			checkSizeLable.setVisibility(View.GONE);
			checkColorLable.setVisibility(View.GONE);
		} else {
			if (keys.size() == 1) {
				checkSizeLable.setVisibility(View.VISIBLE);
				checkColorLable.setVisibility(View.GONE);
			}
		}
	}

	private void init(PopupWindow pop) {
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setFocusable(true);
		pop.setAnimationStyle(R.style.btpAnimBottom);
		// Translucent black backdrop behind the popup content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		pop.setBackgroundDrawable(dw);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * The add, cut and group branches form one chain. The confirm check runs separately
	 * afterwards.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_goods) {
			addGoods();
		} else if (v.getId() == R.id.cut_goods) {
			cutGoods();
		} else if (radioGroup1.findViewById(v.getId()) != null) {
			Button bt = (Button) v;
			// Clicking the selected button clears that choice; clicking another one moves the
			// selection to it. The flag flip after the branch applies either way.
			if (bt.isSelected()) {
				mController.setCurrentSize("");
				radioGroup1.setSelectId(-1);
			} else {
				mController.setCurrentSize(bt.getText().toString());
				Button lastSelectedView = (Button) radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId());
				if (lastSelectedView != null) {
					lastSelectedView.setSelected(false);
				}
				radioGroup1.setSelectId(v.getId());
			}
			bt.setSelected(!bt.isSelected());
			// After a change in this group, the other group's buttons are re-enabled only where
			// they fit this choice. Price, quantity clamp and picture then follow the new
			// combination.
			filterPriceFirstConditions(radioGroup1, radioGroup2);
			updatePrice();
			checkGoodsStocks();
			updatePicShow();
		} else if (radioGroup2.findViewById(v.getId()) != null) {
			Button bt = (Button) v;
			if (bt.isSelected()) {
				mController.setCurrentColor("");
				radioGroup2.setSelectId(-1);
			} else {
				mController.setCurrentColor(bt.getText().toString());
				Button lastSelectedView = (Button) radioGroup2.findViewById(radioGroup2.getCheckedRadioButtonId());
				if (lastSelectedView != null) {
					lastSelectedView.setSelected(false);
				}
				radioGroup2.setSelectId(v.getId());
			}
			bt.setSelected(bt.isSelected() ? false : true);
			filterPriceFirstConditions(radioGroup2, radioGroup1);
			updatePrice();
			checkGoodsStocks();
			updatePicShow();
		} else if (spec_radioGroup.findViewById(v.getId()) != null) {
			Button bt = (Button) v;
			if (bt.isSelected()) {
				spec_radioGroup.setSelectId(-1);
				mController.setCurrentSpec(-1);
			} else {
				mController.setCurrentSpec(((SpecificationsDTO)bt.getTag()).getAttribute());
				Button lastSelectedView = (Button) spec_radioGroup.findViewById(spec_radioGroup.getCheckedRadioButtonId());
				if (lastSelectedView != null) {
					lastSelectedView.setSelected(false);
				}
				spec_radioGroup.setSelectId(v.getId());
			}
			bt.setSelected(bt.isSelected() ? false : true);
		}

		if (v.getId() == R.id.qgp_attrs_confirm) {
			// A user who is not logged in is sent to the login screen with request code 1005
			// instead of confirming.
			if (ILoginService.getIntance().isUserLogin()) {
				clickConfirmButton();
			} else {
				LoginActivity.startLoginForResult(mContext, 1005);
			}
		}
	}

	/**
	 * 根据选择的属性组合，如果规格组合有图片，则显示它的轮播图
	 */
	private void updatePicShow() {
		CommodityStocks stocks = mModel.getCurrentSelectedAttrValue();
		if (stocks != null) {
			String picPath = stocks.getThumImg();
			if (!TextUtils.isEmpty(picPath)) {
				Uri uri = Uri.parse(picPath);
				icon_Image.setImageURI(uri);
			}
			
			updateCarouseShow();
		}
	}

	/**
	 * Passes the selected combination's carousel images to the controller only when the stock
	 * entry exists and has at least one image.
	 */
	private void updateCarouseShow() {
		CommodityStocks stocks = mModel.getCurrentSelectedAttrValue();
		if (stocks == null) {
			return;
		}
		
		if (DataUtils.isListEmpty(stocks.getCarouselImgs())) {
			return;
		}
		
		mController.notifyCarouselImgsChanged(stocks.getCarouselImgs());
	}

	/**
	 * Runs the chosen action only after validation passes: popup type 1 adds to cart, type 3 books
	 * an appointment, and any other type checks the item before buying directly. The popup closes
	 * only after success.
	 */
	private void clickConfirmButton() {
		if (checkGoodsDataValidity()) {
			if (mModel.getCurrentPopType() == 1) {
				addToShoppingCart();
			} else if (mModel.getCurrentPopType() == 3) {
				addToAppoint();
			} else {
				goToCreateOrderActivity();
			}
			if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
				goodsBuyPop.dismiss();
			}
		}
	}

	/**
	 * 预约前校验预约信息
	 */
	private void addToAppoint() {
		// Shows a loading dialog only if the context is one of the two base activity types; in
		// both cases the controller check still runs.
		if (mContext instanceof BaseQGPActivity) {
			((BaseQGPActivity) mContext).showLoaddingDialog("");
		} else if (mContext instanceof BaseQGPFragmentActivity) {
			((BaseQGPFragmentActivity) mContext).showLoaddingDialog("");
		}
		mController.checkAppointmentInfo();
	}

	/**
	 * 直接购买校验商品信息是否下架或删除
	 */
	private void goToCreateOrderActivity() {
		if (mContext instanceof BaseQGPActivity) {
			((BaseQGPActivity) mContext).showLoaddingDialog("校验商品信息中...");
		} else if (mContext instanceof BaseQGPFragmentActivity) {
			((BaseQGPFragmentActivity) mContext).showLoaddingDialog("校验商品信息中...");
		}
		mController.checkGoodsInfoNew();
	}

	/**
	 * 用户点击加入购物车按钮
	 */
	private void addToShoppingCart() {
		mController.addShoppingCart();
	}

	/**
	 * Checks run in a fixed order and the first failure shows a toast and returns false. The order
	 * is: a missing attribute choice, a zero quantity, an item that is off sale, a missing
	 * specification, then limit and stock checks.
	 */
	private boolean checkGoodsDataValidity() {
		boolean isSuccess = false;
		// && binds tighter than ||, so this fails when a size row exists with no size chosen, or a
		// colour row exists with no colour chosen.
		if (radioGroup1.getChildCount() > 0 && mModel.getCurrentSize().equals("")
				|| (radioGroup2.getChildCount() > 0 && mModel.getCurrentColor().equals(""))) {

			// Builds the toast from the condition keys still unsatisfied. With neither chosen,
			// every key is listed. With only one chosen, a key is listed when its value list does
			// not contain that choice.
			String keyString = "";
			Iterator<String> conditionIterator = mModel.getConditonMap().keySet().iterator();
			while (conditionIterator.hasNext()) {
				String keyStr = conditionIterator.next();
				if (mModel.getCurrentSize().equals("") && mModel.getCurrentColor().equals("")) {
					keyString = keyString + keyStr + " ";
				} else if (mModel.getCurrentSize().equals("")) {
					if (!mModel.getConditonMap().get(keyStr).contains(mModel.getCurrentColor())) {
						keyString = keyString + keyStr + " ";
					}
				} else if (mModel.getCurrentColor().equals("")) {
					if (!mModel.getConditonMap().get(keyStr).contains(mModel.getCurrentSize())) {
						keyString = keyString + keyStr + " ";
					}
				}
			}
			BaseToastV.getInstance(mContext).showToastShort("请选择" + keyString);
		} else if (mModel.getCurrentGoodsNum() == 0) {
			BaseToastV.getInstance(mContext).showToastShort("请填写商品数量");

		} else if (mModel.getGoodsState() != 0) {
			BaseToastV.getInstance(mContext).showToastShort("该商品已下架或删除");
		} else if (isEnabledSpec && mModel.getCurrentSpec() == -1) {
			BaseToastV.getInstance(mContext).showToastShort("请选择商品规格");
		} else {
			CommodityStocks stocks = mModel.getCurrentSelectedAttrValue();
			int goodsNum = mModel.getCurrentGoodsNum(); // 要购买的商品数量
			int tempSpec = mModel.getCurrentSpec(); // 要购买的规格
			// Quantity is multiplied by the specification's attribute. With no specification it
			// counts as 1.
			if (tempSpec == -1) {
				tempSpec = 1;
			}
			if (stocks == null) { // 如果为空，则是没有属性的商品
				if (mModel.getLimitBuyEach() > 0 && mModel.getLimitBuyEach() < goodsNum) {
					BaseToastV.getInstance(mContext).showToastShort("每人限购" + mModel.getLimitBuyEach() + "件,超出范围");
					return isSuccess;
				}
				if (mModel.getCheckStock() <= 0) {
					if (mModel.goodsIsLimit()) {
						BaseToastV.getInstance(mContext).showToastShort("该商品已抢光或者达到限购数量");
					} else {
						BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");
					}
					return isSuccess;
				}
				// Example: stock 10, quantity 3, specification 4 gives 12 > 10, so num = 10/4 = 2
				// and the "only 10" toast shows. With specification 20, num is 0 and the "not
				// enough stock" toast shows instead.
				if (mModel.getCheckStock() < (goodsNum * tempSpec)) {
					int num = mModel.getCheckStock() / tempSpec;
					if (num > 0) {
						BaseToastV.getInstance(mContext).showToastShort("该商品仅可购" + mModel.getCheckStock() + "件,超出范围");
					} else {
						BaseToastV.getInstance(mContext).showToastShort("该商品库存不足");
					}
					return isSuccess;
				}
			}
			if (stocks != null) { // 否则是具有多种属性的商品
				// The per-person limit applies to a matched stock entry only when its promotion
				// type is not -1.
				if (stocks.getPromotionTypeNew() != -1 && mModel.getLimitBuyEach() > 0 && mModel.getLimitBuyEach() < goodsNum) {
					BaseToastV.getInstance(mContext).showToastShort("每人限购" + mModel.getLimitBuyEach() + "件,超出范围");
					return isSuccess;
				}

				if (mModel.getStock() <= 0) {
					if (mModel.goodsIsLimit()) {
						BaseToastV.getInstance(mContext).showToastShort("该商品已抢光或者达到限购数量");
					} else {
						BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");
					}
					return isSuccess;
				}

				if (stocks.getStock() < (goodsNum * tempSpec)) {
					int num = stocks.getStock() / tempSpec;
					if (num > 0) {
						BaseToastV.getInstance(mContext).showToastShort("该商品仅可购" + stocks.getStock() + "件,超出范围");
					} else {
						BaseToastV.getInstance(mContext).showToastShort("该商品库存不足");
					}
					return isSuccess;
				}
			}
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Fills an empty size or colour from the group's checked button before pricing, so the price
	 * reflects what is shown as selected.
	 */
	private void updatePrice() {
		if (TextUtils.isEmpty(mModel.getCurrentSize())) {
			RadioButton radioButton = (RadioButton) mPopView.findViewById(radioGroup1.getCheckedRadioButtonId());
			if (radioButton != null)
				mController.setCurrentSize(radioButton.getText().toString().trim());
		}
		if (TextUtils.isEmpty(mModel.getCurrentColor())) {
			RadioButton radioButton = (RadioButton) mPopView.findViewById(radioGroup2.getCheckedRadioButtonId());
			if (radioButton != null)
				mController.setCurrentColor(radioButton.getText().toString().trim());
		}
		// When either attribute price is positive, the larger one is used, e.g. size 59 and colour
		// 0 give 59. A VIP item with a matched stock entry shows that entry's VIP price instead.
		double sizePrice = mModel.getPriceBySize();
		double colorPrice = mModel.getPriceByColor();
		if (sizePrice > 0 || colorPrice > 0) {
			double price = sizePrice > colorPrice ? sizePrice : colorPrice;
			CommodityStocks stocks = mModel.getCurrentSelectedAttrValue();
			if (stocks != null) {
				if (isVIP()) {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(stocks.getVIPPrice())));
				} else {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(price)));
				}
				if (stocks.getDuty() > 0) {
					dutyPrice.setText("关税  " + NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(stocks.getDuty()));
					dutyPrice.setVisibility(View.VISIBLE);
				} else {
					dutyPrice.setVisibility(View.INVISIBLE);
				}
			} else {
				if (isVIP()) {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
							+ NumberUtils.getShowPrice(Double.valueOf(mModel.getVIPPrice()))));
				} else {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
							+ NumberUtils.getShowPrice(Double.valueOf(mModel.getRealPrice()))));
				}
				// Without a matched stock entry, the model's duty shows only if it exists, the
				// item has no stock list, and at least one attribute is chosen.
				if (mModel.getDutyPrice() != null && DataUtils.isListEmpty(mModel.getCommodityStocks()) && (!TextUtils.isEmpty(mModel.getCurrentSize()) || !TextUtils.isEmpty(mModel.getCurrentColor()))) {
					dutyPrice.setText("关税  " + mModel.getDutyPrice());
					dutyPrice.setVisibility(View.VISIBLE);
				} else {
					dutyPrice.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			CommodityStocks stocks = mModel.getCurrentSelectedAttrValue();
			if (stocks != null) {
				if (isVIP()) {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(stocks.getVIPPrice())));
				} else {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(stocks.getRealPrice())));
				}
				if (stocks.getDuty() > 0) {
					dutyPrice.setText("关税  " + NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(stocks.getDuty()));
					dutyPrice.setVisibility(View.VISIBLE);
				} else {
					dutyPrice.setVisibility(View.INVISIBLE);
				}
			} else {
				if (isVIP()) {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
							+ NumberUtils.getShowPrice(Double.valueOf(mModel.getVIPPrice()))));
				} else {
					singlePrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
							+ NumberUtils.getShowPrice(Double.valueOf(mModel.getRealPrice()))));
				}
				if (mModel.getDutyPrice() != null && DataUtils.isListEmpty(mModel.getCommodityStocks()) && (!TextUtils.isEmpty(mModel.getCurrentSize()) || !TextUtils.isEmpty(mModel.getCurrentColor()))) {
					dutyPrice.setText("关税  " + mModel.getDutyPrice());
					dutyPrice.setVisibility(View.VISIBLE);
				} else {
					dutyPrice.setVisibility(View.INVISIBLE);
				}
			}
		}

	}
	
	/**
	 * Promotion type 9999 marks VIP pricing.
	 */
	private boolean isVIP() {
		return mModel.getGoodsDetailInfo().getPromotionTypeNew() == 9999;
	}

	/**
	 * The only place that writes the quantity into the controller; the add and cut buttons just
	 * set the text. Calling setText inside onTextChanged fires this watcher again with the
	 * corrected text.
	 */
	private TextWatcher NumChangeTextWather = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// An empty field stores 0, which makes validation ask for a quantity. A literal "0" is
			// replaced by 1.
			if (TextUtils.isEmpty(s.toString())) {
				mController.setCurrentGoodsNum(0);
			} else if ("0".equals(s.toString())) {
				goodsNumET.setText("1");
				mController.setCurrentGoodsNum(1);
			} else {
				// With zero stock only 1 is kept; any other number snaps back to 1.
				if (Integer.valueOf(s.toString().trim()).intValue() != 1 && getCommodityStock() == 0) {
					goodsNumET.setText("1");
					mController.setCurrentGoodsNum(1);
				} else if (Integer.valueOf(s.toString().trim()).intValue() == 1 && getCommodityStock() == 0) {
					mController.setCurrentGoodsNum(1);
				} else if (Integer.valueOf(s.toString().trim()) > getCommodityStock()) {
					goodsNumET.setText(getCommodityStock() + "");
					mController.setCurrentGoodsNum(getCommodityStock());
					BaseToastV.getInstance(mContext).showToastShort("该商品仅可购" + getCommodityStock() + "件");
				} else {
					mController.setCurrentGoodsNum(Integer.valueOf(s.toString().trim()));
				}
			}
			updatePrice();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * colorAndSizeMap maps each value to the set of values from the other group it can combine
	 * with, and a value with no entry is disabled outright. The passive group is filtered against
	 * the driving group's checked button, then the driving group against the passive one's; with
	 * nothing checked on the other side, every button that has an entry is enabled.
	 */
	private void filterPriceFirstConditions(FlowLinearLayout accordradioGroup,
			FlowLinearLayout passiveRadioGroup) {
		int id = accordradioGroup.getCheckedRadioButtonId();
		Button cRb = (Button) mPopView.findViewById(id);
		int id2 = passiveRadioGroup.getCheckedRadioButtonId();
		Button cRb2 = (Button) mPopView.findViewById(id2);
		for (int j = 0; j < passiveRadioGroup.getChildCount(); j++) {
			View view = passiveRadioGroup.getChildAt(j);
			if (view instanceof Button) {
				Button rb = (Button) view;
				String text = rb.getText().toString();
				HashSet<String> set = mModel.getColorAndSizeMap().get(text);
				if (set == null) {
					rb.setEnabled(false);
					continue;
				}
				if (cRb == null) {
					rb.setEnabled(true);
					continue;
				}
				if (set.contains(cRb.getText().toString())) {
					rb.setEnabled(true);
				} else {
					rb.setEnabled(false);
				}
			}
		}

		for (int j = 0; j < accordradioGroup.getChildCount(); j++) {
			View view = accordradioGroup.getChildAt(j);
			if (view instanceof Button) {
				Button rb = (Button) view;
				String text = rb.getText().toString();
				HashSet<String> set = mModel.getColorAndSizeMap().get(text);
				if (set == null) {
					rb.setEnabled(false);
					continue;
				}
				if (cRb2 == null) {
					rb.setEnabled(true);
					continue;
				}
				if (set.contains(cRb2.getText().toString())) {
					rb.setEnabled(true);
				} else {
					rb.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Stops at 1 and only edits the text; the watcher then stores the new count.
	 */
	private void cutGoods() {
		int goodsNum = mModel.getCurrentGoodsNum();
		if (goodsNum <= 1) {
			return;
		} else {
			goodsNumET.setText(goodsNum - 1 + "");
		}
	}

	/**
	 * Stops at the stock limit from getCommodityStock, e.g. quantity 5 with limit 5 does nothing.
	 */
	private void addGoods() {
		if (getCommodityStock() == 0) {
			BaseToastV.getInstance(mContext).showToastShort("该商品已抢光");
			return;
		}
		int goodsNum = mModel.getCurrentGoodsNum();
		if (goodsNum + 1 > getCommodityStock()) {
			return;
		} else {
			goodsNumET.setText(goodsNum + 1 + "");
		}
	}

	/**
	 * Gives the most that may be bought for the current selection. With a matched entry of
	 * promotion type -1 it returns that entry's stock. For other types with nonzero stock it
	 * returns the per-person limit when that is positive and below the model's stock figure, e.g.
	 * limit 2 and stock 10 give 2. Otherwise it returns the model's stock figure. With no matched
	 * entry it returns the model's check stock, and 0 when that is 0.
	 */
	private int getCommodityStock() {
		int result = 0;
		int stock = 0;
		CommodityStocks commodityStocks = mModel.getCurrentSelectedAttrValue();
		if (commodityStocks != null) {
			if (commodityStocks.getPromotionTypeNew() == -1) {
				stock = commodityStocks.getStock();
				result = stock;
			} else if (commodityStocks.getStock() == 0) { // 如果原库存为0，
				result = stock;
			} else {
				stock = mModel.getLimitBuyEach();// 单人限购数量
				if (stock > 0 && stock < mModel.getStock(commodityStocks.getStock())) {
					result = stock;
				} else {
					result = mModel.getStock(commodityStocks.getStock());
				}
			}
		} else {
			if (mModel.getCheckStock() == 0) { // 如果原库存为0，
				result = stock;
			} else {
				if (stock == 0) {
					stock = mModel.getCheckStock();
				}
				result = stock;
			}
		}
		return result;
	}

	/**
	 * Posted after the keyboard closes so the scroll area scrolls to the bottom once its height is
	 * restored; onDismiss removes it.
	 */
	private Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			scrollview.fullScroll(ScrollView.FOCUS_DOWN);
		}
	};

	/**
	 * After a selection change, lowers a typed quantity that now exceeds the new limit. Zero stock
	 * is skipped here and handled by the watcher.
	 */
	private void checkGoodsStocks() {
		int stock = getCommodityStock();
		if (stock != 0) {
			String numText = goodsNumET.getText().toString().trim();
			// 数量输入框被清空时不做校验
			if (TextUtils.isEmpty(numText)) {
				return;
			}
			int goodsNum = Integer.valueOf(numText);
			if (goodsNum > stock) {
				goodsNumET.setText("" + stock);
				BaseToastV.getInstance(mContext).showToastShort("购买数量超出范围~");
			}
		}
	}
}
