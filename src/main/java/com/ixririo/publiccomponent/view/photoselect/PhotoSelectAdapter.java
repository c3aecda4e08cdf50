/*
 * Backs a photo grid in which each cell shows a locally loaded image and, in multi-select mode, a
 * check icon. The selection is kept as position strings in mSelectDatas, which is the same list
 * object the caller passed in, so the caller sees every change directly. getView stores each
 * cell's position in tags on the image and check views, and the two click listeners read those
 * tags back to update the selection. Single mode replaces the selection and notifies dealListener.
 * Multi mode caps the selection at maxSelect and reports to the hosting PhotoSelectActivity.
 */
package com.ixririo.publiccomponent.view.photoselect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class PhotoSelectAdapter extends MVPBaseAdapter {
    /**
     * Image paths indexed by grid position; getItem returns them and getView passes them to the
     * image loader.
     */
    private ArrayList<String> mDatas;
    protected LayoutInflater mInflater;
    private Context context;
    private int maxSelect;
    /**
     * Selected positions stored as decimal strings (position 3 is "3"). Lookups therefore go
     * through String.valueOf, and remove(Object) removes by value rather than by index.
     */
    private ArrayList<String> mSelectDatas;
    /**
     * In single mode the check icon is hidden and tapping the image itself selects it.
     */
    private PhotoFolderSelectActivity.PhotoSelectType type;

    public PhotoSelectAdapter(Context context,ArrayList<String> list, int maxSelect,ArrayList<String> mSelectList,PhotoFolderSelectActivity.PhotoSelectType type) {
        mDatas = list;
        this.context = context;
        this.maxSelect = maxSelect;
        mInflater = LayoutInflater.from(context);
        this.mSelectDatas=mSelectList;
        this.type=type;
    }

    @Override
    public int getCount() {

        return mDatas.size();
    }

    @Override
    public String getItem(int position) {

        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * The holder is cached on the view under the key R.id.view_story. A recycled view that has no
     * holder under that key is discarded and a fresh one is inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;

        PhotoHolder holder = null;
        if (currentView == null) {
            currentView = mInflater.inflate(R.layout.photoselectitemlayout,
                    null);
            holder = PhotoHolder.findAndCacheViews(currentView);
            currentView.setTag(R.id.view_story, holder);
        } else {
            holder = (PhotoHolder) currentView.getTag(R.id.view_story);
        }
        if (holder == null) {
            currentView = mInflater.inflate(R.layout.photoselectitemlayout,
                    null);
            holder = PhotoHolder.findAndCacheViews(currentView);
            currentView.setTag(R.id.view_story, holder);
        }
        String locaUrl = mDatas.get(position);
        // Resetting to the placeholder first keeps a recycled cell from showing the bitmap of its
        // earlier position.
        holder.mImageView.setImageResource(R.drawable.friends_sends_pictures_no);
        // The plain tag holds the path and tag_item_pos holds the position, which clickListener
        // reads. The check icon's plain tag holds the position for selectListener.
        holder.mImageView.setTag(locaUrl);
        holder.mImageView.setTag(R.id.tag_item_pos, position);
        holder.mCheckBox.setTag(position);
        holder.mCheckBox.setOnClickListener(selectListener);
        holder.mImageView.setOnClickListener(clickListener);
        if (type== PhotoFolderSelectActivity.PhotoSelectType.single){
            holder.mCheckBox.setVisibility(View.GONE);
        }else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }

        // The icon reflects whether this position's string is currently in the selection list.
        holder.mCheckBox.setImageResource(mSelectDatas.contains(String.valueOf(position)) ? R.drawable.friends_sends_pictures_select_icon_selected : R.drawable.friends_sends_pictures_select_icon_unselected);
        ImageLoader.getInstance(context).DisplayImage(locaUrl,
                holder.mImageView, R.drawable.friends_sends_pictures_no, R.drawable.image_damage,
                ImageLoaderType.Local);
        return currentView;
    }

    /**
     * Acts only in single mode. Clearing before adding leaves exactly one selected position, and
     * dealListener is told after the list is updated.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (type==PhotoFolderSelectActivity.PhotoSelectType.single){
                int position= (int) v.getTag(R.id.tag_item_pos);
                mSelectDatas.clear();
                addAnimation(v);
                mSelectDatas.add(String.valueOf(position));
                if (dealListener!=null){
                    dealListener.onSelectListener();
                }
            }
        }
    };

    /**
     * Below the cap a tap toggles the position. At the cap only deselection is allowed, so with
     * maxSelect 9 and 9 selected, tapping selected position 4 removes "4", while tapping an
     * unselected one shows the limit toast.
     */
    private View.OnClickListener selectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            if (mSelectDatas.size() < maxSelect) {
                if (mSelectDatas.contains(String.valueOf(position))) {
                    mSelectDatas.remove(String.valueOf(position));
                } else {
                    addAnimation(v);
                    mSelectDatas.add(String.valueOf(position));
                }
            } else {
                if (mSelectDatas.contains(String.valueOf(position))) {
                    mSelectDatas.remove(String.valueOf(position));
                } else {
                    // The adapter's context must be a PhotoSelectActivity here, or the cast throws
                    // ClassCastException; setActionBarTitle below relies on the same cast.
                    PhotoSelectActivity ac = (PhotoSelectActivity) context;
                    ac.showToast(context.getString(R.string.str_max_num_start) + maxSelect + context.getString(R.string.str_max_num_end));
                }
            }
            // The tapped icon is updated in place instead of rebinding the whole grid.
            ImageView iv = (ImageView) v;
            iv.setImageResource(
                    mSelectDatas.contains(String.valueOf(position)) ?
                            R.drawable.friends_sends_pictures_select_icon_selected
                            : R.drawable.friends_sends_pictures_select_icon_unselected);
            ((PhotoSelectActivity) context).setActionBarTitle();
        }
    };

    /**
     * Scales both axes together through keyframes from 0.5 up to 1.3, then settles back to 1.0,
     * all within 150 ms.
     */
    @SuppressLint("NewApi")
    private void addAnimation(View view) {
        float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", vaules),
                ObjectAnimator.ofFloat(view, "scaleY", vaules)
        );
        set.setDuration(150);
        set.start();
    }

    /**
     * Caches the image and check views of one cell so rebinding avoids repeated findViewById.
     */
    private static class PhotoHolder {
        public PhotoSelectView mImageView;
        public ImageView mCheckBox;

        private static PhotoHolder findAndCacheViews(View view) {
            PhotoHolder holder = new PhotoHolder();
            // Get the views only on initialization
            holder.mImageView = (PhotoSelectView) view.findViewById(R.id.child_image);
            holder.mCheckBox = (ImageView) view.findViewById(R.id.child_checkbox);
            return holder;
        }

    }

    /**
     * Called only from the single-mode image tap, after the new selection is stored.
     */
    public interface SelectDealListener{
        void onSelectListener();
    }

    private PhotoSelectAdapter.SelectDealListener dealListener;

    public void setDealListener(SelectDealListener dealListener) {
        this.dealListener = dealListener;
    }
}
