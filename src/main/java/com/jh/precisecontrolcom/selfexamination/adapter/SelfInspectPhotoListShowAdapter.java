/*
 * Shows a list of option photos, each with its text and an image from the local path or, if that
 * is empty, the network path. Tapping an item stores its adapter position in nowPosition and opens
 * a popup through InspectPowUtil, with this adapter as the callback. powClickBack then either
 * starts a photo activity to retake that photo or opens an image viewer over the whole list. The
 * list starts empty, so nothing appears until setData fills it.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionPhotoActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectOptionPhotoActivity;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetPatrolPowClickBack;
import com.jh.precisecontrolcom.selfexamination.utils.InspectPowUtil;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolinterface.model.OptionGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * 项点拍照列表展示
 *
 */
public class SelfInspectPhotoListShowAdapter extends RecyclerView.Adapter<SelfInspectPhotoListShowAdapter.ViewHolder> implements IGetPatrolPowClickBack {

    /**
     * The adapter's own copy of the items: setData clears and refills it rather than keeping the
     * caller's list.
     */
    private List<OptionGuide> list = new ArrayList<OptionGuide>();
    private Context context = null;
    private int nowOptionClassPosition = 0;
    private int nowOptionCheckPosition = 0;
    private int nowOptionGuidePosition =0;
    /**
     * Item width used to size each image, after subtracting padding on both sides of the image
     * container.
     */
    private int itemWidth = 0;//实际calss宽度
    /**
     * Adapter position of the last tapped item. onClick writes it and powClickBack reads it,
     * because the popup callback receives no position of its own.
     */
    private int nowPosition = 0;
    /**
     * "0" routes retakes to PatrolCheckOptionPhotoActivity, and any other value, null included,
     * routes them to SelfInspectOptionPhotoActivity.
     */
    private String comFrom;

    public SelfInspectPhotoListShowAdapter(Context mcontext, int optionClassPosition, int optionCheckPosition, int optionGuidePosition, int width, String mComFrom) {
        this.context = mcontext;
        this.nowOptionClassPosition = optionClassPosition;
        this.nowOptionCheckPosition = optionCheckPosition;
        this.nowOptionGuidePosition = optionGuidePosition;
        this.itemWidth = width;
        this.comFrom = mComFrom;
    }

    /**
     * A null or empty argument leaves the adapter empty. Otherwise the items are copied, so later
     * edits to the caller's list show only after another setData call.
     */
    public void setData(List<OptionGuide> mOtherList) {
        if (list == null) {
            list = new ArrayList<OptionGuide>();
        }
        list.clear();
        if (mOtherList != null && mOtherList.size() > 0) {
            list.addAll(mOtherList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(context).inflate(R.layout.activity_inspect_check_option_photo_item,
                        parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OptionGuide result = list.get(position);
        holder.photo_text.setText(result.getText());
        String imgPath;
        // A non-empty local path takes precedence over the network path.
        if (TextUtils.isEmpty(result.getLocalImgPath())) {
            imgPath = result.getNetImgPath();
        } else {
            imgPath = result.getLocalImgPath();
        }
        // An item with neither path is hidden with GONE but still counted by getItemCount, so
        // adapter positions keep matching list indexes.
        if (TextUtils.isEmpty(imgPath)) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // Target width example: itemWidth 600 and a left padding of 20 on photo_img_line give
            // 600 - 20*2 = 560, with the left padding counted twice for both sides.
            PatrolImageLoadUtils.setControllerListener(holder.photo_img,
                    PatrolImageLoadUtils.getPhotoLocalImageUrl(imgPath),
                    itemWidth - holder.photo_img_line.getPaddingLeft() * 2);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void powClickBack(Object t, int flag) {
        // The popup hands back the chosen entry. The retake label is matched literally, and any
        // other choice, here the preview label, goes to the image viewer.
        if (t.toString().equals("重新拍照")) {
            Intent tent ;
            if("0".equals(comFrom)){
                tent = new Intent(context, PatrolCheckOptionPhotoActivity.class);
            }else{
                tent = new Intent(context, SelfInspectOptionPhotoActivity.class);
            }
            tent.putExtra("storeId", OptionUtils.getInstance().getStoreId());
            tent.putExtra("nowOptionClassPosition", nowOptionClassPosition);
            tent.putExtra("nowOptionCheckPosition", nowOptionCheckPosition);
            // The guide position sent to the activity is nowPosition, the tapped item, not the
            // position given to the constructor.
            tent.putExtra("nowOptionGuidePosition", nowPosition);
            tent.putExtra("isModify", true);
            context.startActivity(tent);
        } else {
            // The viewer receives the local path of every item, empty ones included, and opens at
            // nowPosition, which still lines up because hidden items stay in list.
            ArrayList<String> strList = new ArrayList<String>();
            for (OptionGuide photo : list) {
                strList.add(photo.getLocalImgPath());
            }
            PatrolImageLoadUtils.startImageListShow(context,strList,nowPosition);
        }
    }

    @Override
    public void powClickCancle() {

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView photo_text;
        public LinearLayout photo_img_line;
        public SimpleDraweeView photo_img;

        public ViewHolder(View itemView) {
            super(itemView);
            photo_text = (TextView) itemView.findViewById(R.id.photo_text);
            photo_img_line = (LinearLayout) itemView.findViewById(R.id.photo_img_line);
            photo_img = (SimpleDraweeView) itemView.findViewById(R.id.photo_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            nowPosition = position;
            ArrayList<String> strList = new ArrayList<String>();
            // One list serves as both arguments to showPatrolPow, and its retake string must stay
            // identical to the one powClickBack compares against.
            strList.add("预览");
            strList.add("重新拍照");
            InspectPowUtil.getInStance().showPatrolPow(context,v,strList,strList,SelfInspectPhotoListShowAdapter.this);
        }
    }
}
