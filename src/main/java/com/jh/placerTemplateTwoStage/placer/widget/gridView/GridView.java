/*
 * Shows a Grid model's child widgets as a grid of equal cells sized from the screen width. The
 * widget constructors fold horizontal margins into padding, register for UpdateViewEvent, build
 * the views in initView and call initData. initData sets the width, column count and background,
 * then queues initGridSize on a single-thread executor. initGridSize filters the children by menu
 * state and authority, works out row count, cell size and heights, and posts message 0 to the
 * handler, which applies those params and hands the list and sizes to the adapter. Each
 * UpdateViewEvent reruns initGridSize, and detaching unregisters the view and shuts the executor
 * down.
 */
package com.jh.placerTemplateTwoStage.placer.widget.gridView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.event.UpdateViewEvent;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.placer.widget.gridView.GridViewAdapter;
import com.jh.placerTemplate.placer.widget.gridView.SonGridView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GridView extends LinearLayout implements INotifyData{

    protected Grid widget;
    protected Context context;
	protected ExecutorService pool;
    private View view;
    private int resId;
    private int row;
    private int itemWidth;
    protected int itemHeight;
    private int colums;
    private int height;
	private int width;
    private DisplayMetrics dm;
    private List<Widget> list;
    private GridViewAdapter adapter;
	private LinearLayout ll_grid_content;
	private HorizontalScrollView hs_grid_hua;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout.LayoutParams params;
	
	private IGetAuthority mIGetAuthority;
    protected SonGridView gridview;
    protected int mLayoutType = 0;
    /**
     * Created without a looper, so it uses the constructing thread's looper; message 0 carries the
     * sizes computed on the executor thread and applies them to the views and adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                	setLayoutParams(layoutParams);
                	gridview.setLayoutParams(params);
                    adapter.setGridView(widget, list, itemWidth, itemHeight);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    
	/**
	 * Only reads the display metrics; widget, pool, adapter and the layout params stay null with
	 * this constructor.
	 */
	public GridView(Context context) {
		super(context);
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * gridView
	 *
	 * @param context
	 * @param widget
	 */
	
	public GridView(Context context, Widget widget) {
		//这小段代码把左右边距都加在了底层的子view上
		super(context);
		// Moves horizontal margin into padding, for example paddingLeft 5 and marginLeft 10 become
		// paddingLeft 15 and marginLeft 0, so the spacing applies inside this view.
		widget.paddingLeft = widget.paddingLeft + widget.marginLeft;
		widget.marginLeft = 0;
		widget.paddingRight =widget.paddingRight + widget.marginRight;
		widget.marginRight = 0;
		
        // Registers before initData so UpdateViewEvent reaches onEventMainThread;
        // onDetachedFromWindow undoes it.
        EventControler.getDefault().register(this);   
        this.context = context;
		this.widget = (Grid) widget;
		initView();
        initData();
    }
	
	
	

	public GridView(Context context, Widget widget, int layoutType) {
		super(context);
		widget.paddingLeft = widget.paddingLeft + widget.marginLeft;
		widget.marginLeft = 0;
		widget.paddingRight =widget.paddingRight + widget.marginRight;
		widget.marginRight = 0;
		EventControler.getDefault().register(this);
        this.context = context;
		this.widget = (Grid) widget;
		// Stored before initView and initData, because initData picks the width formula from this
		// value.
		this.mLayoutType = layoutType;
		initView();
        initData();
    }
	
	
	private void initView() {
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A single thread runs queued size computations one after another, in the order they were
		// submitted.
		pool = Executors.newSingleThreadExecutor();
		// May be null; getChildWidget then changes no cancel flags and filters only on the flags
		// already set.
		mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl("authority", "IGetAuthority", null);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the template layout directly under this view.
        view = layoutInflater.inflate(R.layout.placer_template_gridview, this);
        ll_grid_content=(LinearLayout)view.findViewById(R.id.ll_grid_content);
        hs_grid_hua=(HorizontalScrollView) view.findViewById(R.id.hs_grid_hua);
        gridview = new SonGridView(context, widget);
        gridview.setFocusable(false);
        adapter = new GridViewAdapter(context);
        gridview.setAdapter(adapter);
        ll_grid_content.addView(gridview);
        ll_grid_content.setGravity(Gravity.CENTER);
        // The height set here is replaced by initGridSize once the rows are known; the weight
        // comes from the widget.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,widget.weight);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       setLayoutParams(layoutParams);
        if (widget.elements != null && widget.elements.size() > 0) {
            // The divider size is taken from the first element's marginBottom.
            gridview.setDivider(widget.elements.get(0).marginBottom, widget.dividerColor);
        }
        gridview.setLayoutParams(params);
	}
	
	
	 protected  void  initData() {
	        // The pool is shut down on detach, so a fresh one is made here before any sizing work
	        // is queued.
	        if (pool.isShutdown()) {
	        	pool = Executors.newSingleThreadExecutor();
	        }
	        // A zero column count skips all sizing, which also avoids the division by colums in
	        // initGridSize.
	        if (widget.colums != 0) {
	        	// Layout type 28 scales the screen width by 231/375, for example 375 px gives 231
	        	// px; the margins subtracted here are the vertical-free horizontal ones the
	        	// constructors have already set to 0.
	        	if (mLayoutType == 28) {
	        		width = (dm.widthPixels * 231 / 375) - widget.marginLeft - widget.marginRight;
				}else {
	        	width = dm.widthPixels - widget.marginLeft - widget.marginRight;
				}
	            layoutParams.setMargins(widget.marginLeft,widget.marginTop,widget.marginRight,widget.marginBottom);
	            setPadding(widget.paddingLeft,widget.paddingTop,widget.paddingRight,widget.paddingBottom);
	            // 列数不超过xColums
	            gridview.setNumColumns(widget.colums < widget.xColums ? widget.colums : widget.xColums);
	            if (!TextUtils.isEmpty(widget.backgroundImage)) {//背景图
	            	// Looks backgroundImage up as a drawable name in the app's package; a result
	            	// of 0 means no such drawable and leaves the background unchanged.
	            	resId = AppSystem.getInstance().getContext().getResources().getIdentifier(widget.backgroundImage, "drawable", AppSystem.getInstance().getContext().getPackageName());
	            	if (resId > 0) {
	            		setBackgroundResource(resId);
            		}
	            }
	            // Sizing runs off the main thread; its results reach the views only through the
	            // handler.
	            pool.execute(new Runnable() {
					
					@Override
					public void run() {
						initGridSize(false);
					}
				});
	        }
	    }
	
	 

	@Override
	public void notify$() {

	}

	 @Override
	 public String getWidgetID() {
		 return widget.id;
	 }
	    @Override
	    public void reNotify$() {

	    }
	    
		@Override
	    protected void onDetachedFromWindow() {// 当view从窗口删除时
	        super.onDetachedFromWindow();
	        EventControler.getDefault().unregister(this);
	        // Later calls to initData create a new pool, since this one accepts no more tasks.
	        pool.shutdown();
	    }
		
		@Override
		public void initView$(Widget widget) {
			// Registers again, since onDetachedFromWindow unregisters this view.
			EventControler.getDefault().unregister(this);
			EventControler.getDefault().register(this);
			this.widget = (Grid) widget;
			// The widget is the same object just stored, so the margin folding is visible through
			// this.widget.
			widget.paddingLeft = widget.paddingLeft + widget.marginLeft;
			widget.marginLeft = 0;
			widget.paddingRight =widget.paddingRight + widget.marginRight;
			widget.marginRight = 0;
			initData();
		}
		
	/**
	 * Skips when colums is 0, as initGridSize divides by it.
	 */
	public void onEventMainThread(UpdateViewEvent event) {
		if (widget.colums == 0) {
			return;
		}
		pool.execute(new Runnable() {
			
			@Override
			public void run() {
				initGridSize(false);
			}
		});
	}
		
	
	
	//计算gridView的大小
	private synchronized void  initGridSize(boolean isInit){
		//获取要显示的子菜单项
		list = getChildWidget(isInit);

		//list的大小来配置子菜单项
		if(list.size() > 0){
            // Rounds up: 7 items with colums 3 give 2 full rows plus 1, so 3 rows.
            row = list.size() / widget.colums;
			int xiao = list.size() % widget.colums;
			if(xiao > 0){
				row ++;
			}
            // Cell width is the usable width over this column count, for example (1080 - 15 - 15 -
            // 0 - 0) / 4 = 262 px.
            colums = widget.colums > widget.xColums ? widget.xColums : widget.colums;
			//gridview的长度（groupview的长度 - padding - padding - margin- margin）/ 栏目个数
            itemWidth =  (width - widget.paddingLeft - widget.paddingRight - widget.marginLeft - widget.marginRight) / (colums);
            // The first child's proportion sets every cell's height ratio; a value of 0 or less
            // falls back to 1, so 262 px wide at 1.5 gives 393 px high.
            float proportion = 1;
			if (list.get(0).proportion > 0) {
				proportion = list.get(0).proportion;
			}
			//每个菜单项带的图片的高就是自身宽乘以一个比例
			itemHeight = (int) (itemWidth * proportion);
            // Outer height is all rows plus vertical padding and margins, for example 3 × 393 + 10
            // + 10 + 0 + 0 = 1199.
            height = row * (itemHeight) + widget.paddingBottom + widget.paddingTop + widget.marginBottom + widget.marginTop;
		}else{
			//没有可显示的子项
			height = 0;
		}

		layoutParams.height = height;
		// With an empty list, row, itemHeight and colums keep their last computed values, or 0 if
		// never computed.
		params.height = row * (itemHeight);
        params.width=itemWidth*colums;
		// Dropping a pending message first means rapid recomputations produce one view update, 10
		// ms after the last.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 10);
	}
	
	private List<Widget> getChildWidget(boolean isInit) {
        List<Widget> list = new ArrayList<Widget>();
        // isInit true returns every element unfiltered; false keeps only entries with a visible
        // menu item.
        if (!isInit) {
            for (int i = 0; i < widget.elements.size(); i++) {
                Widget w = widget.elements.get(i);
                MenuControllerImpl instance = MenuControllerImpl.getInstance();
                if (instance == null) {
                    // Without a menu controller, the children gathered so far are returned.
                    return list;
                }
                JHMenuItem jhMenuItem = (JHMenuItem) instance.getMainMenu().get(w.id);
                // Authority 0 cancels an item only if it is marked to hide on lack of authority;
                // authority 1 always clears the cancel flag.
                if (jhMenuItem != null && mIGetAuthority != null && mIGetAuthority.getAuthority(jhMenuItem.getAuthority(), "PlacerAuthority", null) == 0
                        && jhMenuItem.isAuthorityHide()) {
                    jhMenuItem.setMenuCancel(true);
                }else if (jhMenuItem != null && mIGetAuthority != null && mIGetAuthority.getAuthority(jhMenuItem.getAuthority(), "PlacerAuthority", null) == 1) {
                    jhMenuItem.setMenuCancel(false);
                }
                // A child with no menu item under its id is dropped, as is one cancelled as news
                // or menu.
                if (jhMenuItem != null && !jhMenuItem.isNewsCancel() && !jhMenuItem.isMenuCancel()) {
                    list.add(w);
                }
            }
            return list;
        }else {
            list.addAll(widget.elements);
            return list;
        }
	}
}
