/*
 * Binds list rows that each pair an image view with an editable caption and a delete button, one
 * row per CompressImageBean in the inherited list. getView fills a row from its bean, and
 * MyTextWatcher writes caption edits back into the bean at the position stored in the EditText
 * tag. focusIndex records the row whose caption was last tapped, set by onTouchListener on
 * ACTION_UP, so that rebinding restores focus and the highlighted backgrounds to that row only.
 * The delete button clears focusIndex before passing the click on to the inherited
 * onClickListener.
 */
package com.jh.publish.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jh.publish.domain.CompressImageBean;
import com.jh.publish.ui.SildingDelContainer;
import com.jh.publish.view.PublishPicView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class PublishImageCollectionsAdapter extends PublishBaseAdapter {

    /**
     * Holds the holder of the most recently bound row and is overwritten on every getView call, so
     * the delete listener captures its own final copy instead.
     */
    private ViewHolder viewHolder;
    /**
     * Last highlighted caption and its picture view; a new touch resets both to publish_rect
     * before highlighting the newly touched pair.
     */
    private EditText mEditText;
    private PublishPicView mPublishPicView;
    /**
     * Position of the row whose caption was last tapped, or -1 when no row should hold focus.
     */
    private int focusIndex = -1;
    private Activity context;
    protected LayoutInflater mInflater;

    public PublishImageCollectionsAdapter(Activity context,
                                          ArrayList<CompressImageBean> list,
                                          ArrayList<CompressImageBean> imagelist,
                                          ArrayList<CompressImageBean> imageLocallist) {
        super(context, list, imagelist, imageLocallist);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CompressImageBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CompressImageBean bean = list.get(position);
        if (convertView == null) {
            convertView = (View) mInflater.inflate(R.layout.item_image_list_publishpic, null);
            viewHolder = new ViewHolder();
            viewHolder.publish_pic_view = (PublishPicView) convertView.findViewById(R.id.publish_pic_view);
            viewHolder.image_detail = (EditText) convertView.findViewById(R.id.et_image_detail);
            viewHolder.btn_publish_del = (Button) convertView.findViewById(R.id.btn_publish_del);
            // The plain tag maps this EditText back to a list index for the watcher and the touch
            // listener, and the tag keyed by R.id.publish_pic_view links it to the picture view in
            // the same row.
            viewHolder.image_detail.setTag(position);
            viewHolder.image_detail.setTag(
                    R.id.publish_pic_view, viewHolder.publish_pic_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled row may now show a different item, so its position tag is rewritten
            // before any watcher or touch handler reads it.
            viewHolder.image_detail.setTag(position);
            viewHolder.image_detail.setTag(
                    R.id.publish_pic_view, viewHolder.publish_pic_view);
        }
        viewHolder.image_detail.addTextChangedListener(new MyTextWatcher(viewHolder));

        // The second argument is true only when the bean's upload status is failed.
        viewHolder.publish_pic_view.setHiddenAndShow(bean.getUploadType(),
                bean.getUploadStatus() == PublishPicView.UploadStatus.failed, bean.getProgress(), bean.getUploadStatus());

        // Every watcher on this EditText reads the same, already updated position tag, so the text
        // change this fires writes the bean's own detail back to that bean.
        viewHolder.image_detail.setText(bean.getDetail());

        // The bean is stored as a tag so that the inherited delete and image listeners can tell
        // which item was acted on.
        viewHolder.publish_pic_view.setTag(bean);
        viewHolder.publish_pic_view.setDeletePicListener(deletePicListener);
        viewHolder.publish_pic_view.setDeleteDismiss();
        viewHolder.publish_pic_view.setOnClickImageListener(onClickImageListener);
        final View mConvertView = convertView;
        final ViewHolder mViewHolder = viewHolder;
        viewHolder.btn_publish_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A sliding row is moved back to offset 0 and dismissed before the click is
                // forwarded; the button's tag carries the bean.
                if (mConvertView instanceof SildingDelContainer) {
                    ((SildingDelContainer) mConvertView).smoothMove(0);
                    ((SildingDelContainer) mConvertView).smoothDismiss();
                }
                // Resetting focusIndex stops a later rebind from refocusing the row that is being
                // deleted.
                focusIndex = -1;
                mViewHolder.image_detail.clearFocus();
                onClickListener.onClick(v);


            }
        });
        viewHolder.btn_publish_del.setTag(bean);
        viewHolder.image_detail.setOnTouchListener(onTouchListener);
        // Every bound row first loses focus and its highlight, so a recycled view does not keep
        // another row's selection.
        viewHolder.image_detail.clearFocus();

        viewHolder.image_detail.setBackgroundResource(R.drawable.publish_rect);
        viewHolder.publish_pic_view.setBackgroundResource(R.drawable.publish_rect);
        // For example, after the caption of row 3 is tapped focusIndex is 3, so only position 3
        // requests focus, turns both backgrounds to publish_rect_select and moves the caret to the
        // end of its detail.
        if ((focusIndex != -1) && (focusIndex == position)) {
            viewHolder.image_detail.requestFocus();
            viewHolder.image_detail.setBackgroundResource(R.drawable.publish_rect_select);
            viewHolder.publish_pic_view.setBackgroundResource(R.drawable.publish_rect_select);
            if (!TextUtils.isEmpty(bean.getDetail()))
                viewHolder.image_detail.setSelection(bean.getDetail().length());
        }
        viewHolder.publish_pic_view.setImage(bean, bean.getUploadType(), bean.getUploadStatus());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Returns false so the EditText still handles the touch itself; while the caption is focused,
     * the parent is asked not to intercept, which keeps the gesture inside the caption.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusIndex = (Integer) v.getTag();
                if (mEditText != null) {
                    mEditText.setBackgroundResource(R.drawable.publish_rect);
                    mPublishPicView.setBackgroundResource(R.drawable.publish_rect);
                }
                v.setBackgroundResource(R.drawable.publish_rect_select);
                mEditText = (EditText) v;
                mPublishPicView = (PublishPicView) v.getTag(R.id.publish_pic_view);
                mPublishPicView.setBackgroundResource(R.drawable.publish_rect_select);
            }
            if (v.isFocused()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };


    public static class ViewHolder {
        public PublishPicView publish_pic_view;
        public EditText image_detail;
        public Button btn_publish_del;
    }


    /**
     * The position is read from the EditText tag when the text changes rather than captured once,
     * so edits go to whichever item the recycled row currently shows.
     */
    private class MyTextWatcher implements TextWatcher {
        ViewHolder vhodle;


        public MyTextWatcher(ViewHolder vh) {
            super();
            vhodle = vh;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                int pos = (Integer) vhodle.image_detail.getTag();
                CompressImageBean bean = list.get(pos);
                bean.setDetail(s.toString());
            }

        }
    }

}
