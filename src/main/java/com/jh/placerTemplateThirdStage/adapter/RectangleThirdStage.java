/*
 * RecyclerView adapter that shows one row per JHMenuItem, with the name as text and the icon
 * loaded by Glide from the item's iconum string. setData swaps in a new item list and refreshes
 * the whole list. While binding, the same iconum string decides how the row handles clicks. Values
 * starting with res post a PlacerDialogEvent sized from the screen, other non-empty values hand
 * the row to an implementation found through ImplerControl, and empty values leave the row without
 * a listener.
 */
package com.jh.placerTemplateThirdStage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplateTwoStage.utils.PbClickListener;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.PlacerTemplateInterface.event.PlacerDialogEvent;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class RectangleThirdStage extends RecyclerView.Adapter<RectangleThirdStage.ViewHolder> {
    private Context mContext = null;
    private OnClickItemListener myOnClickItemListener;
    /**
     * Owned by the adapter; setData copies items into it rather than keeping the caller's list.
     */
    private List<JHMenuItem> jhMenuItems = new ArrayList<>();

    public RectangleThirdStage(Context mContext) {
        this.mContext = mContext;
    }

    public interface OnClickItemListener {
        void click(int position);
    }

    public void setData(List<JHMenuItem> mOtherList) {
        if (jhMenuItems != null) {
            jhMenuItems.clear();
        }
        jhMenuItems.addAll(mOtherList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the child views it looked up so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mRootView;
        public SimpleDraweeView iv_icon;
        public TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            iv_icon = (SimpleDraweeView) itemView.findViewById(R.id.img_item_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public View getView() {
            return mRootView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //矩形控件原始布局
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.placer_template_rv_item_menu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final JHMenuItem jhMenuItem = jhMenuItems.get(position);

        holder.tv_name.setText(jhMenuItem.getName());

        final String flag = jhMenuItem.getIconum();

        //用Glide加载服务给的icon
        Glide.with(mContext).load(jhMenuItem.getIconum()).into(holder.iv_icon);


        // Rows are recycled, so the previous item's listener is removed before a new one may be
        // set.
        holder.getView().setOnClickListener(null);
        if (!TextUtils.isEmpty(flag)) {
            if (flag.startsWith("res")) {
                holder.getView().setOnClickListener(new PbClickListener() {
                    @Override
                    public void onClickView(View view) {
                        float desity = mContext.getResources().getDisplayMetrics().density;
                        PlacerDialogEvent placerDialogEvent = new PlacerDialogEvent();
                        // Scales a 231-of-375 width and a 382-of-667 height to the real screen in
                        // integer arithmetic, then converts pixels to dp. For example, at
                        // 1080x1920 and density 3, 231*1080/375 = 665 and 665/3 gives a width of
                        // 221, while 382*1920/667 = 1099 and 1099/3 gives a height of 366.
                        float width = (231 * mContext.getResources().getDisplayMetrics().widthPixels / 375);
                        placerDialogEvent.width = (int) (width / desity);
                        float height = (382 * mContext.getResources().getDisplayMetrics().heightPixels / 667);
                        placerDialogEvent.height = (int) (height / desity);
                        placerDialogEvent.id = jhMenuItem.getId();
                        EventControler.getDefault().post(placerDialogEvent);
                    }
                });
            } else {
                // Looked up on every bind; if no implementation is registered under these keys,
                // the row stays without a click listener.
                IrectangleTwoStagePlacerData imple = (IrectangleTwoStagePlacerData) ImplerControl.getInstance().getImpl(
                        "placerTemplate", "IrectangleTwoStagePlacerData",
                        null);
                if (imple != null) {
                    imple.setClickListener(holder.getView(), jhMenuItem);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return jhMenuItems.size();
    }

    public void setOnClickItemListener(OnClickItemListener OnClickItemListener) {
        myOnClickItemListener = OnClickItemListener;
    }

}
