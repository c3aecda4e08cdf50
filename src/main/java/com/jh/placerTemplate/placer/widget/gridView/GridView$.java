/*
 * Lays out a menu grid from a Grid model inside this LinearLayout. It keeps only the children
 * whose menu entries pass the permission and cancel checks. Setup runs on the constructing thread,
 * then initGridSize is queued on a one-thread pool: it builds the child list there, posts the size
 * arithmetic to the UI thread and attaches a one-shot global layout listener that recomputes sizes
 * from the screen width. That listener posts message 0 to the handler, which applies both layout
 * params and hands the list and cell size to the adapter. An UpdateViewEvent repeats the same
 * path.
 */
package com.jh.placerTemplate.placer.widget.gridView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.event.UpdateViewEvent;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.util.PlacerUtils;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GridView$ extends LinearLayout implements INotifyData {
    /**
     * The Grid model; its left and right margins are folded into padding before any size is
     * computed, so later code sees those margins as 0.
     */
    protected Grid widget;
    protected Context context;
    protected SonGridView gridview;
    /**
     * Screen width minus the left and right margins, set in initData; with those margins already
     * zeroed it equals the screen width.
     */
    private int width;
    private int height;
    private GridViewAdapter$ adapter;
    private List<Widget> list;
    private int row;
    /**
     * layoutParams sizes this view within its parent and carries the weight; params sizes the
     * inner grid. The layout listener changes both, and the handler applies them.
     */
    private LayoutParams layoutParams ;
    private LayoutParams params ;
    /**
     * One-thread executor, so queued size passes run one after another, never at once.
     */
    protected ExecutorService pool;
    protected int itemHeight;
    private int itemWidth;
    private DisplayMetrics dm;
    private int resId;
    private int colums;
    
    private IGetAuthority mIGetAuthority;//权限组件

    /**
     * Built with no Looper argument, so it handles messages on the thread that built this view;
     * message 0 is the only one acted on.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                	GridView$.this.setLayoutParams(layoutParams);
                    gridview.setLayoutParams(params);
                    adapter.setGridView(widget,list,itemWidth,itemHeight);
                    break;
                default:
                    break;
            }
        }
    };

    public GridView$(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridView$(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Folds horizontal margins into padding: marginLeft 10 with paddingLeft 20 becomes paddingLeft
     * 30 and marginLeft 0. The context must be an Activity, because initView reads display metrics
     * through it, and initView must run before initData, which uses dm, params and pool.
     */
    public GridView$(Context context, Widget widget){
        super(context);
        widget.paddingLeft += widget.marginLeft;
        widget.marginLeft = 0;
        widget.paddingRight += widget.marginRight;
        widget.marginRight = 0;
        // Registration is what lets onEventMainThread receive UpdateViewEvent;
        // onDetachedFromWindow undoes it.
        EventControler.getDefault().register(this);
        this.context = context;
        this.widget = (Grid) widget;
        initView();
        initData();
    }
    private void initView() {
        dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        pool = Executors.newSingleThreadExecutor();
        // The authority lookup may give null; getChildWidget then changes no cancel flags and only
        // checks the existing ones.
        mIGetAuthority=(IGetAuthority) ImplerControl.getInstance().getImpl("authority", "IGetAuthority", null);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        gridview = new SonGridView(context,widget);
        gridview.setFocusable(false);
        adapter = new GridViewAdapter$(context);
        gridview.setAdapter(adapter);
        addView(gridview);
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,widget.weight);
        params= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // The divider thickness comes from the first element's bottom margin; with no elements no
        // divider is set.
        if(widget.elements != null&&widget.elements.size()>0){
            gridview.setDivider(widget.elements.get(0).marginBottom,widget.dividerColor);
        }
        gridview.setLayoutParams(params);
    }


    /**
     * Does nothing when colums is 0, so this path never starts a pass that divides by colums.
     */
    protected void initData() {
        if(widget.colums != 0){
            PlacerTemplateApp.isHaveMenu = true;
            width = dm.widthPixels-widget.marginLeft-widget.marginRight;

            params.setMargins(widget.marginLeft,widget.marginTop,widget.marginRight,widget.marginBottom);
            // The outer view takes the widget's paddings as its margins, while the inner grid
            // takes the widget's margins, whose left and right are 0 here.
            layoutParams.setMargins(widget.paddingLeft,widget.paddingTop,widget.paddingRight,widget.paddingBottom);
            gridview.setNumColumns(widget.colums);
            if(!TextUtils.isEmpty(widget.backgroundImage)){
                resId = PlacerUtils.getResource(widget.backgroundImage);
                if(resId>0){
                    setBackgroundResource(resId);
                }
            }
            // getChildWidget, with its menu and authority lookups for each element, runs on the
            // pool thread; only the sizing work is posted back to the UI thread.
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    initGridSize(false);
                    OnGlobalLayoutListenered=false;//所有的空间已经添加完成，重置空间renew布局
                }
            });
        }

    }

    /**
     * Sets only dm; widget, pool, gridview and adapter stay null, so the grid methods need the
     * Widget constructor to have run.
     */
    public GridView$(Context context) {
        super(context);
        dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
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
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void initView$(Widget widget) {
        EventControler.getDefault().unregister(this);
        EventControler.getDefault().register(this);
        this.widget = (Grid) widget;
        widget.paddingLeft += widget.marginLeft;
        widget.marginLeft = 0;
        widget.paddingRight += widget.marginRight;
        widget.marginRight = 0;
        initData();
    }

    /**
     * Queues another full pass for each UpdateViewEvent, refiltering the children and attaching a
     * fresh one-shot layout listener.
     */
    public void onEventMainThread(UpdateViewEvent event) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                initGridSize(false);
            }
        });
    }

    /**
     * The guard stops the layout listener from working on every layout pass. Each listener
     * removes itself after its first layout callback.
     */
    volatile boolean OnGlobalLayoutListenered = false;//全局布局回调只按一次数据加载计算尺寸
    /**
     * Synchronized, so a pass from initData and one from an event never build the child list at
     * the same time. isInit true would keep every element unfiltered; each call here passes false.
     */
    private synchronized void initGridSize(boolean isInit) {
        final List<Widget> childList = getChildWidget(isInit);
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
        list = childList;
        if(list.size()>0){
            // Row count rounds up: 7 children in 3 columns give 7 / 3 = 2 with remainder 1, so row
            // becomes 3.
            row = list.size() / widget.colums;
            int xiao = list.size() % widget.colums;
            if (xiao > 0) {
                row++;
            }
            colums = widget.colums ;

            // Worked through: screen 1080, paddingLeft 30, paddingRight 30 and zeroed margins give
            // (1080 - 60) / 3 = 340; a first-child proportion of 0 falls back to 1, so itemHeight
            // is 340.
            itemWidth = (int) (width - widget.paddingLeft - widget.paddingRight-widget.marginLeft - widget.marginRight) / colums;
            float proportion = (list.get(0).proportion > 0 ? list.get(0).proportion : 1.0f);
            itemHeight = (int) (itemWidth * proportion);
            height = row * itemHeight +widget.paddingBottom+widget.paddingTop+ widget.marginBottom+widget.marginTop;
        }else {
           height = 0;
        }
        // Clearing the guard lets the listener added next run once, even if an earlier listener
        // had already set it.
        OnGlobalLayoutListenered = false;
        ViewTreeObserver vto2 = GridView$.this.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        	@Override
        	public void onGlobalLayout() {
        		 if(OnGlobalLayoutListenered){
                 	getViewTreeObserver().removeOnGlobalLayoutListener(this);
                 	return;
                 }
        		ViewGroup parent = (ViewGroup)getParent();
                // Recomputes sizes from the screen width minus 2.5 times the left padding,
                // replacing the values set above; these are the ones the handler passes on.
                // Example: width 1080, paddingLeft 40, proportion 0.5 and 4 columns give
                // widthspace 980, both heights 490 and itemWidth 245.
                int layoutMargin = (int) (dm.widthPixels - widget.paddingLeft * 2.5);
                int widthspace = (int) (layoutMargin);
                layoutParams.height = (int) (widget.proportion * widthspace);
                params.height = (int) (widget.proportion  *   widthspace) ;
                // Only for layout type "25" does the inner grid also get that width; otherwise it
                // keeps wrap content.
                if("25".equals(PlacerTemplateApp.layoutType)){
                	params.width =  widthspace ;
                }
            	itemWidth = (int) (widthspace) / widget.colums;
        		// Unlike initGridSize, this uses the first child's proportion as it is, without
        		// falling back to 1, and an empty list gives a height of 0.
        		itemHeight = list.isEmpty() ? 0 : (int) (itemWidth * list.get(0).proportion);
        		Log.e(GridView$.class.getName(),"mViewGroup.getWidth() ================= "+widthspace);
        		// Dropping any pending message 0 before the 20 ms delayed send means a quick run
        		// of passes applies only the last one.
        		handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 20);
                OnGlobalLayoutListenered = true;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
        	}
        });
            }
        });

    }

    /**
     * Keeps an element only when the main menu has an entry under its id that is neither
     * news-cancelled nor menu-cancelled. Before that check, authority result 0 on an item marked
     * authority-hide sets its menu cancel flag and result 1 clears it; this changes the shared
     * menu item, and other results leave the flag as it was. A null menu controller returns the
     * list built so far.
     */
    private synchronized List<Widget> getChildWidget(boolean isInit) {
        List<Widget> list = new ArrayList<Widget>();
        if (!isInit){
        	for(int i=0;i<widget.elements.size();i++){
                Widget w = widget.elements.get(i);
                MenuControllerImpl instance = MenuControllerImpl.getInstance();
                if(null==instance){
                	return list;
                }
                JHMenuItem jhMenuItem = instance.getMainMenu().get(w.id);
                if(jhMenuItem!=null&&mIGetAuthority!=null&&mIGetAuthority.getAuthority(jhMenuItem.getAuthority(),"PlacerAuthority",null)==0&&jhMenuItem.isAuthorityHide()){//隐藏时设置为true
                	jhMenuItem.setMenuCancel(true);
                }else if(jhMenuItem!=null&&mIGetAuthority!=null&&mIGetAuthority.getAuthority(jhMenuItem.getAuthority(),"PlacerAuthority",null)==1){
                	jhMenuItem.setMenuCancel(false);
                }
                if(null!=jhMenuItem&&!jhMenuItem.isNewsCancel()&&!jhMenuItem.isMenuCancel()){
                    list.add(w);
                }
            }
            return list;
        }
        list.addAll(widget.elements);
        return list;
    }
}
