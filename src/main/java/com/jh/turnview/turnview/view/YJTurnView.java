/*
 * Carousel widget variant that picks one of two layouts by YJViewUtils.isYJComponent. In the YJ
 * layout it shows a member-info view and a sliding progress bar as the page indicator. It gives
 * TurnViewVM an anonymous MyPageScrollClass, an inner class whose IVTurnView methods work on this
 * widget's containers and whose getMyScroll override moves the progress bar as pages scroll. A
 * TurnViewPresenter loads data and runs the timed advance. Attach and detach restart and stop it,
 * and the public ITurnView calls forward to the presenter.
 */
package com.jh.turnview.turnview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodsactiveinterface.constants.GoodsActiveContants;
import com.jh.qgp.goodsactiveinterface.interfaces.IGoodsActiveView;
import com.jh.turnview.dots.interfaces.IDotsView;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnview.presenter.TurnViewPresenter;
import com.jh.turnview.turnview.vm.TurnViewVM;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.utils.YJViewUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 轮播图-View
 */
public class YJTurnView extends RelativeLayout implements ITurnView {
    // 页-容器view
    private RelativeLayout rlPages;
    // 点-容器view
    private RelativeLayout rlDots;
    // 优家新增-轮播图指示器
    private ImageView iv_yjDiscount_dots_progress;   //优家专用
    // 优家新增-会员信息(更多)
    private RelativeLayout rl_member_info;   //优家专用
    private RelativeLayout rl_parent;   //优家专用
    private TurnViewPresenter presenter;
    /**
     * Kept as a field because the scroll hook and the dot-width code read its data list at run
     * time.
     */
    private TurnViewVM vm;
    //优家专用
    private ViewTreeObserver viewTreeObserver;

    // 依附到窗口时重新开始轮播，脱离时停止
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The presenter's guard means repeated attaches queue only one tick.
        restartTurnView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopTurnView();
    }

    public YJTurnView(Context context, IDotsView dotsView, ITurnViewModel model, int type, ITurnViewCallback callback) {
        super(context);
        init(context, dotsView, model, type, callback);
    }

    public YJTurnView(Context context, AttributeSet attrs, IDotsView dotsView, ITurnViewModel model, int type, ITurnViewCallback callback) {
        super(context, attrs);
        init(context, dotsView, model, type, callback);
    }

    private void init(Context context, IDotsView dotsView, ITurnViewModel model, int type, ITurnViewCallback callback) {
        // Containers must be found before the view-model and presenter are built, since the
        // presenter requests data in its constructor.
        initView(context);
        // The scroll hook moves the progress bar by one bar width per page, with positionOffset in
        // [0,1).
        vm = new TurnViewVM(context, new MyPageScrollClass() {
            @Override
            public void getMyScroll(int position, float positionOffset) {
                // Taken from the view-model's current list, so the modulo below maps growing
                // positions back into the item range.
                int numCount = vm.getDatas().size();
                // Example: position 7 of 3 items with offset 0.5 at width 40 gives (1 + 0.5) * 40 = 60
                // px.
                int transX = (int) ((position % numCount + positionOffset) * iv_yjDiscount_dots_progress.getWidth());
                iv_yjDiscount_dots_progress.setTranslationX(transX);
            }
        }, dotsView, type);
        // Until this assignment, setCurrentPoint calls from the hook are skipped by its null
        // check.
        presenter = new TurnViewPresenter(context, model, vm, callback);
    }

    private void initView(Context context) {
        View view;
        // 优家使用专用布局，否则使用通用布局
        if (YJViewUtils.isYJComponent()) {
            view = LayoutInflater.from(context).inflate(R.layout.turnviewlayout_yj, this, true);
            // 优家专用
            rl_member_info = view.findViewById(R.id.rl_member_info);
            // Looks up a member-info provider by component name. When none is registered,
            // rl_member_info stays empty.
            IGoodsActiveView iGoodsActiveView = (IGoodsActiveView) ImplerControl.getInstance().getImpl(GoodsActiveContants.QGPGOODSACTIVECOMPONENT, "IGoodsActiveView", null);
            if (iGoodsActiveView != null) {
                // The returned object is cast to View, so the provider must return a View.
                View cView = (View) iGoodsActiveView.getYJMemberInfoView(context, "", "", null, null);
                rl_member_info.addView(cView);
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.turnviewlayout, this, true);
        }
        rlPages = view.findViewById(R.id.rl_turnview_root);
        rlDots = view.findViewById(R.id.rl_dots);
        rl_parent = view.findViewById(R.id.rl_parent);
        //优家专用
        iv_yjDiscount_dots_progress = view.findViewById(R.id.iv_yjDiscount_dots_progress);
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

    /**
     * Non-static, so its methods reach this widget's fields. init creates it as an anonymous
     * subclass that overrides getMyScroll.
     */
    public abstract class MyPageScrollClass implements IVTurnView {
        @Override
        public void setCurrentPoint(int position) {
            if (null != presenter) {
                presenter.setCurrentPoint(position);
            }
        }

        @Override
        public void showDotsView(boolean isShow) {
            rlDots.setVisibility(isShow ? View.GONE : View.GONE);//优家专用，需要修改则修改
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
            // The bar's width is zero until layout, so the sizing waits for the next global layout
            // pass.
            viewTreeObserver = iv_yjDiscount_dots_progress.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the sizing runs a single time for each dots view added.
                    iv_yjDiscount_dots_progress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout dot_parent = (LinearLayout) iv_yjDiscount_dots_progress.getParent();
                    // The parent, which must be a LinearLayout for the cast, becomes bar width
                    // times item count. For example, 40 px and 3 items give 120 px, so the bar
                    // slides one width per page.
                    dot_parent.getLayoutParams().width = iv_yjDiscount_dots_progress.getWidth() * vm.getDatas().size();
                }
            });
        }

        /**
         * Does nothing by default; only the subclass built in init reacts to scrolls.
         */
        public void getMyScroll(int current, float positionOffset) {
        }


        @Override
        public void removeDotsView() {
            rlDots.removeAllViews();
        }

        @Override
        public void stopTV() {
            stopTurnView();
        }

        @Override
        public void restartTV() {
            restartTurnView();
            //修改优家更多专区宽度-优家
            LinearLayout dot_parent = (LinearLayout) iv_yjDiscount_dots_progress.getParent();
            // Same sizing as the layout listener, but it uses the width at this moment, which is 0
            // if the bar has not been laid out yet.
            dot_parent.getLayoutParams().width = iv_yjDiscount_dots_progress.getWidth() * vm.getDatas().size();
        }
    }
}
