/*
 * Slides a business detail panel up from the bottom of the map and back down. setFrameContent asks
 * MapCommonViewUtils for a store detail view, built from the first theme of the first BottomBean,
 * then swaps it into the content frame and animates it in; dismisBottomView slides it out. The
 * isShowAnimBottom flag is the shared state between them: showBottomView animates only while it is
 * false, and both a newly delivered detail view and a dismissal set it back to false so the next
 * show runs.
 */
package com.jh.amapcomponent.supermap.ui.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.amapcomponent.supermap.mode.BottomBean;
import com.jh.amapcomponent.supermap.utils.MapCommonViewUtils;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.pelmedor.commonlib.R;

import java.util.List;

public class MapBottomComLayout extends LinearLayout {

    /**
     * Starts true, so a showBottomView call before any content has been loaded does nothing.
     */
    private boolean isShowAnimBottom = true;
    private FrameLayout mFrameContent;
    BottomBean.ThemeBean curThemeBean;
    /**
     * Numeric id of the current theme, 0 until setFrameContent has parsed one.
     */
    int storeState = 0;
    public MapBottomComLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapBottomComLayout(Context context) {
        this(context, null);
    }

    public void init() {
        View rootView = inflate(getContext(), R.layout.map_com_bottom_layout, this);
        mFrameContent = rootView.findViewById(R.id.frame_content);

        ImageView textView = findViewById(R.id.tv_id);
        JHImageLoader.with(getContext())
                .asSquare().url("http://mmbiz.qpic.cn/mmbiz/PwIlO51l7wuFyoFwAXfqPNETWCibjNACIt6ydN7vw8LeIwT7IjyG3eeribmK4rhibecvNKiaT2qeJRIWXLuKYPiaqtQ/0")
                .into(textView);
        // The image view is hidden right after loading; its click listener re-shows the panel once
        // it is made visible.
        textView.setVisibility(GONE);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomView();
            }
        });
    }
    public int getStoreState() {
        return storeState;
    }

    public void setFrameContent(String id, String name, List<BottomBean> list) {
        // A null or empty list returns early and keeps the current content, theme and store state
        // unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        // 每次都需要进行切换主题
        try {
            // Only the first theme of the first bean is used; an empty theme list or a non-numeric
            // id throws and is caught below, in which case curThemeBean may already be replaced
            // while storeState keeps its previous value.
            curThemeBean = list.get(0).getTheme().get(0);
            storeState = Integer.parseInt(curThemeBean.getId());
            MapCommonViewUtils.getStoreDetailView(getContext(), name, id, storeState, 1, new IStoreDetailViewCallback() {

                @Override
                public void onViewCall(View view) {
                    // The detail view arrives through a callback; a null view leaves the panel
                    // exactly as it was.
                    if (view != null) {
                        mFrameContent.removeAllViews();
                        // The flag is cleared before showBottomView so the new content always
                        // slides in, even if the panel was already showing.
                        isShowAnimBottom = false;
                        mFrameContent.addView(view);
                        showBottomView();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 对外 显示 方法
     */
    public void showBottomView() {
        if (!isShowAnimBottom) {
            isShowAnimBottom = true;
            // A from-Y of 1.0 relative to self starts the frame one full height of its own below
            // its place and moves it to 0, so it slides up over 400 ms.
            TranslateAnimation ctrlAnimation = new TranslateAnimation
                    (Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, (float) 1.0,
                            Animation.RELATIVE_TO_SELF, 0.0f);
            ctrlAnimation.setDuration(400);
            mFrameContent.startAnimation(ctrlAnimation);
            mFrameContent.setVisibility(VISIBLE);
        }
    }

    /**
     * 关闭 业务 底部 显示 菜单
     *
     * @return true  ： 关闭成功
     * false : 无需关闭
     */
    public boolean dismisBottomView() {
        // Returns false when the content frame was never found or is already hidden.
        boolean isRemove = true;
        if (mFrameContent != null) {
            // The flag is reset even when the frame is already hidden, so the next showBottomView
            // call will animate.
            isShowAnimBottom = false;
            if (mFrameContent.getVisibility() != VISIBLE) {
                return false;
            }
            // This reverses the show animation: Y goes from 0 to one full own height down.
            TranslateAnimation animationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            animationOut.setDuration(400);
            animationOut.setFillAfter(false);
            mFrameContent.startAnimation(animationOut);
            mFrameContent.setVisibility(GONE);
        } else {
            isRemove = false;
        }
        return isRemove;
    }
}
