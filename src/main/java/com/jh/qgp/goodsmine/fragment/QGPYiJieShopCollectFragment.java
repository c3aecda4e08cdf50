/*
 * Shows the user's collected shops in a RecyclerView and handles paging, per-row "more" panels,
 * opening a shop, deleting one shop and a multi-select edit mode. Controller calls fetch data into
 * mModel, and the results return as MyCollectShopEvent callbacks that push mModel's list into
 * mAdapter. Edit-mode commands arrive as QGPYiJieEditCollectEvent, and mCheckedShopIdLists holds
 * the ids that a batch delete sends. At most one row's "more" panel is open at a time, and
 * is_openmoreIndex tracks which one.
 */
package com.jh.qgp.goodsmine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.util.BaseToastV;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsmine.activity.QGPYiJieDianDiActivity;
import com.jh.qgp.goodsmine.adapter.QGPYiJieShopCollectAdapter;
import com.jh.qgp.goodsmine.control.MyCollectShopController;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.jh.qgp.goodsmine.event.MyCollectShopEvent;
import com.jh.qgp.goodsmine.event.QGPYiJieEditCollectEvent;
import com.jh.qgp.goodsmine.model.MyCollectShopModel;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一街店铺收藏
 * 
 */
public class QGPYiJieShopCollectFragment extends BaseQGPFragment implements QGPYiJieDianDiActivity.OnRrefreshFragmentData
{

	/**
	 * Created in getIBaseController; refreshFragmentData and every data request go through it, so
	 * it must exist before setViews runs.
	 */
	private MyCollectShopController mController;
	// Model of MVC
	private MyCollectShopModel mModel;
	/**
	 * Cached across onCreateView calls, so a recreated fragment view reuses the same inflated
	 * layout and the RecyclerView it holds.
	 */
	private View view;
	private RecyclerView rv_qgp_yijie_shop_collect;
	// Adapter of View
	private QGPYiJieShopCollectAdapter mAdapter;
    /**
     * Last edit event received for this tab; the scroll listener reads it to suppress paging while
     * editing, and null means editing never started.
     */
    private QGPYiJieEditCollectEvent editCollectsEvent;
    //当前已勾选的shopId列表
    private List<String> mCheckedShopIdLists = new ArrayList<String>();
	//showmore的view
    private int is_openmoreIndex = -1;
	/**
	 * Set only at the end of setViews, so refresh requests that arrive from the activity earlier
	 * are ignored.
	 */
	private boolean  is_fragment_loaded;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(view==null){
		    view = inflater.inflate(R.layout.qgp_yijie_shop_collect_layout, null);
		}
	    return view; 
	}

	@Override
	public void getViews() {
		rv_qgp_yijie_shop_collect = (RecyclerView) view.findViewById(R.id.rv_qgp_yijie_shop_collect);
		rv_qgp_yijie_shop_collect.setHasFixedSize(true);
		rv_qgp_yijie_shop_collect.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	public void setViews() {
		// The adapter is created once; later setViews calls keep the same adapter and its data.
		if (mAdapter==null) {
			mAdapter = new QGPYiJieShopCollectAdapter(getActivity());
			rv_qgp_yijie_shop_collect.setAdapter(mAdapter);
		}
		is_fragment_loaded = true;
		refreshFragmentData();
	}

	@Override
	public void refreshFragmentData() {
		if (is_fragment_loaded)
		{
			mController.getInitInfo();
		}
	}

	@Override
	public void setListeners() {
		
		//监听上滑
		rv_qgp_yijie_shop_collect.addOnScrollListener(new RecyclerView.OnScrollListener(){
			    
				@Override
		        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		            super.onScrolled(recyclerView, dx, dy);
		        }

		        @Override
		        public void onScrollStateChanged(RecyclerView recyclerView,
		                                         int newState) {
		            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) 
		            		recyclerView.getLayoutManager();
		            //item数量
		            int itemCount = linearLayoutManager.getItemCount();
		            int offsetY = recyclerView.computeVerticalScrollOffset();
		            
		            //item不满，没加载完却也触发上拉加载
		            if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount <20
		            		&& !recyclerView.canScrollVertically(1) && offsetY>0){
						BaseToastV.getInstance(DataUtils.getAppSystemContext()).showToastShort("没有更多了");
		            }
		            //当滑动至最底部上拉自动加载
		            else if (newState == RecyclerView.SCROLL_STATE_IDLE 
		            		&& linearLayoutManager.findLastVisibleItemPosition() >= (itemCount - 3)) {
		            	if (editCollectsEvent==null||!editCollectsEvent.isIs_editing()) {
		            		mController.getInfoDown(null);
		            	}
		            }
		        }
		});
		
		//点击其它区域关闭显示更多
		rv_qgp_yijie_shop_collect.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int eventAction = event.getAction();
				if (eventAction == MotionEvent.ACTION_DOWN)
				{
					// Any touch-down on the list collapses the open "more" panel; returning false
					// lets the list still scroll and click normally.
					closeLastShopMoreView(-1);
				}
				return false;
			}
		});

		
		// setListeners dereferences mAdapter, so it relies on setViews having created it first.
		mAdapter.setOnShopItemListener(new QGPYiJieShopCollectAdapter.OnShopItemListener()
		{
			@Override
			public void openmore(int position)
			{
				closeLastShopMoreView(position);
			}

			@Override
			public void deleteShop(int pos)
			{
				closeLastShopMoreView(-1);
				// 删除操作
				String id = mAdapter.getShopLists().get(pos)
						.getAppId();
				deleteCollectShop(id);
			}
			
			//点击商铺进入商铺详情
			@Override
			public void openShop(int pos)
			{
				MyCollectShopResDTO shopResDTO = mAdapter.getShopLists().get(pos);
				ShopGoodsListTransInfo info = new ShopGoodsListTransInfo(shopResDTO.getAppId(), 
						shopResDTO.getAppName(), null);
				GoodsShowInterfaceImpl.getInstance().gotoShopGoodsFirstPagerListActivity(getActivity(),info);
			}

			//选中的商铺
			@Override
			public void CheckeGoodsId(int position, boolean isChecked)
			{
				String id = mAdapter.getShopLists().get(position).getAppId();
				if(isChecked){
					mCheckedShopIdLists.add(id);
				}
				else {
					// Removes one matching id, so unchecking undoes the single add made when the
					// row was checked.
					mCheckedShopIdLists.remove(id);
				}
					
			}
			
			@Override
			public void itemOnTouchDown(){
				closeLastShopMoreView(-1);
			}
		});

	}
	
	//收到全选消息，"x"删除消息
	public void onEventMainThread(QGPYiJieEditCollectEvent event) {
		// Only events for tab 1 are handled, which lets shop and goods tabs share the same event
		// type.
		if (event == null || 1!=event.getCurrentTab()){
			return;
		}
		editCollectsEvent = event;
		//“x”删除
		if (event.isIs_deleteSelect()){
			if(DataUtils.isListEmpty(mCheckedShopIdLists)){
				BaseToastV.getInstance(DataUtils.getAppSystemContext()).showToastShort("未选择！");
			}
			else{
				mController.deleteServerGoodsInfoById(mCheckedShopIdLists);
			}
		}
		//全选
		else{
			boolean is_SelectAll = event.isIs_selectAll();
			boolean is_Editing = event.isIs_editing();
			
			if (is_Editing)
			{
				closeLastShopMoreView(-1);
			}
			
			// The checked list is rebuilt from scratch: empty after "deselect all", and every
			// shown row's id after "select all".
			mCheckedShopIdLists.clear();

			List<MyCollectShopResDTO> mCollectsLists = mAdapter
					.getShopLists();
			for (int i= 0 ;i<mCollectsLists.size();i++)
			{
				MyCollectShopResDTO dto = mCollectsLists.get(i);
				dto.setChecked(is_SelectAll);
				dto.setVisibility(is_Editing ? View.VISIBLE
						: View.GONE);
				if (is_SelectAll)
				{
					mCheckedShopIdLists.add(dto.getAppId());
				}
			}
			
			mAdapter.notifyDataSetChanged();
		
		}
	}
	
	//关闭展开的更多view
	private void closeLastShopMoreView(int position){
		// The size check stops a stale index from reaching past a list that shrank after a delete.
		// Example: row 2 is open and row 5 is tapped, so row 2 is hidden, notifyItemChanged(2)
		// runs and the index becomes 5.
		if (is_openmoreIndex != -1 && is_openmoreIndex < mAdapter.getShopLists().size())
		{
			mAdapter.getShopLists().get(is_openmoreIndex).setIs_openmore(View.GONE);
			mAdapter.notifyItemChanged(is_openmoreIndex);
		}
		// -1 means no panel is open.
		is_openmoreIndex = position;
	}

	// 接收数据的databus触发
	public void onEventMainThread(MyCollectShopEvent event)
	{
		if (event.isSuccess())
		{

			switch (event.getEventFlag())
			{
			
				case 0:
					showActiveListView(mModel.getList());
					break;
				case 105:
				case 200:
					showActiveListView(mModel.getList());
					break;
				case 300:
					// After a delete the old selection is dropped. The exit-edit event posted when
					// the list is empty carries tab -1, so this fragment's own handler ignores it.
					if (mAdapter != null)
					{
						mCheckedShopIdLists.clear();
						// 列表已删空时通知退出编辑状态
						if (mModel.getList().size() == 0)
						{
							QGPYiJieEditCollectEvent editGoodsEvent = new QGPYiJieEditCollectEvent();
							editGoodsEvent.setCurrentTab(-1);
							getEventControler().post(editGoodsEvent);
						}
						showActiveListView(mModel.getList());
					}
					break;
				case 400:
					if (event.getFailedMsg() != null)
					{
						// Runs only when a failure message is present, and it redraws the model's
						// current list.
						mAdapter.RefreshData(mModel.getList());
					}
					break;
			
			}

		}

	}
	
	private void showActiveListView(List<MyCollectShopResDTO> myCollectShopResList)
	{	
		
		mAdapter.RefreshData(myCollectShopResList);
	}

	protected void deleteCollectShop(String id)
	{
		mController.deleteServerGoodsInfoById(id);
	}

	@Override
	public IBaseModel getIBaseModel() {
		mModel =  new MyCollectShopModel();
		return mModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		// The controller is built with this fragment's activity; refreshFragmentData depends on
		// it.
		mController = new MyCollectShopController(getActivity(),0);
		return mController;
	}


}
