/*
 * Shows one of three store information sections chosen by the safeType passed as from (0, 1 or 2).
 * getData picks the request URL for that type and posts the store id through HttpUtil. Both the
 * success and failure callbacks end in setData, which sets the icon, text and placeholder
 * background for the type and fills a horizontal image strip via setImageData. Any other safeType
 * makes getData return without a request, so nothing is filled in. The pending CommonHttpTask is
 * kept so onViewDestory can cancel it.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.collect.manager.DataCollectManager;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.live.adapters.LiveStoreImageInfosAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.storeenter.activity.SupplierBusinessInfoActivity;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveDetailImageInfoDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreSafeDto;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreSafeView extends ALiveStoreView {

	private LiveStoreDetailModel mModel;
	private TextView mSafeTitle;
	private TextView mSafeContent;
	private ImageView mSafeImg;
	private TextView moreBtn;
	private RecyclerView lsd_level_recyclerview;
	private String storeId;
	private String mUrl;
	private CommonHttpTask task;
	/**
	 * Selects the URL, icon, default image and fallback text in getData, setData and setImageData;
	 * only the value 2 wires up the more button.
	 */
	private int safeType;
	private Context context;
	/**
	 * Last successful response; stays null until one arrives, which makes setData show the
	 * fallback texts.
	 */
	private ResLiveStoreSafeDto mData;

	public LiveStoreSafeView(Context context) {
		super(context);
		this.context = context;
	}

	public LiveStoreSafeView(Context context, LiveStoreDetailModel model,
			int height, int type, int from) {
		this(context);
		this.mModel = model;
		storeId = mModel.getStoreId();
		this.hight = height;
		this.type = type;
		this.safeType = from;
		initView();
		// initEvent must follow initView, since moreBtn is only looked up there and only when
		// safeType is 2.
		initEvent();
		initData();
	}

	private void initEvent() {
		if (safeType == 2) {
			moreBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The last argument is 0 when the model status is 5 and 1 for any other
					// status.
					SupplierBusinessInfoActivity.startActivity(context,
							storeId, (mModel.getmStatus() == 5 ? 0 : 1));
				}
			});
		}

	}

	private void initData() {
		getData();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.livestore_safeview, this,
				true);
		mSafeTitle = (TextView) findViewById(R.id.text_livestoredetail_safe_title);
		mSafeContent = (TextView) findViewById(R.id.text_livestoredetail_safe);
		mSafeImg = (ImageView) findViewById(R.id.img_livestoredetail_safe);
		lsd_level_recyclerview = (RecyclerView) findViewById(R.id.rcy_livestoredetail_safe);
		LinearLayoutManager levelLayoutManager = new LinearLayoutManager(
				context);
		levelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		lsd_level_recyclerview.setLayoutManager(levelLayoutManager);
		if (safeType == 2) {
			moreBtn = (TextView) findViewById(R.id.text_more);
		}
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
		if (task != null) {
			task.cancleTask();
		}}

	public void getData() {
		String url;
		if (safeType == 0) {
			url = HttpUtils.getLiveStoreLevel();
		} else if (safeType == 1) {
			url = HttpUtils.getLiveStoreFoodSafe();
		} else if (safeType == 2) {
			url = HttpUtils.getLiveStoreFrom();
		} else {
			return;
		}
		task = HttpUtil.getHttpData(new HttpUtil.Requst(storeId), url,
				new ICallBack<ResLiveStoreSafeDto>() {

					@Override
					public void success(ResLiveStoreSafeDto y) {
						// A null or unsuccessful result still calls setData without touching
						// mData, so on the first load the fallback texts and placeholder are
						// shown.
						if (y == null || !y.getIsSuccess()) {
							setData();
							return;
						}
						mData = y;
						setData();
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						setData();
					}
				}, ResLiveStoreSafeDto.class);
	}

	public void setData() {
		// Replaced for each type from 0 to 2 before use; -1 only remains for a type outside that
		// range.
		int defautImg = -1;
		if (safeType == 0) {
			mSafeTitle.setVisibility(View.VISIBLE);
			mSafeImg.setImageResource(R.drawable.live_store_credentials);
			defautImg = R.drawable.live_store_detail_grade_bg;
		} else if (safeType == 1) {
			mSafeImg.setImageResource(R.drawable.icon_food_safe);
			defautImg = R.drawable.live_store_detail_healthcert_bg;
		} else if (safeType == 2) {
			mSafeImg.setImageResource(R.drawable.live_store_supplier);
			defautImg = R.drawable.live_store_detail_supplier_bg;
		}
		if (mData != null) {
			if (safeType == 0) {
				mSafeTitle.setText(mData.getTitle());
			}
			mSafeContent.setText(mData.getName());
			List<String> listImg = mData.getImagList();
			setImageData(listImg, 1, lsd_level_recyclerview, defautImg);
		} else {
			if (safeType == 0) {
				mSafeContent.setText("资质证照");
				mSafeTitle.setText("资质证照");
			} else if (safeType == 1) {
				mSafeContent.setText("食品安全");
			} else if (safeType == 2) {
				mSafeContent.setText("供货来源");
			}
			setImageData(null, 1, lsd_level_recyclerview, defautImg);
		}
	}

	class ImageClickListener implements LiveStoreImageInfosAdapter.OnItemClickListener {

		private List<ResLiveDetailImageInfoDto> mPaths;
		private RecyclerView recyclerView;
		private List<String> imags;

		public ImageClickListener(RecyclerView recyclerView,
				List<ResLiveDetailImageInfoDto> pathList, List<String> p) {
			mPaths = pathList;
			this.recyclerView = recyclerView;
			imags = p;
		}

		@Override
		public void onItemClick(View view, int position) {
			for (int i = 0; i < mPaths.size(); i++) {
				if (safeType == 0) {
					DataCollectManager.collectData("0x0022", "0x0060", null);
				} else if (safeType == 1) {
					DataCollectManager.collectData("0x0022", "0x0061", null);
				} else if (safeType == 2) {
					DataCollectManager.collectData("0x0022", "0x0063", null);
				}
			}
			// Only real images are clickable; the placeholder built by setImageData is not, so the
			// possibly empty imags list is never indexed for it. The position also fits imags
			// because both lists are filled in the same order.
			if (mPaths.get(position).isClickable()) {
				try {
					ImageShowActivity.startViewPic(context, imags, position);
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void setImageData(List<String> imageInfos, int defultnum,
			RecyclerView recyclerview, int defalturl) {
		// temp feeds the adapter and imags the full-screen viewer; each branch appends to both
		// together so their indexes match.
		List<ResLiveDetailImageInfoDto> temp = new ArrayList<ResLiveDetailImageInfoDto>();
		List<String> imags = new ArrayList<String>();
		if (imageInfos != null) {
			// For the supply type with more than five images, only indexes 0 to 4 are kept,
			// skipping empty strings, and the more button is shown; e.g. seven images give at most
			// five entries and the loop stops at i = 5.
			if (safeType == 2 && imageInfos != null && imageInfos.size() > 5) {
				for (int i = 0; i < imageInfos.size(); i++) {
					String dto = imageInfos.get(i);
					if (!TextUtils.isEmpty(dto) && i < 5) {
						temp.add(new ResLiveDetailImageInfoDto(dto, "", true));
						imags.add(dto);
					}
					if (i > 4) {
						break;
					}
				}
				moreBtn.setVisibility(View.VISIBLE);
			} else {
				// Every entry is kept here, including empty strings.
				for (int i = 0; i < imageInfos.size(); i++) {
					String dto = imageInfos.get(i);
					temp.add(new ResLiveDetailImageInfoDto(dto, "", true));
					imags.add(dto);
				}
			}
		}
		// With no images, a single non-clickable entry carrying the default drawable is shown, so
		// the strip never renders empty.
		if (temp.size() == 0) {
			ResLiveDetailImageInfoDto dto = new ResLiveDetailImageInfoDto("",
					"", false);
			dto.setDefalturl(defalturl);
			temp.add(dto);
		}
		LiveStoreImageInfosAdapter infosAdapter = new LiveStoreImageInfosAdapter(
				context, temp, defalturl);
		infosAdapter.setOnItemClickListener(new ImageClickListener(
				recyclerview, temp, imags));
		recyclerview.setAdapter(infosAdapter);
	}
}
