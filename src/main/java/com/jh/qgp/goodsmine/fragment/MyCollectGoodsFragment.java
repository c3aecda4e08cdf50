/*
 * Shows the user's collected goods in a pull-to-refresh grid, with empty, no-network and
 * delete-confirmation states. The base class gets the model and controller from getIBaseModel and
 * getIBaseController. The controller fills the model, and each result comes back as a
 * MyCollectGoodsEvent handled in onEventMainThread, which rebuilds the grid adapter from the
 * model's list. Header and footer pulls, scrolling near the end, the retry view and returning from
 * the detail screen all ask the controller for data. A delete tap goes through a confirmation
 * dialog and a progress dialog before the controller's delete call, whose outcome arrives as event
 * flag 6 or 7.
 */
package com.jh.qgp.goodsmine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsmine.adapter.MyCollectGoodsAdapter;
import com.jh.qgp.goodsmine.callback.IDeleteOnClickListener;
import com.jh.qgp.goodsmine.control.MyCollectGoodsController;
import com.jh.qgp.goodsmine.dto.MyCollectGoodsResDTO;
import com.jh.qgp.goodsmine.event.MyCollectGoodsEvent;
import com.jh.qgp.goodsmine.model.MyCollectGoodsModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.view.CommonProgressDialog;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.shoppingcartcomponent.view.ConfirmDialog;
import com.pelmedor.commonlib.R;

import java.util.List;

public class MyCollectGoodsFragment extends BaseMenuFragemnt implements IExtraCommonAction , View.OnClickListener,PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener{
 
	private MyCollectGoodsController mController;
	private MyCollectGoodsModel mModel;
	/**
	 * Root view from onCreateView; getViews finds every child through it, so it must run after
	 * inflation.
	 */
	private View currentView = null;
	
	private PullToRefreshViewBtp pulltoRefresh_goodscollectionlist;	
	private View qgp_nocollection;
	private View qgp_nonetwork;
	private View qgp_nonetwork_clickagain;
	private ConfirmDialog mClearGoodsDialog;
	private MyCollectGoodsAdapter adapter;
	private GridView gv_collection;
	
	/**
	 * True only when the last load looked like a full page; it lets scrolling near the bottom call
	 * loadAddMore and makes showFootView hide the adapter footer.
	 */
	private boolean isAutoLoadMore;	
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	/**
	 * Kept between opening the confirm dialog and pressing its right button, because that dialog
	 * and its listeners are built once and reused for later deletes.
	 */
	private String selectedId;
	private int selectedPosition;
	private CommonProgressDialog loaddingDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		currentView = inflater.inflate(R.layout.qgp_fragment_collect_goods, null);
		return currentView;
	}

	
	
	@Override
	public void getViews() {
		gv_collection = (GridView) currentView.findViewById(R.id.gv_collection);
		qgp_nocollection = currentView.findViewById(R.id.qgp_nocollection);
		TextView nodata_tv = ((TextView) currentView.findViewById(R.id.shoppingcart_nodata_tv));
		nodata_tv.setText("暂无收藏");
		ImageView nodataIV = (ImageView) currentView.findViewById(R.id.shoppingcart_nodata_iv);
		nodataIV.setImageResource(R.drawable.no_collect_data);
		currentView.findViewById(R.id.shoppingcart_goother).setVisibility(View.GONE);
		qgp_nonetwork = currentView.findViewById(R.id.qgp_nonetwork);
		qgp_nonetwork_clickagain = currentView.findViewById(R.id.shoppingcart_nonetwork_refresh);
		pulltoRefresh_goodscollectionlist = (PullToRefreshViewBtp) currentView.findViewById(R.id.pulltoRefresh_goodscollectionlist);
	}

	
	
	@Override
	public void setViews() {
		
	}

	@Override
	public void setListeners() {
		qgp_nonetwork_clickagain.setOnClickListener(this);
		pulltoRefresh_goodscollectionlist.setOnHeaderRefreshListener(this);
		pulltoRefresh_goodscollectionlist.setOnFooterRefreshListener(this);
		
		gv_collection.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView v, int scrollState) {
				// 表示停止滚动时
				if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
					// 最后一个可见位置
					int lastPos = gv_collection.getLastVisiblePosition();
					
					// Footer visibility is refreshed at every stop, whether or not a load follows.
					showFootView();
					int count = v.getCount();
					/**
					 * 最后可见位置接近末尾时自动加载更多
					 */
					if (isAutoLoadMore && lastPos  >= count - 3) {
						pulltoRefresh_goodscollectionlist.loadAddMore();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		
		gv_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				List<MyCollectGoodsResDTO> initlist = mModel.getList();
				// Skips taps past the end of the model's list, such as a position the current list
				// does not hold.
				if (null != initlist && position < mModel.getList().size()) {
					MyCollectGoodsResDTO item = initlist.get(position);
					GoodsTransInfo goodsTransInfo = new GoodsTransInfo(item.getId(), item.getName(),
							item.getAppId(), item.isIsActiveCrowdfunding());
					Intent intent = new Intent(getActivity(), QGPGoodsDetailNewActivity.class);
					intent.putExtra("commodityInfo", goodsTransInfo);					
					// Request code 1 is matched in onActivityResult, which reloads the list after
					// the detail screen returns.
					startActivityForResult(intent, 1);
				}
			}
		});
		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Empties the "page" preferences each time the view is created, so paging state starts
		// over; showViewLoadFailed later writes "page" back into the same file.
		sp = DataUtils.getAppSystemContext().getSharedPreferences("page", Context.MODE_PRIVATE);
		edit = sp.edit();
		edit.clear();
		edit.commit();	
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Loading here means every return to the started state fetches the list again.
		getInitInfo();
	}

	@Override
	public IBaseModel getIBaseModel() {
		// Called by the base class; mModel and mController stay null until these run.
		mModel = new MyCollectGoodsModel();
		return mModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		mController = new MyCollectGoodsController(getActivity());
		return mController;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void getInitInfo() {
		mController.getInitInfo();
	}

	@Override
	public void getInfoUp(Object arg0) {
		// The argument is ignored and null is passed on, as in getInfoDown.
		mController.getInfoUp(null);
	}

	@Override
	public void getInfoDown(Object arg0) {
		mController.getInfoDown(null);
	}

	@Override
	public void reLoadData() {
		mController.reLoadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(MyCollectGoodsEvent event) {

		// Any failed event goes to showViewLoadFailed, whatever its flag.
		if (event.getDownIssuccess()) {
			switch (event.getEventFlag()) {
			// Flags 1 and 4 show a full list: fewer than 20 items turns off auto-load and marks
			// the end of paging, 20 or more turns both back on.
			case 1:
			case 4:
				if (mModel.getList().size() != 0) {
					setAddList(mModel.getList());
					if (mModel.getList().size() < 20) {
						isAutoLoadMore = false;
						pulltoRefresh_goodscollectionlist.setNoAddMore(true);
					} else {
						isAutoLoadMore = true;
						pulltoRefresh_goodscollectionlist.setNoAddMore(false);
					}

					qgp_nocollection.setVisibility(View.GONE);
					pulltoRefresh_goodscollectionlist.setVisibility(View.VISIBLE);
					qgp_nonetwork.setVisibility(View.GONE);
				} else {
					setAddList(mModel.getList());
					qgp_nocollection.setVisibility(View.VISIBLE);
					pulltoRefresh_goodscollectionlist.setVisibility(View.GONE);
					qgp_nonetwork.setVisibility(View.GONE);
				}
				break;
			// Flag 2 ends a header pull; it swaps in the empty view only when the list is empty
			// and uses the same 20-item rule.
			case 2:
				setAddList(mModel.getList());
				if (mModel.getList().size() == 0) {
					qgp_nocollection.setVisibility(View.VISIBLE);
					pulltoRefresh_goodscollectionlist.setVisibility(View.GONE);
				}
				if (mModel.getList().size() < 20) {
					isAutoLoadMore = false;
					pulltoRefresh_goodscollectionlist.setNoAddMore(true);
				} else {
					isAutoLoadMore = true;
					pulltoRefresh_goodscollectionlist.setNoAddMore(false);
				}
				pulltoRefresh_goodscollectionlist.onHeaderRefreshComplete();
				break;
			// Flag 3 ends a footer load; here the rule looks at the newly fetched page, so fewer
			// than 10 new items stops paging, while a null page keeps it on.
			case 3:
				pulltoRefresh_goodscollectionlist.onFooterRefreshComplete();
				if (null != mModel.getDownList()
						&& mModel.getDownList().size() < 10) {
					isAutoLoadMore = false;
					pulltoRefresh_goodscollectionlist.setNoAddMore(true);
				} else {
					isAutoLoadMore = true;
					pulltoRefresh_goodscollectionlist.setNoAddMore(false);
				}
				// setAddList installs a new adapter, which moves the grid back to the top, so the
				// first visible position is saved and restored.
				int firstPos = gv_collection.getFirstVisiblePosition();
				setAddList(mModel.getList());
				gv_collection.setSelection(firstPos);
				pulltoRefresh_goodscollectionlist.onFooterRefreshComplete();
				break;
			// Flag 6 follows a delete: the progress dialog closes, and an empty list switches to
			// the empty view.
			case 6:
				if(getActivity()!=null && !getActivity().isFinishing()){
					loaddingDialog.dismiss();
				}
				if (mModel.getList().size() == 0) {
					qgp_nocollection.setVisibility(View.VISIBLE);
					pulltoRefresh_goodscollectionlist.setVisibility(View.GONE);
					qgp_nonetwork.setVisibility(View.GONE);
				} else {
					setAddList(mModel.getList());
				}
				
				break;
			// Flag 7 closes the progress dialog and shows the event's error message as a short
			// toast.
			case 7:
				if(getActivity()!=null && !getActivity().isFinishing()){
					loaddingDialog.dismiss();
				}
				BaseToastV.getInstance(DataUtils.getAppSystemContext())
						.showToastShort(event.getErrorMSG());	

				break;
			// Flag 8 only ends the footer refresh.
			case 8:
				pulltoRefresh_goodscollectionlist.onFooterRefreshComplete();
				break;
			}
		} else {
			showViewLoadFailed(event);// 显示错误View
		}
	}
	
	/**
	 * Builds a new adapter on every call instead of updating the old one; its delete callback
	 * passes the tapped position and id to showClearDialog.
	 */
	public void setAddList(List<MyCollectGoodsResDTO> initlist2) {
		adapter = new MyCollectGoodsAdapter(getActivity(), initlist2);
		adapter.setDeleteOnClickListener(new IDeleteOnClickListener() {
			
			@Override
			public void deleteOnClick(View view, int pos, String id) {
				showClearDialog(pos, id);
			}
		});
		gv_collection.setAdapter(adapter);
	}

	/**
	 * The dialog is built only on the first call; because its listeners read selectedPosition and
	 * selectedId, each later call only has to update those two fields.
	 */
	private void showClearDialog(int pos, String id) {
		this.selectedPosition = pos;
		this.selectedId = id;
		if(null==mClearGoodsDialog){
			mClearGoodsDialog=new ConfirmDialog(getActivity(),"确定需要删除此选项吗？",true);
			mClearGoodsDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(getActivity()!=null && !getActivity().isFinishing()){
						mClearGoodsDialog.dismiss();
					}
					
				}
			});
			mClearGoodsDialog.setRightButtonOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(getActivity()!=null && !getActivity().isFinishing()){
						mClearGoodsDialog.dismiss();
					}
					// Uses the fields stored by the most recent showClearDialog call, not values
					// captured when the dialog was built.
					deleteCollectGoods(selectedPosition, selectedId);
				}
			});
		}
		if(getActivity()!=null && !getActivity().isFinishing()){
			mClearGoodsDialog.show();
		}
	}

	/**
	 * Only the id goes to the controller; the result comes back as event flag 6 or 7.
	 */
	protected void deleteCollectGoods(int pos, String id) {
		showLoaddingDialog("请稍候，删除中~");
		mController.deleteServerGoodsInfoById(id);
	}
	

	/**
	 * The message is set only when the dialog is first built, so later calls with a different
	 * string keep the first message.
	 */
	private void showLoaddingDialog(String string) {
		if(null==loaddingDialog){
			loaddingDialog = new CommonProgressDialog(getActivity());
			loaddingDialog.setMessage(string);
		}
		if(getActivity()!=null && !getActivity().isFinishing()){
			loaddingDialog.show();
		}
	}



	@Override
	public void onDestroy() {
		// Open dialogs are closed before destruction so none stays attached to the activity's
		// window.
		if (null != mClearGoodsDialog && mClearGoodsDialog.isShowing()) {
			mClearGoodsDialog.dismiss();
		}
		if (null != loaddingDialog && loaddingDialog.isShowing()) {
			loaddingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code used when opening the goods detail screen.
		if (requestCode == 1){
			mController.getInitInfo();			
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewBtp view) {
		getInfoDown(null);		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewBtp view) {
		getInfoUp(null);
	}

	@Override
	public void onClick(View v) {
		// Only the no-network retry view uses this listener.
		if (v.getId() == R.id.shoppingcart_nonetwork_refresh) {
			reLoadData();
		}		
	}
	
	/**
	 * Shows the adapter footer only when auto-load is off, meaning no further page is expected.
	 */
	protected void showFootView() {
		if (null != adapter) {
			if (isAutoLoadMore) {
				adapter.showFooterView(View.GONE);
			} else {
				adapter.showFooterView(View.VISIBLE);
			}
		}
	}		
	
	private void showViewLoadFailed(MyCollectGoodsEvent event)
	{
		// For initial or reload failures, only the exact "no network" message switches to the
		// no-network view; any other message leaves the views as they are.
		if(ActionModeEnum.INIT_LOAD.equals(event.getActionMode()) || ActionModeEnum.RE_LOAD.equals(event.getActionMode())){
			if(!TextUtils.isEmpty(event.getErrorMSG()) && event.getErrorMSG().equals("无网络"))
			{
				pulltoRefresh_goodscollectionlist.setVisibility(View.GONE);
				qgp_nocollection.setVisibility(View.GONE);
				qgp_nonetwork.setVisibility(View.VISIBLE);
			}

		}else if(ActionModeEnum.UP_LOAD.equals(event.getActionMode())
				|| ActionModeEnum.DOWN_LOAD.equals(event.getActionMode())){
			// A failed footer load copies the stored "pageOld" value (1 if absent) back into
			// "page", so the page index goes back to the stored older value.
			if(ActionModeEnum.DOWN_LOAD.equals(event.getActionMode())){
				pulltoRefresh_goodscollectionlist.onFooterRefreshComplete();
				SharedPreferences sp  = DataUtils.getAppSystemContext().getSharedPreferences("page",Context.MODE_PRIVATE);
				int pageIndex = sp.getInt("pageOld",1);			
				SharedPreferences.Editor edit  = sp.edit();
				edit.putInt("page",	pageIndex);
				edit.commit();
			}else{
				pulltoRefresh_goodscollectionlist.onHeaderRefreshComplete();
			}			
			
			// Both header and footer failures show the error message as a short toast.
			BaseToastV.getInstance(getActivity()).showToastShort(event.getErrorMSG());
		
		}
	}
}
