/*
 * Hosts a view supplied by another component inside the inflated ll_placer_view container; the
 * supplier is chosen by the business key of the main-menu item whose key is the widget id.
 * Construction inflates the container, and initDate then sets layout params, applies margins and
 * paddings, and either reuses a cached height or adds a one-shot listener that sizes the layout
 * from its width. notify$ and the RefreshListViewEvent handler call getView, which asks the
 * ImplerControl registry for an implementation, caches the resulting view in cView, and then
 * attach it or hide this layout. firstHeight keeps the first measured height of a recommendation
 * view so that later rebuilds reuse it.
 */
package com.jh.placerTemplate.placer.widget.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.qgp.goodsactiveinterface.constants.GoodsActiveContants;
import com.jh.qgp.goodsactiveinterface.interfaces.IGoodsActiveView;
import com.jh.qgp.live.interfaces.IGoodsLiveView;
import com.jh.recommendcomponentinterface.constants.RecommendcomponentConstants;
import com.jh.recommendcomponentinterface.interfaces.INewRecommendView;
import com.jh.recommendcomponentinterface.interfaces.IRecommendForHTJYView;
import com.jh.templateinterface.event.RefreshListViewEvent;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.norradex.goldappInterface.interfaces.IStartGoldPage;
import com.pelmedor.PlacerTemplateInterface.Interface.IGetExternalView;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsGetView;
import com.pelmedor.newsRecommendInterface.constants.Constants;

public class LayoutView extends LinearLayout implements INotifyData{ 
	
	private Context context; 
	protected LinearLayout ll_placer_view;
	/**
	 * inflate with this as root returns the root, so view is this LayoutView itself and
	 * view.getLayoutParams() reads the params initDate set.
	 */
	private View view;
	private Widget widget; 
	private LinearLayout.LayoutParams params;
	/**
	 * Stays 0 until a recommendation view's listener measures it; once nonzero, initDate and
	 * getView apply it directly instead of measuring.
	 */
	private int firstHeight;

	public LayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public LayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LayoutView(Context context) {
		super(context);
		this.context = context;
	}
	
	public LayoutView(Context context, Widget widget) {
		super(context);
		// Registered here and again on each attach; onDetachedFromWindow unregisters, and RefreshListViewEvent
		// rebuilds the hosted view.
		EventControler.getDefault().register(this);
		this.context = context;
		this.widget = widget;
		
		initView();
	}
	
	private void initView(){
		view = inflate(context, R.layout.placer_template_view, this);
		ll_placer_view = (LinearLayout) view.findViewById(R.id.ll_placer_view);
		
		initDate();
	}
	
	/**
	 * Without a controller nothing is set, and params stays null; menuItem is null when the id has
	 * no main-menu entry.
	 */
	private void initDate() {
		MenuControllerImpl mControl = MenuControllerImpl.getInstance();
		if(mControl!=null){
			JHMenuItem menuItem = mControl.getMainMenu().get(widget.id);
			
			// A TimesSeKill item forces the weight sentinel -1, so this layout wraps its content
			// instead of sharing space by weight.
			if(menuItem!=null && "TimesSeKill".equalsIgnoreCase(menuItem.getBusiness())){
				widget.weight = -1;
			}
			
			if (widget.weight == -1) {
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			} else {
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, widget.weight);
			}
			this.setLayoutParams(params);
			// Margins become this layout's padding while the widget's paddings go on the inner
			// container, so the two insets stack.
			this.setPadding(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
			ll_placer_view.setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
			
			// On a first build firstHeight is still 0, so a recommendation item falls through to
			// the proportion listener below whenever its weight is at least 0.
			if (menuItem != null && ("HTRecommend".equalsIgnoreCase(menuItem.getBusiness()) ||
				"Recommend".equalsIgnoreCase(menuItem.getBusiness()) ||
				"GuessULike".equalsIgnoreCase(menuItem.getBusiness())) && firstHeight != 0) {
				if (firstHeight != 0) {
					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
					ll.gravity = Gravity.CENTER;
					ll.height = firstHeight;
					view.setLayoutParams(ll);
				}
			} else if (widget.weight >= 0) {
				// One-shot: once the measured width is nonzero, height becomes width times
				// proportion, or the width itself when proportion is not positive; e.g. width 360
				// and proportion 0.5 give 180.
				ViewTreeObserver vto = view.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					private int width;
					private int height;

					@Override
					public void onGlobalLayout() {
						width = view.getMeasuredWidth();
						if (width != 0) {
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							height = width;
							if (widget.proportion > 0) {
								// 高度 = 宽度 * widget.proportion
								height = (int) (width * widget.proportion);
							}

							LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();

							ll.gravity = Gravity.CENTER;
							ll.height = height;
							view.setLayoutParams(ll);
						}
					}
				});
			}
		}

		
	} 
 
	@Override
	public void notify$() {
		View cView = getView();
		if(cView != null){
			setVisibility(VISIBLE);
			ViewParent parent = cView.getParent();
			if(parent != null)
			{
				ViewGroup group = (ViewGroup) parent;
				group.removeView(cView);
			}
			
			ll_placer_view.addView(cView);
		}else{
			setVisibility(GONE);
		}
		
	} 
	
	/**
	 * Cached across calls; every early return in getView hands back whatever an earlier call
	 * stored, which may be null.
	 */
	View cView = null;
	/**
	 * Business keys are matched case-insensitively, and only HomeRecommend is compared after
	 * trimming; an unmatched key returns the cached view unchanged.
	 */
	protected View getView() {
		MenuControllerImpl mControl = MenuControllerImpl.getInstance();
		if(mControl==null){
			return cView;
		}
		JHMenuItem jhmenu = mControl.getMainMenu().get(widget.id);
		if(jhmenu==null||TextUtils.isEmpty(jhmenu.getBusiness())){
			return cView;
		}
		if("GuessULike".equalsIgnoreCase(jhmenu.getBusiness())||"Recommend".equalsIgnoreCase(jhmenu.getBusiness())){
			//获取推荐组件中的view
			INewRecommendView iView = (INewRecommendView) ImplerControl.getInstance().getImpl(RecommendcomponentConstants.Recommendcomponent, "INewRecommendView", null);
			if(iView != null){
				// The callback lets the supplied view show or hide this whole layout later,
				// independently of notify$.
				IViewCallBack callback = new IViewCallBack() {
					
					@Override
					public void setVisible() {
						LayoutView.this.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void setGone() {
						LayoutView.this.setVisibility(View.GONE);
					}
				};
				
				cView = (View) iView.getRecommendForHTJYView(context,jhmenu.getBusiness(), jhmenu.getName(), callback);
				
				// A cached height is applied to this layout, since view is this object.
				if (firstHeight != 0) {
					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
					ll.height = firstHeight;
					view.setLayoutParams(ll);
				} else {
					// Once the supplied view measures at least dp2px(47.3) + 10 px tall, the
					// listener removes itself and sets this layout's height to that height plus
					// both layers of vertical padding. For example, a height of 400 with margins
					// of 8 top and 8 bottom and no paddings gives 416, which is also stored in
					// firstHeight. The field named width holds that measured height.
					ViewTreeObserver vto = cView.getViewTreeObserver();
					vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						private int width;
						private int height;

						@Override
						public void onGlobalLayout() {
							width = cView.getMeasuredHeight();
							if (width >= CommonUtils.dp2px(context, 47.3f)+10) {
								cView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

								LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();

								ll.height = width + view.getPaddingTop() + view.getPaddingBottom()
										+ ll_placer_view.getPaddingTop() + ll_placer_view.getPaddingBottom();
								firstHeight = ll.height;
								view.setLayoutParams(ll);
							}
						}
					});
				}
			}
		}else if("HTRecommend".equalsIgnoreCase(jhmenu.getBusiness())){
			//获取推荐组件中的view
			IRecommendForHTJYView iView = (IRecommendForHTJYView) ImplerControl.getInstance().getImpl(RecommendcomponentConstants.Recommendcomponent, "IRecommendForHTJYView", null);
			if(iView != null){
				IViewCallBack callback = new IViewCallBack() {
						
						@Override
						public void setVisible() {
							LayoutView.this.setVisibility(View.VISIBLE);
						}
						
						@Override
						public void setGone() {
							LayoutView.this.setVisibility(View.GONE);
						}
					};
				// This supplier also receives the top and bottom margins, unlike the one in the
				// branch above.
				cView = (View) iView.getRecommendForHTJYView(context, jhmenu.getBusiness(),jhmenu.getName(), callback,null,widget.marginTop,widget.marginBottom);
				
				if (firstHeight != 0) {
					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
					ll.height = firstHeight;
					view.setLayoutParams(ll);
				} else {
					ViewTreeObserver vto = cView.getViewTreeObserver();
					vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	
						private int width;
						private int height;
	
						@Override
						public void onGlobalLayout() {
							width = cView.getMeasuredHeight();
							if (width >= CommonUtils.dp2px(context, 47.3f)+10) {
								cView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	
								LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
	
								ll.height = width + view.getPaddingTop() + view.getPaddingBottom()
										+ ll_placer_view.getPaddingTop() + ll_placer_view.getPaddingBottom();
								firstHeight = ll.height;
								view.setLayoutParams(ll);
							}
						}
					});
				}
			}
		}else if("HomeRecommend".equalsIgnoreCase(jhmenu.getBusiness().trim())){
			INewsGetView iNewsView = (INewsGetView) ImplerControl.getInstance().getImpl(Constants.Recommendcomponent, "INewsGetView", null);
			if(iNewsView != null)
			cView = iNewsView.getView(context);
			
		}else if("GoldBalance".equalsIgnoreCase(jhmenu.getBusiness())){
			IStartGoldPage goldView = (IStartGoldPage)ImplerControl.getInstance().getImpl("gold", "IStartGoldPage", null);
			if(goldView==null){
				return cView;
			}
			cView = goldView.getGoldBalanceView(context);
		}else if("TimesSeKill".equalsIgnoreCase(jhmenu.getBusiness())){
			IGoodsActiveView timesView = (IGoodsActiveView)ImplerControl.getInstance().getImpl(GoodsActiveContants.QGPGOODSACTIVECOMPONENT,"IGoodsActiveView", null);
			if(timesView==null){
				return cView;
			}
			IViewCallBack callback = new IViewCallBack() {
				
				@Override
				public void setVisible() {
					LayoutView.this.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void setGone() {
					LayoutView.this.setVisibility(View.GONE);
				}
			};
			cView = (View)timesView.getSecondKillView(context,jhmenu.getBusiness(),jhmenu.getName(), callback, null,widget.marginTop,widget.marginBottom); 
		 
		}else if("liveVideo".equalsIgnoreCase(jhmenu.getBusiness())){
				IGetExternalView liveVideoView = (IGetExternalView)ImplerControl.getInstance().getImpl("onlive", "IGetExternalView", null);
				// The live view is created only while cView is still null, so later calls reuse
				// it; getContext() must be an Activity for the cast to succeed.
				if(liveVideoView!=null&&cView==null){
					cView = liveVideoView.getView((Activity)getContext());
				}
		}else if("layoutLiveVideo".equalsIgnoreCase(jhmenu.getBusiness())){
				IGoodsLiveView liveVideoView = (IGoodsLiveView)ImplerControl.getInstance().getImpl("qgplivecomponent", "IGoodsLiveView", null);
				if(liveVideoView!=null){
					cView = (View) liveVideoView.getGoodsLiveYView(getContext(), jhmenu.getBusiness(), jhmenu.getName(), AppSystem.getInstance().getAppId());
				}
		}else if("DiyGroup".equalsIgnoreCase(jhmenu.getBusiness())){
			    IGoodsActiveView timesView = (IGoodsActiveView)ImplerControl.getInstance().getImpl(GoodsActiveContants.QGPGOODSACTIVECOMPONENT,"IGoodsActiveView", null);
				if(timesView==null){
					return cView;
				}
				// DiyGroup and presale pass the whole menu item rather than just its business key.
				cView = (View)timesView.getCollageView(context, jhmenu, jhmenu.getName(), null, null);
		}else if("presale".equalsIgnoreCase(jhmenu.getBusiness())){
			IGoodsActiveView timesView = (IGoodsActiveView) ImplerControl.getInstance().getImpl(
				GoodsActiveContants.QGPGOODSACTIVECOMPONENT, "IGoodsActiveView", null);
			if (timesView == null) {
				return cView;
			}
				cView = (View) timesView.getPreSaleView(context, jhmenu, jhmenu.getName(), null, null);
		}
		return cView;
	}
 
	@Override
	public void reNotify$() {
	}

	@Override
	public void initView$(Widget widget1) {
		// Clearing the container drops the hosted view; it comes back only through a later notify$
		// or refresh event.
		this.widget = widget1;
		this.ll_placer_view.removeAllViews();
		initDate();
	}

	@Override
	public String getWidgetID() {
		return null;
	}
	
	/**
	 * Events whose isTwo() is true are ignored; the others rebuild the container from a fresh
	 * getView result, or hide this layout when there is none.
	 */
	public void onEventMainThread(RefreshListViewEvent refreshViewEvent) {
		if(!refreshViewEvent.isTwo()){
			View cView = getView();
			if(cView != null && ll_placer_view != null){
				setVisibility(VISIBLE);
				ll_placer_view.removeAllViews();
				ll_placer_view.addView(cView);
			}else{
				setVisibility(GONE);
			}
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Unregistering first means the register call starts from an unregistered state, whether
		// or not the constructor's registration is still active.
		EventControler.getDefault().unregister(this);
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
	}
}
