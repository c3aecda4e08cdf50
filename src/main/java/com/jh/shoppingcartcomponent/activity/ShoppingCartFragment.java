/*
 * Shows the shopping cart as an expandable list, with shops as groups and goods as children, and a
 * bottom bar for select-all, total price, checkout, delete and collect. The model and controller
 * come from the base-class hooks getIBaseModel and getIBaseController. getViews asks the
 * controller for cart items, and results come back as EventControler events handled here; most
 * handlers act only when this instance is the last one registered in ShoppingCartUtils. Checkbox
 * and quantity callbacks from the adapter update the model, then calculate() refreshes the totals
 * and labels. Checkout runs a goods check first, and on a passing or confirmed result sends the
 * selected items as JSON to an order page.
 */
package com.jh.shoppingcartcomponent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.login.ILoginService;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.common.view.CommonProgressDialog;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.CompareRestultInfo;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.goods.event.CouponEvent;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.interfaces.IYHQCallback;
import com.jh.qgp.goods.view.YouHuiQuanPopView;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.qgppubliccomponentinterface.event.RefreshShoppingCartEvent;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.utils.YJViewUtils;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.shoppingcartcomponent.adapter.ShoppingCartAdapter;
import com.jh.shoppingcartcomponent.controller.ShoppingCartController;
import com.jh.shoppingcartcomponent.db.ShoppingCartDBHelper;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsResForOrder;
import com.jh.shoppingcartcomponent.dto.yijie.YJShopShoppingCartItmeRes;
import com.jh.shoppingcartcomponent.event.CheckCartGoodsInfoEvent;
import com.jh.shoppingcartcomponent.event.GetShoppingCartAttrsEvent;
import com.jh.shoppingcartcomponent.event.GetShoppingCartItemsEvent;
import com.jh.shoppingcartcomponent.event.RefreshDataCartEvent;
import com.jh.shoppingcartcomponent.event.ShoppingCartItemDeleteEvent;
import com.jh.shoppingcartcomponent.event.UpdateShoppingCartAttrsEvent;
import com.jh.shoppingcartcomponent.event.UpdateShoppingCartEvent;
import com.jh.shoppingcartcomponent.interfaces.CheckInterface;
import com.jh.shoppingcartcomponent.interfaces.IDeleteInvaidGoodsCallback;
import com.jh.shoppingcartcomponent.interfaces.IShoppingCartViewCallback;
import com.jh.shoppingcartcomponent.interfaces.IUpdateAttrs;
import com.jh.shoppingcartcomponent.interfaces.ModifyCountInterface;
import com.jh.shoppingcartcomponent.model.ShoppingCartModel;
import com.jh.shoppingcartcomponent.recommend.RecommendGoodsListView;
import com.jh.shoppingcartcomponent.utils.ShoppingCartUtils;
import com.jh.shoppingcartcomponent.view.CommodityAttrsView;
import com.jh.shoppingcartcomponent.view.ConfirmDialog;
import com.jh.shoppingcartcomponent.view.PriceConfirmDialog;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.pelmedor.PlacerTemplateInterface.event.GoHomeEvent;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车Fragment
 * 
 * 接收的事件： GetShoppingCartItemsEvent
 * （商品列表）
 * ShoppingCartItemDeleteEvent （删除数据刷新）
 * UpdateShoppingCartAttrsEvent
 * (刷新属性界面数据)GetShoppingCartAttrsEvent (获取属性界面数据)
 */
public class ShoppingCartFragment extends BaseQGPFragment implements
		View.OnClickListener, PullToRefreshViewBtp.OnHeaderRefreshListener,
		PullToRefreshViewBtp.OnFooterRefreshListener,CheckInterface, ModifyCountInterface,
		LoginCallback,IDeleteInvaidGoodsCallback {
    /**
     * Groups are YJShopShoppingCartItmeRes shops and children are GetShoppongCartItemsRes goods.
     * The no-data view is added as a header, and when the YJ component is active the
     * recommendation list is added as a footer.
     */
    private ExpandableListView exListView;
	private ShoppingCartAdapter adapter;

	/**
	 * Select-all box. doCheckAll reads its selected state rather than its checked state, and every
	 * check callback sets both so they stay in step.
	 */
	private CheckBox shoppingCartTotalCheck;
	private TextView shoppingCartTotalPrice;
	/**
	 * Checkout button. Outside edit mode its text is the model's selected-goods text, refreshed by
	 * updateUI and calculate.
	 */
	private TextView shoppingCartPay;
	private TextView shoppingCartDelete;
	private TextView shoppingCartCollect;
	private View shoppingCartBottom;
	
	/**
	 * Toggles edit mode. updateUI switches its text between the finish and edit labels.
	 */
	private TextView shoppingCartEdit;
	private TextView shoppingCartTitleTV;
	private TextView shoppingCartTotalPriceTV;
	
	private TextView shoppingCartBack;
	private View shoppingCartTitle;
	private Button shoppingCartGoOther;
	private Button shoppingCartRefreshBtn;
	private View shoppingCartNoNetWork;
	private View shoppingCartNoData;
	private PullToRefreshViewBtp shoppingCartRefresh;
	
	/**
	 * Shared by the delete, collect and clear-invalid prompts. Each prompt replaces the reference,
	 * so a button listener dismisses whichever dialog is stored when it is clicked.
	 */
	private ConfirmDialog confirmDialog;//确认框
	
	/**
	 * Assigned only in getIBaseModel and read by almost every method here.
	 */
	private ShoppingCartModel mModel;
	/**
	 * Assigned only in getIBaseController. It performs every network and database request whose
	 * results arrive as events.
	 */
	private ShoppingCartController mController;
	
	/**
	 * Built lazily on the first ShowDialog(true), reused afterwards, and not cancelable by the
	 * user, so each request path must call ShowDialog(false) when its result arrives.
	 */
	private CommonProgressDialog progressDialog;//加载框;
	
	private NetworkReceiver myReceiver;

	private View contentView;
	CommodityAttrsView commodityAttrsView;
	
	PriceConfirmDialog priceConfirmDialog;
	private View loadView;
	private AnimationDrawable animationDrawable;
	private RecommendGoodsListView shopRecommendView;
	
	/**
	 * Last known connectivity. It starts true, so the first connected broadcast after creation
	 * never triggers a reload in getNetWorkState.
	 */
	private boolean hasNetWork = true;
	/**
	 * Set by the home-key receiver and cleared in onResume and onHiddenChanged. While set, hiding
	 * the fragment keeps the current selection and edit mode.
	 */
	private boolean isPressHome = false;
	/**
	 * Debounces quantity edits. setCurrNum posts here with a 500 ms delay, so only the last count
	 * in a burst reaches updateShoppingCartNums.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 is the count captured when the message was posted, not read again at delivery
			// time.
			mController.updateShoppingCartNums((GetShoppongCartItemsRes)msg.obj,msg.arg1);
		};
	};
	
	/**
	 * Detects the home key from ACTION_CLOSE_SYSTEM_DIALOGS broadcasts whose "reason" extra equals
	 * "homekey".
	 */
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {  
	    String SYSTEM_REASON = "reason";  
	    String SYSTEM_HOME_KEY = "homekey";  
	    
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        String action = intent.getAction();  
	        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {  
	            String reason = intent.getStringExtra(SYSTEM_REASON);  
	            if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {  
	            	isPressHome = true;
	            }    
	        }    
	    }  
	}; 
	
	/**
	 * Holds the endLoadDataFlag from the recommendation callback. Together with isShowNoData it
	 * chooses the height of the empty-cart block in changedNoDataLayout.
	 */
	private boolean isHasRecData = false;
	private boolean isShowNoData = false;
    /**
     * Set only by the one-argument constructor. It decides whether the back button shows and how
     * startMainActivity navigates.
     */
    private boolean isShowGoBack;

	/**
	 * Every instance registers itself in ShoppingCartUtils, and onDestroy removes it again.
	 * isCurrFragment compares against the last registered entry.
	 */
	public ShoppingCartFragment() {
		ShoppingCartUtils.getInstance().addFragment(this);
	}
    public ShoppingCartFragment(boolean showGoBack){
        this.isShowGoBack = showGoBack;
        ShoppingCartUtils.getInstance().addFragment(this);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Login results come back through login(), which reloads the cart for non-anonymous users.
		LoginReceiver.registerCallBack(ShoppingCartFragment.this.getActivity(),this);
		Fresco.initialize(getActivity().getApplicationContext());
		//注册广播接收者  
		myReceiver = new NetworkReceiver();  
		//创建IntentFilter对象  
		IntentFilter filter = new IntentFilter();  
		//给IntentFilter添加 网络状态更改的广播的事件
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		//注册广播接收者和intent过滤者
		this.getActivity().registerReceiver(myReceiver, filter);
		// Pairs with the unregisterReceiver calls in onDestroy.
		getActivity().registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// Registers the onEventMainThread and onEventSync handlers below with the default
		// EventControler.
		EventControler.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears a home-key flag left over from leaving the app, so the next hide counts as a
		// normal tab switch.
		isPressHome = false;
		
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_shoppingcart, null);
		return contentView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		
		if(no_data_ll != null){
			if(no_data_ll.getVisibility() == View.VISIBLE){
				mController.getShoppongCartItems(false);
			}
		}
		
		if(hidden&&!isPressHome){
			setAllItemsCheckState(false);
			// Leaves edit mode only when it is on, so updateUI is skipped when nothing changed.
			if (mModel.isEdit()) {
				mModel.setEdit(!mModel.isEdit());
				updateUI();
			}
		}else{
			isPressHome = false;
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * 获取ui控件
	 */
	@Override
	public void getViews() {
		// Finds the views, attaches the header, footer and adapter, then starts the first load.
		// The header and footer are added before setAdapter, which older ListView versions
		// require.
		shoppingCartTitle = contentView.findViewById(R.id.shoppingcart_title);
		shoppingCartBack = (TextView) shoppingCartTitle
				.findViewById(R.id.shoppingcart_title_back);
		shoppingCartEdit = (TextView) shoppingCartTitle
				.findViewById(R.id.shoppingcart_title_edit);
		shoppingCartTitleTV = (TextView) shoppingCartTitle.findViewById(R.id.shoppingcart_title_title);
		
		shoppingCartBottom = contentView.findViewById(R.id.shoppingcart_bottom);
		shoppingCartTotalCheck = (CheckBox) shoppingCartBottom
				.findViewById(R.id.shoppingcart_bottom_chekbox);
		shoppingCartTotalPrice = (TextView) shoppingCartBottom.findViewById(R.id.shoppingcart_bottom_total_price);
		shoppingCartTotalPriceTV = (TextView) shoppingCartBottom.findViewById(R.id.shoppingcart_bottom_total_price_tv);
		shoppingCartPay = (TextView) shoppingCartBottom
				.findViewById(R.id.shoppingcart_bottom_pay);
		shoppingCartDelete = (TextView) shoppingCartBottom
				.findViewById(R.id.shoppingcart_bottom_delete);
		shoppingCartCollect = (TextView) shoppingCartBottom
				.findViewById(R.id.shoppingcart_bottom_collect);
		
		shoppingCartRefresh = (PullToRefreshViewBtp)contentView.findViewById(R.id.shoppingcart_pulltorefresh);
		exListView = (ExpandableListView) contentView.findViewById(R.id.shoppingcart_exlistview);
		
        // The recommendation footer exists only for the YJ component. Its callbacks drive the
        // empty-cart height and whether the pull-to-refresh footer may load more.
        if (YJViewUtils.isYJComponent()) {
            shopRecommendView = new RecommendGoodsListView(getActivity(), null, null, new IShoppingCartViewCallback() {
                
                @Override
                public void notifyRecommendLoadMore(boolean endLoadDataFlag,
                        boolean canLoadMoreFlag) {
                    isHasRecData = endLoadDataFlag;
                    changedNoDataLayout();
                    // Load-more is disabled when the recommendation list reports it cannot load
                    // more.
                    shoppingCartRefresh.setNoAddMore(!canLoadMoreFlag);
                }
                
                @Override
                public void notifyRecommendLoadMoreCompleted() {
                    shoppingCartRefresh.onFooterRefreshComplete();
                }
            },null);
            CoreApi.getInstance().getEventControler().register(shopRecommendView);
            exListView.addFooterView(shopRecommendView);
        }
		
		// The no-data header always stays in the list. Only its inner no_data_ll is shown or
		// hidden, so list positions stay stable.
		shoppingCartNoData = LayoutInflater.from(getActivity()).inflate(R.layout.view_shoppingcart_nodata, null);
		exListView.addHeaderView(shoppingCartNoData);
		
		
		// Created once. This fragment is the adapter's check, quantity and invalid-goods callback,
		// which routes row actions to checkGroup, checkChild, setCurrNum, childDelete,
		// updateAttrs, deleteInvaidGoods and showYouHuiQuan.
		if(adapter==null){
			 adapter = new ShoppingCartAdapter(getActivity());
		     adapter.setCheckInterface(this);
		     adapter.setModifyCountInterface(this);
		     adapter.setDeleteInvaidCallback(this);
			 exListView.setAdapter(adapter);
		}
		
		shoppingCartNoData.setVisibility(View.VISIBLE);
		shoppingCartNoNetWork = contentView.findViewById(R.id.shoppingcart_nonetwork);
		shoppingCartGoOther = (Button) shoppingCartNoData.findViewById(R.id.shoppingcart_goother);
		no_data_ll = (LinearLayout)shoppingCartNoData.findViewById(R.id.no_data_ll);
		no_data_ll.setVisibility(View.GONE);
		shoppingCartRefreshBtn = (Button) shoppingCartNoNetWork.findViewById(R.id.shoppingcart_nonetwork_refresh);
		
		
		loadView = contentView.findViewById(R.id.progress_loadview);
		ImageView imageView = (ImageView) contentView.findViewById(R.id.loadingImageView);
		animationDrawable = (AnimationDrawable) imageView.getBackground();
		// The loading animation stays up until a GetShoppingCartItemsEvent reaches its handler,
		// which calls dissmissLoadView.
		showLoadView();
		
		mController.getShoppongCartItems(true);
		if(shopRecommendView != null){
		    shopRecommendView.getShoppongCartRecommendItems(true);
		}
		
	}

	private void showLoadView(){
		// The visibility check keeps start and stop of the animation paired, so repeated calls
		// neither restart nor stop it twice.
		if(loadView.getVisibility() != View.VISIBLE){		
			loadView.setVisibility(View.VISIBLE);			
			animationDrawable.start();
		}
	}
	private void dissmissLoadView(){
		if(loadView.getVisibility() == View.VISIBLE){			
			loadView.setVisibility(View.GONE);						
			animationDrawable.stop();
		}
	}
	
	/**
	 * 设置界面ui
	 */
	@Override
	public void setViews() {
	    // Runs updateUI first so the bottom bar matches the current edit mode. Footer load-more
	    // starts disabled until the recommendation callback enables it.
	    updateUI();
	    
	    if (isShowGoBack) {
            shoppingCartBack.setVisibility(View.VISIBLE);
        } else {
            shoppingCartBack.setVisibility(View.GONE);            
            }
		
		shoppingCartRefresh.setNoAddMore(true);
		shoppingCartRefresh.setOnHeaderRefreshListener(this);
		shoppingCartRefresh.setOnFooterRefreshListener(this);
		
		//给listview增加监听事件，用于处理某个条目被点击是出现删除按钮状态消失的问题
	     exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
		     @Override
		     public boolean onChildClick(ExpandableListView parent, View v,
		      int groupPosition, int childPosition, long id) {
		      boolean intercept=false;
		      /*
		       * 判断这个条目是处于被删除显示状态
		       */
		      
		      if((Integer) (adapter.getOpenItems().get(0))!=-1){
		       //判断该条目处于删除显示状态，就关闭它
		       adapter.closeAllItems();
		       intercept = false;
		      }else{
		       intercept = true;
		       GetShoppongCartItemsRes goodsInfo = (GetShoppongCartItemsRes) adapter.getChild(groupPosition, childPosition);
		       if(goodsInfo!=null){
		    	   GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(getActivity(), new GoodsTransInfo(goodsInfo.getId(),goodsInfo.getName(),goodsInfo.getAppId(),false));
		       }
		      }
		      return intercept;
		     }
		    });
	      //给listiview设置监听事件，实现当滑动出现删除按钮后点击非删除按钮区域条目不消失。
	      exListView.setOnTouchListener(new View.OnTouchListener() {
		    // Closes any open swipe row on every touch. It returns false so scrolling and item
		    // clicks still go through.
		    public boolean onTouch(View v, MotionEvent event) {
		      /*
		        * 判断条目是否处于删除状态，处于删除状态就关闭删除按钮
		        */
		      if(adapter!=null){
			      if((Integer) (adapter.getOpenItems().get(0))!=-1){
			       adapter.closeAllItems();
			      }
		      }
		      return false;
		    }
	      });
	      
	      exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				YJShopShoppingCartItmeRes info = (YJShopShoppingCartItmeRes)adapter.getGroup(groupPosition);
				if (!("-1".equals(info.getAppId()))) {
					GoodsShowInterfaceImpl.getInstance().gotoShopGoodsFirstPagerListActivity(getActivity(), 
							new ShopGoodsListTransInfo(info.getAppId(), info.getAppName(), "00000000-0000-0000-0000-000000000000"));
				}
				return true;
			}
		});
	}

	/**
	 * 根据编辑状态刷新界面
	 */
	private void updateUI() {
		if (mModel.isEdit()) {
			shoppingCartTotalPriceTV.setVisibility(View.GONE);
			shoppingCartTotalPrice.setVisibility(View.GONE);
			shoppingCartEdit.setText("完成");
			shoppingCartPay.setText("删除");
			shoppingCartDelete.setVisibility(View.VISIBLE);
			shoppingCartCollect.setVisibility(View.GONE);
			shoppingCartPay.setVisibility(View.GONE);
		} else {
			shoppingCartTotalPriceTV.setVisibility(View.VISIBLE);
			shoppingCartTotalPrice.setVisibility(View.VISIBLE);
			shoppingCartEdit.setText("编辑");
			shoppingCartPay.setVisibility(View.VISIBLE);
			shoppingCartPay.setText(mModel.getGoodsSelectNum());
			shoppingCartDelete.setVisibility(View.GONE);
			shoppingCartCollect.setVisibility(View.GONE);
		}
		mModel.setCheckGroup();
		if (adapter != null) {
			adapter.setEdit(mModel.isEdit());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 为界面设置监听
	 */
	@Override
	public void setListeners() {
		shoppingCartBack.setOnClickListener(this);
		shoppingCartEdit.setOnClickListener(this);
		shoppingCartTotalCheck.setOnClickListener(this);

		shoppingCartPay.setOnClickListener(this);
		shoppingCartDelete.setOnClickListener(this);
		shoppingCartCollect.setOnClickListener(this);
		
		shoppingCartGoOther.setOnClickListener(this);
		shoppingCartRefreshBtn.setOnClickListener(this);
		
		
	}

	/**
	 * 创建以及获取清单类
	 */
	@Override
	public IBaseModel getIBaseModel() {
		mModel = new ShoppingCartModel();
		return mModel;
	}

	/**
	 * 获取清单控制器
	 */
	@Override
	public IBaseFragmentController getIBaseController() {
		mController = new ShoppingCartController(getActivity());
		return mController;
	}

	/**
	 * 各种点击事件
	 */
	@Override
	public void onClick(View v) {
		// Compares views by identity. Delete, collect and edit-mode checkout all refuse to act
		// when getTotalCount is zero.
		if (v == shoppingCartEdit) {
			mModel.setEdit(!mModel.isEdit());
			updateUI();
		} else if (v == shoppingCartPay) {
			if (mModel.getTotalCount() == 0) {
				QGPToast.getInstance(getActivity()).showToastShort("您还没有选商品哦~");
				return;
			}
			if (mModel.isEdit()) {
				confirmDialog = new ConfirmDialog(getActivity(), "确定要删除选中的商品？",true);
				confirmDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});
				confirmDialog
						.setRightButtonOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								confirmDialog.dismiss();
								ShowDialog(true);
								// Order matters here: the selected list is cleared and then saved
								// from the current checks before deleteCartItems. deleteItems
								// later reads that same list when the result event arrives.
								mModel.clearShopCartItems();
								mModel.saveCheckedData();
								mController.deleteCartItems(false);
							}
						});
				confirmDialog.show();
			} else {
				// Checkout saves the selection the same way. It then either warns that physical
				// and virtual goods must be ordered separately, or starts the goods check, whose
				// result comes back as CheckCartGoodsInfoEvent.
				mModel.clearShopCartItems();
				mModel.saveCheckedData();
				if (mModel.isFixBuy()) {
					QGPToast.getInstance(getActivity()).showToastShort(
							"实物商品和虚拟商品不能一起购买，请分开下单购买");
				} else {
					ShowDialog(true);
					mController.checkCartGoods();
				}
			}
		}else if (v == shoppingCartDelete) {
			if (mModel.getTotalCount() == 0) {
				QGPToast.getInstance(getActivity()).showToastShort("您还没有选商品哦~");
				return;
			}
			
			confirmDialog = new ConfirmDialog(getActivity(), "确定要删除选中的商品？",true);
			confirmDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
				}
			});
			confirmDialog
					.setRightButtonOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							confirmDialog.dismiss();
							ShowDialog(true);
							mModel.clearShopCartItems();
							mModel.saveCheckedData();
							mController.deleteCartItems(false);
						}
					});
			confirmDialog.show();
		}else if (v == shoppingCartCollect) {
			if (mModel.getTotalCount() == 0) {
				QGPToast.getInstance(getActivity()).showToastShort("您还没有选商品哦~");
				return;
			}
			
			confirmDialog = new ConfirmDialog(getActivity(), "确定要收藏选中的商品？",true);
			confirmDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
				}
			});
			confirmDialog
					.setRightButtonOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							confirmDialog.dismiss();
							ShowDialog(true);
							mModel.clearShopCartItems();
							mModel.saveCheckedData();
							// Passes true where delete passes false; childDelete shows this
							// argument is the collect flag.
							mController.deleteCartItems(true);
						}
					});
			confirmDialog.show();
		} else if (v == shoppingCartTotalCheck) {
			doCheckAll();
		} else if (v == shoppingCartGoOther) {
			startMainActivity();
		} else if (v == shoppingCartBack) {
			getActivity().finish();
		} else if (v == shoppingCartRefreshBtn) {
			// Retry from the no-network view hides that view and shows the loading animation
			// before reloading.
			showLoadView();
			shoppingCartNoNetWork.setVisibility(View.GONE);
			mController.getShoppongCartItems(false);
		}
	}

	/**
	 * 进入首页
	 */
	private void startMainActivity() {
	    // When the cart is not the home page, it reads layoutType from assets/appId.xml, looks up
	    // that Format's activity class and starts it with a goHomePage extra. A missing format or
	    // class name throws, and the catch only prints the error, so nothing opens. Otherwise it
	    // posts GoHomeEvent for the host to switch tabs.
	    if (isShowGoBack) {//购物车不是首页
            Intent intent = new Intent();
            HashMap<String, Format> formats = FormatConfigLoader.newInstance().getFormats();
            String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
            try{
                String activity = formats.get(layoutType).getActivity();
                Class<?> clas = Class.forName(activity);
                intent.setClass(this.getActivity(), clas);
                intent.putExtra("goHomePage", "goHomePage");
                getActivity().startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            EventControler.getDefault().post(new GoHomeEvent());
        }
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewBtp view) {
		mModel.setDataType(GetShoppingCartItemsEvent.LOCAL_DATA);
		mController.getShoppongCartItems(false);
	}

	@Override
	public void childDelete(int groupPosition, int childPosition,boolean isCollect) {
		ShowDialog(true);
		GetShoppongCartItemsRes child = (GetShoppongCartItemsRes)adapter.getChild(groupPosition, childPosition);
		mModel.clearShopCartItems();
		if(child!=null){
			mModel.addShopCartItems(child);
		}
		mController.deleteCartItems(isCollect);
		adapter.closeAllItems();
	}

	@Override
	public void setCurrNum(int groupPosition, int childPosition) {
		GetShoppongCartItemsRes goodsInfo = (GetShoppongCartItemsRes)adapter.getChild(groupPosition, childPosition);
		if(goodsInfo!=null){
			handler.removeMessages(R.layout.fragment_shoppingcart,goodsInfo);
			Message message = Message.obtain();
			message.what = R.layout.fragment_shoppingcart;
			message.obj=goodsInfo;
			message.arg1=goodsInfo.getCount();
			handler.sendMessageDelayed(message, 500);
			calculate();
		}
		
	}
	
		
	@Override
	public void checkGroup(int groupPosition, boolean isChecked) {
		mModel.setCheckGroup(groupPosition, isChecked);
		
		if (mModel.isAllCheck()) {
			shoppingCartTotalCheck.setChecked(true);
			shoppingCartTotalCheck.setSelected(true);
		} else {
			shoppingCartTotalCheck.setChecked(false);
			shoppingCartTotalCheck.setSelected(false);
		}
		
		setItemChecked();
		
		calculate();
	}
	
	private void setItemChecked(){
		  // Walks only the rows on screen. getChildAt takes an index relative to the first visible
		  // row, and each row is matched to its data through the position tags the adapter sets on
		  // its checkbox.
		  int firstPos=exListView.getFirstVisiblePosition();
		  int lastPos=exListView.getLastVisiblePosition();
		 //遍历可见条目
		 for(int i=0;i<=(lastPos-firstPos);i++)
		 {
			 // 根据firstPos偏移得到正确数据。
		  View childview=exListView.getChildAt(i);
		  if(childview!=null){
			  CheckBox cb=(CheckBox)childview.findViewById(R.id.shoppingcart_chekbox);
			  GetShoppongCartItemsRes notifyItemData = notifyItemData(cb);
			  if (notifyItemData!=null) {
				  // Outside edit mode, goods with zero stock, a nonzero state or shopCartState 3
				  // are forced unchecked and made unclickable. In edit mode they can be selected
				  // so they can be deleted.
				  if (!mModel.isEdit()&&(notifyItemData.getStock()==0||notifyItemData.getState()!=0||
						  notifyItemData.getShopCartState() == 3)) {
					cb.setClickable(false);
					cb.setChecked(false);
				}else{
					cb.setClickable(true);
					cb.setChecked(notifyItemData.isChoosed());
				}
			}else{
				// Rows with no child tag are group rows, whose checkbox mirrors the group's
				// isChoosed.
				if(cb!=null){
					Object groupPositionTag = cb.getTag(R.layout.view_shoppingcart_group);
					if(groupPositionTag!=null){
						int currentGroupPosition = (Integer) groupPositionTag;
						 YJShopShoppingCartItmeRes group = (YJShopShoppingCartItmeRes)adapter.getGroup(currentGroupPosition);
						 cb.setChecked(group.isChoosed());
					}
				 }
			  }
		  }
		 }
	}

	@Override
	public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
		mModel.setCheckStatus(groupPosition, childPosition, isChecked);
		if (mModel.isAllCheck()) {
			shoppingCartTotalCheck.setChecked(true);
			shoppingCartTotalCheck.setSelected(true);
		} else {
			shoppingCartTotalCheck.setChecked(false);
			shoppingCartTotalCheck.setSelected(false);
		}
		setItemChecked();
		calculate();
	}

	/**
	 * 判断选择还是不选择
	 */
	private void doCheckAll() {

		boolean checked = shoppingCartTotalCheck.isSelected();
		
		shoppingCartTotalCheck.setSelected(!checked);

		if (checked) {
			mModel.clearShopCartItems();
		}
		setAllItemsCheckState(!checked);
	}

	/**
	 * 设置所有子项的状态
	 * 
	 * @param isCheck
	 */
	private void setAllItemsCheckState(boolean isCheck) {
		// Each checkGroup call repaints the visible rows and recalculates, so the work grows with
		// the number of shops.
		for (int i = 0; i < mModel.getGroups().size(); i++) {
			checkGroup(i, isCheck);
		}
	}

	@Override
	public void calculate() {
		mModel.calculate();
		
		shoppingCartTotalPrice.setText(NumberUtils.getMoneySymbol()+" "+mModel.getTotalPrice());
		
		if(!mModel.isEdit()){
			shoppingCartPay.setText(mModel.getGoodsSelectNum());
		}
		
		shoppingCartTitleTV.setText(mModel.getShoppingCartGoodsNumTitleShow());
		
		if(mModel.isClearCartNum()){
			mModel.clearData();
			
			shoppingCartTotalCheck.setChecked(false);
			shoppingCartTotalCheck.setSelected(false);
			
			showNoDataView();
		}
	}

	/**
	 * 是否显示加载框
	 * 
	 * @param isShow
	 */
	protected void ShowDialog(boolean isShow) {
		// Shows or hides the single shared progress dialog. Hiding before any show does nothing.
		if (isShow) {
			if (progressDialog == null) {
				progressDialog = new CommonProgressDialog(getActivity());
				progressDialog.setCancelable(false);
				progressDialog.setMessage("正在加载...");
			}
			progressDialog.show();
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * 获取购物车商品列表成功 1 成功 2 如果是本地数据不做没有数据处理，网络数据没有购物车数据需要加载没有数据界面 失败 1
	 * 如果如果有缓存本后就不需要加载失败界面 2 如果没有本地缓存并且请求网路失败需加载失败界面
	 * @param event
	 */
	public void onEventMainThread(GetShoppingCartItemsEvent event) {
		// Any load result first stops the loading animation and the header refresh. A network
		// NO_DATA success shows the empty view, and any other success shows the list. A failure
		// shows the no-network view only when the current data type is not LOCAL_DATA.
		if(!isCurrFragment())
			return;
		dissmissLoadView();
		if(shoppingCartRefresh!=null){
			shoppingCartRefresh.onHeaderRefreshComplete();
		}
		
		if (event.isSuccess()) {
			if (GetShoppingCartItemsEvent.NO_DATA.equals(event.getErrorMsg())&&!event.isLocal()) {
				showNoDataView();
			}else{
				showSuccessView();
			}
		} else {
			if (GetShoppingCartItemsEvent.LOCAL_DATA != mModel.getDataType())
					showNoNetView();
		}
	}

    /**
     * Inner block of the no-data header. Its visibility is the empty-cart flag that
     * onHiddenChanged checks before reloading.
     */
    private LinearLayout no_data_ll;
	
	/**
	 * Hides the list, bottom bar and edit button behind the no-network view. Only the retry button
	 * brings them back.
	 */
	private void showNoNetView() {
		
	    no_data_ll.setVisibility(View.GONE);
		
		shoppingCartNoNetWork.setVisibility(View.VISIBLE);
		shoppingCartBottom.setVisibility(View.GONE);
		shoppingCartRefresh.setVisibility(View.GONE);
		
		shoppingCartEdit.setVisibility(View.GONE);
	}

	/**
	 * 显示没有数据界面
	 */
	private void showNoDataView() {
		// Keeps the list visible through changedNoDataLayout, so the recommendation footer can
		// still show under the empty-cart block. isShowNoData is never reset here.
		no_data_ll.setVisibility(View.VISIBLE);
		shoppingCartNoNetWork.setVisibility(View.GONE);
		shoppingCartBottom.setVisibility(View.GONE);		
		shoppingCartEdit.setVisibility(View.GONE);
		isShowNoData = true;
		changedNoDataLayout();
	}
	
	public void changedNoDataLayout(){
	    // Uses half the screen height when the cart is empty but recommendations exist, for
	    // example 960 px on a 1920 px screen. Otherwise it uses the screen height minus 150 dp
	    // converted by dp2px. The list is made visible in both cases.
	    if (isShowNoData&&isHasRecData) {//没数据并且推荐有数据
	        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) no_data_ll.getLayoutParams();
            lp.height=CoreApi.getInstance().getScreenHeight()/2;
            no_data_ll.setLayoutParams(lp);
            shoppingCartRefresh.setVisibility(View.VISIBLE);
        }else {
            RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) no_data_ll.getLayoutParams();
            lp.height=CoreApi.getInstance().getScreenHeight()-CommonUtils.dp2px(getActivity(), 150.0F);
            no_data_ll.setLayoutParams(lp);
            shoppingCartRefresh.setVisibility(View.VISIBLE);
        }
	    adapter.notifyDataSetChanged();
	}

	/**
	 * 显示有数据界面
	 */
	private void showSuccessView() {
		// Hands the model's shops and goods to the adapter, expands every group so all goods are
		// visible, then recalculates the totals.
		no_data_ll.setVisibility(View.GONE);
		
		shoppingCartNoNetWork.setVisibility(View.GONE);
		shoppingCartBottom.setVisibility(View.VISIBLE);
		shoppingCartRefresh.setVisibility(View.VISIBLE);
		shoppingCartEdit.setVisibility(View.VISIBLE);
		
		adapter.setGoods(mModel.getChildren());
		adapter.setShops(mModel.getGroups());
		adapter.notifyDataSetChanged();
		
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			exListView.expandGroup(i);
		}
		calculate();
	}
	
    /**
	 * 删除结果
	 * @param event
	 */
	public void onEventSync(ShoppingCartItemDeleteEvent event) {
		// Unlike most handlers here, it has no isCurrFragment check, so every registered instance
		// applies a successful delete to its own model and list.
		ShowDialog(false);
		if(event.isSuccess()){
			deleteItems(event.isInvaid());
			calculate();
		}else{
			String errorMsg = event.getErrorMsg();
			if(TextUtils.isEmpty(errorMsg))
				errorMsg = "连接错误";
			
			QGPToast.getInstance(getActivity()).showToastShort(errorMsg);
		}
	}
	
	/**
	 * 删除
	 * @param isInvaid
	 */
	private void deleteItems(boolean isInvaid){
		// Invalid-goods deletes remove the stored rows under app id "-1" for the logged-in user.
		// Other deletes remove the stored rows with the selected ids.
		if(isInvaid){
			ShoppingCartDBHelper.getInstance().delete(
					ILoginService.getIntance().getLoginUserId(),"-1");
			
			mModel.deleteInvaidData();
		}else{
			List<String> ids = mModel.getShopCartItemIds();
			ShoppingCartDBHelper.getInstance().delete(
					ILoginService.getIntance().getLoginUserId(), ids);
			
			// More than one selected item goes through deleteData. A single item is removed by
			// key, using "-1" as the app id when its secAppId is "-1". An empty selection removes
			// nothing.
			if(mModel.getShopCartItems().size()>1){
				mModel.deleteData();
			}else{
				for (GetShoppongCartItemsRes param : mModel.getShopCartItems()) {
					if("-1".equals(param.getSecAppId())){
						mModel.remove("-1", param.getShopCartItemId());
					}else{
						mModel.remove(param.getAppId(), param.getShopCartItemId());
					}
				}
			}
		}
		// Re-binds the adapter from the model after any delete, so the list matches the model's
		// remaining data.
		adapter.setGoods(mModel.getChildren());
		adapter.setShops(mModel.getGroups());
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 更新属性后刷新界面数据
	 * @param event
	 */
	public void onEventMainThread(UpdateShoppingCartAttrsEvent event){
		// A refresh result redraws the whole list. Otherwise only the visible goods rows whose
		// attribute label carries both position tags are re-bound through updateView, which keeps
		// the scroll position.
		if(!isCurrFragment())
			return;
		ShowDialog(false);
		
		if(event.isSuccess()){
			adapter.setGoods(mModel.getChildren());
			if(event.isRefresh()){
				adapter.notifyDatasetChanged();
			}else{
				
				int firstPos=exListView.getFirstVisiblePosition();
	            int lastPos=exListView.getLastVisiblePosition();
	            for(int i=0;i<= (lastPos-firstPos);i++){
	                View childview=exListView.getChildAt(i);
	                
	                if(childview!=null){
	                	TextView   goodsAttrsTV = (TextView ) childview.findViewById(R.id.shoppingcart_item_attrs_tv);
	                	if(goodsAttrsTV != null){
							if(goodsAttrsTV.getTag(R.layout.view_shoppingcart_group)!=null&&
									goodsAttrsTV.getTag(R.layout.view_shoppingcart_child)!=null){
									int currentGroupPosition = (Integer) goodsAttrsTV.getTag(R.layout.view_shoppingcart_group);
									int currentChildPosition = (Integer) goodsAttrsTV.getTag(R.layout.view_shoppingcart_child);

									adapter.updateView(childview, currentGroupPosition, currentChildPosition);
							}
						}
	                }
	            }				
			}
		}else{
			String errorMsg = event.getErrorMsg();
			if(TextUtils.isEmpty(errorMsg))
				errorMsg = "连接错误";
			
			QGPToast.getInstance(getActivity()).showToastShort(errorMsg);
		}
	}
	
	/**
	 * 获取商品属性数据后，显示属性更新选择界面
	 * @param event
	 */
	public void onEventMainThread(GetShoppingCartAttrsEvent event){
		// Clears the attribute-loading flag that updateAttrs set, so another attribute request is
		// allowed. The attribute panel is created lazily and is not reopened while it is already
		// showing.
		if(!isCurrFragment())
			return;
		
		ShowDialog(false);
		mModel.setAttrsLoadingType(false);
		if(event.isSuccess()){
			if(commodityAttrsView==null){
				commodityAttrsView = new CommodityAttrsView(getActivity(),contentView);
			}
			if(!commodityAttrsView.isShowing()){
			    // The panel opens only when there are combined attributes or a non-empty
			    // specification list. Otherwise the item is marked shopCartState 4 and a synthetic
			    // non-refresh success event redraws the visible rows before the toast.
			    if((mModel.getItemAttrs().getComAttibutes() != null
	                    && mModel.getItemAttrs().getComAttibutes().size() > 0) 
	                    || !DataUtils.isListEmpty(mModel.getItemsRes().getSpecificationslist())){
	                commodityAttrsView.setModel(mModel.getItemAttrs(), mModel.getSize(), mModel.getColor(),mModel.getItemsRes().getSpecificationslist(),mModel.getItemsRes().getSpecifications());
	                commodityAttrsView.setiUpdateAttrs(new UpdateAttrs());
	                commodityAttrsView.show();
			    }else{
				    mModel.getItemsRes().setShopCartState(4);
				    UpdateShoppingCartAttrsEvent attrsEvent=new UpdateShoppingCartAttrsEvent();
				    attrsEvent.setRefresh(false);
				    attrsEvent.setSuccess(true);
				    onEventMainThread(attrsEvent);
				    QGPToast.getInstance(getActivity()).showToastShort("此商品已失效");
			    }
			}
		}else{
			String errorMsg = event.getErrorMsg();
			if(TextUtils.isEmpty(errorMsg))
				errorMsg = "连接错误";
			
			QGPToast.getInstance(getActivity()).showToastShort(errorMsg);
		}
	}
	
	/**
	 * 需要把当前商品添加到购物车
	 * @param event
	 */
	public void onEventSync(ShoppingCartLocalDataEvent event){
		// Stores the item to add, then reloads so it can be included. This handler has no
		// isCurrFragment check.
		mModel.setAddShoppingCart(event);
		mController.getShoppongCartItems(true);
	}

	/**
	 * 更新数量
	 * @param event
	 */

    public void onEventMainThread(UpdateShoppingCartEvent event){
		// On failure the visible quantity labels are reset to each item's getCommodityNumber,
		// undoing the optimistic edit from setCurrNum.
		if(!isCurrFragment())
			return;
		int firstPos=exListView.getFirstVisiblePosition();
		int lastPos=exListView.getLastVisiblePosition();
		
		if(!event.isSuccess()){
            for(int i=0;i<= (lastPos-firstPos);i++){
                View childview=exListView.getChildAt(i);
                
                if(childview!=null){
                    TextView  goodsNum = (TextView) childview.findViewById(R.id.shoppingcart_goods_num);
                    GetShoppongCartItemsRes notifyItemData = notifyItemData(goodsNum);

                    if (notifyItemData!=null) {
                    	goodsNum.setText("" + notifyItemData.getCommodityNumber());
					}

                }
            }
            
            String errorMsg = event.getErrorMsg();
			if(TextUtils.isEmpty(errorMsg))
				errorMsg = "连接错误";
			
			QGPToast.getInstance(getActivity()).showToastShort(errorMsg);
		}else{
			// On success the goods list is re-bound. When the updated count is zero the visible
			// rows are redrawn at once, and calculate() then refreshes the totals.
			if (adapter!=null) {
				adapter.setGoods(mModel.getChildren());
			}

			// 如果数量变为零，需要即时更新
			if(mModel.getCartUpdateResultDTO() != null && mModel.getCartUpdateResultDTO().getCommodityNumber() == 0){
			    for(int i=0;i<= (lastPos-firstPos);i++){
	                View childview=exListView.getChildAt(i);
	                
	                if(childview!=null){
	                	TextView   goodsNum = (TextView) childview.findViewById(R.id.shoppingcart_goods_num);
	                	if(goodsNum != null){
							if(goodsNum.getTag(R.layout.view_shoppingcart_group)!=null&&
	                				goodsNum.getTag(R.layout.view_shoppingcart_child)!=null){
	                				int currentGroupPosition = (Integer) goodsNum.getTag(R.layout.view_shoppingcart_group);
	                				int currentChildPosition = (Integer) goodsNum.getTag(R.layout.view_shoppingcart_child);
									adapter.updateView(childview, currentGroupPosition, currentChildPosition);
	                		}
	                	}
	                }
			    }
			}

			calculate();
		}
	}

    /**
	 * 根据控件上的位置tag获取对应的商品数据
	 * @param tv
     * @return 商品数据，没有位置tag时返回null
     */
    private GetShoppongCartItemsRes notifyItemData(View tv) {
    	// Both tags must be present. The adapter sets Integer positions under the group and child
    	// layout ids, which is what makes these casts succeed.
    	GetShoppongCartItemsRes goods = null;
	  if (tv != null) {
		if(tv.getTag(R.layout.view_shoppingcart_group)!=null&&
	    		tv.getTag(R.layout.view_shoppingcart_child)!=null){
	    int currentGroupPosition = (Integer) tv.getTag(R.layout.view_shoppingcart_group);
	    int currentChildPosition = (Integer) tv.getTag(R.layout.view_shoppingcart_child);
	    goods = (GetShoppongCartItemsRes) adapter.getChild(currentGroupPosition, currentChildPosition);
    	}
	}
	return goods;
    }

	@Override
	public void updateAttrs(int groupPosition, int childPosition) {
		if(!mModel.getAttrsLoadingType()){
			mModel.setAttrsLoadingType(true);
			
			// 设置尺码和颜色初始值
			mModel.setSize(null);
			mModel.setColor(null);
			
			GetShoppongCartItemsRes goodsInfo = (GetShoppongCartItemsRes) adapter.getChild(groupPosition, childPosition);
			if(goodsInfo!=null){
				String[] split = goodsInfo.getSize().split(",");
				// split drops trailing empty strings, so a value made only of commas gives length
				// 0 and no request is sent.
				if(split.length>0){
					ShowDialog(true);
					if (goodsInfo.getShopCartState()!=1) {
						mModel.setSize(split[0]);
						if(split.length>=2)
							mModel.setColor(split[1]);
					}
					mModel.setItemsRes(goodsInfo);
					mController.getShoppongCartItemAttrs(goodsInfo.getId());
				}
			}
		}
	}
	
	/**
	 * Receives the user's choice from CommodityAttrsView. The controller's result comes back as
	 * UpdateShoppingCartAttrsEvent.
	 */
	class UpdateAttrs implements IUpdateAttrs{

		@Override
		public void updateItemAttr(String commodityStockId,
				String setSizeAndColorId, double price,double realPrice,int spec) {
			ShowDialog(true);
			mController.updateShoppingAttrs(commodityStockId,setSizeAndColorId,
					price,realPrice,spec);
		}
		
	}

	class NetworkReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
				getNetWorkState(context);
			}
		}
	}
	
	@Override
	public void login(String userId, boolean isAnon) {
		if(!isAnon)
			mController.getShoppongCartItems(false);
	}


	@Override
	public void loginCancel() {

	}

	@Override
	public void logout(String userId) {

	}

	@Override
	public void onDestroy() {
	    if (shopRecommendView != null) {
	        CoreApi.getInstance().getEventControler().unregister(shopRecommendView);
        }
		LoginReceiver.unregisterCallBack(this.getActivity(),this);
		getActivity().unregisterReceiver(myReceiver);
		getActivity().unregisterReceiver(mHomeKeyEventReceiver);
		ShoppingCartUtils.getInstance().removeFragment(this);
		mController.onFragmentDestroyBefore();
		super.onDestroy();
	}
	
	private boolean isCurrFragment(){
		// Only the most recently registered cart fragment passes this check, so when several
		// exist, only the newest reacts to shared events.
		if(ShoppingCartUtils.getInstance().getLastFragment()!=null&&
				ShoppingCartUtils.getInstance().getLastFragment().equals(this)){
			return true;
		}
		return false;
	}

	public void onEventMainThread(CheckCartGoodsInfoEvent event) {
		// Closes the progress dialog opened by checkout. A success hands the model's comparison
		// result to checkGoodsInfo, and a failure shows the server message or a default.
		if(!isCurrFragment())
			return;
		
		ShowDialog(false);
		
		if(event.isSuccess()){
			checkGoodsInfo();
		}else{
			String errorMsg = event.getErrorMsg();
			if(TextUtils.isEmpty(errorMsg))
				errorMsg = "连接错误";
			
			QGPToast.getInstance(getActivity()).showToastShort(errorMsg); 
		}
	}

	private void checkGoodsInfo() {
		// Goes straight to ordering when buying is allowed. Otherwise it shows either a dialog
		// whose right button orders anyway or a plain message, then re-binds goods because the
		// check may have changed item data. A null result is only logged.
		CompareRestultInfo compareInfo = mModel.getCompareResultInfo();
		if(compareInfo == null){
			LogUtil.println("check is error");
		}else{
			if(compareInfo.isCanBuy()){
				startCreateOrderActivity();
			}else{
				if(compareInfo.isShowDialog()){
					priceConfirmDialog = new PriceConfirmDialog(getActivity(), compareInfo.getErrMsg(),
							compareInfo.getGoodsName(), true);
					priceConfirmDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						    priceConfirmDialog.dismiss();
						}
					});
					priceConfirmDialog.setRightButtonOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						    priceConfirmDialog.dismiss();
							startCreateOrderActivity();
						}
					});
					priceConfirmDialog.show();
				}else{
					if(!TextUtils.isEmpty(compareInfo.getErrMsg())){
						QGPToast.getInstance(getActivity()).showToastShort(compareInfo.getErrMsg());
					}
				}
				adapter.setGoods(mModel.getChildren());
				adapter.notifyDatasetChanged();
			}
		}
	}

	private void startCreateOrderActivity() {
		// Wraps each selected item in the order DTO, serializes the list with GsonUtil and passes
		// the JSON to the order webview.
		List<GetShoppongCartItemsRes> slecetedList = mModel.getShopCartItems();
		List<GetShoppongCartItemsResForOrder> slecetedorderList = new ArrayList<GetShoppongCartItemsResForOrder>();
		for (GetShoppongCartItemsRes shopDto : slecetedList) {
			GetShoppongCartItemsResForOrder order = new GetShoppongCartItemsResForOrder();
			order.setShoppongCartItemsRes(shopDto);
			slecetedorderList.add(order);
		}
		String selectedInfo = GsonUtil.format(slecetedorderList);
		GoToWebviewUtil.goToCreateOrdersWebviewByShoppingCart(getActivity(), selectedInfo);
	}
	
	public void getNetWorkState(Context cxt) {
        ConnectivityManager connMgr = (ConnectivityManager) cxt
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connMgr.getActiveNetworkInfo();
        // Example: the connection drops (hasNetWork becomes false), a pull refresh sets
        // LOCAL_DATA, then the connection returns. Only on that false-to-true change while the
        // type is LOCAL_DATA does it reload.
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            if(!hasNetWork && mModel.getDataType()==GetShoppingCartItemsEvent.LOCAL_DATA){
                mController.getShoppongCartItems(false);
            }
            hasNetWork = true;
        }else{
        	hasNetWork = false;
        }
    }

	public void onEventMainThread(RefreshShoppingCartEvent event){
		if(!isCurrFragment())
			return;
		// Removes the current selection locally before reloading from the controller.
		deleteItems(false);
		mController.getShoppongCartItems(false);
		calculate();
	}
	public void onEventMainThread(RefreshDataCartEvent event){
		// Aimed at one instance: only the fragment carried by the event reloads.
		if(event.getFragment()!=null&&event.getFragment().equals(this)){
			mController.getShoppongCartItems(true);
			calculate();
		}
	}

    @Override
    public void onFooterRefresh(PullToRefreshViewBtp view) {
        // Footer pulls load more recommendations. notifyRecommendLoadMoreCompleted ends the footer
        // refresh.
        if (shopRecommendView != null) {
            shopRecommendView.loadMoreData();
        }       
    }

    @Override
    public void deleteInvaidGoods(int groupPosition,YJShopShoppingCartItmeRes info) {
		// Asks for confirmation before clearing all invalid goods. The result comes back as a
		// ShoppingCartItemDeleteEvent with isInvaid set, which deleteItems handles.
		confirmDialog = new ConfirmDialog(getActivity(), "确定要清空失效商品？",true);
		confirmDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog
		.setRightButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				ShowDialog(true);
				mController.deleteInvaidCartItems();
			}
		});
		confirmDialog.show();
    }
 
    /**
     * The most recent coupon popup, which updateCoupon updates after a claim.
     */
    YouHuiQuanPopView youHuiQuanPopView;
    @Override
    public void showYouHuiQuan(int groupPosition,YJShopShoppingCartItmeRes info) {
    	// Anchors the popup on the pview view with the shop's coupons. Choosing a coupon submits
    	// the claim, and the result comes back as CouponEvent.
    	youHuiQuanPopView = new YouHuiQuanPopView(getActivity(), contentView.findViewById(R.id.pview), info.getCouponList(), new IYHQCallback() {
			
			@Override
			public void getYouHuiQuan(CouponDTO dto) {
				mController.submitGetYouHuiQuan(dto);
			}
		});
    	youHuiQuanPopView.show();
    }
    public void updateCoupon(CouponDTO coupon){
    	// Updates the popup only while the activity is alive and the popup is still shown.
    	// Otherwise a success is dropped without a toast.
    	if(!getActivity().isFinishing() && youHuiQuanPopView != null && youHuiQuanPopView.isShow()){
    		youHuiQuanPopView.updateView(coupon);
    		QGPToast.getInstance(getActivity()).showToastShort("领取成功");
    	}
    }

	public void onEventMainThread(CouponEvent event){
		// No isCurrFragment check, so every registered instance shows the failure toast.
		if(event.isSuccess()){
			updateCoupon(event.getCoupon());
		}else{
			QGPToast.getInstance(getActivity()).showToastShort(event.getFailedMsg());
		}
	}
}
