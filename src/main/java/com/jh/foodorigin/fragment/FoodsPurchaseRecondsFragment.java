/*
 * Shows a store's purchase records in a paged pull-to-refresh list, with an add button and
 * tap-to-open details. It reloads from page one on resume, on a header pull, and when an add or
 * detail screen returns RESULT_OK. Each load captures the current pageNum and runs a FootsBaseTask
 * on JHTaskExecutor. Its callback replaces the list for page 1 or appends for later pages, then
 * initAdapter switches between the list and the empty view. A footer pull advances pageNum first,
 * and a failed later-page load steps it back.
 */
package com.jh.foodorigin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.activity.FoodsPurchaseAddActivity;
import com.jh.foodorigin.activity.FoodsPurchaseInfoActivity;
import com.jh.foodorigin.adapter.FootsPurchaseRecondsListAdapter;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.FoodsPurchase;
import com.jh.foodorigin.model.dto.PurchaseListDto;
import com.jh.foodorigin.model.param.PurchaseListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.jh.foodsinterface.constants.FoodsContants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class FoodsPurchaseRecondsFragment extends FoodsBaseFragment implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener{

	private TextView topTitle;
    private ImageView foods_title_rightimg;
    private ListView foods_records_list;
    private ImageView backImage;
    List<FoodsPurchase> recordsList = new ArrayList<FoodsPurchase>();
    private PullToRefreshView foods_records_refresh_view;
    private FootsPurchaseRecondsListAdapter recondsAdapter;
	public  final static int FROM_INPUTBACK = 101;
	public  final static int FROM_INFO_BACK = 10001;

	private LinearLayout foods_list_empty;
	private TextView foods_empty_frush;
	private ImageView foods_empty_frush_image;

	private int pageNum = 1;
	private boolean isShowInBottom = true;
	protected String storeId = null;
	boolean isCanEdit = true;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			isShowInBottom = savedInstanceState.getBoolean("isShowInBottom",true);
		}
		try{
			// storeId defaults to an empty string, which gotoAdd treats as missing. If reading the
			// arguments throws, storeId stays null and isCanEdit stays true.
			storeId = getArguments().getString(FoodsContants.STORE_ID,"");
			isCanEdit = getArguments().getBoolean(FoodsContants.ISCANEDIT,true);
			isShowInBottom = getArguments().getBoolean("isShowInBottom",true);
		}catch(Exception e){
			isShowInBottom = true;
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_foods_records_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        topTitle = (TextView) view.findViewById(R.id.foods_title);
        topTitle.setTextColor(getResources().getColor(R.color.foods_grey_color));
        topTitle.setText(getResources().getString(R.string.foods_jinhuoguanli));
        foods_title_rightimg = (ImageView) view.findViewById(R.id.foods_title_rightimg);
        foods_title_rightimg.setOnClickListener(this);
        foods_title_rightimg.setVisibility(View.VISIBLE);
        backImage = (ImageView)view.findViewById(R.id.foods_title_cancel);
        backImage.setOnClickListener(this);
		if(isShowInBottom){
			backImage.setVisibility(View.GONE);
		}else{
			backImage.setVisibility(View.VISIBLE);
		}
        // Without edit rights the add button is hidden, so gotoAdd cannot be reached from the
        // title bar.
        if(isCanEdit){
			foods_title_rightimg.setVisibility(View.VISIBLE);
		}else{
			foods_title_rightimg.setVisibility(View.GONE);
		}

		foods_list_empty = (LinearLayout) view.findViewById(R.id.foods_list_empty);
		foods_empty_frush = (TextView) view.findViewById(R.id.foods_empty_frush);
		foods_empty_frush_image = (ImageView) view.findViewById(R.id.foods_empty_frush_image);
        foods_records_refresh_view = (PullToRefreshView) view.findViewById(R.id.foods_records_refresh_view);
        foods_records_refresh_view.setOnHeaderRefreshListener(this);
        foods_records_refresh_view.setOnFooterRefreshListener(this);
        foods_records_list = (ListView) view.findViewById(R.id.foods_records_list);
        foods_records_list.setOnItemClickListener(this);
		foods_list_empty.setVisibility(View.VISIBLE);
		foods_records_list.setVisibility(View.GONE);
		foods_empty_frush.setOnClickListener(this);
		foods_empty_frush_image.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
        if (v.getId() == R.id.foods_title_rightimg) {
            gotoAdd();
        }else if(v.getId() == R.id.foods_title_cancel){
            getActivity().finish();
        } else if(v.getId() == R.id.foods_empty_frush){
			loadData();
		} else if(v.getId() == R.id.foods_empty_frush_image){
			loadData();
		}
	}

	/*
	*进货
	* */
	protected void gotoAdd(){
		if(!TextUtils.isEmpty(storeId)){
			Intent tent = new Intent(getActivity(), FoodsPurchaseAddActivity.class);
			tent.putExtra("storeId", storeId);
			startActivityForResult(tent, FROM_INPUTBACK);
		}else{
			showMessage(getActivity(), "获取店铺数据失败");
		}

	}

	private void loadData(){
		loadFrushData();
	}

	/**
     *空界面
     */
	private void initAdapter(){
		// The adapter is only created the first time the list has rows. An empty result hides the
		// list but keeps the adapter.
		if(recordsList.size() < 1){
			foods_list_empty.setVisibility(View.VISIBLE);
			foods_records_list.setVisibility(View.GONE);
		}else{
			foods_list_empty.setVisibility(View.GONE);
			foods_records_list.setVisibility(View.VISIBLE);
			if(recondsAdapter == null){
				recondsAdapter = new FootsPurchaseRecondsListAdapter(recordsList,getActivity());
				foods_records_list.setAdapter(recondsAdapter);
			}
			recondsAdapter.notifyDataSetChanged();
		}
	}

	/*加载动态数据* */
	private void loadFrushData() {
		// The progress dialog only appears while the list is empty, so refreshes and page loads
		// over existing rows run without it.
		if(recordsList.size() <= 0) {
			FoodsDialogUtils.showDialogProgress(getActivity(),"加载中,请稍后...");
		}
		// The page is captured so the callbacks know which page they answer, even if pageNum
		// changes before they run.
		final int requestPage = pageNum;

		FootsBaseTask<PurchaseListDto, PurchaseListRequest> task =
				new FootsBaseTask<PurchaseListDto, PurchaseListRequest>(getActivity().getApplicationContext(),
						new FoodsCallBack<PurchaseListDto>(){
							@Override
							public void success(PurchaseListDto obj) {
								getSucccess(obj, requestPage);
							}

							@Override
							public void fail(String errMsg) {
								// The page is stepped back only when this failed load is still the
								// latest. For example, a footer pull raises pageNum from 2 to 3
								// and page 3 fails, so pageNum returns to 2. If a header pull has
								// set pageNum to 1 in the meantime, it is left alone.
								if (requestPage > 1 && pageNum == requestPage) {
									pageNum--;
								}
								FoodsDialogUtils.hiddenDialogProgress();
								hiddenFrush();
								initAdapter();
							}
						},PurchaseListDto.class,"purchaseDTO") {

					@Override
					public PurchaseListRequest initRequest() {
						return new PurchaseListRequest(storeId, "" + requestPage, "" + FoodsManagerContants.FOODS_ONE_PAGE_SIZE);
					}

					@Override
					public String getHttpUrl() {
						return FoodsManagerContants.getFoodsPurchaseListUrl();
					}
				};
		JHTaskExecutor.getInstance().addTask(task);

	}

	private void getSucccess(PurchaseListDto purchaseListDto, int requestPage){
		FoodsDialogUtils.hiddenDialogProgress();
		if("true".equals(purchaseListDto.getIsSuccess())){
			// Page 1 replaces the list while later pages append, so a header pull or a resume
			// drops the earlier pages.
			if(requestPage == 1){
				recordsList.clear();
				if(purchaseListDto.getContent() != null){
					recordsList.addAll(purchaseListDto.getContent());
				}
			}else{
				// For later pages, the content is passed to FoodsViewUtils.showEmptyListMessage
				// before it is appended, even when it is null.
				FoodsViewUtils.showEmptyListMessage(getActivity(), purchaseListDto.getContent());
				if(purchaseListDto.getContent() != null){
					recordsList.addAll(purchaseListDto.getContent());
				}
			}
			initAdapter();
		}else{
			// The server replied but IsSuccess was not "true". The page rollback matches the fail
			// path, and the server message is shown.
			if (requestPage > 1 && pageNum == requestPage) {
				pageNum--;
			}
			showMessage(getActivity(), "" + purchaseListDto.getMessage());;
		}
		// Runs on both outcomes so that the pull spinner stops.
		hiddenFrush();
	}

	private void hiddenFrush(){
		// Both header and footer are completed because a load does not record which pull started
		// it. Exceptions are printed and swallowed.
		try{
			foods_records_refresh_view.onHeaderRefreshComplete();
			foods_records_refresh_view.onFooterRefreshComplete();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent tent = new Intent(getActivity(), FoodsPurchaseInfoActivity.class);
		// The record is cast to Parcelable to pass it in the intent, and isCanEdit is passed with
		// it.
		tent.putExtra("purchase", (Parcelable) recordsList.get(position));
		tent.putExtra("isCanEdit", isCanEdit);
		startActivityForResult(tent, FROM_INFO_BACK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Activity activity = getActivity();
		// Both request codes reload page 1. Any other request code or result code leaves the list
		// as it is.
		if (resultCode == activity.RESULT_OK) {
			if (requestCode == FROM_INPUTBACK) {
				pageNum = 1;
				loadFrushData();
			}else if(requestCode == FROM_INFO_BACK){
				pageNum = 1;
				loadFrushData();
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum = 1;
		loadFrushData();

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page counter advances before loading and is rolled back if the load fails.
		pageNum ++;
		loadFrushData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume resets to page 1 and reloads, including the first time the fragment is
		// shown.
		pageNum = 1;
		loadData();
	}
}
