/*
 * Backs a list of live stores, one ResLiveStoreItemDto per row, with each row inflated from one
 * layout and its views cached in a ViewHolder stored in the row's tag. refreshData replaces the
 * rows and addData appends pages, each notifying the list, while clearData only empties the
 * backing list. getView fills in the picture, name, counts, category, area and distance. It passes
 * the level string to setLevelImage, which maps it through LiveStoreDetailModel to a grade
 * drawable.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.results.ResLiveStoreItemDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreAdapter extends BaseAdapter {
    private List<ResLiveStoreItemDto> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public LiveStoreAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<ResLiveStoreItemDto>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Empties the rows without notifying observers, so the list keeps its old count until the next
     * notification, such as the one refreshData sends.
     */
    public void clearData() {
        mDatas.clear();
    }

    public void refreshData(List<ResLiveStoreItemDto> datas) {
        if (mDatas.size() > 0) {
            mDatas.clear();
        }

        // Null or empty input leaves the list empty after the clear.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void addData(List<ResLiveStoreItemDto> datas){
        // Null or empty pages are skipped and send no notification.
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
    public ResLiveStoreItemDto getItem(int position) {
        // Out of range positions give null; getView uses the row unchecked, so it expects only
        // positions below getCount.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        ResLiveStoreItemDto dto = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_live_store_list_item,null);
            holder.riv_live_store_img=  (SimpleDraweeView) convertView.findViewById(R.id.riv_live_store_img);
            holder.iv_camera = (ImageView) convertView.findViewById(R.id.iv_camera);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.iv_level = (ImageView) convertView.findViewById(R.id.iv_level);
            holder.tv_level_null = (TextView) convertView.findViewById(R.id.tv_level_null);
            holder.tv_watch = (TextView) convertView.findViewById(R.id.tv_watch);
            holder.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
            holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
            holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // With a picture url the picture is loaded; without one the placeholder is set and the old picture cleared.
        if(!TextUtils.isEmpty(dto.getStorePicUrl())){
            Uri uri = null;
            String image = dto.getStorePicUrl();
            if (image != null) {
                uri = Uri.parse(image);
            }
            holder.riv_live_store_img.setImageURI(uri);
        }else{
            holder.riv_live_store_img.getHierarchy().setPlaceholderImage(R.drawable.bg_store_list_default);
            holder.riv_live_store_img.setImageURI((Uri) null);
        }

        // The camera icon is hidden on every row, whatever the item holds.
        holder.iv_camera.setVisibility(View.GONE);
        holder.tv_store_name.setText(dto.getStoreName());
        // An empty level shows the no-level text; otherwise the level image is shown, though
        // setLevelImage may hide it again.
        if (TextUtils.isEmpty(dto.getLevel())){
            holder.tv_level_null.setVisibility(View.VISIBLE);
            holder.iv_level.setVisibility(View.GONE);
        }else {
            holder.tv_level_null.setVisibility(View.GONE);
            holder.iv_level.setVisibility(View.VISIBLE);
        }
        setLevelImage(holder.iv_level, dto.getLevel());
        holder.tv_watch.setText(String.valueOf(dto.getWatchNum()));
        holder.tv_praise.setText(String.valueOf(dto.getPraiseNum()));
        // An empty restaurant type falls back to a fixed category label.
        if (TextUtils.isEmpty(dto.getRestaurantType())) {
            holder.tv_category.setText("品类");
        } else {
            holder.tv_category.setText(dto.getRestaurantType());
        }
        holder.tv_area.setText(dto.getArea());
        // The distance is shown as the item's own string with no formatting, unlike the nearest
        // list, which passes a value through DistanceUtils.
        holder.tv_distance.setText(dto.getDistance());

        return convertView;
    }

    /**
     * Leaves the view untouched for an empty level, which getView has already hidden. If
     * getGovGradeImg maps the trimmed level to 0 the image is hidden, and since the no-level text
     * is hidden too, neither shows; any other id is set as the image resource.
     */
    private void setLevelImage(ImageView img,String level){
        if (!TextUtils.isEmpty(level)) {
            int id = LiveStoreDetailModel
                    .getGovGradeImg(level.trim());
            if (id != 0) {
                img.setImageResource(id);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }

    private class ViewHolder {
        SimpleDraweeView riv_live_store_img;
        ImageView iv_camera;
        TextView tv_store_name;
        ImageView iv_level;
        TextView tv_level_null;
        TextView tv_watch;
        TextView tv_praise;
        TextView tv_category;
        TextView tv_area;
        TextView tv_distance;
    }
}
