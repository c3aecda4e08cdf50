/*
 * A horizontally scrolling two-row grid is built from a Scroll layout model. initElements flattens
 * the children of the model's Grid elements into one widget list for QGPYJPageAdapter, with cell
 * width equal to screen width divided by the first grid's column count. A scroll listener slides a
 * progress image sideways in proportion to how far the list has scrolled. initView$ swaps the
 * model and rebuilds the adapter.
 */
package com.jh.placerTemplate.placer.widget.yjpage;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.common.app.util.CommonUtils;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class YJPageView2 extends LinearLayout implements INotifyData {

    protected Context context;
    private RecyclerView recyclerView;
    protected Scroll container;

    private int screenWidth;
    private ImageView pragerssIv;
    /**
     * Greatest translation of the progress image: 30dp converted to pixels.
     */
    private int scrollDistance;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public YJPageView2(Context context, Widget widget) {
        super(context);
        this.context = context;
        this.container = (Scroll) widget;
        // Screen width in pixels, later divided by the column count to size each cell.
        this.screenWidth = CommonUtils.getScreenPix(context).widthPixels;
        this.scrollDistance = CommonUtils.dp2px(context, 30.0F);
        init();
    }

    /**
     * This and the other constructors without a Widget leave context and container null and never
     * call init.
     */
    public YJPageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YJPageView2(Context context) {
        super(context);
    }

    public YJPageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        // Attaches the inflated layout to this view, so the returned view is this and the finds
        // search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.yijie_sortarea_view, this, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        pragerssIv = (ImageView) view.findViewById(R.id.pragerss_iv);
        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways, filling
        // each column top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pb_offset = recyclerView.computeHorizontalScrollOffset();
                int pb_extent = recyclerView.computeHorizontalScrollExtent();
                int pb_range = recyclerView.computeHorizontalScrollRange();

                // Scroll fraction: offset 150, range 1000 and extent 400 give 150 / 600 = 0.25.
                // When range equals extent, 0f / 0 is NaN, and the int cast below turns it into 0.
                float precent = ((float) pb_offset * 1) / (pb_range - pb_extent);

                // At 0.25 the image moves a quarter of scrollDistance, reaching the full 30dp at
                // the end of the scroll.
                int pb_offset_adjusted = (int) (scrollDistance * precent);
                pragerssIv.setTranslationX(pb_offset_adjusted);

            }
        });

        initElements();
    }

    protected void initElements() {
        Grid recyclerViewWidget = null;
        List<Widget> childView = new ArrayList<>();
        Widget itemWidget = null;
        if (container.elements != null) {
            int size = container.elements.size();
            for (int i = 0; i < size; i++) {
                Object obj = container.elements.get(i);
                if (obj instanceof Grid) {
                    Grid w = (Grid) obj;
                    // Only the element at index 0 supplies the column count; if it is not a Grid,
                    // no adapter is set.
                    if (i == 0) {
                        recyclerViewWidget = w;
                    }
                    if (w.elements != null && w.elements.size() > 0) {
                        if (itemWidget == null) {
                            // First child of the first non-empty grid; used only as a non-null
                            // check before building the adapter.
                            itemWidget = w.elements.get(0);
                        }
                        for (Widget widget : w.elements) {
                            // Widgets with an empty id are dropped, so they get no cell.
                            if (!TextUtils.isEmpty(widget.id)) {
                                childView.add(widget);
                            }
                        }
                    }
                }
            }
        }

        if ((recyclerViewWidget != null && childView.size() > 0 && itemWidget != null)) {
            // Integer division, e.g. 1080 / 4 = 270 pixels; a column count of 0 throws
            // ArithmeticException.
            int itemWidth = screenWidth / recyclerViewWidget.colums;
            // A new adapter is set on each call, so initView$ replaces all cells with the new
            // model's.
            recyclerView.setAdapter(new QGPYJPageAdapter(context, childView, itemWidth));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void notify$() {
    }

    @Override
    public String getWidgetID() {
        return container.id;
    }

    @Override
    public void reNotify$() {

    }

    @Override
    public void initView$(Widget widget) {
        // Only the adapter is rebuilt; layout params and the scroll listener from init stay in
        // place.
        this.container = (Scroll) widget;
        initElements();
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}
