/*
 * A row of up to seven indicator dots, inflated from a layout, that reflects the page position of
 * a scrolling header image. PointInitEvent shows as many dots as there are pages and highlights
 * the first one; PointChangeEvent moves the highlight. Events arrive only while the view is
 * attached, because it registers on attach and unregisters on detach.
 */
package com.jh.placerTemplate.placer.widget.pointsIdentifierView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 头部滚动图下方点
 */
public class PointsIdentifierView extends RelativeLayout implements INotifyData {

    /**
     * Dots in index order 0 to 6. Events address dots by these indices, so the list must be filled
     * before any event arrives.
     */
    private List<View> list = new ArrayList<View>();
    private static final int VIEW_COUNT = 7;
    private ImageView dot0;
    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;
    private ImageView dot5;
    private ImageView dot6;
    private ImageView dotDefalut;
    private ImageView dotSelect;

    private Context context;
    private int defalutColor;
    private int selectedColor;

    public PointsIdentifierView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PointsIdentifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        EventControler.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventControler.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(PointInitEvent event) {

        // Dots below PointSize show and the rest are gone: PointSize 3 leaves dots 0 to 2 visible
        // and 3 to 6 hidden. A size above seven shows all seven. A size of zero hides them all,
        // though dot 0 is still colored as selected.
        for (int i = 0; i < VIEW_COUNT; i++) {
            if (i < event.PointSize) {
                showDotView(i, true);
            } else {
                showDotView(i, false);
            }
        }
        initDotStatus();
        selectDot(0);

    }

    /**
     * Every dot is reset to the default color first, so only one stays highlighted. A showPoint
     * outside 0 to 6 throws from list.get.
     */
    public void onEventMainThread(PointChangeEvent event) {
        initDotStatus();
        selectDot(event.showPoint);
    }

    private void initView(Context context) {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        // With attachToRoot true, the layout's children join this view and v is this view itself,
        // so findViewById searches those children.
        View v = LayoutInflater.from(context).inflate(R.layout.linesviewaligncenter, this, true);

        // Colors are resolved once here and reused by every status change.
        defalutColor = context.getResources().getColor(R.color.turnview_line_default);
        selectedColor = context.getResources().getColor(R.color.turnview_line_select);

        dot0 = (ImageView) v.findViewById(R.id.home_main_v_dot0);
        dot1 = (ImageView) v.findViewById(R.id.home_main_v_dot1);
        dot2 = (ImageView) v.findViewById(R.id.home_main_v_dot2);
        dot3 = (ImageView) v.findViewById(R.id.home_main_v_dot3);
        dot4 = (ImageView) v.findViewById(R.id.home_main_v_dot4);
        dot5 = (ImageView) v.findViewById(R.id.home_main_v_dot5);
        dot6 = (ImageView) v.findViewById(R.id.home_main_v_dot6);

        list.add(dot0);
        list.add(dot1);
        list.add(dot2);
        list.add(dot3);
        list.add(dot4);
        list.add(dot5);
        list.add(dot6);
    }

    public void showDotView(int index, boolean show) {
        list.get(index).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void initDotStatus() {
        for (View v : list) {
            v.setBackgroundColor(defalutColor);
        }

    }

    public void selectDot(int index) {
        list.get(index).setBackgroundColor(selectedColor);
    }

    /**
     * The widget-data callbacks are not used; the dots change only through events, and getWidgetID
     * returns null.
     */
    @Override
    public void notify$() {

    }

    @Override
    public void reNotify$() {

    }

    @Override
    public void initView$(Widget w) {

    }

    @Override
    public String getWidgetID() {
        return null;
    }

}
