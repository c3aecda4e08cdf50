/*
 * A horizontal progress marker: an image inflated from a layout that slides right in proportion to
 * a rate carried by ProgressBarChangeEvent. The view listens only while attached, registering on
 * attach and unregistering on detach. The full slide width is fixed at construction.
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

import com.jh.common.app.util.CommonUtils;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.pelmedor.commonlib.R;

/**
 *
 * 移动的进度条
 */
public class ProgressBarIdentifierView extends RelativeLayout implements INotifyData {

    private Context context;
    private ImageView imageView;

    /**
     * Both constructors set this to 30 dp.
     */
    private int scrollDistance;//移动的距离

    public ProgressBarIdentifierView(Context context) {
        super(context);
        this.context = context;
        scrollDistance = CommonUtils.dp2px(context, 30.0F);
        initView(context);
    }

    public ProgressBarIdentifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scrollDistance = CommonUtils.dp2px(context, 30.0F);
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

    /**
     * The offset is scrollDistance times the rate, truncated toward zero, and it is set rather
     * than added, so each event places the image anew. With scrollDistance at 60 px, a rate of 0.5
     * gives 30 px and 0.33 gives 19 px. A rate of 1 moves the image the full distance, and a
     * negative rate moves it left of its start.
     */
    public void onEventMainThread(ProgressBarChangeEvent event) {
        float progressRate = event.showProgressRate;
//        当前移动的距离
        int translationX = (int) (scrollDistance * progressRate);
        imageView.setTranslationX(translationX);
    }

    private void initView(Context context) {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        // attachToRoot true makes v this view itself, so the image is found among the inflated
        // children.
        View v = LayoutInflater.from(context).inflate(R.layout.yijie_progressbar_view, this, true);
        imageView = (ImageView)v.findViewById(R.id.pragerss_iv);

    }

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
