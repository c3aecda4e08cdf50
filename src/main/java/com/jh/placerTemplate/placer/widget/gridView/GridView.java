/*
 * Lays out a menu grid from a Grid model inside an inflated layout, keeping only children whose
 * menu entries pass the permission and cancel checks. The constructor builds the views in
 * initView, then initData queues initGridSize on a one-thread pool. That pass filters the children
 * and computes rows, cell size and total height on the pool thread, then posts message 0 to the
 * handler. The handler, on the UI thread and under the same lock, turns those numbers into layout
 * params and hands the list and cell size to the adapter. An UpdateViewEvent repeats the pass, and
 * detaching shuts the pool down, which initData then replaces.
 */
package com.jh.placerTemplate.placer.widget.gridView;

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
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GridView extends LinearLayout implements INotifyData {
    protected Grid widget;
    protected Context context;
    private View view;
    protected SonGridView gridview;
    /**
     * Screen width minus the left and right margins, which are 0 after folding, so in practice the
     * screen width.
     */
    private int width;
    private int height;
    private GridViewAdapter adapter;
    private List<Widget> list;
    private int row;
    /**
     * layoutParams sizes this view to height; params sizes the inner grid to row * itemHeight high
     * and itemWidth * colums wide.
     */
    private LayoutParams layoutParams ;
    private LayoutParams params ;
    private HorizontalScrollView hs_grid_hua;
    /**
     * One-thread executor; shut down on detach and replaced by initData when found shut down.
     */
    protected ExecutorService pool;
    protected int itemHeight;
    private int itemWidth;
    private DisplayMetrics dm;
    private int resId;
    /**
     * The shown column count, the smaller of colums and xColums, set by initGridSize.
     */
    private int colums;

    private IGetAuthority mIGetAuthority;//权限组件

    /**
     * Layout params are only touched by the handler here, after initGridSize has computed the
     * sizes on the pool thread; the 20 ms delay plus removeMessages means a burst of updates applies only
     * the last result.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Locking the view pairs with the synchronized initGridSize, so the handler
                    // never reads height, row, itemWidth, colums or list partway through a pass.
                    synchronized (GridView.this) {
                        layoutParams.height = height;
                        // Example: 10 children in 4 columns of 255 by 255 give a grid 3 * 255 =
                        // 765 high and 4 * 255 = 1020 wide.
                        params.height = row*itemHeight;
                        params.width = itemWidth*colums;
                        GridView.this.setLayoutParams(layoutParams);
                        gridview.setLayoutParams(params);
                        adapter.setGridView(widget,list,itemWidth,itemHeight);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public GridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Folds horizontal margins into padding: marginLeft 10 with paddingLeft 20 becomes paddingLeft
     * 30 and marginLeft 0. The context must be an Activity for initView's display metrics, and
     * initView must run before initData.
     */
    public GridView(Context context, Widget widget){
        super(context);
        widget.paddingLeft += widget.marginLeft;
        widget.marginLeft = 0;
        widget.paddingRight += widget.marginRight;
        widget.marginRight = 0;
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
        mIGetAuthority=(IGetAuthority) ImplerControl.getInstance().getImpl("authority", "IGetAuthority", null);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views to it; the grid then goes
        // into the content container, centered.
        view = mInflater.inflate(R.layout.placer_template_gridview,  this);

        LinearLayout ll_grid_content = (LinearLayout) view.findViewById(R.id.ll_grid_content);
        hs_grid_hua = (HorizontalScrollView) view.findViewById(R.id.hs_grid_hua);

        gridview = new SonGridView(context,widget);
        gridview.setFocusable(false);
        adapter = new GridViewAdapter(context);
        gridview.setAdapter(adapter);
        ll_grid_content.addView(gridview);
        ll_grid_content.setGravity(Gravity.CENTER);
        // Both start at full parent width; the handler later replaces their heights and the grid's
        // width.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,widget.weight);
        params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        if(widget.elements != null&&widget.elements.size()>0){
            gridview.setDivider(widget.elements.get(0).marginBottom,widget.dividerColor);
        }
        gridview.setLayoutParams(params);
    }


    /**
     * Runs only when colums is nonzero; onEventMainThread makes the same check, so neither path
     * starts a pass for a grid with colums 0.
     */
    protected void initData() {
        if(widget.colums != 0){
            PlacerTemplateApp.isHaveMenu = true;
            width = dm.widthPixels-widget.marginLeft-widget.marginRight;

            // The widget's margins go on this view's params and its paddings become this view's
            // own padding; the left and right margins are 0 after folding.
            layoutParams.setMargins(widget.marginLeft,widget.marginTop,widget.marginRight,widget.marginBottom);
            setPadding(widget.paddingLeft,widget.paddingTop,widget.paddingRight,widget.paddingBottom);
            // Shows at most xColums columns: colums 5 with xColums 4 gives 4.
            gridview.setNumColumns(widget.colums < widget.xColums?widget.colums:widget.xColums);
            if(!TextUtils.isEmpty(widget.backgroundImage)){
                resId = PlacerUtils.getResource(widget.backgroundImage);
                if(resId>0){
                    setBackgroundResource(resId);
                }
            }
            // A shut-down executor rejects new tasks, so a model bound again after
            // onDetachedFromWindow needs a fresh pool.
            if(pool.isShutdown()){
                pool = Executors.newSingleThreadExecutor();
            }
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    initGridSize(false);
                }
            });
        }

    }

    /**
     * Sets only dm; widget, pool, gridview and adapter stay null, so the grid methods need the
     * Widget constructor to have run.
     */
    public GridView(Context context) {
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
        if(pool != null){
            pool.shutdown();
        }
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
     * Queues another pass for each UpdateViewEvent, refiltering the children against the current
     * menu and authority state.
     */
    public void onEventMainThread(UpdateViewEvent event) {
        if(widget.colums == 0){
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                initGridSize(false);
            }
        });
    }

    /**
     * Runs on the pool thread under this view's lock and writes every field the handler reads
     * before posting to it. isInit true would keep every element unfiltered; each call here passes
     * false.
     */
    private synchronized void initGridSize(boolean isInit) {
        list = getChildWidget(isInit);
        if(list.size()>0){
            // Rows are counted with the capped column count, the one that is shown.
            colums = widget.colums > widget.xColums?widget.xColums:widget.colums;
            row = list.size() / colums;
            int xiao = list.size() % colums;
            if (xiao > 0) {
                row++;
            }

            // With screen 1080, paddings 30 and 30 and 4 shown columns, itemWidth is (1080 - 60) /
            // 4 = 255; a first-child proportion of 0 falls back to 1, so itemHeight is 255. With
            // 10 children, height is 3 * 255 plus the top and bottom paddings and margins.
            itemWidth = (int) (width - widget.paddingLeft - widget.paddingRight-widget.marginLeft - widget.marginRight) / colums;
            float proportion = (list.get(0).proportion > 0 ? list.get(0).proportion : 1.0f);
            itemHeight = (int) (itemWidth * proportion);
            height = row * itemHeight +widget.paddingBottom+widget.paddingTop+ widget.marginBottom+widget.marginTop;
        }else {
           // An empty list gives height 0 but leaves row, itemWidth and itemHeight from the
           // previous pass.
           height = 0;
        }

        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 20);
    }

    /**
     * Returns an empty list when the model has no elements. Otherwise it keeps an element only
     * when the main menu has an entry for its id that is neither news-cancelled nor
     * menu-cancelled. Before that check, authority result 0 on an authority-hide item sets its
     * menu cancel flag and result 1 clears it, changing the shared menu item. A null menu
     * controller returns the list built so far.
     */
    private List<Widget> getChildWidget(boolean isInit) {
        List<Widget> list = new ArrayList<Widget>();
        if(widget.elements == null){
            return list;
        }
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
