/*
 * A vertical LinearLayout that hosts one list view built by another component, chosen by looking
 * up the widget's id in the main menu and switching on the menu item's business string. The Widget
 * constructor and initView$ both run init, which creates the IListView lv and adds it, and then
 * initView, which applies weight, margins and padding. Event-bus callbacks drive the hosted list
 * after that: refresh events are debounced through the handler before they reach lv.refreshList,
 * and load results move lv's footer into this layout or take it out again. The view registers with
 * the event controller on construction, on attach and in initView$, and unregisters on detach.
 */
package com.jh.placerTemplate.placer.widget.listView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.jh.activitycomponentinterface.constants.ActivitycomponenConstants;
import com.jh.activitycomponentinterface.interfaces.INewActivityView;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsActive;
import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.analytical.layout.model.List;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.qgp.goodsactiveinterface.constants.GoodsActiveContants;
import com.jh.qgp.goodsactiveinterface.interfaces.IGoodsActiveView;
import com.jh.recommendcomponentinterface.constants.RecommendcomponentConstants;
import com.jh.recommendcomponentinterface.interfaces.INewRelatedView;
import com.jh.shopgoodslistcomponentinterface.constants.ShopGoodsListcomponentConstants;
import com.jh.shopgoodslistcomponentinterface.interfaces.INewGridView;
import com.jh.templateinterface.event.ListViewEvent;
import com.jh.templateinterface.event.RefreshListViewEvent;
import com.jh.templateinterface.event.StopRefreshListViewEvent;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.view.IListView;
import com.pelmedor.activite.view.QGPActiveListView;

import java.util.HashMap;

public class ListView extends LinearLayout implements INotifyData {
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * this view. Each message carries a RefreshListViewEvent in obj, and it is dropped if lv is
	 * still null when it fires.
	 */
	protected Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RefreshListViewEvent refreshListViewEvent=(RefreshListViewEvent)msg.obj;
			if(lv!=null){
				lv.refreshList(refreshListViewEvent.getRefreshType());
			}
		}
		
	};
	protected Context context;
	protected IListView lv = null;
	private String oldId = null;

	protected List widget;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Refreshes are debounced. Every message has what 0, so removeMessages(0) cancels the pending
	 * one and only the last event in a burst reaches lv: events at 0, 200 and 400 ms give a single
	 * refresh at 900 ms. Events flagged isTwo are ignored.
	 */
	public void onEventMainThread(RefreshListViewEvent refreshListViewEvent){
		if(!refreshListViewEvent.isTwo()){
			Message msg = new Message();
			msg.obj = refreshListViewEvent;
			handler.removeMessages(0);
			handler.sendMessageDelayed(msg, 500);
		}
	}
	
	/**
	 * On a successful load, tells listeners to stop refreshing and passes the loaded flag, then
	 * shows or hides the footer. A failed event changes nothing.
	 */
	public void onEventMainThread(ListViewEvent listViewEvent){
		if(listViewEvent.isSuccess()){
			StopRefreshListViewEvent stopRefresh = new StopRefreshListViewEvent("",0);
			stopRefresh.setLoad(listViewEvent.isLoaded());
			EventControler.getDefault().post(stopRefresh);
			if(!listViewEvent.isLoaded()){
				if(lv!=null){
					View footerView = lv.getFooterView();
					if(footerView!=null){
						// A view can have only one parent, so the footer is detached from wherever
						// lv placed it before it is added here, after lv at index 1.
						ViewParent parent = footerView.getParent();
						if(parent!=null){
							((ViewGroup) parent).removeView(footerView);
						}
						addView(footerView);
					}
				}

			}else{
				// Index 1 is the footer added above; when there is no child there, the exception
				// is printed and swallowed.
				try {
					removeViewAt(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        
        }
    
    
}

	/**
	 * widget must be a List, or the cast throws ClassCastException. oldId starts equal to the
	 * widget's id, but on this first call lv is null, so init's early return does not fire and the
	 * list is built.
	 */
	public ListView(Context context, Widget widget) {
		super(context);
		EventControler.getDefault().register(this);
		this.context = context;
		this.widget = (List) widget;
		oldId = this.widget.id;
		init();
		initView();

	}

	
	/**
	 * Unregistering here pairs with the register in the constructor, in onAttachedToWindow and in
	 * initView$, so a detached view stops receiving refresh and footer events.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Unregistering before registering keeps the constructor's registration and this one from
		// both standing at once.
		EventControler.getDefault().unregister(this);
		EventControler.getDefault().register(this);
	}

	/**
	 * Vertical orientation stacks the footer below lv. Width fills the parent, height wraps the
	 * content, and widget.weight shares leftover space in a weighted parent.
	 */
	private void initView() {
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				widget.weight);
		layoutParams.setMargins(widget.marginLeft, widget.marginTop,
				widget.marginRight, widget.marginBottom);
		this.setOrientation(LinearLayout.VERTICAL);

		this.setPadding(widget.paddingLeft, widget.paddingTop,
				widget.paddingRight, widget.paddingBottom);
		this.setLayoutParams(layoutParams);

		// Set on every call, whether or not init produced a list.
		PlacerTemplateApp.isHaveMenu = true;
	}

	/**
	 * Menu items keyed by widget id, fetched again from MenuControllerImpl on each full run of
	 * init.
	 */
	private HashMap<String, JHMenuItem> mainMenu;

	protected void init() {
		Log.i("zjd", "listinit" + System.currentTimeMillis() + "");
		// An empty id means there is nothing to show, so the old list and the footer are both
		// dropped.
		if (TextUtils.isEmpty(widget.id)) {
			lv = null;
			this.removeAllViews();
			return;
		}
		// When the id matches the last build and a list is already present, the list is kept
		// instead of being recreated. oldId holds the id that init last finished with.
		if (oldId.equals(widget.id) && lv != null) {
			return;
		}
		if (MenuControllerImpl.getInstance() != null) {
			mainMenu = MenuControllerImpl.getInstance().getMainMenu();
		}
		JHMenuItem menuItem = mainMenu.get(widget.id);
		// Business names compare case-insensitively. Each branch asks ImplerControl for a
		// component's implementation; when that returns null, lv keeps its previous value.
		if (menuItem != null && "TaskingList".equalsIgnoreCase(menuItem.getBusiness())) {
	

		} else if (menuItem != null && "BusinessActive".equalsIgnoreCase(menuItem.getBusiness())) {
			// Only this branch unregisters the previous list before replacing it.
			if (lv != null) {
				lv.unregister();
			}
			lv = new QGPActiveListView(context);
		} else if (menuItem != null && "TradeActivity".equalsIgnoreCase(menuItem.getBusiness())) {
			INewActivityView impl = (INewActivityView) ImplerControl.getInstance().getImpl(ActivitycomponenConstants.componentName, "INewActivityView", null);
			if (impl != null) {
				lv = (IListView) impl.getActivityView(context,menuItem.getName(), widget.location);
			}
		} else if (menuItem != null && "HotSaleList".equalsIgnoreCase(menuItem
				.getBusiness())) {
			IGoodsActiveView impl = (IGoodsActiveView) ImplerControl
					.getInstance().getImpl(
							GoodsActiveContants.QGPGOODSACTIVECOMPONENT,
							"IGoodsActiveView", null);
			if (impl != null) {
				// Gives the created view control over the visibility of this whole container.
				IViewCallBack i=new IViewCallBack() {
					
					@Override
					public void setVisible() {
						ListView.this.setVisibility(View.VISIBLE);
						
					}
					
					@Override
					public void setGone() {
						ListView.this.setVisibility(View.GONE);
						
					}
				};
				lv = (IListView) impl.getDiscountRankingListView(context,menuItem, menuItem.getName(),i,null);
			}
		} else if (menuItem != null && "MoreRecommondList".equalsIgnoreCase(menuItem
				.getBusiness())) {
			IGoodsActiveView impl = (IGoodsActiveView) ImplerControl
					.getInstance().getImpl(
							GoodsActiveContants.QGPGOODSACTIVECOMPONENT,
							"IGoodsActiveView", null);
			if (impl != null) {
				IViewCallBack i=new IViewCallBack() {
					
					@Override
					public void setVisible() {
						ListView.this.setVisibility(View.VISIBLE);
						
					}
					
					@Override
					public void setGone() {
						ListView.this.setVisibility(View.GONE);
						
					}
				};
				lv = (IListView) impl.getYJRecommendView(context,menuItem, menuItem.getName(),i,null);
			}
		} else if (menuItem != null && "CommodityActivityList".equalsIgnoreCase(menuItem
				.getBusiness())) {
			IGoodsActiveView impl = (IGoodsActiveView) ImplerControl
					.getInstance().getImpl(
							GoodsActiveContants.QGPGOODSACTIVECOMPONENT,
							"IGoodsActiveView", null);
			if (impl != null) {
				IViewCallBack i=new IViewCallBack() {
					
					@Override
					public void setVisible() {
						ListView.this.setVisibility(View.VISIBLE);
						
					}
					
					@Override
					public void setGone() {
						ListView.this.setVisibility(View.GONE);
						
					}
				};
				// This branch passes the business string where the two branches before it pass the
				// menu item itself.
				lv = (IListView) impl.getSpecialSubjectView(context,menuItem.getBusiness(), menuItem.getName(),i,null);
			}
		} else if (menuItem != null && "ShopGoodsList".equalsIgnoreCase(menuItem
				.getBusiness())) {
			INewGridView impl = (INewGridView) ImplerControl
					.getInstance().getImpl(
							ShopGoodsListcomponentConstants.ShopGoodsListcomponent,
							"INewGridView", null);
			if (impl != null) {
				lv = (IListView) impl
						.getActivityView(context, widget.location);
			}
		} else if (menuItem != null && "HTGoodsList".equalsIgnoreCase(menuItem
				.getBusiness())) {
			INewGridView impl = (INewGridView) ImplerControl
					.getInstance().getImpl(
							ShopGoodsListcomponentConstants.ShopGoodsListcomponent,
							"INewGridView", null);
			if (impl != null) {
				lv = (IListView) impl.getGoodsListcolumnView(context,
						menuItem.getName(), "HTGoodsList", widget.location);
			}
		} else if (menuItem != null&&"ShopGoodsGridView".equalsIgnoreCase(menuItem.getBusiness())) {
			// Unlike the other lookups, this one passes ShopGoodsGridView as getImpl's third
			// argument.
			INewGridView impl = (INewGridView) ImplerControl.getInstance().getImpl(ShopGoodsListcomponentConstants.ShopGoodsListcomponent, "INewGridView", "ShopGoodsGridView");
            if(impl!=null) {
				lv = (IListView)impl.getActivityView(context, widget.location);
            }
		} else if (menuItem != null&&"GuessULikeGrid".equalsIgnoreCase(menuItem.getBusiness())) {
			INewRelatedView impl = (INewRelatedView) ImplerControl.getInstance().getImpl(RecommendcomponentConstants.Recommendcomponent, "INewRelatedView", null);
            if(impl!=null) {
				lv = (IListView)impl.getRelatedView(context, menuItem.getName());
            }
		}else if (menuItem != null&&"JHTWRecommendList".equalsIgnoreCase(menuItem.getBusiness())) {
			INewsActive impl = (INewsActive) ImplerControl.getInstance().getImpl(NewsConstants.NEWS_COMPONENT_NAME, "INewsActive", null);
            if(impl!=null) {
				 // Keyed by the menu item's parent id rather than by its name.
				 lv =(IListView) impl.getView(context,  menuItem.getParentid());
            }
		} 
		//直播源添加 
		else if (menuItem != null&&"jhLiveCategory".equalsIgnoreCase(menuItem.getBusiness())) {
			 IStartLiveInterface impl=(IStartLiveInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
	            if(impl!=null) {
	            	// Returns an IListView directly, so no cast is needed.
	            	lv = impl.getLiveSourcesView(context);
			}
		}
		// Recorded even when no list was created, so a later call with the same id and a non-null
		// lv skips the rebuild.
		oldId = widget.id;
		// The list is configured with the widget's location and click handling, then replaces
		// every existing child, the footer included.
		if (lv != null) {
			lv.setListView(widget.location);
			lv.setItemClick();
			this.removeAllViews();
			addView((View) lv);
		}
	}

	/**
	 * Data notifications are not used here; refreshing arrives only through RefreshListViewEvent.
	 */
	@Override
	public void notify$() {

	}

	@Override
	public void reNotify$() {

	}

	/**
	 * Rebinds this view to a new widget, which must also be a List. init compares the new id
	 * against the previously built one, so the same id keeps the current list while the layout
	 * values from w are still reapplied.
	 */
	@Override
	public void initView$(Widget w) {
		EventControler.getDefault().unregister(this);
		EventControler.getDefault().register(this);
		this.widget = (List) w;
		init();
		initView();

	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}

}
