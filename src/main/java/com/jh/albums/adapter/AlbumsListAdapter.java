/*
 * Backs a list of photo albums, one row per album, showing a cover thumbnail, the folder name, the
 * image count and a mark on the selected album. The adapter keeps the caller's list itself, or an
 * empty one for null. setSelected rewrites the selected flags on the models and then redraws, so
 * getView only reads those flags.
 */
package com.jh.albums.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.albums.R;
import com.jh.albums.models.AlbumsListItemModel;
import com.jh.common.image.ImageLoader;
import com.jh.common.utils.CellphonePropertiesUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumsListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<AlbumsListItemModel> mDatas;
    /**
     * Decode size for cover thumbnails: a quarter of the screen width, taken once in the
     * constructor. A 1080-pixel-wide screen gives 270 by 270.
     */
    private int imgWidth;

    public AlbumsListAdapter(Context context, List<AlbumsListItemModel> datas) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (datas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas = datas;
        }
        CellphonePropertiesUtils.Screen screenPix = CellphonePropertiesUtils.getScreenPix(mContext);
        imgWidth = screenPix.widthPixels / 4;
    }

    /**
     * Makes the album at index the only selected one. Every model is cleared before the target is
     * set, so at most one flag stays true. An index at or beyond the list size changes nothing and
     * skips the redraw.
     */
    public void setSelected(int index) {
        if (index < mDatas.size()) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setSelected(false);
            }
            mDatas.get(index).setSelected(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public AlbumsListItemModel getItem(int position) {
        return position >= mDatas.size() ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are recycled. A new row is inflated and its child views are looked up once; later
        // positions reuse the Holder stored in the row's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_albums_list, parent, false);
            holder = new Holder();
            holder.iv_first_photo = (ImageView) convertView.findViewById(R.id.iv_first_photo);
            holder.iv_is_selected = (ImageView) convertView.findViewById(R.id.iv_is_selected);
            holder.tv_album_name = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.tv_albums_count = (TextView) convertView.findViewById(R.id.tv_albums_count);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AlbumsListItemModel item = getItem(position);
        holder.iv_first_photo.setTag(item.getTopImagePath());

        ImageLoader.getInstance(mContext).load1(holder.iv_first_photo, item.getTopImagePath(), R.drawable.img_photo_no, imgWidth, imgWidth);

        // Both branches are needed because a recycled row may still show the mark from the album
        // it displayed before.
        if (item.isSelected()) {
            holder.iv_is_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_is_selected.setVisibility(View.GONE);

        }
        holder.tv_album_name.setText(item.getFolderName());
        // Shows the image count followed by a fixed unit suffix.
        holder.tv_albums_count.setText(item.getImageCounts() + "张");
        return convertView;
    }

    class Holder {
        public ImageView iv_first_photo;
        public ImageView iv_is_selected;
        public TextView tv_album_name, tv_albums_count;
    }
}
