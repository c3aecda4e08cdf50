/*
 * Shows many stores in a pull-to-refresh list and pages more in from the network. Data can come
 * from the constructor's fields or, with the empty constructor, from the JSON arguments that
 * onCreate reads back. Pulling the header reloads page 1, first asking GetLocationUtils for a fix
 * if none is cached; the location callbacks set isGetLocation and, except on fail, load page 1.
 * Pulling the footer requests pageIndex plus one, and the result callback replaces or appends
 * stores, recomputes each distance text and refreshes the adapter. pageIndex is rolled back when
 * the result or its list is null, or the call fails.
 */
package com.jh.stores.storelist.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.IResultCallBack;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.net.NetworkUtils;
import com.jh.stores.storelist.activity.ShowStoreLocationActivity;
import com.jh.stores.storelist.adapter.StroresListAdapter;
import com.jh.stores.storelist.dto.GetStoresListRes;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.utils.GetDataUtils;
import com.jh.stores.utils.GetLocationUtils;
import com.jh.stores.utils.ILocationResultCallBack;
import com.jh.stores.utils.StoresUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 多个门店展示Fragment
 * 
 */
public class MultipleStoresFragment extends Fragment implements
		AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,
		ILocationResultCallBack {

	private View view_fragment;
	private PullToRefreshView pullToRefreshView;
	private ListView shoresListView;
	private StroresListAdapter adapter;
	private Context context;
	private List<StoreSDTO> stores;
	private GetDataUtils getDataUtils;
	private GetLocationUtils getLocationUtils;

	/**
	 * Key for one store as JSON, used for the location activity's intent extra and by
	 * OnlyOneStoreFragment's arguments.
	 */
	public static String STORESDTO = "storesdto";
	/**
	 * Page last requested; getData sets it before each request, and it drops by one when a request
	 * yields no list or fails.
	 */
	private int pageIndex=1;
	private boolean isGetLocation;

	/**
	 * The framework recreates the fragment through the empty constructor, so the stores are also
	 * kept in the arguments, from which onCreate reads them back.
	 */
	public MultipleStoresFragment(Context context, List<StoreSDTO> stores,
			boolean isGetLocation) {
		this.context = context;
		this.stores = stores;
		this.isGetLocation = isGetLocation;
		Bundle args = new Bundle();
		args.putString("stores", GsonUtil.format(stores));
		args.putBoolean("isGetLocation", isGetLocation);
		setArguments(args);

	}

	public MultipleStoresFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made anew from saved state through the empty constructor: the stores come from the arguments.
		if (stores == null && getArguments() != null) {
			context = getActivity();
			stores = GsonUtil.parseList(getArguments().getString("stores"), StoreSDTO.class);
			isGetLocation = getArguments().getBoolean("isGetLocation");
		}
		// Both helpers need the context.
		getDataUtils = new GetDataUtils(context);
		getLocationUtils = new GetLocationUtils(context);
		// Location results from the helper arrive in success, fail or timeOut below.
		getLocationUtils.setiLocationResultCallBack(this);
	}

	/**
	 * 如果返回条数<20,则不可以加载更多
	 */
	private void setNoAddMore() {
		if (stores.size() < 20) {
			pullToRefreshView.setNoAddMore(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater
				.inflate(R.layout.stores_fragment_multiple, null);
		// initViews must run first, since setListener uses the views it finds.
		initViews();
		setListener();
		return view_fragment;
	}

	private void setListener() {
		shoresListView.setOnItemClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
	}

	private void initViews() {
		pullToRefreshView = (PullToRefreshView) view_fragment.findViewById(R.id.pulltoRefresh_shoreslist);
		shoresListView = (ListView) view_fragment.findViewById(R.id.shoreslist_listview);
		// The adapter copies the list, so later changes to stores reach it only through
		// notifyDataChanged.
		adapter = new StroresListAdapter(context, stores);
		adapter.setGetLocation(isGetLocation);
		shoresListView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳转到门店位置页面
		Intent intent = new Intent(context, ShowStoreLocationActivity.class);
		// 存储要跳转的门店数据对象
		intent.putExtra(MultipleStoresFragment.STORESDTO,GsonUtil.format(stores.get(position)));
		intent.putExtra("isGetLocation", isGetLocation);
		context.startActivity(intent);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// With pageIndex 2 a footer pull requests page 3: pageIndex becomes 3 before the request
		// and returns to 2 if it fails.
		getData(pageIndex + 1);
	}

	/**
	 * 得到门店数据
	 */
	private void getShoresData() {
		IResultCallBack<GetStoresListRes> callback = new IResultCallBack<GetStoresListRes>() {

			@Override
			public void success(GetStoresListRes result) {
				// Both spinners are stopped because the same callback serves header and footer
				// pulls.
				pullToRefreshView.onHeaderRefreshComplete();
				pullToRefreshView.onFooterRefreshComplete();
				if (result != null && result.getStroes() != null) {
					if (result.getStroes().size() > 0) {
						// Page 1 takes the result list itself as stores; later pages append to it,
						// so the adapter always gets the whole accumulated list.
						if (pageIndex == 1) {
							stores = result.getStroes();
						} else {
							stores.addAll(result.getStroes());
						}
						// Each store's distance text is recomputed from its raw Distance through
						// changeDiatance, including stores already shown.
						for (StoreSDTO storeSDTO : stores) {
							storeSDTO.setRealDistance(StoresUtils
									.changeDiatance(storeSDTO.getDistance()));
						}
						adapter.setGetLocation(isGetLocation);
						adapter.notifyDataChanged(stores);
					} else {
						// An empty page leaves the list and pageIndex as they are and only shows
						// the no-more-data toast.
						BaseToastV.getInstance(context).showToastShort(
								getString(R.string.stores_no_more_data));
					}
				} else {
					--pageIndex;
					BaseToastV.getInstance(context).showToastShort(
							getString(R.string.stores_no_more_data));
				}
			}

			@Override
			public void fail(String errorMes) {
				pullToRefreshView.onHeaderRefreshComplete();
				pullToRefreshView.onFooterRefreshComplete();
				--pageIndex;
				BaseToastV.getInstance(context).showToastShort(getString(R.string.stores_fail));
			}
		};
		// The callback is set on the shared helper before each request, replacing any earlier one;
		// onDestroy clears it.
		getDataUtils.setCallBack(callback);
		getDataUtils.getShoresData(pageIndex);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A latitude or longitude of 0 counts as no cached location, so a fix is requested and
		// loading waits for the location callback.
		if (getLocationUtils.getLastLatitude() != 0
				&& getLocationUtils.getLastLongitude() != 0) {
			getData(1);
		} else {
			getLocationUtils.getLocation();
		}
	}

	/**
	 * 根据当前页获取门店数据
	 * 
	 * @param page
	 */
	private void getData(int page) {
		// With no network nothing is requested and pageIndex stays unchanged.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			BaseToastV.getInstance(context).showToastShort("请检查网络");
		} else {
			pageIndex = page;
			getShoresData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getDataUtils.setCallBack(null);
	}

	@Override
	public void success() {
		// A location fix turns on distances, then page 1 is loaded.
		isGetLocation = true;
		getData(1);
	}

	@Override
	public void fail() {
		// Unlike timeOut, a failure only clears the flag and starts no load.
		isGetLocation = false;
	}

	@Override
	public void timeOut() {
		// A timeout still loads page 1, but without distances.
		isGetLocation = false;
		getData(1);
	}

}
