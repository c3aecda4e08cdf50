/*
 * Backs a grid of picture cells from a list of image strings, optionally ending with an
 * ADD_PIC_TAG entry that getView draws as the upload icon without a delete button. addImages
 * inserts new images ahead of that entry. A delete click removes every matching string, refreshes
 * the grid and hands the listener the remaining images without the add entry. Cell size is
 * computed once from the screen width during construction, and setIsForbidView rebinds cells to
 * enable or disable their delete buttons.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片的adapter
 */
public class UploadPicAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private boolean mIsHaveAdd;
    private boolean mIsHaveDelete;
    private IOnImageDeleteListener mCallback;
    private int width;
    private int height;
    /**
     * Sentinel for the add-picture cell; once added it is the last entry of mDatas, and code that
     * strips it removes the last item.
     */
    public static final String ADD_PIC_TAG = "add_pic";
    /**
     * When true, delete buttons stay visible but are disabled.
     */
    private boolean isForbidView = false;

    public UploadPicAdapter(Context context, IOnImageDeleteListener callback) {
        init(context, true, true, callback);
    }

    public UploadPicAdapter(Context context, boolean isHaveAdd, boolean isHaveDelete, IOnImageDeleteListener callback) {
        init(context, isHaveAdd, isHaveDelete, callback);
    }

    /**
     * Both constructors route here; the sentinel goes in first, so it starts as the only and last
     * entry.
     */
    private void init(Context context, boolean isHaveAdd, boolean isHaveDelete, IOnImageDeleteListener callback) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        mIsHaveAdd = isHaveAdd;
        mIsHaveDelete = isHaveDelete;
        if (mIsHaveAdd) {
            mDatas.add(ADD_PIC_TAG);
        }
        mCallback = callback;
        mInflater = LayoutInflater.from(context);
        getWidthHeight();
    }

    private void getWidthHeight() {
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        // Three cells per row after 54dp of spacing, height at a 69:114 ratio with integer
        // division; if dip2px gives 162px on a 1080px screen, width is 306 and height is 185.
        width = (screenWidth - DisplayUtils.dip2px(mContext, 54)) / 3;
        height = width * 69 / 114;
    }

    public void addImages(List<String> images) {
        // Inserting at size-1 keeps the sentinel last: [a, add_pic] plus [b] becomes [a, b,
        // add_pic]; the clamp covers an empty list.
        int position = mIsHaveAdd ? mDatas.size() - 1 : mDatas.size();//跳过+的图标
        if (position < 0) {
            position = 0;
        }
        mDatas.addAll(position, images);
        notifyDataSetChanged();
    }

    private void removeImage(String image) {
        // Removes every equal entry, and i-- re-checks the index that the shift filled.
        for (int i = 0; i < mDatas.size(); i++) {
            if (image.equals(mDatas.get(i))) {
                mDatas.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getAllImage() {
        // 只有存在+的图标时才去掉最后一项
        if (!mIsHaveAdd) {
            return mDatas;
        }
        // Returns a subList view backed by mDatas, not a copy, minus the trailing sentinel.
        return mDatas.subList(0, mDatas.size() - 1);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        // Positions past the end give null instead of throwing.
        if (position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final String dto = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the computed cell size is applied through explicit
            // AbsListView params.
            convertView = mInflater.inflate(R.layout.item_upload_pic, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
            convertView.setLayoutParams(params);
            holder.riv_upload_pic = (SimpleDraweeView) convertView.findViewById(R.id.riv_upload_pic);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (dto.equals(ADD_PIC_TAG)) {
            // The add cell loads the upload drawable with an empty URL.
            ImageLoader.load(AppSystem.getInstance().getContext(), holder.riv_upload_pic, "", R.drawable.img_upload_photo, 100, 100);
            holder.iv_delete.setVisibility(View.INVISIBLE);
        } else {
            Uri uri = null;
            if (!TextUtils.isEmpty(dto)) {
                // Asks for a 456x276dp thumbnail; a null result leaves uri null.
                String imageThumbUrl = DisplayUtils.getImageThumbnail(dto,DisplayUtils.dip2px(mContext, 456),DisplayUtils.dip2px(mContext, 276));
                if (imageThumbUrl != null) {
                    uri = Uri.parse(imageThumbUrl);
                }
                holder.riv_upload_pic.setImageURI(uri);
            } else {
                // 图标的资源文件
                holder.riv_upload_pic.getHierarchy().setPlaceholderImage(R.drawable.bg_store_list_default);
            }

            if (mIsHaveDelete) {
                holder.iv_delete.setVisibility(View.VISIBLE);
                // The click handler reads the entry back from this tag rather than from position.
                holder.iv_delete.setTag(dto);
                holder.iv_delete.setEnabled(!isForbidView);
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String image = v.getTag().toString();
                        removeImage(image);
                        if (mCallback != null) {
                            // The listener gets a copy of the remaining entries with the sentinel
                            // dropped, so changing it leaves the adapter untouched.
                            List<String> allDatas = new ArrayList<>();
                            allDatas.addAll(mDatas);
                            if(mIsHaveAdd) {
                                allDatas.remove(allDatas.size() - 1);
                            }
                            mCallback.onImageDelete(allDatas);
                        }
                    }
                });
            } else {
                // GONE, unlike the add cell's INVISIBLE, frees the button's space.
                holder.iv_delete.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setIsForbidView(boolean isForbidView) {
        this.isForbidView = isForbidView;
        // Rebinding applies the new enabled state to visible delete buttons.
        notifyDataSetChanged();
    }

    private class ViewHolder {
        // 上传的图片
        SimpleDraweeView riv_upload_pic;
        // 删除按钮
        ImageView iv_delete;
    }
    
    /**
     * Called after each delete with the images still shown.
     */
    public interface IOnImageDeleteListener{
        void onImageDelete(List<String> images);
    }
}
