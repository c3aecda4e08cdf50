/*
 * Shows the guide photos for one check option, each with a caption and a local or network image;
 * rows without an image are hidden. A tap on a row records its position in nowPosition and opens a
 * popup menu offering a preview and a retake, with this adapter as the callback. powClickBack then
 * either starts PatrolCheckOptionPhotoActivity to retake that row's photo or opens an image viewer
 * over all rows, starting at that row. The class and check positions given to the constructor are
 * forwarded to the retake screen.
 */
package com.pelmedor.self.adapter;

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
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.PatrolCheckOptionPhotoActivity;
import com.pelmedor.self.interfaces.IGetPatrolPowClickBack;
import com.pelmedor.self.model.OptionGuide;
import com.pelmedor.self.model.OptionUtils;
import com.pelmedor.self.utils.PatrolPowUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfPhotoListShowAdapter extends RecyclerView.Adapter<PatrolSelfPhotoListShowAdapter.ViewHolder> implements IGetPatrolPowClickBack{

    private List<OptionGuide> list = new ArrayList<OptionGuide>();
    private Context context = null;
    private int nowOptionClassPosition = 0;
    private int nowOptionCheckPosition = 0;
    private int nowOptionGuidePosition = 0;
    /**
     * Pixel width available to one item; the image width is this minus the container's padding on
     * both sides.
     */
    private int itemWidth = 0;
    /**
     * Row last tapped; ViewHolder.onClick sets it before showing the popup, and powClickBack reads
     * it when the menu choice arrives.
     */
    private int nowPosition = 0;

    public PatrolSelfPhotoListShowAdapter(Context mcontext, int nowOptionClassPosition, int nowOptionCheckPosition, int nowOptionGuidePosition, int itemWidth) {
        context = mcontext;
        this.nowOptionClassPosition = nowOptionClassPosition;
        this.nowOptionCheckPosition = nowOptionCheckPosition;
        this.nowOptionGuidePosition = nowOptionGuidePosition;
        this.itemWidth = itemWidth;
    }

    /**
     * 刷新数据
     *
     * @param mOtherList
     */
    public void setData(List<OptionGuide> mOtherList) {

        if (list == null) {
            list = new ArrayList<OptionGuide>();
        }
        if (list != null) {
            list.clear();
        }
        // Null or empty input clears the list but still refreshes the view.
        if (mOtherList != null && mOtherList.size() > 0) {
            list.addAll(mOtherList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_check_option_photo_item, parent, false);


        return new ViewHolder(v);
    }

    /** A local photo takes priority over the network one, in the cell and in the preview. */
    private static String imagePath(OptionGuide photo) {
        if(TextUtils.isEmpty(photo.getLocalImgPath())) {
            return photo.getNetImgPath();
        }
        return photo.getLocalImgPath();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OptionGuide result = list.get(position);
        holder.photo_text.setText(result.getText());

        String imgPath = imagePath(result);
        if (!TextUtils.isEmpty(imgPath)) {
            holder.itemView.setVisibility(View.VISIBLE);
            // The loaded width is itemWidth less the left padding counted for both sides, e.g. 300
            // minus 2 times 10 gives 280.
            PatrolImageLoadUtils.setControllerListener(holder.photo_img, PatrolImageLoadUtils.getPhotoLocalImageUrl(imgPath), itemWidth-holder.photo_img_line.getPaddingLeft()*2);
        } else {
            // Rows without any image are hidden.
            holder.itemView.setVisibility(View.GONE);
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
        // Matches the second popup label; any other choice, which from the menu built in onClick
        // is the preview label, opens the viewer. t must not be null, since toString is called on
        // it.
        if (t.toString().equals("重新拍照")) {
            Intent tent = new Intent(context, PatrolCheckOptionPhotoActivity.class);
            // The store id comes from the OptionUtils singleton, the class and check positions
            // from the constructor and the guide position from the tapped row; isModify true marks
            // the screen as a retake.
            tent.putExtra("storeId", OptionUtils.getInstance().getStoreId());
            tent.putExtra("nowOptionClassPosition", nowOptionClassPosition);
            tent.putExtra("nowOptionCheckPosition", nowOptionCheckPosition);
            tent.putExtra("nowOptionGuidePosition", nowPosition);
            tent.putExtra("isModify", true);
            context.startActivity(tent);

        } else {
            ArrayList<String> strList  = new ArrayList<String>();
            for(OptionGuide photo :list) {
                // Uses the same local-first rule as the cells, and keeps hidden rows with an empty
                // path so that nowPosition indexes the tapped row.
                strList.add(imagePath(photo));
            }
            PatrolImageLoadUtils.startImageListShow(context,strList, nowPosition);

        }
    }

    @Override
    public void powClickCancle() {

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        public TextView photo_text;
        public LinearLayout photo_img_line;
        public SimpleDraweeView photo_img;

        public ViewHolder(View itemView) {
            super(itemView);
            photo_text = (TextView)itemView.findViewById(R.id.photo_text);
            photo_img_line = (LinearLayout)itemView.findViewById(R.id.photo_img_line);
            photo_img = (SimpleDraweeView)itemView.findViewById(R.id.photo_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Saved before the menu opens because the user's choice arrives later, through
            // powClickBack.
            nowPosition = position;
            ArrayList<String> strList  = new ArrayList<String>();
            // The same two-label list is passed twice to showPatrolPow, in the order preview then
            // retake.
            strList.add("预览");
            strList.add("重新拍照");
            PatrolPowUtil.getInStance().showPatrolPow(context, v,strList,strList,PatrolSelfPhotoListShowAdapter.this);
        }
    }

}
