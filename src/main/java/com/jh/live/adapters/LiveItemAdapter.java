/*
 * Backs a list of live streams from ResLiveSourcesSubDto rows, each row inflated from one layout
 * with its views cached in a ViewHolder stored in the row's tag. refreshData replaces the rows and
 * records whether the source id is 3, while addData appends further pages; both notify the list,
 * which then calls getView for each row. In nearest mode getView compares each row's store id with
 * the row before it, so one store's rows must arrive next to each other for the store to get a
 * single header. The picture area height is fixed at nine sixteenths of the screen width.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.live.tasks.dtos.results.ResLiveSourcesSubDto;
import com.jh.live.utils.DistanceUtils;
import com.jh.live.views.CircleImageView;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveItemAdapter extends BaseAdapter {
    private List<ResLiveSourcesSubDto> mDatas;
    private LayoutInflater mInflater;
    /**
     * True only while the last refreshData had id 3; addData leaves it unchanged, so appended
     * pages keep the mode of the first page.
     */
    private boolean mIsNearest = false;
    private int mItemHeight;
    private String mAppName;
    /**
     * One LayoutParams taken from the first row built and given the 16:9 height; it is then set on
     * the picture area of later rows, so those rows share the same instance.
     */
    private RelativeLayout.LayoutParams mItemParams;
    private Resources resources;

    public LiveItemAdapter(Context context){
        mDatas = new ArrayList<ResLiveSourcesSubDto>();
        mInflater = LayoutInflater.from(context);
        mAppName = AppSystem.getInstance().getAPPName();
        int screenW = ViewUtils.getScreenWidth(context);
        // Picture area height at 16:9 with integer division: a 1080 px wide screen gives 1080 * 9
        // / 16 = 607.
        mItemHeight = (screenW * 9) / 16;
        resources = context.getResources();
    }

    public void refreshData(List<ResLiveSourcesSubDto> datas,int id){
        // source type 3 lists the nearest stores, grouped under a store header
        if(id == 3){
            mIsNearest = true;
        }else{
            mIsNearest = false;
        }

        if(mDatas.size() > 0){
            mDatas.clear();
        }

        // A null or empty list leaves the rows empty after the clear rather than keeping the old
        // data.
        if(datas != null && datas.size() > 0){
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void addData(List<ResLiveSourcesSubDto> datas){
        // Null or empty pages are ignored and send no notification.
        if(datas == null || datas.size() == 0){
            return;
        }

        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ResLiveSourcesSubDto getItem(int position) {

        // Out of range positions yield null instead of throwing; getView reads the row without a
        // check, so it expects only positions below getCount.
        return position<mDatas.size()?mDatas.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        ResLiveSourcesSubDto dto = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_live_list_item, null);
            holder.ll_store_top = (LinearLayout) convertView.findViewById(R.id.ll_store_top);
            holder.civ_store_pic = (CircleImageView) convertView.findViewById(R.id.civ_store_pic);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);

            holder.rl_live_img = (RelativeLayout) convertView.findViewById(R.id.rl_live_img);
            holder.tv_app_name = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.sdv_live_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_live_img);

            holder.tv_state_icon = (TextView) convertView.findViewById(R.id.tv_state_icon);
            holder.tv_state_str = (TextView) convertView.findViewById(R.id.tv_state_str);

            holder.tv_praise_num = (TextView) convertView.findViewById(R.id.tv_praise_num);
            holder.tv_view_num = (TextView) convertView.findViewById(R.id.tv_view_num);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The params are captured once, from whichever row is bound first, and reused for every
        // later row.
        if(mItemParams == null){
            mItemParams = (RelativeLayout.LayoutParams) holder.rl_live_img.getLayoutParams();
            mItemParams.height = mItemHeight;
        }
        // A freshly inflated row reports height 0 before layout, so it gets the params here; a
        // recycled row already at the right height skips the call and the layout request it would
        // trigger.
        if(holder.rl_live_img.getHeight() != mItemHeight){
            holder.rl_live_img.setLayoutParams(mItemParams);
        }


        if(mIsNearest){
            String previousId = "";
            // Row 0 compares against an empty id, so it shows a header unless its own store id is
            // empty.
            if(position>0){
                previousId = getItem(position-1).getStoreId();
            }

            // The header shows on the first row of each run of equal store ids, ignoring case: ids
            // A, a, B give headers on rows 0 and 2 only. The else branch hides it again on
            // recycled rows that showed one.
            if(!dto.getStoreId().equalsIgnoreCase(previousId)){
                holder.ll_store_top.setVisibility(View.VISIBLE);

                String storePic = "";
                // The store picture falls back to the default picture url, and if both are empty
                // the default avatar resource is set directly.
                if (TextUtils.isEmpty(dto.getStorePicUrl())){
                    storePic = dto.getDefPicUrl();
                }else {
                    storePic = dto.getStorePicUrl();
                }
                if(!TextUtils.isEmpty(storePic)){

                    ImageLoader.load(AppSystem.getInstance().getContext(), holder.civ_store_pic, storePic,
                            R.drawable.icon_default_avatar,100,100);
                }else{
                    holder.civ_store_pic.setImageResource(R.drawable.icon_default_avatar);
                }

                holder.tv_store_name.setText(dto.getStoreName());
                holder.tv_distance.setText(DistanceUtils.computeDistance(dto.getDistance()));
            }else{
                holder.ll_store_top.setVisibility(View.GONE);

            }
        }else{
            holder.ll_store_top.setVisibility(View.GONE);
        }

        holder.tv_app_name.setText(mAppName);
        // A null url passes a null Uri, which clears any picture a recycled row still shows.
        Uri uri = null;
        String imageThumbnail = dto.getDefPicUrl();
        if (imageThumbnail != null) {
            uri = Uri.parse(imageThumbnail);
        }
        holder.sdv_live_img.setImageURI(uri);
        holder.tv_praise_num.setText(String.valueOf(dto.getCommentNumber()));
        holder.tv_view_num.setText(String.valueOf(dto.getWatchNum()));
        holder.tv_live_title.setText(dto.getLiveName());

        // The online label and drawable are the default; when isOnline is false both are swapped
        // for the rest pair.
        String onLineState = resources.getString(R.string.lbl_live_online);
        int stateDrawable = R.drawable.live_state_online;
        if(!dto.isOnline()){
            onLineState = resources.getString(R.string.lbl_live_rest);
            stateDrawable = R.drawable.live_state_rest;
        }
        holder.tv_state_icon.setBackground(resources.getDrawable(stateDrawable));
        holder.tv_state_str.setText(onLineState);

        return convertView;
    }

    private class ViewHolder {

        LinearLayout ll_store_top;
        CircleImageView civ_store_pic;
        TextView tv_store_name;
        TextView tv_distance;

        RelativeLayout rl_live_img;
        TextView tv_app_name;
        SimpleDraweeView sdv_live_img;

        TextView tv_state_icon;
        TextView tv_state_str;

        TextView tv_praise_num;
        TextView tv_view_num;
        TextView tv_live_title;
    }
}
