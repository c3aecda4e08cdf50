/*
 * Shows a horizontal strip of at most five store brand pictures fetched from the server, with a
 * more link when the server reports over five. Construction inflates the layout, sets the title,
 * attaches a shared list to the adapter and fires the first request. refrushData repeats the
 * request, and onViewDestory cancels the last one started. A response with items replaces the
 * shared list's contents and notifies the adapter, while an empty response or a failure hides the
 * whole view. Tapping a picture opens either its sub list or a full-screen browser over every
 * picture URL in the strip.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.activitys.LiveStorePicListActivity;
import com.jh.live.activitys.LiveStorePicSubListActivity;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.GetStoreBrandPubReq;
import com.jh.live.tasks.dtos.results.GetStoreBrandPubDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStorePicAreaView extends ALiveStoreView {
	private RecyclerView lsd_violation_recyclerview;
	private CommonHttpTask task;
	private TextView text_title,text_more;
	/**
	 * The adapter holds this same list object, so setData refreshes the strip by clearing and
	 * refilling it in place rather than passing a new list.
	 */
	private List<GetStoreBrandPubDto.StoreBrandPubDetail> storeDistrDetails = new ArrayList<>();
	private Context context;
	/**
	 * storeid is also captured by the more link, and refrushData requests the store given at
	 * construction.
	 */
	public String   storeid,title;
	private double lat, lng;
	private int state;
	private LiveStoreBrandPubListAdapter liveStoreBrandPubListAdapter;
	private LinearLayout ll_nodata;
	public LiveStorePicAreaView(Context context) {
		super(context);
		this.context = context;
	}


	/**
	 * The model supplies only the store id; initView must run before initData because initData
	 * fills views that initView looks up.
	 */
	public LiveStorePicAreaView(Context context,int h, int type,LiveStoreDetailModel data,String title) {
		this(context);
		this.storeid = data.getStoreId();
		this.title = title;
		this.hight = h;
		this.type = type;

		initView();
		initData();
	}

	private void initData() {
		if (!TextUtils.isEmpty(title)){
			text_title.setText(title);
		}
		LinearLayoutManager lineManager = new LinearLayoutManager(context);
		lineManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		lsd_violation_recyclerview.setLayoutManager(lineManager);
		// The gap is 10dp converted to pixels for the current screen density.
		lsd_violation_recyclerview.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(context, 10)));
		liveStoreBrandPubListAdapter = new LiveStoreBrandPubListAdapter(context,storeDistrDetails);
		lsd_violation_recyclerview.setAdapter(liveStoreBrandPubListAdapter);

		getData(storeid);
	}

	/**
	 * Only the left offset is set, so the gap between two neighbouring pictures equals space and
	 * nothing is added before the first or after the last item.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// 除第一项外，每项左侧留出间距
			if (parent.getChildPosition(view) != 0) {
				outRect.left = space;
			}
		}
	};


	private void initView() {
		// 将布局文件导入到当前视图中
		LayoutInflater.from(context).inflate(R.layout.livestore_pic, this, true);

		text_title =  (TextView) findViewById(R.id.text_title);
		text_more =  (TextView) findViewById(R.id.text_more);
		ll_nodata =  (LinearLayout) findViewById(R.id.ll_nodata);
		lsd_violation_recyclerview = (RecyclerView) findViewById(R.id.lsd_violation_recyclerview);
	}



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
		// task is replaced on each getData call, so this cancels the most recent request only.
		if (task != null){
			task.cancleTask();
		}

	}

	public void getData(final  String storeid) {

		GetStoreBrandPubReq requst = new GetStoreBrandPubReq();
		requst.setStoreId(storeid);
		// Only the first page of five is requested, matching the adapter's five-row cap; the total
		// count decides whether the rest can be reached through the more link.
		requst.setPageIndex(1);
		requst.setPageSize(5);
		task = HttpUtil.getHttpData(requst, HttpUtils.getStoreBrandPubList(), new ICallBack<GetStoreBrandPubDto>() {

			@Override
			public void success(GetStoreBrandPubDto obj) {

				setData(obj.getData());
				// For example, a total of 7 shows the more link while only 5 pictures appear, and
				// a total of exactly 5 hides it.
				if (obj.getTotalCount()>5){
					text_more.setVisibility(VISIBLE);
					text_more.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							LiveStorePicListActivity.startActivity(context,storeid);
						}
					});
				}else {
					text_more.setVisibility(GONE);
				}
			}

			@Override
			public void fail(String errCode, boolean isNetWorkError) {

				setNoData();
			}
		}, GetStoreBrandPubDto.class);
	}


	/**
	 * An empty list leaves the previous items in the shared list but hides the whole view rather
	 * than showing an empty strip.
	 */
	public void setData(List<GetStoreBrandPubDto.StoreBrandPubDetail> obj){
		if(obj.size() > 0 ){
			storeDistrDetails.clear();
			storeDistrDetails.addAll(obj);
			liveStoreBrandPubListAdapter.notifyDataSetChanged();
			ll_nodata.setVisibility(GONE);
			lsd_violation_recyclerview.setVisibility(VISIBLE);
			setThisVisibility(VISIBLE);

		}else{

			setNoData();
		}
	}

	/**
	 * Hides this whole view rather than showing the no-data layout.
	 */
	public void setNoData(){
		setThisVisibility(GONE);
	}

	@Override
	public void refrushData() {
		super.refrushData();
		getData(storeid);
	}



	public static class LiveStoreBrandPubListAdapter extends
			RecyclerView.Adapter<LiveStoreBrandPubListAdapter.ViewHolder> {

		private Context context = null;
		private List<GetStoreBrandPubDto.StoreBrandPubDetail> otherList = new ArrayList<>();

		public LiveStoreBrandPubListAdapter(Context mcontext) {
			this.context = mcontext;
		}

		/**
		 * Keeps the caller's list reference, so changes the owner makes to that list show up after
		 * a notify call.
		 */
		public LiveStoreBrandPubListAdapter(Context mcontext,List<GetStoreBrandPubDto.StoreBrandPubDetail> mOtherList) {
			this.context = mcontext;
			this.otherList = mOtherList;
		}


		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(context).inflate(R.layout.live_store_pic_item, parent, false);
			return new ViewHolder(v);
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {
			final GetStoreBrandPubDto.StoreBrandPubDetail storeBrandPubDetail = otherList.get(position);
			holder.tv_name.setText(storeBrandPubDetail.getPicDes());
			JHImageLoader.with(context)
					.url(storeBrandPubDetail.getPicUrl())
					.placeHolder(R.drawable.icon_live_store_pic_default)
					.error(R.drawable.icon_live_store_pic_default)
					.rectRoundCorner(4)
					.into(holder.iv_logo);
			// The count badge appears only for album items that report at least one picture; every
			// other row hides it, which also resets recycled holders.
			if (storeBrandPubDetail.isPicList() && storeBrandPubDetail.getPicTotal()>0){
				holder.ll_count.setVisibility(View.VISIBLE);
				holder.tv_count.setText(String.valueOf(storeBrandPubDetail.getPicTotal()));
			}else {
				holder.ll_count.setVisibility(View.GONE);
			}

			holder.iv_logo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Album items open their sub list by id and description. Single pictures open
					// the browser over the URLs of every item in otherList, starting at this row's
					// position, so position 2 opens on the third URL.
					if (storeBrandPubDetail.isPicList()){
						LiveStorePicSubListActivity.startActivity(context,storeBrandPubDetail.getBrandPubId(),storeBrandPubDetail.getPicDes());
					}else {
						ArrayList<String> mdto = new ArrayList<>();
						for (GetStoreBrandPubDto.StoreBrandPubDetail storeBrandPubDetail : otherList){
							mdto.add(storeBrandPubDetail.getPicUrl());
						}
						BrowseImgActivity.toStartAcitivity(context,position,mdto);
					}
				}
			});


		}

		@Override
		public int getItemCount() {
			// Caps the rows at five: a list of 8 items shows 5, and a list of 3 shows 3.
			return otherList.size() <= 5?otherList.size() : 5;
		}



		public class ViewHolder extends RecyclerView.ViewHolder {

			private ImageView iv_logo;
			public TextView tv_name,tv_count;
			public LinearLayout ll_count;


			public ViewHolder(View itemView) {
				super(itemView);
				iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
				tv_count = (TextView) itemView.findViewById(R.id.tv_count);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				ll_count = (LinearLayout) itemView.findViewById(R.id.ll_count);
			}
		}

	}
}
