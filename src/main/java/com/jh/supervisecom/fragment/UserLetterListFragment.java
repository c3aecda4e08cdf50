/*
 * Shows a paged list of user letters for one store. setParameter stores the ids, onCreateView
 * builds the views and the presenter, and onViewCreated hands the ids to GetUserLetterP and
 * requests page one with twenty rows per page. The presenter answers through IUserLetterCallback,
 * whose list callbacks either append rows or choose between a no-network and a no-data state view.
 * Footer pulls fetch the next page, and the state view's taps repeat the current request. A
 * RESULT_OK activity result or a call to activityResult clears the list and reloads from page one.
 * setParameter has to run before onViewCreated, because the ids reach the presenter only in
 * initData.
 */
package com.jh.supervisecom.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.dialog.ProgressDialog;
import com.jh.supervisecom.R;
import com.jh.supervisecom.activity.UserLetterDetailActivity;
import com.jh.supervisecom.adapter.UserLetterListAdapter;
import com.jh.supervisecom.entity.dto.PosList;
import com.jh.supervisecom.entity.resp.GetStoreExposDetailResp;
import com.jh.supervisecom.entity.resp.GetUserLetterRes;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;
import com.jh.supervisecom.interfaces.IOnStateViewRefresh;
import com.jh.supervisecom.iv.IUserLetterCallback;
import com.jh.supervisecom.presenter.GetUserLetterP;
import com.jh.supervisecom.view.ListViewForScrollView;
import com.jh.supervisecom.view.StoreStateView;
import com.jh.superviseinterface.interfaces.IUserLettersFragment;

import java.util.ArrayList;

public class UserLetterListFragment extends IUserLettersFragment implements IUserLetterCallback,
		PullToRefreshViewH.OnFooterRefreshListener, IOnStateViewRefresh {

	private ListViewForScrollView letter_list;

	private UserLetterListAdapter letterAdapter;

	/**
	 * Shows the tip text from the latest non-empty page.
	 */
	private TextView accText;

	private StoreStateView sv_state;

	private ProgressDialog mProgressDialog;

	/**
	 * Rows gathered across pages: success callbacks append to it and a reload clears it.
	 */
	private ArrayList<PosList> letterList;

	private PullToRefreshViewH pullToRefreshViewH;

	private GetUserLetterP mPresenter;

	private String shopAppId;

	private String storeId;
	
	private String storeAppId;
	/**
	 * One-based page number; only the footer refresh advances it, and a reload through
	 * activityResult starts again from the first page.
	 */
	private int index=1;

	public final static int REQUESTQODE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_super_userletter, null);
		initView(v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initData();
		letter_list.getHeight();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setParameter(String storeId, String storeAppId, String shopAppId) {
		this.shopAppId = shopAppId;
		this.storeId = storeId;
		this.storeAppId=storeAppId;
	}

	private void initData() {
		mProgressDialog.show();
		mPresenter.setStoreAppId(storeAppId);
		mPresenter.setStoreId(storeId);
		mPresenter.setShopAppId(shopAppId);
		// Page size is fixed at twenty here; later requests change only the page index through
		// setPageIndex.
		mPresenter.setPageSize("20");
		mPresenter.setPageIndex(String.valueOf(index));
		mPresenter.getLetterList();

		letterAdapter = new UserLetterListAdapter(getActivity(), letterList);
		letter_list.setAdapter(letterAdapter);
		letter_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click reads the entry at the clicked position in letterList and opens its
				// detail screen together with storeId.
				if(null != letterList.get(position) ){
					UserLetterDetailActivity.startActivity(getActivity(), letterList.get(position), storeId);
				}
			}
		});
	}

	private void initView(View v) {
		mPresenter = new GetUserLetterP(this);
		mProgressDialog = new ProgressDialog(getActivity(),
				getString(R.string.progress_is_loading), true);
		letterList = new ArrayList<PosList>();
		sv_state = (StoreStateView) v.findViewById(R.id.sv_state);
		accText = (TextView) v.findViewById(R.id.letter_acc_text);
		letter_list = (ListViewForScrollView) v.findViewById(R.id.user_letter_list);
		pullToRefreshViewH = (PullToRefreshViewH) v.findViewById(R.id.letter_list_refresh);
		pullToRefreshViewH.setNoRefresh(true);
		pullToRefreshViewH.setOnFooterRefreshListener(this);
		
		sv_state.setOnStateViewRefresh(this);
		// Stays hidden until a callback finds no data or no network.
		sv_state.setVisibility(View.GONE);
	}

	@Override
	public void refreshForNoData() {
		// Repeats the request with whatever page index the presenter currently holds.
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		mPresenter.getLetterList();
	}

	@Override
	public void refreshForNoNetWork() {
		sv_state.setVisibility(View.GONE);
		mProgressDialog.show();
		mPresenter.getLetterList();
	}


	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		// Advances the page before the request, for example from 3 to 4 when pages 1 to 3 are
		// loaded; a failed load may roll it back in getUserLetterListFail.
		index++;
		mPresenter.setPageIndex(String.valueOf(index));
		mProgressDialog.show();
		mPresenter.getLetterList();
	}

	@Override
	public void getUserLetterListSuccess(GetUserLetterRes dto) {
		// Callbacks that arrive after the activity is gone are dropped, so the dialog and views
		// are not touched.
		if(!checkThisIsDestory()) {
		mProgressDialog.dismiss();
		pullToRefreshViewH.onFooterRefreshComplete();
		// A missing or empty page leaves both the list and the tip unchanged.
		if(dto != null && dto.getPosList() != null && dto.getPosList().size() > 0){
			accText.setText(dto.getPosTip());
			if(dto.getPosList() != null && dto.getPosList().size() > 0){
				letterList.addAll(dto.getPosList());
				letterAdapter.notifyDataSetChanged();
			}
		}
		
		// The no-data view appears only when nothing has been loaded at all, so an empty later
		// page keeps the rows already shown.
		if(letterList.size() <= 0){
			sv_state.setVisibility(View.VISIBLE);
			sv_state.setNoDataShow();
		}
		}
	}

	@Override
	public void getUserLetterListFail(String errMsg, boolean isNoNetWork) {
		if(!checkThisIsDestory()) {
		mProgressDialog.dismiss();
		pullToRefreshViewH.onFooterRefreshComplete();
		// Only when the list stays in view is the page rolled back for the next footer pull; the
		// state view's refresh asks for the same page again.
		if(index > 1 && !isNoNetWork && letterAdapter.getCount() > 0){
			// Example: page 4 fails with a server error while 60 rows are shown, so index returns
			// to 3 and the next footer pull asks for page 4 again.
			index--;
			mPresenter.setPageIndex(String.valueOf(index));
		}
		BaseToastV.getInstance(getActivity()).showToastShort(
				errMsg);
		// On a non-network error with data already loaded, the state view stays hidden.
		sv_state.setVisibility(isNoNetWork || letterAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		// No network takes priority over no data when choosing what the state view shows.
		if (isNoNetWork) {
			sv_state.setNoNetWorkShow();
		} else if(letterAdapter.getCount() == 0) {
			sv_state.setNoDataShow();
		}
		}
	}

	@Override
	public void submitStoreLetterSuccess(IntegralBaseResp dto) {
	}

	@Override
	public void submitStoreLetterFail(String errMsg, boolean isNoNetWork) {
	}

	@Override
	public void getLetterDetailSuccess(GetStoreExposDetailResp dto) {
	}

	@Override
	public void getLetterDetailFail(String errMsg, boolean isNoNetWork) {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any result with RESULT_OK reloads.
		if(resultCode == Activity.RESULT_OK){
			// Clears before reloading so the new result is not appended to stale entries, and starts
			// again from the first page.
			letterList.clear();
			index = 1;
			mPresenter.setPageIndex(String.valueOf(index));
			mPresenter.getLetterList();
		}
	}
	
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean isDes = false;
		if(getActivity() == null || getActivity().isFinishing()) {
			isDes =  true;
		}
		
		if (Build.VERSION.SDK_INT >= 17) {
			isDes = isDes? true: getActivity().isDestroyed();
		}
		return isDes;
	}

	@Override
	public void activityResult() {
		letterList.clear();
		index = 1;
		mPresenter.setPageIndex(String.valueOf(index));
		mPresenter.getLetterList();
	}
}
