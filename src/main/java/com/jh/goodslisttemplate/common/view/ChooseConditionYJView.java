/*
 * Shows a filter popup anchored below a parent view where the user sets a price range, an in-stock
 * toggle, a shop type and tag selections, and reports them as a TemplateReqDTO through the
 * registered callback. initPopuptWindow inflates and shows the popup and binds its child views.
 * setData must come after it: it fills those views from the ITemplateAction's business DTO and
 * filter info, and adds one ExtraSearchView for each tag list with more than one entry. Submit and
 * clear copy the chosen values into shared fields, and callBack packs those fields into the
 * request. While the popup shows, the screen behind is either dimmed through the Activity window
 * alpha or covered by backgroudView, depending on whether extraHeight is positive, and the dismiss
 * listener undoes whichever was applied.
 */
package com.jh.goodslisttemplate.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.goodslisttemplate.common.interfaces.IChooseConditionViewYJCallback;
import com.jh.goodslisttemplate.dto.GoodsTagDTO;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.qgp.utils.DataUtils;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * YJ的筛选控件
 */
public class ChooseConditionYJView implements View.OnClickListener {
	public static String SHOP = "shop";
	public static String CATEGORY = "category";

	private IChooseConditionViewYJCallback callback;

	private TextView chooseShoptypeAllTV;

	private TextView chooseShoptypeZiYingTV;

	private TextView chooseShoptypeThirdTV;

	private Button choose_clear;

	private Button choose_submit;

	private RelativeLayout choose_main;

	private EditText choose_price_min;

	private EditText choose_price_max;

	private CheckBox isCheck;

	private LinearLayout shopTypeRL;

	/**
	 * onlyInStock holds the committed in-stock choice that callBack sends; isInit is only read and
	 * written through its accessors here.
	 */
	private boolean onlyInStock, isInit;

	public PopupWindow popupWindow;

	public boolean isInit() {
		return isInit;
	}

	public void setInit(boolean isInit) {
		this.isInit = isInit;
	}

	/**
	 * Fixed popup height in pixels, set by setHeight; zero makes initPopuptWindow use MATCH_PARENT
	 * instead.
	 */
	private int popWindowHeight;

	/**
	 * Shop type filter: empty selects the "all" option, "0" the chooseShoptypeZiYingTV option and
	 * "1" the chooseShoptypeThirdTV option; any other value is still sent by callBack but leaves
	 * the option highlights unchanged.
	 */
	private String MallAppType = "";

	private String Appid;

	protected ProgressBar loadingDialog;

	private Context mContext;

	private View parentView;

	/**
	 * Committed price bounds as typed text, null when the field was left empty; they change only
	 * on submit or clear, not while typing.
	 */
	private String maxPrice, minPrice;

	/** 背景布局 **/
	private View backgroudView;

	private View popupWindow_view;

	/**
	 * Value from setExtraHeight: it lifts the popup by that many pixels, is added into setHeight's
	 * result, and when positive switches the backdrop from backgroudView to window alpha.
	 */
	private int extraHeight = 0;

	/**
	 * Tag sections are created in setViews only when their list has more than one tag; otherwise
	 * they stay null and callBack leaves the matching id list unset.
	 */
	private ExtraSearchView extraAppSearchView;

	private ExtraSearchView extraCateorySearchView;
	private ExtraSearchView extraBrandWallSearchView;

	private LinearLayout extraSearchLL;
	ITemplateAction getFilterInfoInter;

	public IChooseConditionViewYJCallback getCallback() {
		return callback;
	}

	public void setCallback(IChooseConditionViewYJCallback callback) {
		this.callback = callback;
	}

	public ChooseConditionYJView(Context context, View parent, View backgroudView, ITemplateAction getFilterInfoInter) {
		super();
		this.mContext = context;
		this.parentView = parent;
		this.backgroudView = backgroudView;
		this.getFilterInfoInter = getFilterInfoInter;
	}

	/**
	 * Does nothing without a callback. Builds a fresh request from the committed fields, so text
	 * typed but not submitted is not included; a null shop type is sent as an empty string, and
	 * each tag section contributes null when nothing in it is selected.
	 */
	private void callBack() {
		if (callback != null) {
			TemplateReqDTO reqDTO = new TemplateReqDTO();
			reqDTO.setMaxPrice(maxPrice);
			reqDTO.setMinPrice(minPrice);
			reqDTO.setOnlyInStock(onlyInStock);
			if (MallAppType == null) {
				MallAppType="";
			}
			reqDTO.setMallAppType(MallAppType);
			if (extraAppSearchView != null) {
				reqDTO.setSelectedAppIds(extraAppSearchView.getSelectedTagIds());
			}
			if (extraCateorySearchView != null) {
				reqDTO.setSelectedCategoryIds(extraCateorySearchView.getSelectedTagIds());
			}

			if (extraBrandWallSearchView != null) {
				reqDTO.setSelectedBrandWallIds(extraBrandWallSearchView.getSelectedTagIds());
			}
			callback.chooseConditionMessage(reqDTO);
		}
	}

	/**
	 * Dismisses the popup if one exists but keeps the instance, so a later showPopuWindow reuses
	 * the same views; with no popup it creates and shows one.
	 */
	public void getPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			this.initPopuptWindow();
		}
	}

	public void showPopuWindow() {
		if (popupWindow != null) {

			// The x offset is 150 pixels, and the negative y offset lifts the popup so it overlaps
			// the area above the anchor by extraHeight pixels.
			popupWindow.showAsDropDown(parentView, (int) 150, -extraHeight);
			// Dimming waits 500 ms and is skipped if the popup was dismissed in the meantime, so a
			// late re-dim never follows the dismiss listener's restore.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (popupWindow == null || !popupWindow.isShowing()) {
						return;
					}
					if (extraHeight > 0) {
						setBackgroundAlpha(0.5f);
					} else {
						backgroudView.setVisibility(View.VISIBLE);
					}
				}
			}, 500);
		} else {
			// Creation also shows the popup, so the caller needs no second call.
			this.initPopuptWindow();
		}
	}

	/**
	 * 初始化 PopuptWindow
	 */
	@SuppressWarnings("deprecation")
	protected void initPopuptWindow() {

		// 获取自定义布局文件的视图
		popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.template_view_yj_choosecondition, null, false);

		// 获取屏幕的宽度
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// Popup width is the screen width minus the pixel value DensityUtil.dip2px returns for 55;
		// if that returns 165, a 1080-pixel-wide screen gives a 915-pixel popup.
		int width = wm.getDefaultDisplay().getWidth();
		// 扣除的宽度
		int extrawidth = DensityUtil.dip2px(mContext, 55);
		// A height set through setHeight is used when nonzero; otherwise the popup takes
		// MATCH_PARENT height.
		if (popWindowHeight != 0) {
			popupWindow = new PopupWindow(popupWindow_view, width - extrawidth, popWindowHeight, true);
		} else {
			popupWindow = new PopupWindow(popupWindow_view, width - extrawidth, ViewGroup.LayoutParams.MATCH_PARENT, true);
		}

		popupWindow.setFocusable(true);
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.AnimationFade_YJ);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		final int mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
		// 向右滑动时关闭弹窗
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			int downX;
			int downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = (int) event.getRawX();
					downY = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					int moveX = (int) event.getRawX();
					int moveY = (int) event.getRawY();
					// A swipe counts only when the finger moved right by more than the touch slop
					// while drifting vertically less than it; with a slop of 16, moving from (100,
					// 500) to (130, 505) gives 30 > 16 and 5 < 16, so the popup closes and the
					// event is consumed.
					if (moveX - downX > mTouchSlop && Math.abs(moveY - downY) < mTouchSlop) {
						popupWindow.dismiss();
						return true;
					}
					break;
				}
				return false;
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Undoes the backdrop chosen by the same extraHeight test as the delayed runnable,
				// so extraHeight must not change while the popup is open.
				if (extraHeight > 0) {
					setBackgroundAlpha(1f);
				} else {
					backgroudView.setVisibility(View.GONE);
				}
			}
		});

		// Shows at once on creation, with the same offsets as showPopuWindow.
		popupWindow.showAsDropDown(parentView, (int) 150, -extraHeight);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (popupWindow == null || !popupWindow.isShowing()) {
					return;
				}
				if (extraHeight > 0) {
					setBackgroundAlpha(0.5f);
				} else {
					backgroudView.setVisibility(View.VISIBLE);
				}
			}
		}, 500);
		// Child views are looked up only here, after showing, so setData and click handling need
		// this call first; before it the view fields are null.
		initViewListeners();
	}

	/**
	 * Binds the child views and routes taps on the three shop-type options, submit and clear to
	 * onClick; extraSearchLL is the container that setViews fills with tag sections.
	 */
	private void initViewListeners() {

		choose_submit = (Button) popupWindow_view.findViewById(R.id.choose_submit);
		choose_clear = (Button) popupWindow_view.findViewById(R.id.choose_clear);
		choose_main = (RelativeLayout) popupWindow_view.findViewById(R.id.choose_main);
		isCheck = (CheckBox) popupWindow_view.findViewById(R.id.choose_toggle);
		choose_price_min = (EditText) popupWindow_view.findViewById(R.id.choose_price_min);
		choose_price_max = (EditText) popupWindow_view.findViewById(R.id.choose_price_max);
		shopTypeRL = (LinearLayout) popupWindow_view.findViewById(R.id.choose_shop_type_rl);
		chooseShoptypeAllTV = (TextView) popupWindow_view.findViewById(R.id.choose_choptype_all_check_tv);
		chooseShoptypeZiYingTV = (TextView) popupWindow_view.findViewById(R.id.choose_shoptype_ziying_check_tv);
		chooseShoptypeThirdTV = (TextView) popupWindow_view.findViewById(R.id.choose_choptype_third_check_tv);
		chooseShoptypeAllTV.setOnClickListener(this);
		chooseShoptypeZiYingTV.setOnClickListener(this);
		chooseShoptypeThirdTV.setOnClickListener(this);
		choose_submit.setOnClickListener(this);
		choose_clear.setOnClickListener(this);
		choose_price_min.setOnClickListener(this);
		extraSearchLL = (LinearLayout) popupWindow_view.findViewById(R.id.extra_search_ll);
	}

	// 逻辑处理
	public void setData() {
		// setViews writes into views bound by initViewListeners, so the popup must already exist.
		// choose_main is made focusable in touch mode so it can hold focus and receive the back
		// key when neither price field has it.
		setViews();
		choose_main.setFocusableInTouchMode(true);
		setOnKeyListener(choose_main);
		setOnKeyListener(choose_price_max);
		setOnKeyListener(choose_price_min);
	}

	private void setViews() {

		// Copies the stored filter state into the views and into onlyInStock and MallAppType, so
		// an immediate submit resends the same state.
		TemplateBusinessDTO templateBusinessDTO = getFilterInfoInter.getBusniessDTO();// 获得数据model层
		String max = templateBusinessDTO.getMaxPrice();
		String min = templateBusinessDTO.getMinPrice();
		boolean isCheck_sp = templateBusinessDTO.isOnlyInStock();
		choose_price_max.setText(max);
		choose_price_min.setText(min);
		isCheck.setChecked(isCheck_sp);
		onlyInStock = isCheck_sp;
		MallAppType = templateBusinessDTO.getMallAppType();
		// The shop-type row is shown by default and is hidden below only when filter info exists
		// with fewer than three shop types or a null list.
		shopTypeRL.setVisibility(View.VISIBLE);
		showShopTypeView();
		// 获取筛选信息
		IFilterInfoBindlistener filterInfos = getFilterInfoInter.getFilterInfo();
		if (filterInfos != null) {
			List<GoodsTagDTO> appInfos = filterInfos.getAppInfoList();
			List<GoodsTagDTO> brandWallInfos = filterInfos.getBrandWallInfoList();
			List<GoodsTagDTO> categoryInfos = filterInfos.getCategoryInfoList();
			List<Integer> shopTypes = filterInfos.getShopTypes();
			if (shopTypes != null && shopTypes.size() >= 3) {
				shopTypeRL.setVisibility(View.VISIBLE);
			} else {
				shopTypeRL.setVisibility(View.GONE);
			}
			// A tag list gets a section only with at least two entries. Tags whose id appears in
			// the stored selection are marked selected before the section is built. Sections are
			// added in the order brand wall, category, app.
			if (!DataUtils.isListEmpty(brandWallInfos) && brandWallInfos.size() > 1) {
				List<String> brandWallIds = templateBusinessDTO.getSelectedBrandWallIds();
				if (!DataUtils.isListEmpty(brandWallIds)) {
					for (GoodsTagDTO brandWallDTO : brandWallInfos) {
						if (brandWallIds.contains(brandWallDTO.getId())) {
							brandWallDTO.setSelected(true);
						}
					}
				}
				extraBrandWallSearchView = new ExtraSearchView(mContext, "品牌", brandWallInfos);
				extraSearchLL.addView(extraBrandWallSearchView);
			}
			if (!DataUtils.isListEmpty(categoryInfos) && categoryInfos.size() > 1) {
				List<String> categoryIds = templateBusinessDTO.getSelectedCategoryIds();
				if (!DataUtils.isListEmpty(categoryIds)) {
					for (GoodsTagDTO brandWallDTO : categoryInfos) {
						if (categoryIds.contains(brandWallDTO.getId())) {
							brandWallDTO.setSelected(true);
						}
					}
				}
				extraCateorySearchView = new ExtraSearchView(mContext, "分类", categoryInfos);
				extraSearchLL.addView(extraCateorySearchView);
			}

			if (!DataUtils.isListEmpty(appInfos) && appInfos.size() > 1) {
				List<String> categoryIds = templateBusinessDTO.getSelectedAppIds();
				if (!DataUtils.isListEmpty(categoryIds)) {
					for (GoodsTagDTO brandWallDTO : appInfos) {
						if (categoryIds.contains(brandWallDTO.getId())) {
							brandWallDTO.setSelected(true);
						}
					}
				}
				extraAppSearchView = new ExtraSearchView(mContext, "所属店铺", appInfos);
				extraSearchLL.addView(extraAppSearchView);
			}

		}
	}

	private void showShopTypeView() {
		// Highlights exactly one of the three options for empty, "0" or "1"; any other value
		// leaves all three as they were.
		if (TextUtils.isEmpty(MallAppType)) {
			chooseShoptypeAllTV.setSelected(true);
			chooseShoptypeZiYingTV.setSelected(false);
			chooseShoptypeThirdTV.setSelected(false);
		} else if (MallAppType.equals("0")) {
			chooseShoptypeAllTV.setSelected(false);
			chooseShoptypeZiYingTV.setSelected(true);
			chooseShoptypeThirdTV.setSelected(false);
		} else if (MallAppType.equals("1")) {
			chooseShoptypeAllTV.setSelected(false);
			chooseShoptypeZiYingTV.setSelected(false);
			chooseShoptypeThirdTV.setSelected(true);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == choose_clear) {
			ClearDataSet();
		} else if (v == choose_submit) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			String min = choose_price_min.getText().toString();
			String max = choose_price_max.getText().toString();

			// An empty field becomes null so the request carries no bound rather than an empty
			// string; min "" and max "200" give minPrice null and maxPrice "200".
			if (TextUtils.isEmpty(min)) {
				min = null;
			}

			if (TextUtils.isEmpty(max)) {
				max = null;
			}
			this.maxPrice = max;
			this.minPrice = min;
			this.onlyInStock = isCheck.isChecked();

			callBack();
		} else if (v == chooseShoptypeAllTV) {
			// Shop-type taps only change the in-memory choice and its highlight, and only when it
			// differs; nothing is sent until submit or clear.
			if (!TextUtils.isEmpty(MallAppType)) {
				MallAppType = "";
				showShopTypeView();
			}
		} else if (v == chooseShoptypeZiYingTV) {
			if (!"0".equals(MallAppType)) {
				MallAppType = "0";
				showShopTypeView();
			}
		} else if (v == chooseShoptypeThirdTV) {
			if (!"1".equals(MallAppType)) {
				MallAppType = "1";
				showShopTypeView();
			}
		}
	}

	/**
	 * 清空所选数据
	 */
	private void ClearDataSet() {
		// Resets the views, the committed fields and every tag section, then sends the empty
		// filter at once through callBack without closing the popup.
		choose_price_max.setText(null);
		choose_price_min.setText(null);
		isCheck.setChecked(false);
		onlyInStock = false;
		maxPrice = null;
		minPrice = null;
		MallAppType = "";
		showShopTypeView();
		if (extraAppSearchView != null) {
			extraAppSearchView.clearSelectedTags();
		}
		if (extraCateorySearchView != null) {
			extraCateorySearchView.clearSelectedTags();
		}
		if (extraBrandWallSearchView != null) {
			extraBrandWallSearchView.clearSelectedTags();
		}
		callBack();
	}

	/**
	 * 返回键监听
	 * 
	 * @param view
	 */
	private void setOnKeyListener(View view) {
		// Acts only on back key down while the popup is showing. It dismisses the popup and drops
		// it, so the next showPopuWindow inflates a new layout that needs setData again. Returns
		// false otherwise so other keys reach the view.
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						popupWindow = null;
						return true;
					}
				}
				return false;
			}
		});
	}

	public void setHeight(int height) {
		// extraHeight is read at call time, so setExtraHeight must come first; extraHeight 120 and
		// height 800 give 920.
		popWindowHeight = extraHeight + height;
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		// mContext must be an Activity, or the cast throws ClassCastException; the alpha applies
		// to the whole Activity window, 0.5 dimming it and 1 restoring it.
		WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
		lp.alpha = bgAlpha;
		// 0.0-1.0
		((Activity) mContext).getWindow().setAttributes(lp);
	}

	public void setExtraHeight(int titleHeight) {
		this.extraHeight = titleHeight;
	}
}
