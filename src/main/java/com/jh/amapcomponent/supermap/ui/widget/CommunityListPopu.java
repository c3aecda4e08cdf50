/*
 * Shows a bottom popup listing communities. Tapping a row closes the popup, and if the row has a
 * non-empty select value it becomes the adapter's current community and is reported to the
 * listener. show slides the content in, retrying once after 600 ms if the window is not yet
 * active. dismiss plays the exit animation first and only then removes the window through
 * superDismiss.
 */
package com.jh.amapcomponent.supermap.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.mode.requset.CommunityBean;
import com.pelmedor.commonlib.R;

import java.util.List;

public class CommunityListPopu extends BasePopuWindow implements View.OnClickListener {

    private View layoutContent;

    private TextView titleView;
    private ImageView closeView;

    private ListView mListView;
    private CommunityListPopuAdapter mAdapter;

    /**
     * Can be null; set by the constructor or replaced later through setListener.
     */
    private IListener listener;

    public CommunityListPopu(Context context, List<CommunityBean> popuBeans, IListener listener) {
        super(context, R.layout.map_community_manager_popu);

        this.listener = listener;

        titleView = (TextView) view.findViewById(com.pelmedor.commonlib.R.id.title);
        closeView = (ImageView) view.findViewById(R.id.close_view);
        layoutContent = view.findViewById(R.id.layout_content);

        mListView = (ListView) view.findViewById(com.pelmedor.commonlib.R.id.listview);

        mAdapter = new CommunityListPopuAdapter(context);
        mListView.setAdapter(mAdapter);
        // The adapter keeps the given list reference, so whatever the caller later does to that
        // list shows up in the rows.
        mAdapter.setList(popuBeans);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The popup closes before the listener check, so every row tap closes it, even
                // when no listener is set or the value is empty.
                dismiss();
                if (listener != null) {
                    CommunityBean bean = CommunityListPopu.this.mAdapter.getItem(position);
                    // A row with an empty select value changes neither the selection nor the
                    // listener, so it only closes the popup.
                    if (!TextUtils.isEmpty(bean.getSelectValue())) {
                        // Rows whose select value equals this id are drawn selected the next time
                        // they are bound.
                        CommunityListPopu.this.mAdapter.setCurrentCommunityId(bean.getSelectValue());
                        listener.onItemClicked(bean, position);
                    }
                }
            }
        });


        // Taps on the root view and on the close icon go to onClick, which decides by view id.
        view.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void show() {

        // mContext must be an Activity, because it is cast here to reach the window.
        if (((Activity) mContext).getWindow().isActive()) {
            this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(
                    mContext, com.pelmedor.commonlib.R.anim.map_actionsheet_in);
            // Fill-after keeps the content at the animation's end position instead of snapping
            // back.
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            // Made visible before animating because an earlier dismiss leaves it INVISIBLE.
            layoutContent.setVisibility(View.VISIBLE);
            layoutContent.startAnimation(animation);
        } else {
            // There is only one retry, after 600 ms; if the window is still inactive then, the
            // popup is never shown.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (((Activity) mContext).getWindow().isActive()) {
                        CommunityListPopu.this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        Animation animation = AnimationUtils.loadAnimation(CommunityListPopu.this.mContext,
                                com.pelmedor.commonlib.R.anim.map_actionsheet_in);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        layoutContent.setVisibility(View.VISIBLE);
                        layoutContent.startAnimation(animation);
                    }

                }
            }, 600);
        }
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Closing is animated: the window is only removed once the exit animation ends, so code that
     * runs right after dismiss() still sees the popup showing.
     */
    @Override
    public void dismiss() {

        Animation animation = AnimationUtils.loadAnimation(
                mContext, com.pelmedor.commonlib.R.anim.map_actionsheet_out);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The content is hidden first so it does not reappear at the end, and the real
                // dismiss is posted to run on a later turn of the message loop; any exception it
                // throws is swallowed.
                layoutContent.setVisibility(View.INVISIBLE);
                Handler handler = new Handler();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            superDismiss();
                        } catch (Exception e) {

                        }

                    }
                });
            }
        });
        layoutContent.startAnimation(animation);
    }

    /**
     * Calls the base dismiss directly and skips the exit animation; dismiss reaches it only after
     * that animation finishes.
     */
    public void superDismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Views with the ids container, close_view or layout_content all dismiss the popup; any
        // other id is ignored.
        if (v.getId() == R.id.container || v.getId() == R.id.close_view) {
            dismiss();
        } else if (v.getId() == com.pelmedor.commonlib.R.id.layout_content) {
            dismiss();
        }
    }

    /**
     * An empty or null text hides the title entirely. The method returns this so calls can be
     * chained after the constructor.
     */
    public CommunityListPopu setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommunityListPopuAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Gets the tapped bean and its position in the adapter's list, called only for rows with a
     * non-empty select value.
     */
    public interface IListener<T> {
        void onItemClicked(CommunityBean bean, int index);
    }

}
