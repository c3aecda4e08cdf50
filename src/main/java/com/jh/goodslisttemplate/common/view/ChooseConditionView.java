/*
 * Builds and runs a pop-up filter panel for a goods list: app/shop choice, a price range, an
 * in-stock switch and, in one build variant, a merchant-type choice, then hands the result to an
 * IChooseConditionViewCallback. The popup is built lazily: getPopupWindow either dismisses the
 * showing one or calls initPopuptWindow, which inflates a fresh layout and then initViewListeners
 * finds the widgets and fills them from the ITemplateAction's TemplateBusinessDTO. Edits stay
 * inside the widgets until submit or clear copy them into the fields and call callBack. The window
 * is dimmed either through the Activity's alpha or through a separate background view, chosen by
 * whether extraHeight is positive.
 */
package com.jh.goodslisttemplate.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.goodslisttemplate.common.adapter.AppnameAdapter;
import com.jh.goodslisttemplate.common.interfaces.IChooseConditionViewCallback;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.qgp.utils.YJViewUtils;
import com.pelmedor.commonlib.R;

/**
 * Every widget field is null until the popup has been built once, so methods that touch widgets
 * (setData, ShowDialog) must only be called after getPopupWindow has shown it.
 */
public class ChooseConditionView implements View.OnClickListener {
	
	public static String SHOP = "shop";
	
	
	public static String CATEGORY = "category";
	
	
	/**
	 * Committed app id, copied from Appid only on submit and set to null by clear.
	 */
	private String appId;
	
	
	private String appName;
	
	
	private String maxPrice;
	
	
	private String minPrice;
	
	
	private boolean onlyInStock;
	
	
	/**
	 * List position of the last tapped app row, passed through the callback unchanged.
	 */
	private int sp_position;
	
	
	protected RelativeLayout no_data;
	
	
	/**
	 * Height above the popup's anchor; it shifts the popup up by that amount, is added into
	 * popWindowHeight by setHeight, and when positive selects Activity alpha dimming instead of
	 * backgroudView.
	 */
	private int extraHeight = 0;
	
	
	private View popupWindow_view;
	
	
	private AppnameAdapter adapter;
	
	
	private AppShopNameListView listView;
	
	
	private TextView choose_appname;
	
	
	protected TextView no_data_tv;
	
	
	private Button choose_cancel;
	
	
	private Button choose_submit;
	
	
	private Button choose_clear;
	
	
	private EditText choose_price_min;
	
	
	private EditText choose_price_max;
	
	
	private RelativeLayout choose_main, choose_appname_list_rl;
	
	
	protected ProgressBar loadingDialog;
	
	
	private ImageView no_data_imageView;
	
	
	/**
	 * Pending app id from the last list tap; it becomes appId only when submit is pressed.
	 */
	private String Appid;
	
	
	public PopupWindow popupWindow;
	
	
	private CheckBox isCheck;
	
	
	private IChooseConditionViewCallback callback;
	
	
	private Context mContext;
	
	
	private View parentView, backgroudView;
	
	
	/**
	 * Source of the shop list data, the shop name and id lookup, and the original filter values
	 * compared against on submit and clear.
	 */
	ITemplateAction getShopName;
	
	
	private LinearLayout shopTypeRL;
	
	
	private RelativeLayout chooseShoptypeAllRL;
	
	
	private ImageView chooseShoptypeAllIV;
	
	
	private TextView chooseShoptypeAllTV;
	
	
	private RelativeLayout chooseShoptypeZiYingRL;
	
	
	private ImageView chooseShoptypeZiYingIV;
	
	
	private TextView chooseShoptypeZiYingTV;
	
	
	private RelativeLayout chooseShoptypeThirdRL;
	
	
	private ImageView chooseShoptypeThirdIV;
	
	
	private TextView chooseShoptypeThirdTV;
	
	
	/**
	 * Merchant type filter: "" means all, "0" and "1" select the other two rows; null from the dto
	 * is turned into "" on submit.
	 */
	private String MallAppType = "";

	public IChooseConditionViewCallback getCallback() {
		return callback;
	}

	public void setCallback(IChooseConditionViewCallback callback) {
		this.callback = callback;
	}

	/**
	 * 创建一个筛选条件界面
	 * 
	 * @param context
	 *            调用这个构造函数的界面的context
	 * @param v
	 *            弹窗显示时所依附的View
	 * @param backgroud
	 *            半透明背景View
	 * @param getShopName
	 *            提供店铺数据和原始筛选值
	 */
	public ChooseConditionView(Context context, View v, View backgroud, 
			ITemplateAction getShopName) {
		// Only stores references; no view is inflated here, so the popup exists only after
		// getPopupWindow.
		this.mContext = context;
		this.parentView = v;
		this.backgroudView = backgroud;
		this.getShopName = getShopName;
	}

	/**
	 * @Title: callBack
	 * @Description: 将筛选的数据通过接口的方式回调
	 */
	private void callBack() {
		// Without a registered callback, submit and clear change local state only.
		if (this.callback != null) {
			callback.chooseConditionMessage(appId, appName, maxPrice, minPrice,
					onlyInStock, sp_position,MallAppType);
		}
	}

	/**
	 * 加载筛选界面菜单
	 */
	public void getPopupWindow() {
		// Acts as a toggle: a second call while open closes the popup, otherwise a brand-new popup
		// and widget set is built each time.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}

	/**
	 * 加载筛选界面弹窗
	 */
	protected void initPopuptWindow() {
		popupWindow_view = LayoutInflater.from(mContext).inflate(
				R.layout.template_view_choosecondition, null, false);
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// The popup is 150 px narrower than the screen and shown 150 px to the right of the
		// anchor, so its right edge lines up with the screen edge.
		int width = wm.getDefaultDisplay().getWidth();
		// A height of 0 means setHeight was never called or gave 0, and the popup then fills the
		// parent height.
		if (popWindowHeight != 0) {
			popupWindow = new PopupWindow(popupWindow_view, width - 150,
					popWindowHeight, false);
		} else {
			popupWindow = new PopupWindow(popupWindow_view, width - 150,
					WindowManager.LayoutParams.MATCH_PARENT, false);
		}
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);

		// A background drawable is set so the focusable popup can be dismissed by outside touches
		// and back presses.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Touches reaching the root view itself, not consumed by a child, close the popup and drop
		// the reference so the next getPopupWindow rebuilds it.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
		// Undoes whichever dimming mode the delayed runnable below applied.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (extraHeight > 0) {
					setBackgroundAlpha(1f);
				} else {
					backgroudView.setVisibility(View.GONE);
				}
			}
		});
		// A negative y offset of extraHeight moves the popup up to cover the title area above the
		// anchor.
		popupWindow.showAsDropDown(parentView, 150, -extraHeight);
		// The dim is applied 500 ms after the popup opens, and only if that popup is still
		// showing then.
		final PopupWindow shownWindow = popupWindow;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!shownWindow.isShowing()) {
					return;
				}
				if (extraHeight > 0) {
					setBackgroundAlpha(0.5f);
				} else {
					backgroudView.setVisibility(View.VISIBLE);
				}
			}
		}, 500);
		// Must run after popupWindow_view is inflated, since every widget is looked up inside it.
		initViewListeners();
		
	}

	/**
	 * 获取设置初始页面显示值
	 */
	private void initViewListeners() {
		listView = (AppShopNameListView) popupWindow_view.findViewById(R.id.choose_applist);

		choose_cancel = (Button) popupWindow_view
				.findViewById(R.id.choose_cancel);
		choose_submit = (Button) popupWindow_view
				.findViewById(R.id.choose_submit);
		choose_clear = (Button) popupWindow_view.findViewById(R.id.choose_clear);
		choose_appname = (TextView) popupWindow_view.findViewById(R.id.choose_appshop_name);
		choose_main = (RelativeLayout) popupWindow_view.findViewById(R.id.choose_main);
		isCheck = (CheckBox) popupWindow_view.findViewById(R.id.choose_toggle);
		choose_price_min = (EditText) popupWindow_view
				.findViewById(R.id.choose_price_min);
		choose_price_max = (EditText) popupWindow_view
				.findViewById(R.id.choose_price_max);

		no_data_tv = (TextView)popupWindow_view.findViewById(R.id.no_data_tv);
		no_data_imageView = (ImageView)popupWindow_view.findViewById(R.id.no_data_loadingImageView_choose);
		choose_appname_list_rl = (RelativeLayout)popupWindow_view.findViewById(R.id.choose_appname_list_rl);
		shopTypeRL = (LinearLayout) popupWindow_view.findViewById(R.id.choose_shop_type_rl);

		/**
		 * 商家类型代码
		 */
		chooseShoptypeAllRL = (RelativeLayout) popupWindow_view.findViewById(R.id.choose_shoptype_all_rl);
		chooseShoptypeAllIV = (ImageView)popupWindow_view.findViewById(R.id.choose_choptype_all_check_iv);
		chooseShoptypeAllTV = (TextView) popupWindow_view.findViewById(R.id.choose_choptype_all_check_tv);

		chooseShoptypeZiYingRL = (RelativeLayout) popupWindow_view.findViewById(R.id.choose_shoptype_ziying_rl);
		chooseShoptypeZiYingIV = (ImageView)popupWindow_view.findViewById(R.id.choose_shoptype_ziying_check_iv);
		chooseShoptypeZiYingTV = (TextView) popupWindow_view.findViewById(R.id.choose_shoptype_ziying_check_tv);

		chooseShoptypeThirdRL = (RelativeLayout) popupWindow_view.findViewById(R.id.choose_shoptype_third_rl);
		chooseShoptypeThirdIV = (ImageView)popupWindow_view.findViewById(R.id.choose_choptype_third_check_iv);
		chooseShoptypeThirdTV = (TextView) popupWindow_view.findViewById(R.id.choose_choptype_third_check_tv);

		chooseShoptypeAllRL.setOnClickListener(this);
		chooseShoptypeZiYingRL.setOnClickListener(this);
		chooseShoptypeThirdRL.setOnClickListener(this);


		// Called after isCheck is assigned, because it sets that switch's drawable.
		getThemeIndex();
		// With two or fewer entries the app list row is hidden and no new adapter is made;
		// setViews later hides it again for one or fewer.
		if(getShopName.getShopNameDataBind().getDataCount() <=2){
			choose_appname_list_rl.setVisibility(View.GONE);
		}else {
			adapter = new AppnameAdapter(getShopName);
		}
		choose_cancel.setOnClickListener(this);
		choose_submit.setOnClickListener(this);
		choose_clear.setOnClickListener(this);
		choose_price_min.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap only updates the label and the pending Appid; nothing is reported until
				// submit.
				IShopInfoBindlistener iShopInfoBindlistener = getShopName.getShopInfo();
				String appname = iShopInfoBindlistener.getAppName(position);
				String appid =  iShopInfoBindlistener.getAppId(position);
				choose_appname.setText(appname);
				Appid = appid;
				sp_position = position;
			}
		});
		// Fills the widgets with the dto's current values; it must follow the lookups above.
		setViews();
		choose_main.setFocusableInTouchMode(true);
		setOnKeyListener(choose_main);
		setOnKeyListener(choose_price_max);
		setOnKeyListener(choose_price_min);
	}

	/**
	 *  获取主题色
	 */
	private void getThemeIndex(){
		// Themes 1 and 4 share the default switch drawable, 2 is green, 3 is blue, and 5 or any
		// other index falls back to red.
		int themeIndex = CommonUtils.getThemeIndex(mContext);
		switch (themeIndex) {
		case 1:
			isCheck.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.qgp_selector_btn_switch_bg));
			break;
		case 2:
			isCheck.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.qgp_selector_btn_switch_bg_green));
			break;
		case 3:
			isCheck.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.qgp_selector_btn_switch_bg_blue));
			break;

		case 4:
			isCheck.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.qgp_selector_btn_switch_bg));
		break;

		case 5:
			isCheck.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.qgp_selector_btn_switch_bg_red));
			break;

		default:
			isCheck.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.qgp_selector_btn_switch_bg_red));
		break;
		}
	}

	/**
	 * 设置页面显示默认值
	 */
	private void setViews() {
		// Returns the stored filter into the widgets, so reopening the popup shows the last values
		// the dto holds, not unsaved edits.
		if(getShopName.getShopNameDataBind().getDataCount() <=1){
				choose_appname_list_rl.setVisibility(View.GONE);
		}
		TemplateBusinessDTO dto = getShopName.getBusniessDTO();

		String max = dto.getMaxPrice();
		String min = dto.getMinPrice();
		String name = dto.getAppName();
		boolean isCheck_sp = dto.isOnlyInStock();
		int position = dto.getAppNamePosition();
		choose_price_max.setText(max);
		choose_price_min.setText(min);
		isCheck.setChecked(isCheck_sp);
		// Seeds onlyInStock from the dto so submit can tell whether the switch was changed.
		onlyInStock = isCheck_sp;
		choose_appname.setText(name);
		listView.setItemChecked(position, true);

        /**
		 *  商家类型 为空时代表 全部产品
		 */
		MallAppType = dto.getMallAppType();

		// The merchant type row is shown only when YJViewUtils.isYJComponent() is true;
		// MallAppType is still loaded and compared either way.
		if(!YJViewUtils.isYJComponent()){
			shopTypeRL.setVisibility(View.GONE);
		}else {
			shopTypeRL.setVisibility(View.VISIBLE);
		}

        showShopTypeView();
	}

    /**
     *  当选择不同商品类型时, 改变字体显示以及 RL 背景显示
     */
    private void showShopTypeView() {

        // Exactly one of the three rows gets the checked background, tick icon and highlight
        // color; isEmpty also treats null as the all option. A value other than "", "0" or "1"
        // leaves the rows as they were.
        if(TextUtils.isEmpty(MallAppType)){
            chooseShoptypeAllRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_checked_bg);
            chooseShoptypeAllIV.setVisibility(View.VISIBLE);
            chooseShoptypeAllTV.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));

            chooseShoptypeZiYingRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_unchecked_bg);
            chooseShoptypeZiYingIV.setVisibility(View.GONE);
            chooseShoptypeZiYingTV.setTextColor(mContext.getResources().getColor(R.color.qgp_choose_black));

            chooseShoptypeThirdRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_unchecked_bg);
            chooseShoptypeThirdIV.setVisibility(View.GONE);
            chooseShoptypeThirdTV.setTextColor(mContext.getResources().getColor(R.color.qgp_choose_black));

        } else if(MallAppType.equals("0")){
            chooseShoptypeZiYingRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_checked_bg);
            chooseShoptypeZiYingIV.setVisibility(View.VISIBLE);
            chooseShoptypeZiYingTV.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));

            chooseShoptypeAllRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_unchecked_bg);
            chooseShoptypeAllIV.setVisibility(View.GONE);
            chooseShoptypeAllTV.setTextColor(mContext.getResources().getColor(R.color.qgp_choose_black));

            chooseShoptypeThirdRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_unchecked_bg);
            chooseShoptypeThirdIV.setVisibility(View.GONE);
            chooseShoptypeThirdTV.setTextColor(mContext.getResources().getColor(R.color.qgp_choose_black));

        } else if(MallAppType.equals("1")) {
            chooseShoptypeThirdRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_checked_bg);
            chooseShoptypeThirdIV.setVisibility(View.VISIBLE);
            chooseShoptypeThirdTV.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));

            chooseShoptypeZiYingRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_unchecked_bg);
            chooseShoptypeZiYingIV.setVisibility(View.GONE);
            chooseShoptypeZiYingTV.setTextColor(mContext.getResources().getColor(R.color.qgp_choose_black));

            chooseShoptypeAllRL.setBackgroundResource(R.drawable.qgp_choose_view_shoptype_unchecked_bg);
            chooseShoptypeAllIV.setVisibility(View.GONE);
            chooseShoptypeAllTV.setTextColor(mContext.getResources().getColor(R.color.qgp_choose_black));
        }
    }

    @Override
	public void onClick(View v) {

		if (v == choose_clear) {
			ClearDataSet();
		} else if (v == choose_cancel) {
			// Cancel discards edits because nothing has been copied into the fields yet.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
		} else if (v == choose_submit) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			String min = choose_price_min.getText().toString();
			String max = choose_price_max.getText().toString();
			String appname = choose_appname.getText().toString();
			// Empty text boxes become null, so an unset price is reported as null rather than "".
			min = TextUtils.isEmpty(min) ? null : min;
			max = TextUtils.isEmpty(max) ? null : max;
			appId = Appid;
			appName = appname;
			maxPrice = max;
			minPrice = min;
			TemplateBusinessDTO dto = getShopName.getBusniessDTO();
			// Normalised to "" so the equals call below cannot throw when the dto gave null.
			if (MallAppType == null){
			    MallAppType = "";
            }
			// The callback is skipped only when no app was tapped, the switch matches onlyInStock,
			// both prices are empty in the boxes and the dto, and the merchant type equals the
			// dto's. Example: everything blank and the switch turned from off to on gives false !=
			// true, so onlyInStock becomes true and callBack runs.
			if (appId == null && onlyInStock == isCheck.isChecked()
					&& TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(dto.getMaxPrice())
					&& TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(dto.getMinPrice())
					&& MallAppType.equals(dto.getMallAppType())) {
				// 筛选条件没有变化, 不回调
			} else {
				onlyInStock = isCheck.isChecked();
				callBack();
			}

		} else if (v ==  chooseShoptypeAllRL){
			// Each merchant row redraws only when the choice actually changes; the value waits for
			// submit.
			if(!TextUtils.isEmpty(MallAppType)){
				MallAppType = "";
				showShopTypeView();
			}

		} else if (v ==  chooseShoptypeZiYingRL){
			if(!"0".equals(MallAppType)){
				MallAppType = "0";
				showShopTypeView();
			}

		} else if (v ==  chooseShoptypeThirdRL){
			if(!"1".equals(MallAppType)){
				MallAppType = "1";
				showShopTypeView();
			}
		}

	}

	/**
	 * 显示等待框,没数据
	 * 
	 */
	protected void ShowDialog(boolean isShow, boolean isShowImage,
			String message) {
		if (isShow) {
			// The image view's background is cast to AnimationDrawable, so the layout must give it
			// an animation-list background.
			AnimationDrawable ad = (AnimationDrawable) no_data_imageView.getBackground();
			if (isShowImage) {
				no_data_imageView.setVisibility(View.VISIBLE);
				ad.start();
			}else {
				no_data_imageView.setVisibility(View.GONE);
				ad.stop();
			}
			if (null != no_data_tv) {
				no_data_tv.setVisibility(View.VISIBLE);
				no_data_tv.setText(message);
			}
		} else {
			no_data_imageView.setVisibility(View.GONE);
			if (null != no_data_tv) {
				no_data_tv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 清空已填内容
	 */
	private void ClearDataSet() {
		choose_price_max.setText(null);
		choose_price_min.setText(null);
		isCheck.setChecked(false);
		choose_appname.setText("全部");
		listView.setItemChecked(0, true);
		
		// The fields are reset as well as the widgets, so clearing takes effect without pressing
		// submit.
		appId = null;
		appName = "全部";
		onlyInStock = false;
		maxPrice = null;
		minPrice = null;
		MallAppType = "";
		showShopTypeView();
		TemplateBusinessDTO dto = getShopName.getBusniessDTO();
		String max = dto.getMaxPrice();
		String min = dto.getMinPrice();
		String appIdOld = dto.getAppId();
		boolean isCheck_sp = dto.isOnlyInStock();
		String mallshoptype = dto.getMallAppType();

        // Reports the cleared state at once when it differs from the dto's. The strings are
        // compared with != as references, so a dto holding any non-null price or app id counts as
        // different from the null just set; a null dto merchant type also counts as different from
        // "".
        if (max != maxPrice || min != minPrice || appIdOld != appId
				|| onlyInStock != isCheck_sp
				|| ! MallAppType.equals(mallshoptype)) {
            callBack();
        }
	}

	/**
	 * 给控件设置按键控制
	 * 
	 * @param view
	 */
	private void setOnKeyListener(View view) {
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean isHandled = false;
				// Only the key-down of back is handled, and it is consumed only while the popup is
				// showing so otherwise the host Activity still gets it.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_BACK:
						if (popupWindow != null && popupWindow.isShowing()) {
							isHandled = true;
							popupWindow.dismiss();
							popupWindow = null;
						}
						break;
					}
				}
				return isHandled;
			}
		});
	}

	/**
	 * 设置数据集合
	 */
	public void setData() {
			// Refreshes the app list after new shop data arrives; with more than one entry the row
			// is shown again and the widgets are reloaded from the dto.
			if(getShopName.getShopNameDataBind().getDataCount() <=1){
				choose_appname_list_rl.setVisibility(View.GONE);
			}else {
				choose_appname_list_rl.setVisibility(View.VISIBLE);
				adapter = null;
				adapter = new AppnameAdapter(getShopName);
				listView.setAdapter(adapter);
				setViews();
			}

	}
	
	/**
	 * Total popup height used by the next initPopuptWindow; 0 selects MATCH_PARENT.
	 */
	private int popWindowHeight;
	
	public void setHeight(int height){
		// Adds the current extraHeight, so setExtraHeight must be called first: extra 120 and
		// height 800 give 920, while the reverse order gives 800.
		popWindowHeight = extraHeight + height;
	}

	public void setBackgroundAlpha(float bgAlpha) {
		// mContext must be an Activity here or the cast throws; the alpha applies to the whole
		// window behind the popup.
		WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
		lp.alpha = bgAlpha;
		((Activity)mContext).getWindow().setAttributes(lp);
	}

	public void setExtraHeight(int titleHeight) {
		// Read when the popup is built and dismissed, not stored into popWindowHeight until
		// setHeight is called.
		extraHeight = titleHeight;
	}

}
