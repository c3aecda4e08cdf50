/*
 * Builds a title bar in code with a centred one-line title, a back picture on the left and a share
 * or category picture on the right, each picture wrapped by withWord in a frame that carries a
 * label. The constructor fixes the bar at 44dp, takes the home-page flag from the model and picks
 * the title text. initView then sets colours and icons for the type: -2 or -3 is transparent and
 * -1 is opaque. initEvent forwards taps to the OnTitleClick set through addTitleClick. While the
 * page scrolls, setTitleState fades the bar by an alpha and swaps between transparent and opaque
 * icon sets around 128.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

public class LiveStoreTitleView extends ALiveStoreView {
	/**
	 * Read from model.isFromStoreHomPage() in the constructor, not from the constructor argument.
	 * It selects the store-home-page look (light background, category picture) over the green
	 * share look.
	 */
	private boolean fromStoreHomePage;
	private ImageView imageView;
	private ImageView btnBack;
	private View bottomDividerView;
	private TextView titleName;
	/**
	 * True while the opaque icon set is shown; setTitleState checks it so each icon swap happens
	 * once per crossing of 128.
	 */
	public boolean isVisiblity;
	/**
	 * Set once setTitleState has drawn the fully opaque look for a value above 255, so later
	 * values above 255 skip redrawing until a value of 255 or less clears it.
	 */
	public boolean isAllAlpha = false;
	private Context context;
	private OnTitleClick titleClick;
	/**
	 * 门店名称
	 */
	private String storeName;
	private LiveStoreDetailModel mModel;

	/**
	 * Passes fromStoreHomePage false, but the six-argument constructor reads the flag from the
	 * model anyway.
	 */
	public LiveStoreTitleView(Context context, int hight, int type, String storeNamee, LiveStoreDetailModel model) {
		this(context, hight, type, storeNamee, model, false);
	}

	/**
	 * The bar height is always 44dp whatever hight is passed. An empty storeName falls back to the
	 * model's store name. model must be non-null, since it is read here and in initView. The
	 * fields must be set before initView, which reads fromStoreHomePage, storeName, type and
	 * mModel.
	 */
	public LiveStoreTitleView(Context context, int hight, int type, String storeName, LiveStoreDetailModel model, boolean fromStoreHomePage) {
		this(context);
		this.hight = dp2px(context, 44);
		this.type = type;
		this.fromStoreHomePage = model.isFromStoreHomPage();
		if (TextUtils.isEmpty(storeName)) {
			this.storeName = model.getStoreName();
		} else {
			this.storeName = storeName;
		}
		mModel = model;
		initView();
		initEvent();
	}

	public LiveStoreTitleView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Taps reach the listener only after addTitleClick; with none set they do nothing. The right
	 * picture calls onShare even when it shows the category menu.
	 */
	private void initEvent() {
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (titleClick != null) {
					titleClick.onShare();
				}
			}
		});
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (titleClick != null) {
					titleClick.onBack();
				}
			}
		});
	}

	private void initView() {
		// The green set here stays only for type values other than -1, -2 and -3, and those keep
		// both pictures without an image.
		setBackgroundColor(Color.parseColor("#87BA4B"));
		titleName = new TextView(context);
		RelativeLayout.LayoutParams relativeLay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeLay.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLay.setMargins(TextUtil.dp2px(context, 20), 0, TextUtil.dp2px(context, 20), 0);
		// Home-page titles get dark 18dp text but no words here; only the type -1 branch below
		// gives them "商家主页".
		if (fromStoreHomePage) {
			titleName.setTextColor(Color.parseColor("#333333"));
			titleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else {
			titleName.setTextColor(Color.parseColor("#FFFFFF"));
			if (!TextUtils.isEmpty(storeName)) {
				titleName.setText(storeName);
			} else {
				titleName.setText("门店详情");
			}
		}
		titleName.setLayoutParams(relativeLay);
		titleName.setSingleLine();
		titleName.setLines(1);
		titleName.setEllipsize(TextUtils.TruncateAt.END);
		addView(titleName);
		// 返回按钮左距12dp
		btnBack = new ImageView(context);
		RelativeLayout.LayoutParams relativeLayBack = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeLayBack.addRule(RelativeLayout.CENTER_VERTICAL);
		relativeLayBack.setMargins(dp2px(context, 12), 0, 0, 0);
		btnBack.setLayoutParams(relativeLayBack);
		imageView = new ImageView(context);
		// 分享按钮 -> 商家分类按钮
		RelativeLayout.LayoutParams relativeLayShare = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeLayShare.addRule(RelativeLayout.CENTER_VERTICAL);
		relativeLayShare.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayShare.setMargins(0, 0, dp2px(context, 12), 0);
		imageView.setLayoutParams(relativeLayShare);
		if(mModel.getmStatus() == 5 || mModel.getmStatus() == 4) { // 状态为4或5时隐藏分享按钮
			imageView.setVisibility(View.GONE);
		}
		// Wrapping must come before the type branches, because the -1 home-page branch reaches the
		// right picture's frame through getParent(), which is null until withWord has added the
		// picture to it.
		addView(withWord(btnBack, R.string.res_label_back));
		addView(withWord(imageView, fromStoreHomePage ? R.string.res_label_more : R.string.res_label_share)); // the category's menu (导出, 编辑...) or the share

		// 透明标题栏
		if (type == -2 || type == -3) {
			isVisiblity = false;
			if (fromStoreHomePage) {
				// Alpha 0 leaves the bar see-through over the content until setTitleState raises
				// the alpha.
				setBackgroundColor(Color.argb(0, 135, 186, 75));
				btnBack.setImageResource(R.drawable.live_store_return);
				imageView.setId(R.id.live_iv_top_category);
				imageView.setImageResource(R.drawable.live_store_homepage_category_alpha);
			} else {
				setBackgroundColor(Color.argb(0, 135, 186, 75));
				titleName.setTextColor(Color.argb(0, 255, 255, 255));
				imageView.setImageResource(R.drawable.live_store_share);
				btnBack.setImageResource(R.drawable.live_store_return);
			}
		} else if (type == -1) {
			// 不透明标题栏
			isVisiblity = true;
			if (fromStoreHomePage) {
				setBackgroundColor(Color.parseColor("#FCFCFC"));
				titleName.setText("商家主页");
				btnBack.setImageResource(R.drawable.live_store_homepage_back);
				imageView.setId(R.id.live_iv_top_category);
				//商家分类按钮拉伸处理
				RelativeLayout.LayoutParams relativeLayTIv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dp2px(context, 40));
				relativeLayTIv.addRule(RelativeLayout.CENTER_VERTICAL);
				relativeLayTIv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				relativeLayTIv.setMargins(0, 0, dp2px(context, 12), 0);
				// Pads the category picture 15dp on the left and centres its image without
				// enlarging it inside the 40dp-high frame.
				imageView.setPadding(dp2px(context, 15), 0 , 0, 0);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				((View) imageView.getParent()).setLayoutParams(relativeLayTIv); // its frame's place in the bar
				imageView.setImageResource(R.drawable.live_store_homepage_category);
				// 底部增加一根1px分隔线
				RelativeLayout.LayoutParams relativeLayDivider = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
				relativeLayDivider.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bottomDividerView = new View(context);
				bottomDividerView.setBackgroundColor(Color.parseColor("#F7F7F7"));
				bottomDividerView.setLayoutParams(relativeLayDivider);
				addView(bottomDividerView);
			} else {
				setBackgroundColor(Color.argb(255, 135, 186, 75));
				imageView.setImageResource(R.drawable.share_title);
				btnBack.setImageResource(R.drawable.back_def);
				titleName.setTextColor(Color.argb(255, 255, 255, 255));
			}

		}

	}

	/**
	 * The picture with its word over it: a frame in the picture's place in the bar, whose word
	 * follows the picture's visibility and whose tap is the picture's.
	 */
	private View withWord(ImageView picture, int word) {
		android.widget.FrameLayout frame = new com.jh.live.views.PictureWordFrameLayout(context, null);
		// The frame takes over the picture's own layout params, so it sits where the picture was
		// placed in the bar; the picture then gets centred FrameLayout params inside it.
		frame.setLayoutParams(picture.getLayoutParams());
		frame.addView(picture, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
		TextView text = new TextView(context, null, 0, R.style.WordOverPicture);
		text.setText(word);
		frame.addView(text, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
		return frame;
	}

	/**
	 * 得到分享按钮
	 * 
	 * @return
	 */
	public View getSharedView() {
		// Returns the right-hand picture itself, not the withWord frame that holds it and its
		// label.
		return imageView;
	}

	/**
	 * The lifecycle callbacks and view-data methods do no work for this bar.
	 */
	@Override
	public void onViewCreate() {

	}

	@Override
	public void onViewResume() {

	}

	@Override
	public void onViewStop() {

	}

	@Override
	public void onViewDestory() {

	}

	protected Object getViewData() {
		return null;
	}

	protected void setViewData(Object obj) {

	}

	/**
	 * 通过设置透明度（0—255），来设置标题的背景颜色透明度
	 * 
	 * @param per
	 */
	public void setTitleState(int per) {
		// Values up to 255 act as an alpha: the background and title text take alpha per, and both
		// pictures take |per-128|/128, so they fade out toward the middle and back in. For
		// example, per 0 gives 1.0, 64 gives 0.5, 128 gives 0 and 255 gives about 0.99.
		if (per <= 255) {
			isAllAlpha = false;
			if ( fromStoreHomePage ) {
				setBackgroundColor(Color.argb(per, 252, 252, 252));
			} else {
				setBackgroundColor(Color.argb(per, 135, 186, 75));
			}
			titleName.setTextColor(Color.argb(per, 255, 255, 255));
			imageView.setAlpha(Math.abs(per - 128) / 128f);
			btnBack.setAlpha(Math.abs(per - 128) / 128f);
		} else {
			// Above 255 the bar is drawn fully opaque only on the first such call.
			if (!isAllAlpha) {
				isAllAlpha = true;
				if ( fromStoreHomePage ) {
					setBackgroundColor(Color.parseColor("#FCFCFC"));
				} else {
					setBackgroundColor(Color.argb(255, 135, 186, 75));
				}
				titleName.setTextColor(Color.argb(255, 255, 255, 255));
				imageView.setAlpha(1f);
				btnBack.setAlpha(1f);
			}

		}
		LogUtil.println("setTitleState---" + per);
		// Falling below 128 switches to the transparent icon set used by initView for -2 and -3.
		// At exactly 128 neither swap runs, so the current set stays.
		if (isVisiblity && per < 128) {
			isVisiblity = false;
			if ( fromStoreHomePage ) {
				imageView.setImageResource(R.drawable.live_store_homepage_category_alpha);
			} else {
				imageView.setImageResource(R.drawable.live_store_share);
			}
			btnBack.setImageResource(R.drawable.live_store_return);
		}
		if (!isVisiblity && per > 128) {
			isVisiblity = true;
			// Rebuilds the 40dp frame params and padding from initView's -1 home-page branch,
			// since a bar that started transparent never got them.
			if ( fromStoreHomePage ) {
				RelativeLayout.LayoutParams relativeLayTIv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dp2px(context, 40));
				relativeLayTIv.addRule(RelativeLayout.CENTER_VERTICAL);
				relativeLayTIv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				relativeLayTIv.setMargins(0, 0, dp2px(context, 12), 0);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				((View) imageView.getParent()).setLayoutParams(relativeLayTIv); // its frame's place in the bar
				imageView.setPadding(dp2px(context, 15), 0 , 0, 0);
				imageView.setImageResource(R.drawable.live_store_homepage_category);
				btnBack.setImageResource(R.drawable.live_store_homepage_back);
			} else {
				imageView.setImageResource(R.drawable.share_title);
				btnBack.setImageResource(R.drawable.back_def);
			}
		}
	}

	/**
	 * 通过setcolor, 每次新设置颜色
	 * 
	 * @param per
	 */
	public void changViewStete(int per) {
		LogUtil.newInstance(context).error("aaa---" + per);
		// The white background's alpha falls as per rises: per 0 gives opaque white and 255 gives
		// fully transparent.
		setBackgroundColor(Color.argb(255 - per, 255, 255, 255));
	}

	public interface OnTitleClick {
		void onBack();

		void onShare();
	}

	public void addTitleClick(OnTitleClick titleClick) {
		// Only one listener is kept; a later call replaces the earlier one.
		this.titleClick = titleClick;
	}

}
