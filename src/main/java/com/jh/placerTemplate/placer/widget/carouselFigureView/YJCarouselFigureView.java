/*
 * Shows a carousel from the turnview component looked up through ImplerControl, in a LinearLayout
 * whose height follows its measured width at a fixed ratio. Only the Context constructor runs
 * init, which inflates the layout once, installs the sizing listener and calls loadTurnView if the
 * component exists. loadTurnView requests a type 4 carousel and places it in rl_turnview, or
 * refreshes it when one is already held in mTurnView. Detaching unregisters from EventControler,
 * destroys the carousel and sets detached; the next attach clears the flag, registers again and
 * reloads. Pause, resume and refresh events then stop, restart or refresh the carousel.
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
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.templateinterface.event.OnMainRefreshEvent;
import com.jh.templateinterface.event.OnPauseEvent;
import com.jh.templateinterface.event.OnResumeEvent;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻页组件
 */
public class YJCarouselFigureView extends LinearLayout implements INotifyData {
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

	private IGetTurnView mGetTurnView;
	private ITurnView mTurnView;
	private boolean detached;

	public YJCarouselFigureView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public YJCarouselFigureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike the attribute constructors, this one stores the context, needs it to be an Activity
	 * for the display-metrics cast, and runs init.
	 */
	public YJCarouselFigureView(Context context) {
		super(context);
		this.context = context;
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		init();
	}

	private void init() {

		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.placer_template_pageview, this);
			rl_turnview = (RelativeLayout)view.findViewById(R.id.rl_turnview);

		}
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
                // Height is 69% of the measured width, truncated: a width of 1080 gives 745. No
                // widget setting changes this ratio.
                height = (int) (width*0.69);
                layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            }
        });
        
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

	/**
	 * The passed widget is not read; this only reruns init, which adds another layout listener and
	 * reloads or refreshes the carousel.
	 */
	@Override
	public void initView$(Widget widget) {
		init();
	}

	@Override
		public String getWidgetID() {
			return null;
		}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Work happens only on an attach that follows a detach, because detached starts false and
		// is set only in onDetachedFromWindow; the register here pairs with the unregister there.
		if (detached) {
			detached = false;
			EventControler.getDefault().register(this);
			if (mGetTurnView != null) {
				loadTurnView();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Nulling mTurnView after destroy makes the next loadTurnView build a new carousel instead
		// of refreshing a destroyed one.
		EventControler.getDefault().unregister(this);
		detached = true;
		if(mTurnView != null) {
			mTurnView.destroy();
			mTurnView = null;
		}
	}

	protected void loadTurnView() {
		if (mGetTurnView != null) {
			if (mTurnView == null) {
				// The type is fixed at 4, and only the partId is sent, with no parent id.
				int turnViewType = 4;
				String partId = "00000000-0000-0000-0000-000000000000";
				// No data hides this view and loaded data shows it; addTurnView below sets it
				// visible right away, and a later callback may hide it again.
				mTurnView = mGetTurnView.getTurnViewFromNet(
						getContext(), partId,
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
	 * Only the middle branch can run. A View can have one parent, so the carousel is removed from
	 * any previous parent by clearing that parent, then added to the emptied rl_turnview.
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
	 * Stops turning only for events whose context is MainActivity.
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
	 * Restarts turning under the same MainActivity check.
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
	 * Refreshes the held carousel, or rebuilds one that a detach destroyed.
	 */
	public void onEventMainThread(OnMainRefreshEvent e){
		if (mGetTurnView != null) {
			loadTurnView();
		}
	}
}
