/*
 * Builds the swipeable store cards shown in a ViewPager. setParams copies one page of store
 * records into the adapter's own list and triggers a rebuild. instantiateItem inflates a card,
 * caches its child views in a ViewHolder kept as the view's tag, and fills it through setViews.
 * setViews loads the store image, sets overlays, badges and reminders from the record's status
 * fields, and wires a tap that checks the network and then opens a store detail, live detail or
 * home-shop screen, depending on a configured route. setPrimaryItem records the card in focus so
 * callers can read it through getCurrentSelectedView.
 */
package com.jh.storeslivecomponent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhpicture.ImageLoadStateListener;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.net.NetStatus;
import com.jh.qgp.shophomeinterface.dto.HomeShopDTO;
import com.jh.qgp.shophomeinterface.interfaces.IGoToHomeShop;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IShowMsg;
import com.jh.storeslivecomponent.utils.ComponentUtil;
import com.jh.live.utils.DisplayUtils;
import com.jh.storeslivecomponent.utils.GetLocationUtils;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.storeslivecomponent.xml.MapFilterXML;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店ViewPager适配器
 */
public class StorePagerAdapter extends PagerAdapter {
	/**
	 * Used to inflate layouts, load images, read strings and launch the detail screens.
	 */
	private Context mContext;
	/**
	 * The adapter owns this list; setParams copies into it, so later changes to the caller's list
	 * do not reach the pager.
	 */
	private List<GetLiveMapListChildResNew> datas = new ArrayList<GetLiveMapListChildResNew>();
	/**
	 * Total store count across all pages; setViews compares it with StoresLiveUtils.BASECOUNT to
	 * choose the numbering scheme.
	 */
	private int totalCounts;
	/**
	 * Page of the current data; the index formula in setViews treats it as 1-based.
	 */
	private int pageNum;
	private Handler handler = new Handler();
	/**
	 * Number of stores in the current page only, captured in setParams.
	 */
	private int totalCountsSingle;
	/**
	 * Null until the ViewPager first calls setPrimaryItem.
	 */
	private View currentSelectedView;
	/**
	 * Supplies the last known latitude and longitude passed when opening a store detail.
	 */
	private GetLocationUtils getLocationUtils;
	/**
	 * Must be set through setIShowMsg before a card is tapped, because the no-network and
	 * unknown-route branches call it directly.
	 */
	private IShowMsg iShowMsg;

	public StorePagerAdapter(Context mContext) {
		this.mContext = mContext;
		this.getLocationUtils = GetLocationUtils.getInstance(mContext);
	}

	/**
	 * 设置当前ViewPager的参数
	 * @param datas
	 *            数据源
	 * @param totalCounts
	 *            商家总数量
	 * @param pageNum
	 *            当前第几页
	 */
	public void setParams(List<GetLiveMapListChildResNew> datas, int totalCounts, int pageNum) {
		// The size is read before the copy, so datas must not be null.
		this.totalCountsSingle = datas.size();
		this.totalCounts = totalCounts;
		this.pageNum = pageNum;
		// Clearing before addAll replaces the old page rather than appending to it.
		this.datas.clear();
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void setIShowMsg(IShowMsg msg){
		this.iShowMsg = msg;
	}

	@Override
	public int getCount() {
		// The count follows the copied list, so it changes only through setParams.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages are always rebuilt after notifyDataSetChanged so they show the current datas.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated with no parent; the view is attached to the container explicitly below.
		View view = LayoutInflater.from(mContext).inflate(R.layout.store_viewpager_view, null);
		final ViewHolder viewHolder = initViewHolder(view);
		final GetLiveMapListChildResNew storeDto = datas.get(position);
		setViews(viewHolder, storeDto, position);
		container.addView(view);
		return view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The cast holds because instantiateItem returns the View as the page key.
		currentSelectedView = (View) object;
		super.setPrimaryItem(container, position, object);
	}

	/**
	 * 获取当前选中的View
	 */
	public View getCurrentSelectedView() {
		return currentSelectedView;
	}

	/**
	 * Looks up every child view once and stores the holder as the view's tag, so the view carries
	 * its own references.
	 */
	private ViewHolder initViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.store_viewpager_item_image = (ImageView) view.findViewById(R.id.store_viewpager_item_image);
		viewHolder.cover_view_address_bg = (ImageView) view.findViewById(R.id.cover_view_address_bg);
		viewHolder.cover_view_bg = (ImageView) view.findViewById(R.id.cover_view_bg);
		viewHolder.store_page_of_view = (TextView) view.findViewById(R.id.store_page_of_view);
		viewHolder.store_viewpager_address = (TextView) view.findViewById(R.id.store_viewpager_address);
		viewHolder.store_viewpager_name = (TextView) view.findViewById(R.id.store_viewpager_name);
		viewHolder.store_viewpager_distance = (TextView) view.findViewById(R.id.store_viewpager_distance);
		viewHolder.store_info_camera_close_ll = (RelativeLayout) view.findViewById(R.id.store_info_camera_close_ll);
		viewHolder.store_viewpager_rl = (RelativeLayout) view.findViewById(R.id.store_viewpager_rl);
		viewHolder.store_page_of_server = view.findViewById(R.id.store_page_of_server);
		viewHolder.store_page_of_server_info = (TextView) view.findViewById(R.id.store_page_of_server_info);
		viewHolder.store_info_govgrade = (ImageView) view.findViewById(R.id.store_info_govgrade);
		viewHolder.store_info_exposure = (ImageView) view.findViewById(R.id.store_info_exposure);
		viewHolder.progressBar=(ProgressBar) view.findViewById(R.id.progressbar_center);
		view.setTag(viewHolder);
		return viewHolder;
	}

	private void setViews(final ViewHolder viewHolder, final GetLiveMapListChildResNew storeDto, final int position) {
		// Requests a thumbnail URL sized 1280 by 774 for the store image.
		String imageThumbnail=DisplayUtils.getImageThumbnail(storeDto.getStoreImage(),1280,774);

		// Shows a black placeholder while loading and a grey colour on error; the listener shows
		// the spinner on start and hides it on success or failure, while progress updates are
		// ignored.
		JHImageLoader.with(mContext).url(imageThumbnail).error(R.color.color_666666).placeHolder(R.color.black).scale(2).setLoadStateListener(new ImageLoadStateListener() {
			@Override
			public void onLoadStarted(Object placeholder) {
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoading(float progress) {

			}

			@Override
			public void onLoadSucceed(Drawable source) {
				viewHolder.progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadFailed(Exception error) {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
		}).into(viewHolder.store_viewpager_item_image);
		// Equipment statuses 1 through 5 all get the same result: hide the camera-closed panel,
		// show the address backdrop and hide the cover. Any other value, for example 0, shows the
		// panel and the cover instead.
		if (storeDto.getEquipmentStatus() == 1 || storeDto.getEquipmentStatus() == 2) {
			if(viewHolder.store_viewpager_item_image != null){
				viewHolder.store_info_camera_close_ll.setVisibility(View.GONE);
				viewHolder.cover_view_address_bg.setVisibility(View.VISIBLE);
				viewHolder.cover_view_bg.setVisibility(View.GONE);
			}
		}else if (storeDto.getEquipmentStatus() == 3 || storeDto.getEquipmentStatus() == 4) {
			if(viewHolder.store_viewpager_item_image != null){
				viewHolder.store_info_camera_close_ll.setVisibility(View.GONE);
				viewHolder.cover_view_address_bg.setVisibility(View.VISIBLE);
				viewHolder.cover_view_bg.setVisibility(View.GONE);
			}
		}else if(storeDto.getEquipmentStatus()==5){
			if(viewHolder.store_viewpager_item_image != null){
				viewHolder.store_info_camera_close_ll.setVisibility(View.GONE);
				viewHolder.cover_view_address_bg.setVisibility(View.VISIBLE);
				viewHolder.cover_view_bg.setVisibility(View.GONE);
			}
		}
		else {
			if(viewHolder.store_viewpager_item_image != null){
				viewHolder.store_info_camera_close_ll.setVisibility(View.VISIBLE);
				viewHolder.cover_view_address_bg.setVisibility(View.GONE);
				viewHolder.cover_view_bg.setVisibility(View.VISIBLE);
			}
			viewHolder.store_viewpager_rl.setOnClickListener(null);
		}

		// This listener is installed for every equipment status.
		viewHolder.store_viewpager_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network connection, only a message is shown and no screen opens.
				if(!NetStatus.hasNet(mContext)){
					iShowMsg.showMessage(mContext.getString(R.string.stores_error_no_network));
				}else{
					// The live component is resolved at tap time; if no implementation is
					// returned, the tap does nothing.
					IStartLiveInterface iShowMapView = (IStartLiveInterface) ImplerControl.getInstance().getImpl(
							LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
					if (iShowMapView != null) {
						// The route string comes from configuration keyed by store type and sell
						// type. "store", "live" and "zph" each open a different screen, and any
						// other value shows a data-error message.
						String gotoDetail = MapFilterXML.getInstance().getConfigGoto(storeDto.getStoreType(), storeDto.getSellType());
						if(gotoDetail.equals("store")){
							int status = storeDto.getEquipmentStatus();
							// The store detail opens only for statuses 1 to 5; a status such as 6
							// leaves the tap without effect. The coordinates are turned into
							// strings by concatenation.
							if (status == 1||status == 2||status == 3||status == 4||status == 5) {
								iShowMapView.startLiveStoreDetailActivity(storeDto.getAppId(), storeDto.getStoreId(), storeDto.getShopAppId(), ""+getLocationUtils.getLastLatitude(), ""+ getLocationUtils.getLastLongitude(), storeDto.getStoreImage(), status,  storeDto.getStoreName(),0);
							}
						}else if(gotoDetail.equals("live")){
							StartNaviDetailParams startNaviDetailParams = new StartNaviDetailParams();
							startNaviDetailParams.setAppId(storeDto.getAppId());
							startNaviDetailParams.setStoreId(storeDto.getStoreId());
							startNaviDetailParams.setCity(storeDto.getCityName());
							// Double.parseDouble throws if the store's latitude or longitude text
							// is not numeric or is null.
							startNaviDetailParams.setLatitude(Double.parseDouble(storeDto.getOrdinateLat()));
							startNaviDetailParams.setLiveType(storeDto.getLiveType());
							startNaviDetailParams.setLongitude(Double.parseDouble(storeDto.getOrdinateLon()));
							startNaviDetailParams.setProvince(storeDto.getProvinceName());
							startNaviDetailParams.setWhereIn(0);
							iShowMapView.startLiveDetailActivity(mContext, startNaviDetailParams);
						}else if(gotoDetail.equals("zph")){
							// The home-shop component is looked up separately and skipped when
							// none is returned.
							IGoToHomeShop iGoToHomeShop = (IGoToHomeShop)ImplerControl.getInstance()
									.getImpl("qgpshophomecomponent", "IGoToHomeShop", null);
							if(iGoToHomeShop != null){
								HomeShopDTO  homeShopDto = new HomeShopDTO();
								homeShopDto.setShopAppid(storeDto.getAppId());
								homeShopDto.setShopName(storeDto.getStoreName());
								iGoToHomeShop.startHomeShopActivity(mContext,homeShopDto);
							}
						}else{
							iShowMsg.showMessage(mContext.getString(R.string.stores_data_error));
						}

					}
				}

			}
		});

	// Global 1-based index across pages: for example, with a page size of 10, page 2 and position
	// 0 give 10 × 1 + 0 + 1 = 11.
	int i = StoresLiveUtils.BASECOUNT * (pageNum - 1) + position + 1;
	String num = i + "";
	String totle = totalCounts + "";
	// When the total is smaller than one page, numbering restarts per page: position 2 of a
	// 7-store page gives "3/7".
	if (totalCounts < StoresLiveUtils.BASECOUNT) {
		num = (position + 1) + "";
		totle = totalCountsSingle + "";
	}
	String text = num + "/" + totle;
	// The page indicator view is hidden on every card.
	viewHolder.store_page_of_view.setVisibility(View.GONE);
	String address = storeDto.getStoreAddress();
	String blank = "";
	// A null or empty address becomes an empty string, so the label shows only its prefix.
	if (TextUtils.isEmpty(address)) {
		address = blank;
	}

	int state = storeDto.getState();
	// A payment reminder is shown only for states 2, 3 and 5, and only when the message text is
	// non-empty; all other cases hide the block.
	if(state==2||state==3||state==5){
		if(TextUtils.isEmpty(storeDto.getRemindPayMsg())){
			viewHolder.store_page_of_server.setVisibility(View.GONE);
		}else{
			viewHolder.store_page_of_server_info.setText(storeDto.getRemindPayMsg());
			viewHolder.store_page_of_server.setVisibility(View.VISIBLE);
		}
	}else{
		viewHolder.store_page_of_server.setVisibility(View.GONE);
	}

	// The exposure button appears for states 4 and 5, and only if the supervise component is
	// available.
	if(state==4||state==5){
		if(ComponentUtil.getSupervise()!=null){
			viewHolder.store_info_exposure.setClickable(true);
			viewHolder.store_info_exposure.setVisibility(View.VISIBLE);
			viewHolder.store_info_exposure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The supervise component is fetched again at click time rather than captured
					// when the card was built.
					ComponentUtil.getSupervise().startStoreExposureActivity(mContext, storeDto.getAppId(), storeDto.getStoreId(),
							storeDto.getStoreName());
				}
			});

		}else{
			viewHolder.store_info_exposure.setVisibility(View.GONE);
		}
	}else{
		viewHolder.store_info_exposure.setVisibility(View.GONE);
	}

	String usedBlank = "地址：";
	viewHolder.store_viewpager_address.setText(usedBlank + address);
	viewHolder.store_viewpager_distance.setText(storeDto.getRealDistance());
	viewHolder.store_viewpager_name.setText(storeDto.getStoreName());
	// A result of 0 means the grade has no badge, so the badge view is hidden.
	int imgId=getGovGradeImg(storeDto.getGovGrade());
	if(imgId==0){
		viewHolder.store_info_govgrade.setVisibility(View.GONE);
	}else{
		viewHolder.store_info_govgrade.setVisibility(View.VISIBLE);
		viewHolder.store_info_govgrade.setBackgroundResource(imgId);
	}
}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view also drops its ViewHolder, since the holder lives only in the view's
		// tag.
		View contentView = (View) object;
		container.removeView(contentView);
	}

	/**
	 * The fields are private, but the enclosing adapter can still read and write them directly.
	 */
	public class ViewHolder {
		private ImageView store_viewpager_item_image;
		private TextView store_page_of_view;
		private TextView store_viewpager_address;
		private TextView store_viewpager_name;
		private TextView store_viewpager_distance;
		private RelativeLayout store_info_camera_close_ll;
		private RelativeLayout store_viewpager_rl;
		private View store_page_of_server;
		private TextView store_page_of_server_info;
		private ImageView store_info_govgrade;
		private ImageView store_info_exposure;
		private ImageView cover_view_address_bg;
		private ImageView cover_view_bg;
		private ProgressBar progressBar;
	}

	/**
	 * Maps a grade string to a badge drawable by case-insensitive exact match. Letter|digit forms
	 * such as "b|2" give store_info_b_2, letter|letter forms give face icons, and "1" to "5" give
	 * star icons. Any other text, including null, falls through to 0.
	 */
	public int getGovGradeImg(String grade) {
		if ("A|1".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_a_1;
		} else if ("A|2".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_a_2;
		} else if ("A|3".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_a_3;
		} else if ("B|1".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_b_1;
		} else if ("B|2".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_b_2;
		} else if ("B|3".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_b_3;
		}else if ("C|1".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_c_1;
		} else if ("C|2".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_c_2;
		} else if ("C|3".equalsIgnoreCase(grade)) {
			return R.drawable.store_info_c_3;
		} else if ("A|A".equalsIgnoreCase(grade)) {
			return R.drawable.face_a_smile;
		} else if ("A|B".equalsIgnoreCase(grade)) {
			return R.drawable.face_a_normal;
		} else if ("A|C".equalsIgnoreCase(grade)) {
			return R.drawable.face_a_cry;
		} else if ("B|A".equalsIgnoreCase(grade)) {
			return R.drawable.face_b_smile;
		} else if ("B|B".equalsIgnoreCase(grade)) {
			return R.drawable.face_b_normal;
		}else if ("B|C".equalsIgnoreCase(grade)) {
			return R.drawable.face_b_cry;
		}else if ("C|A".equalsIgnoreCase(grade)) {
			return R.drawable.face_c_smile;
		} else if ("C|B".equalsIgnoreCase(grade)) {
			return R.drawable.face_c_normal;
		} else if ("C|C".equalsIgnoreCase(grade)) {
			return R.drawable.face_c_cry;
		} else if ("1".equalsIgnoreCase(grade)) {
			return R.drawable.star_1;
		} else if ("2".equalsIgnoreCase(grade)) {
			return R.drawable.star_2;
		} else if ("3".equalsIgnoreCase(grade)) {
			return R.drawable.star_3;
		} else if ("4".equalsIgnoreCase(grade)) {
			return R.drawable.star_4;
		}else if ("5".equalsIgnoreCase(grade)) {
			return R.drawable.star_5;
		}
		// 0 is never a valid resource id, so callers can use it as "no badge".
		return 0;
	}
}
