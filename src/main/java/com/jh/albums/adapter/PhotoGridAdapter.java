/*
 * Backs a photo grid where each cell shows a photo, a checkbox and a selected overlay. The adapter
 * holds its own copy of the photo list and marks a model selected when its local path appears in a
 * caller-supplied selection list. Tapping a photo reports its path. Tapping a checkbox flips the
 * model's flag and the overlay directly, then reports to the IOnPhotoSelectChangedListener. Both
 * click handlers are attached only while a callback is set.
 */
package com.jh.albums.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.jh.albums.R;
import com.jh.albums.utils.ImageWork;
import com.jh.albums.view.SquareImageView;
import com.jh.albumsinterface.dto.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private ImageWork mImageWork;
    private LayoutInflater mInflater;
    private IOnPhotoSelectChangedListener mCallback;

    private List<PhotoModel> mDatas;

    public PhotoGridAdapter(Context context, ImageWork imageWork, List<PhotoModel> datas, List<PhotoModel> selectedDatas, int cloumNum) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (datas == null) {
            mDatas = new ArrayList<>();
        } else {
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            // Selection is applied only when photos were given.
            mDatas = new ArrayList<>(datas);
            changeSelected(selectedDatas);
        }
        this.mImageWork = imageWork;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it affect what the grid
     * shows.
     */
    public List<PhotoModel> getAllData() {
        return mDatas;
    }

    /**
     * Linear search by local path. When no photo matches it returns 0, the same result as a match
     * at the first position.
     */
    public int getPosition(String localPath) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getLocalPath().equals(localPath)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The held list is a copy, cleared and refilled in place; the caller's lists are not changed.
     */
    public void refreshData(List<PhotoModel> datas, List<PhotoModel> selecteDatas) {
        // Copying before clear keeps the new contents intact even when datas is the list returned
        // by getAllData, which clear would otherwise empty.
        List<PhotoModel> newDatas = datas == null ? null : new ArrayList<>(datas);
        mDatas.clear();
        if (newDatas != null)
            mDatas.addAll(newDatas);

        changeSelected(selecteDatas);
        notifyDataSetChanged();
    }

    /**
     * Sets each photo's flag to whether its local path appears in selecteDatas. If either list is
     * empty, the loop is skipped and the existing flags stay as they were.
     */
    public void changeSelected(List<PhotoModel> selecteDatas) {
        if (mDatas.size() == 0 || selecteDatas.size() == 0)
            return;
        for (PhotoModel m : mDatas) {
            if (isSelectedContains(m, selecteDatas)) {
                m.setSelected(true);
            } else {
                m.setSelected(false);
            }
        }
    }

    /**
     * Matches by local path string rather than by object identity, so separate model instances for
     * the same file count as selected.
     */
    private boolean isSelectedContains(PhotoModel model, List<PhotoModel> selecteDatas) {
        for (PhotoModel m : selecteDatas) {
            if (m.getLocalPath().equals(model.getLocalPath())) {
                return true;
            }
        }
        return false;
    }

    public void setOnPhotoSelectChangedListener(IOnPhotoSelectChangedListener callback) {
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public PhotoModel getItem(int position) {
        return position >= mDatas.size() ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo, parent, false);
            holder = new Holder();
            holder.iv_photo = (SquareImageView) convertView.findViewById(R.id.iv_photo);
            holder.v_selected_bg = convertView.findViewById(R.id.v_selected_bg);
            holder.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        PhotoModel item = getItem(position);

        // The click handler reports the path stored in this tag, so it always names the photo
        // currently bound to this recycled cell.
        holder.iv_photo.setTag(item.getLocalPath());
        mImageWork.loadImage(item.getLocalPath(), holder.iv_photo);

        if (mCallback != null) {
            holder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onPhotoClick(v.getTag().toString());
                }
            });
        }

        // The checkbox carries its model, and the overlay under its own id as key. The shared
        // click handler therefore acts on the current item rather than on a captured position.
        holder.cb_selected.setTag(item);
        holder.cb_selected.setTag(holder.cb_selected.getId(), holder.v_selected_bg);
        if (mCallback != null) {
            holder.cb_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    PhotoModel model = (PhotoModel) cb.getTag();
                    // The model flag is updated before the callback so the listener sees the new
                    // state.
                    model.setSelected(cb.isChecked());
                    if (cb.isChecked()) {
                        ((View) cb.getTag(v.getId())).setVisibility(View.VISIBLE);
                    } else {
                        ((View) cb.getTag(v.getId())).setVisibility(View.GONE);
                    }
                    mCallback.onPhotoSelectChanged(model, cb);
                }
            });
        }

        // Both states are set on every bind because recycled cells keep the previous photo's
        // states. setChecked does not fire the click listener, so this does not report a change.
        if (item.isSelected()) {
            holder.v_selected_bg.setVisibility(View.VISIBLE);
            holder.cb_selected.setChecked(true);
        } else {
            holder.v_selected_bg.setVisibility(View.GONE);
            holder.cb_selected.setChecked(false);
        }

        return convertView;
    }

    class Holder {
        public SquareImageView iv_photo;
        public View v_selected_bg;
        public CheckBox cb_selected;
    }

    public interface IOnPhotoSelectChangedListener {
        public void onPhotoClick(String photoPath);

        public void onPhotoSelectChanged(PhotoModel photoModel, CheckBox cb);
    }
}
