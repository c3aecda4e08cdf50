/*
 * Hosts a carousel supplied by a turnview component that is looked up at runtime through
 * ImplerControl, inside a LinearLayout sized from a CarouselFigure widget. The widget-taking
 * constructor or initView$ runs init. init inflates the layout once, applies the widget's margins
 * and padding, sets the height from the measured width on layout, and calls loadTurnView if the
 * component exists. loadTurnView builds the carousel using settings from the widget's menu item
 * and puts it into rl_turnview, or refreshes the one already held in mTurnView. Detaching destroys
 * mTurnView so a later attach builds a new one, and the callback and event handlers toggle
 * visibility and pause, resume or refresh the carousel.
 */
package com.jh.placerTemplate.placer.widget.carouselFigureView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.placerTemplate.analytical.layout.model.CarouselFigure;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.templateinterface.event.OnMainRefreshEvent;
import com.jh.templateinterface.event.OnPauseEvent;
import com.jh.templateinterface.event.OnResumeEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselFigureView extends LinearLayout implements INotifyData {
	private ArrayList<View> list;
	private boolean isDown;
	protected int lastPosition;
	private boolean isRunning = true;
	private boolean isHua = true;
	private int size = 1;
	protected Context context;
	private DisplayMetrics dm;
	private View view;
	private RelativeLayout rl_turnview;
	private int width;
	private int height;
	private LayoutParams layoutParams;
	private CarouselFigure widget;

	private IGetTurnView mGetTurnView;
	private ITurnView mTurnView;

	public CarouselFigureView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CarouselFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarouselFigureView(Context context) {
		super(context);
	}

	/**
	 * Requires an Activity context because of the cast used to read display metrics; the weight-1
	 * match-parent params are kept in layoutParams so init can add the widget's margins to them.
	 */
	public CarouselFigureView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (CarouselFigure) widget;
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		init();
	}

	/**
	 * Inflates only on the first call, since view is kept. Later calls reapply margins and padding
	 * from the current widget, add another layout listener and look up the turnview component
	 * again, so an existing carousel is refreshed rather than rebuilt.
	 */
	private void init() {

		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.placer_template_pageview, this);
			rl_turnview = (RelativeLayout)view.findViewById(R.id.rl_turnview);

		}
		layoutParams.setMargins(widget.marginLeft, widget.marginTop,
				widget.marginRight, widget.marginBottom);
		setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight,
				widget.paddingBottom);
		setLayoutParams(layoutParams);
		ViewTreeObserver vto2 = getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
            	width =getMeasuredWidth();
            	// keep listening until a real width has been measured
            	if (width > 0) {
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				
                // Height defaults to 64% of width, truncated: a width of 1080 gives 691. A
                // positive widget.proportion replaces the ratio, so 0.5 gives 540. While width is
                // still 0, the height set is 0.
                height = (int) (width*0.64);
                if (widget.proportion > 0) {
					height = (int) (widget.proportion*width);
				}
                layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            }
        });
        
        // Null when no turnview implementation is available, in which case nothing is loaded and
        // the container stays empty.
        mGetTurnView = (IGetTurnView) ImplerControl.getInstance().getImpl(
				"turnview", "IGetTurnView", null);
		if (mGetTurnView != null) {
			loadTurnView();
		} 

	}

	@Override
	public void notify$() {

	}

	@Override
	public void reNotify$() {

	}

	@Override
	public void initView$(Widget widget) {
		this.widget = (CarouselFigure) widget;
		init();
	}

	@Override
	public String getWidgetID() {
		return null;
	}
	@Override
	protected void onAttachedToWindow() {
		// Rebuilds the carousel only when a previous detach destroyed it; if mTurnView is still
		// set, nothing happens here.
		super.onAttachedToWindow();
		if (mGetTurnView != null && mTurnView == null) {
			loadTurnView();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Destroying and nulling mTurnView is what lets a later attach or loadTurnView create a
		// fresh carousel.
		super.onDetachedFromWindow();
		if(mTurnView != null) {
			mTurnView.destroy();
			mTurnView = null;
		} 
	}

	/**
	 * Creates the carousel when none is held, otherwise only calls refresh on it; the menu item
	 * for widget.id decides the type and the parent id sent with the request.
	 */
	protected void loadTurnView() {
		if (mGetTurnView != null) {
			if (mTurnView == null) {
				// These defaults apply when there is no menu controller or no item for this
				// widget: title line shown and type 1.
				boolean ismenu = true;
				int turnViewType = 1;
				MenuControllerImpl menuImpl = MenuControllerImpl.getInstance();
				if(menuImpl != null) {
					JHMenuItem jhMenuItem = menuImpl.getJHMenuItem(widget.id);
					if(jhMenuItem != null) {
						ismenu = jhMenuItem.isShowTitleLine();
						turnViewType = jhMenuItem.getTurnViewType();
					}
				} 
				// Type 1 is kept only when the title line is shown. For example, an item with type
				// 1 and isShowTitleLine false ends up as type 2.
				if(turnViewType == 1 && !ismenu){
					turnViewType = 2;
				}
				String partId = "00000000-0000-0000-0000-000000000000";
				String parentId = "";
				if(menuImpl != null) {
					JHMenuItem jhMenuItem = menuImpl.getJHMenuItem(widget.id);
					if(jhMenuItem != null) {
						parentId = jhMenuItem.getParentid();
					}
				} 
				// The callback decides visibility once data arrives: no data hides this whole
				// view, and loaded data shows it.
				mTurnView = mGetTurnView.getTurnViewFromNet(
						getContext(), parentId, partId,
						TurnViewConstants.TurnViewBizType.News,turnViewType,
						new ITurnViewCallback() {

							@Override
							public void turnViewNoData() {
								hideTurnView();
							}

							@Override
							public void turnViewLoadFinished(List<TurnViewsDTO> data) {
								showTurnView();
							}

						});
				// Sets the view visible right away, and a later no-data callback may still hide
				// it.
				addTurnView();
			} else {
				mTurnView.refresh();
			}
		} 
	}

	private void hideTurnView() {
		setVisibility(GONE);
	}

	private void showTurnView() {
		setVisibility(VISIBLE);
	}

	/**
	 * Only the middle branch can run, because mTurnView is either null or not. A View can have
	 * just one parent, so the carousel is pulled out of any earlier container by clearing that
	 * container before it is added to the emptied rl_turnview.
	 */
	private void addTurnView() {
		if(mTurnView == null) {
			setVisibility(GONE);
			return;
		} else if(mTurnView !=null){
			rl_turnview.removeAllViews();
			if(((View) mTurnView).getParent() != null){
				((ViewGroup)((View) mTurnView).getParent()).removeAllViews();
			}
			rl_turnview.addView((View) mTurnView);
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}
	}
	/**
	 * Pauses turning only for events whose context is MainActivity; events from other contexts, or
	 * with no context, are ignored.
	 */
	public void onEventMainThread(OnPauseEvent e) {
		if (mTurnView != null) {
			if (e.getContext() != null) {
				if (e.getContext() instanceof MainActivity) {
					mTurnView.stopTurnView();
				}
			}
		}
	}

	/**
	 * Mirrors the pause handler: resumes turning only for MainActivity events.
	 */
	public void onEventMainThread(OnResumeEvent e) {
		if(mTurnView != null) {
			if (e.getContext() != null) {
				if (e.getContext() instanceof MainActivity) {
					mTurnView.restartTurnView();
				}
			}
		}
	}

	/**
	 * Either refreshes the existing carousel or, if a detach destroyed it, builds a new one
	 * through loadTurnView.
	 */
	public void onEventMainThread(OnMainRefreshEvent e){
		if (mGetTurnView != null) {
			loadTurnView();
		}
	}
}
