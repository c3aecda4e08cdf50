/*
 * Carousel widget that inflates a layout with one container for pages and one for indicator dots,
 * and lets a TurnViewVM fill them through the IVTurnView methods. init builds the view-model and
 * then a TurnViewPresenter, which loads data and runs the timed page advance. Attaching to a
 * window restarts the advance and detaching stops it. The public ITurnView calls forward to the
 * presenter.
 */
package com.jh.turnview.turnview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.turnview.dots.interfaces.IDotsView;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnview.presenter.TurnViewPresenter;
import com.jh.turnview.turnview.vm.TurnViewVM;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 轮播图-View
 */
public class TurnView extends RelativeLayout implements ITurnView, IVTurnView {
    // 页-容器view
    private RelativeLayout rlPages;
    // 点-容器view
    private RelativeLayout rlDots;

    /**
     * Null until init assigns it, which happens after the view-model already holds this view.
     */
    private TurnViewPresenter presenter;

    // 依附到窗口时重新开始轮播，脱离时停止
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The presenter's guard means repeated attaches still queue only one tick.
        restartTurnView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopTurnView();
    }

    public TurnView(Context context, IDotsView dotsView, ITurnViewModel model, int type, ITurnViewCallback callback) {
        super(context);
        init(context, dotsView, model, type, callback);
    }

    public TurnView(Context context, AttributeSet attrs, IDotsView dotsView, ITurnViewModel model, int type, ITurnViewCallback callback) {
        super(context, attrs);
        init(context, dotsView, model, type, callback);
    }

    private void init(Context context, IDotsView dotsView, ITurnViewModel model, int type, ITurnViewCallback callback) {
        // The containers must exist first, because the view-model receives this view and the
        // presenter requests data in its constructor.
        initView(context);

        // The view-model gets this view before presenter is assigned, which is why setCurrentPoint
        // checks for null.
        TurnViewVM turnViewVM = new TurnViewVM(context, this, dotsView, type);
        presenter = new TurnViewPresenter(context, model, turnViewVM, callback);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout is added under this RelativeLayout and inflate returns
        // this widget, so the lookups search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.turnviewlayout, this, true);
        rlPages = (RelativeLayout) view.findViewById(R.id.rl_turnview_root);
        rlDots = (RelativeLayout) view.findViewById(R.id.rl_dots);
    }

    @Override
    public void stopTV() {
        // The IVTurnView-side stop and restart reach the same presenter methods as the public
        // ITurnView calls.
        stopTurnView();
    }

    @Override
    public void restartTV() {
        restartTurnView();
    }

    /**
     * 停止轮播图
     */
    @Override
    public void stopTurnView() {
        presenter.stopTurnView();
    }

    /**
     * 重新开始
     */
    @Override
    public void restartTurnView() {
        presenter.restartTurnView();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        presenter.refresh();
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        presenter.destroy();
    }

    @Override
    public void setCurrentPoint(int position) {
        if (null != presenter) {
            presenter.setCurrentPoint(position);
        }
    }

    @Override
    public void setNeedCacheDatas(boolean isNeed) {
    }

    @Override
    public void setData(List<TurnViewsDTO> datas) {
        presenter.setData(datas);
    }

    @Override
    public List<TurnViewsDTO> getData() {
        return presenter.getData();
    }

    @Override
    public void showDotsView(boolean isShow) {
        // GONE also frees the dots container's space in the layout, unlike INVISIBLE.
        rlDots.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addPagesView(View view) {
        rlPages.addView(view);
    }

    @Override
    public void removePagesView() {
        rlPages.removeAllViews();
    }

    @Override
    public void addDotsView(View view) {
        rlDots.addView(view);
    }

    @Override
    public void addDotsView(View view, int marginBottomHeight) {
        rlDots.addView(view);
        // The cast requires rlDots's parent to be a RelativeLayout, because getLayoutParams
        // returns the parent's params type.
        RelativeLayout.LayoutParams lLayout = (LayoutParams) rlDots.getLayoutParams();
        // Sets the bottom margin of the whole dots container, not of the view just added.
        lLayout.bottomMargin=marginBottomHeight;
        rlDots.setLayoutParams(lLayout);
    }

    @Override
    public void removeDotsView() {
        rlDots.removeAllViews();
    }
}
