/*
 * A bottom-sheet popup that lists communities, built on BasePopuWindow, which supplies the
 * inflated view and mContext. The constructor attaches a CommunityListPopuAdapter to the list.
 * Tapping an item closes the popup, marks the item as current in the adapter and reports it to the
 * listener. show waits for the host activity's window to be active before anchoring the popup at
 * the bottom and sliding the content in. dismiss slides the content out and closes the popup
 * through superDismiss only after that animation ends. mContext must be an Activity, since show
 * casts it.
 */
package com.jh.precisecontrolcom.common.widget;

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

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.model.req.CommunityBean;
import com.jh.precisecontrolcom.selfexamination.view.BasePopuWindow;

import java.util.List;

public class CommunityListPopu extends BasePopuWindow implements View.OnClickListener{

    private TextView titleView;
    private ImageView closeView;
    private View layoutContent;
    private CommunityListPopuAdapter mAdapter;
    private ListView mListView;
    /**
     * Replaced by setListener. The item click handler, however, uses the constructor's listener
     * parameter, which shadows this field.
     */
    private IListener listener;


    public CommunityListPopu(Context context , List<CommunityBean> popuBeans,IListener listener){
        super(context, R.layout.community_manager_popu);
        this.listener = listener;
        titleView = (TextView)view.findViewById(R.id.title);
        closeView = (ImageView)view.findViewById(R.id.close_view);
        layoutContent = view.findViewById(R.id.layout_content);
        mListView = (ListView)view.findViewById(R.id.listview);
        mAdapter = new CommunityListPopuAdapter(context);
        mListView.setAdapter(mAdapter);
        // The adapter keeps this list reference as is. A null list would make getCount throw when
        // the ListView asks for a count.
        mAdapter.setList(popuBeans);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal starts first, so the popup closes even when no listener exists or the
                // item is skipped below.
                dismiss();
                if(listener!=null){
                    CommunityBean communityBean = mAdapter.getItem(position);
                    // Items with an empty select value are neither marked current nor reported.
                    if (TextUtils.isEmpty(communityBean.getSelectValue())) {
                        return;
                    }
                    // Stores the id that getView compares against to draw the selected row. No
                    // refresh is triggered here.
                    mAdapter.setCurrentCommunityId(communityBean.getSelectValue());
                    listener.onItemClicked(communityBean ,position);
                }
            }
        });
        view.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    public void show(){

        // If the activity window is not active yet, the popup retries once after 600 ms. If the
        // window is still inactive then, the popup is not shown.
        if(((Activity)mContext).getWindow().isActive() ) {
            showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            show(layoutContent);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (((Activity)mContext).getWindow().isActive()) {
                        showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        show(layoutContent);
                    }
                }
            }, 600);
        }

    }



    public void setListener(IListener listener){
        this.listener = listener;
    }

    private void show(View view){
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.actionsheet_in);

        // 设定完成后停留在动画结束时的状态
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        // Made visible before animating, because dismiss leaves the content INVISIBLE.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);

    }



    @Override
    public void dismiss(){
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.actionsheet_out);


        // 设定完成后停留在动画结束时的状态
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the content once the slide-out ends, so it does not reappear before the
                // popup window closes.
                layoutContent.setVisibility(View.INVISIBLE);

                // The real close is posted to the handler instead of running inside the animation
                // callback. Any exception it throws is swallowed.
                new Handler().post(new Runnable(){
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
     * Closes the window directly and skips the animated dismiss override; the animation end
     * handler calls this.
     */
    public void superDismiss(){
        super.dismiss();
    }



    @Override
    public void onClick(View v) {

        int vId = v.getId();

        // The root view and the close icon get this listener in the constructor. The ids
        // container, close_view and layout_content each lead to the animated dismiss.
        if(vId == R.id.container || vId==R.id.close_view){
            dismiss();
        }else if(vId == R.id.layout_content){
            dismiss();
        }

    }

    /**
     * An empty or null title hides the title view. Returning this allows calls to be chained after
     * construction.
     */
    public CommunityListPopu setTitleText(String title){

        if(!TextUtils.isEmpty(title)){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }else{
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 获取适配器
     * @return
     */

    public CommunityListPopuAdapter getAdapter(){
        return mAdapter;
    }


    /**
     * ItemClicked
     */

    public interface IListener<T> {
        /**
         * Receives the tapped bean and its position in the adapter's list. It is not called for
         * beans with an empty select value.
         */
        void onItemClicked(CommunityBean bean,int position);
    }

}
