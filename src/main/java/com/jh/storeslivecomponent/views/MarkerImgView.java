/*
 * Builds map marker views for one store instead of drawing itself. setDataParame reads a store
 * record into flags and icon choices, and getMarkerView, getSelectView or getAlphaMarkerView then
 * inflate and fill a fresh marker layout on each call. A store with a 720 URL shows the 720 image.
 * Otherwise it shows a local business-type image, unless the selected filter is online status or
 * the view is in search mode, in which case it shows a status icon chosen by IconResource.
 * setDataParame must run first, because the getters read the values it sets.
 */
package com.jh.storeslivecomponent.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.live.utils.DisplayUtils;
import com.jh.storeslivecomponent.utils.IconResource;
import com.jh.storeslivecomponent.utils.ImageLoadUtil;
import com.jh.storeslivecomponent.xml.MapFilterFirstXML;
import com.jh.storeslivecomponent.xml.MapFilterXML;
import com.pelmedor.commonlib.R;

import java.io.File;

public class MarkerImgView extends View {
	private ImageView iv_marker_selected;
	private ImageView iv_marker;
	private View thisView;
	private ImageView iv_top_food;
	

	private int mIconRes;
	private int mIconSelectedRes;
	private String mJingYingRes;

	private int m720Res;
	private boolean is720 = false;
	private boolean isJIngY = false;
	private boolean isShowGradeIcon;
	/**
	 * Static, so initWidth computes it once and every instance shares it; -1 means it has not been
	 * computed yet.
	 */
	private static int mWidth = -1;
	private boolean isSearch;
	private Context context;
	private int state;
	private boolean isJingResBig;
	private boolean isBus;
    private int storeState;
    private boolean isSelect;

	private void initWidth() {
		if (mWidth < 0) {
			mWidth = DisplayUtils.getWidthByDPI();  
		}
	}

	public MarkerImgView(Context context) {
		super(context);
		initWidth();
		this.context = context;
	}

	public MarkerImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWidth();
		this.context = context;
	}

	public MarkerImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWidth();
		this.context = context;  
	}

	public void setDataParame(GetLiveMapListChildResNew storeInfo,
			boolean isSearch) {
		this.isSearch = isSearch;
		is720 = !TextUtils.isEmpty(storeInfo.getEvelyn720Url()) ;
		isShowGradeIcon = storeInfo.getIsShowGradeIcon() == 1;
		String bus = storeInfo.getBusnet();
		isBus = false;
		// The bus flag is set only when busnet equals "1", ignoring case.
		if (!TextUtils.isEmpty(bus) && bus.equalsIgnoreCase("1")) {
			isBus = true;
		}
		state = storeInfo.getState();
		storeState=storeInfo.getEquipmentStatus();
		mIconRes = IconResource.getMapIconResource(storeInfo.getEquipmentStatus(), storeInfo.getState(),
				storeInfo.getGovGrade(), isShowGradeIcon);
		// The sell type's image entry holds one or two URLs separated by @@: the first is the
		// normal image and the second a large one.
		String[] imgs = MapFilterXML.getInstance().getCodeImgs()
				.get(storeInfo.getSellType()).split("@@");
		// For any other part count, mJingYingRes keeps its previous value.
		if (imgs.length == 2) {
			// The large image is used only for state 1 or 3 and only when it is non-empty; e.g.
			// "a@@b" with state 3 gives the cache path plus b's URL name and sets isJingResBig.
			if (storeInfo.getState() == 1 || storeInfo.getState() == 3) {
				if (!TextUtils.isEmpty(imgs[1])) {
					isJingResBig = true;
					mJingYingRes = ImageLoadUtil.getFilePath() + "/"
							+ ImageLoadUtil.getUrlName(imgs[1]);
				} else {
					mJingYingRes = ImageLoadUtil.getFilePath() + "/"
							+ ImageLoadUtil.getUrlName(imgs[0]);
				}
			} else {
				mJingYingRes = ImageLoadUtil.getFilePath() + "/"
						+ ImageLoadUtil.getUrlName(imgs[0]);
			}
		} else if (imgs.length == 1) {
			mJingYingRes = ImageLoadUtil.getFilePath() + "/"
					+ ImageLoadUtil.getUrlName(imgs[0]);
		}
		mIconSelectedRes = R.drawable.store_came_light_small_select;
		m720Res = R.drawable.store_info_has_720;
	}

	public View getMarkerView(boolean isSelect,float alpha) {
		MapFilterFirstXML first = MapFilterXML.getInstance().getSelectedFirst();
		// Business-type images are hidden when the first selected filter's code is "onlinestatus"
		// or the marker belongs to a search.
		if(first.getCode().equalsIgnoreCase("onlinestatus") || isSearch){//是否显示经营类型
			isJIngY = false;
		}else{
			isJIngY= true;
		}
		// Inflated again on every call with no parent, so each call returns a new marker view
		// rather than this View.
		thisView = LayoutInflater.from(context).inflate(R.layout.view_marker,
				null);
		iv_marker = (ImageView) thisView.findViewById(R.id.iv_marker);
		iv_top_food = (ImageView) thisView.findViewById(R.id.iv_top_food);
		iv_marker_selected = (ImageView) thisView
				.findViewById(R.id.iv_marker_selected);
		if (is720) {
			iv_marker.setImageResource(m720Res);
		} else {
			// Loads the cached file path built in setDataParame into a fixed 28dp square.
			if (isJIngY) {
				File file = new File(mJingYingRes);
				ViewGroup.LayoutParams layout1 = iv_marker.getLayoutParams();
				layout1.width = TextUtil.dp2px(context, 28);
				layout1.height = TextUtil.dp2px(context, 28);
				iv_marker.setLayoutParams(layout1);
				iv_marker.setImageURI(Uri.fromFile(file));
			} else {
				if(isBus){
					iv_top_food.setVisibility(VISIBLE);
					// The big top icon is set only when equipment status is 1 to 4 and state is 1
					// or 3; otherwise the layout's own image stays.
					if((storeState==1 || storeState==2 || storeState==3|| storeState==4) &&(state==1||state==3)){
						iv_top_food.setImageResource(R.drawable.icon_top_food_big);
					}
				}
				iv_marker.setImageResource(mIconRes);
			}
			// Alpha is applied only outside the 720 branch, so 720 markers always stay fully
			// opaque.
			iv_marker.setAlpha(alpha);
		}
		iv_marker_selected.setImageResource(mIconSelectedRes);
		// The selection image becomes visible only when it is currently hidden and isSelect is
		// true; if the layout shows it already, it is hidden whatever isSelect is.
		if(iv_marker_selected.getVisibility()!=View.VISIBLE&&isSelect){
			iv_marker_selected.setVisibility(View.VISIBLE);
		}else if(iv_marker_selected.getVisibility()==View.VISIBLE){
			iv_marker_selected.setVisibility(View.GONE);
		}
		return thisView;
	}
	
	public View getAlphaMarkerView(float alpha){
		// Reuses the selection state stored by the last getSelectView call, which is false before
		// any such call.
		return getMarkerView(isSelect, alpha);
	}
	
	public View getSelectView(boolean isSelect){
		this.isSelect = isSelect;
		return getMarkerView(isSelect, 1f);
	}
	
}
