/*
 * Binds each OptionCheck in the list to a row showing the option text, a remark, a remark picture,
 * a status label, and either a guide-image thumbnail or a camera button. When editing is allowed,
 * tapping the status label opens a picker through PatrolPowUtil with this adapter as the callback
 * and the row position as the flag. powClickBack then writes the chosen status and text into that
 * same list element, redraws every row and tells the result-change listener. setData stores the
 * caller's list reference, so these writes land in the caller's OptionCheck objects. A guide-image
 * tap opens a one-image preview, and a camera tap passes the OptionCheck to the photo listener.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionPhotoClickListener;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionResultChangeListener;
import com.jh.precisecontrolcom.patrol.utils.PatrolPowUtil;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetPatrolPowClickBack;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtils;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.precisecontrolinterface.model.OptionStatus;

import java.util.ArrayList;
import java.util.List;

/***
 * 巡检选项内容列表
 */
public class PatrolCheckOptionListAdapter extends RecyclerView.Adapter<PatrolCheckOptionListAdapter.ViewHolder> implements IGetPatrolPowClickBack {

    // listview显示的数据集合
    private List<OptionCheck> list = null;
    // 引入上下文
    private Context context = null;
    // 是否是拍照巡检方式
    private boolean isPhotoCam = true;
    // 是否可以编辑
    private boolean isCanEdit = true;

    /**
     * Optional; powClickBack checks it for null before telling the owner that a status changed.
     */
    private IPatrolCheckOptionResultChangeListener patrolCheckOptionResultChangeListener;
    /**
     * Called without a null check when the camera button is tapped, so it must be non-null
     * whenever photo mode and editing are both on.
     */
    private IPatrolCheckOptionPhotoClickListener patrolCheckOptionPhotoClickListener;

    public PatrolCheckOptionListAdapter(Context mcontext, IPatrolCheckOptionResultChangeListener patrolCheckOptionResultChangeListener,
                                        boolean isPhotoCam, IPatrolCheckOptionPhotoClickListener patrolCheckOptionPhotoClickListener, boolean isCanEdit) {
        this.isCanEdit = isCanEdit;
        this.patrolCheckOptionResultChangeListener = patrolCheckOptionResultChangeListener;
        this.patrolCheckOptionPhotoClickListener = patrolCheckOptionPhotoClickListener;
        this.context = mcontext;
        this.isPhotoCam = isPhotoCam;
    }


    /***
     * 方法说明：设置适配器的数据
     *
     * @param mOtherList
     */
    public void setData(List<OptionCheck> mOtherList) {

        // The list is stored by reference, not copied, and must be set before the adapter is laid
        // out because getItemCount reads it directly.
        this.list = mOtherList;
        notifyDataSetChanged();
    }

    /***
     * 生成具体的每一个条目显示的操作
     */
    @Override
    public PatrolCheckOptionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.patrol_check_view_option_item, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    /***
     * 对单个条目进行数据绑定
     */
    @Override
    public void onBindViewHolder(PatrolCheckOptionListAdapter.ViewHolder holder, final int position) {
        // The label text has three sources in order: the item's own status text, then the matching
        // option's text from getStatus, then the fixed default from getStatusText.
        final OptionCheck result = list.get(position);
        OptionStatus optionStatus = getStatus(result.getStatus(), result.getInspectOptionStatusList());
        String status = result.getStatus();
        if (!TextUtils.isEmpty(result.getStatusText())) {
            holder.option_status1.setText(result.getStatusText());
        } else if (optionStatus != null) {
            holder.option_status1.setText(optionStatus.getStatusText());
        } else {
            holder.option_status1.setText(getStatusText(status));
        }
        // The color always comes from the raw status code, whichever source supplied the label
        // text.
        holder.option_status1.setTextColor(ContextCompat.getColor(context, getStatusColor(status)));
        if (isCanEdit) {
            holder.option_status_right_more.setVisibility(View.VISIBLE);
            holder.option_status1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出状态选择框，选择结果在powClickBack中处理
                    if (result.getInspectOptionStatusList() == null) {
                        return;
                    }
                    // The position is passed as the flag, and powClickBack uses it as the index
                    // into the list when it writes the choice back.
                    PatrolPowUtil.getInStance().showPatrolPow(context, holder.option_status1, result.getInspectOptionStatusList(),
                            changeToString(result.getInspectOptionStatusList()),
                            PatrolCheckOptionListAdapter.this, position);
                }
            });
        } else {
            holder.option_status_right_more.setVisibility(View.GONE);
        }

        holder.option_text.setText(result.getText());
        holder.option_des_text.setText(result.getRemark());
        String imgPath = result.getPicture();
        // With no picture path the image view is cleared, so a recycled row does not keep
        // showing the previous item's picture.
        if (!TextUtils.isEmpty(imgPath)) {
            PatrolImageLoadUtils.loadImage(holder.option_des_img, imgPath);
        } else {
            holder.option_des_img.setImageURI((Uri) null);
        }
        // The guide image path decides between the thumbnail and the camera button further down.
        String imagePath = "";
        //判断有无说明图片
        if (!"4".equals(result.getInspectMethod())) {
            // For inspect methods other than "4", the first guide's network path is used, and its
            // local path is the fallback when the network path is empty.
            if (result.getInspectOptionGuideList() != null && result.getInspectOptionGuideList().size() > 0) {
                imagePath = result.getInspectOptionGuideList().get(0).getNetImgPath();
                if (TextUtils.isEmpty(imagePath)) {
                    imagePath = result.getInspectOptionGuideList().get(0).getLocalImgPath();
                }
            }
        }
        // In read-only mode the first guide's picture replaces whatever path was chosen above,
        // even for method "4".
        if (!isCanEdit) {
            if (result.getInspectOptionGuideList() != null && result.getInspectOptionGuideList().size() > 0)
                imagePath = result.getInspectOptionGuideList().get(0).getPicture();
        }
        if (TextUtils.isEmpty(imagePath)) {
            // The camera button appears only in photo mode, only for a method other than "4" and,
            // because of the check below, only when editing is allowed.
            if (!isPhotoCam || "4".equals(result.getInspectMethod())) {
                holder.option_image.setVisibility(View.GONE);
                holder.option_photo.setVisibility(View.GONE);
            } else {
                holder.option_image.setVisibility(View.GONE);
                holder.option_photo.setVisibility(View.VISIBLE);
                holder.option_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用拍照相机
                        patrolCheckOptionPhotoClickListener.optionPhotoClicked(result);
                    }
                });
            }
            // Read-only rows never show the camera button, even in photo mode.
            if (!isCanEdit) {
                holder.option_photo.setVisibility(View.GONE);
            }
        } else {
            // With a guide image the thumbnail replaces the camera button.
            holder.option_image.setVisibility(View.VISIBLE);
            holder.option_photo.setVisibility(View.GONE);
            PatrolImageLoadUtils.loadImage(holder.option_image, imagePath);

            holder.option_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //预览显示大图
                    PatrolImageLoadUtils.startImageListShow(context, getImageListOne(result), 0);
                }
            });
        }

        //调整最下面的一条边线的显示效果
        if (position == list.size() - 1) {
            holder.half_line.setVisibility(View.GONE);
        } else {
            holder.half_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one label per status option, in list order, so the labels match the option list
     * passed to the picker beside them.
     */
    private List<String> changeToString(List<OptionStatus> statusList) {
        List<String> strList = new ArrayList<>();
        for (OptionStatus status : statusList) {
            strList.add(status.getStatusText());
        }
        return strList;
    }

    /**
     * Collects one path per guide, preferring the network path over the local one, and skips
     * guides where both are empty.
     */
    private ArrayList<String> getImageList(OptionCheck result) {
        ArrayList<String> imageList = new ArrayList<>();
        List<OptionGuide> guideList = result.getInspectOptionGuideList();
        for (OptionGuide guide : guideList) {
            String localImgPath;
            if (TextUtils .isEmpty(guide.getNetImgPath())) {
                localImgPath = guide.getLocalImgPath();
            } else {
                localImgPath = guide.getNetImgPath();
            }
            if (!TextUtils.isEmpty(localImgPath)) {
                imageList.add(localImgPath);
            }
        }
        return imageList;
    }


    /***
     * 取该选项的第一张图片，用于预览
     * @param result
     * @return
     */
    private ArrayList<String> getImageListOne(OptionCheck result) {
        ArrayList<String> imageList = new ArrayList<>();
        List<OptionGuide> guideList = result.getInspectOptionGuideList();
        for (OptionGuide guide : guideList) {
            String localImgPath;
            // In read-only mode every pass reads the first guide's picture, so an empty one leaves
            // the result empty after the loop.
            if (!isCanEdit) {
                localImgPath = result.getInspectOptionGuideList().get(0).getPicture();
            } else {
                if (TextUtils .isEmpty(guide.getNetImgPath())) {
                    localImgPath = guide.getLocalImgPath();
                } else {
                    localImgPath = guide.getNetImgPath();
                }
            }
            if (!TextUtils.isEmpty(localImgPath)) {
                imageList.add(localImgPath);
            }
            // With editing on and guides [A with no paths, B with a network path], A adds nothing,
            // B adds its path, and the loop stops at size 1.
            if (imageList.size() == 1) {
                break;
            }
        }
        return imageList;
    }

    /***
     * 单个条目
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views are looked up once per holder and reused whenever the row is rebound.
         */
        public TextView option_text;
        public TextView option_des_text;
        public LinearLayout option_des;
        public LinearLayout option_layout;
        public SimpleDraweeView option_image;
        public SimpleDraweeView option_des_img;
        public ImageView option_photo;
        public TextView option_status1;
        public ImageView option_sanjiao;
        private View half_line;
        public ImageView option_status_right_more;

        public ViewHolder(View itemView) {
            super(itemView);
            option_text = (TextView) itemView.findViewById(R.id.option_text);
            option_des_text = (TextView) itemView.findViewById(R.id.option_des_text);
            option_des = (LinearLayout) itemView.findViewById(R.id.option_des);
            option_layout = (LinearLayout) itemView.findViewById(R.id.option_layout);
            option_image = (SimpleDraweeView) itemView.findViewById(R.id.option_image);
            option_des_img = (SimpleDraweeView) itemView.findViewById(R.id.option_des_img);
            option_photo = (ImageView) itemView.findViewById(R.id.option_photo);
            option_status1 = (TextView) itemView.findViewById(R.id.option_status1);
            option_sanjiao = (ImageView) itemView.findViewById(R.id.option_sanjiao);
            option_status_right_more = (ImageView) itemView.findViewById(R.id.option_status_right_more);
            half_line = itemView.findViewById(R.id.half_line);

            itemView.setOnClickListener(this);
            // The expanded or collapsed state is kept only in the view. onBindViewHolder never
            // sets option_des, so the state is not stored per item.
            option_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option_des.getVisibility() == View.VISIBLE) {
                        option_des.setVisibility(View.GONE);
                    } else {
                        option_des.setVisibility(View.VISIBLE);
                    }
                    // The arrow is rotated after the toggle, so its direction matches the new
                    // visibility.
                    PatrolViewUtils.rotateArrow(option_sanjiao, option_des.getVisibility() == View.VISIBLE);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }


    @Override
    public int getItemCount() {
        // Reads the list with no null check, so setData must run first.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 方法说明：可以选择完合格与不合格后触发的方法
     *
     * @param t    传递的数据节点
     * @param flag 标示
     */
    @Override
    public void powClickBack(Object t, int flag) {
        // The flag is the row position captured when the picker was opened. A value that is not an
        // OptionStatus skips the write-back but still redraws and notifies.
        if (t instanceof OptionStatus) {
            list.get(flag).setStatus(((OptionStatus) t).getStatus());
            list.get(flag).setStatusText(((OptionStatus) t).getStatusText());
        }
        notifyDataSetChanged();
        // Fires after the redraw, so the owner sees the updated status on the OptionCheck.
        if (patrolCheckOptionResultChangeListener != null) {
            patrolCheckOptionResultChangeListener.optionResultChanged();
        }
    }

    @Override
    public void powClickCancle() {

    }

    /***
     * 取得当前选中的状态
     *
     * @param status
     * @param InspectOptionStatusList
     * @return
     */
    private OptionStatus getStatus(String status, List<OptionStatus> InspectOptionStatusList) {

        // Returns the first option whose code equals status. It returns null when the list is null
        // or nothing matches, and the caller then falls back to the default text.
        if (InspectOptionStatusList != null) {
            for (OptionStatus item : InspectOptionStatusList) {
                if (item.getStatus().equals(status)) {
                    return item;
                }
            }
        }
        return null;
    }

    /***
     * 根据状态来确定颜色
     *
     * @param status
     * @return
     */
    private int getStatusColor(String status) {

        // "0", "1" and "2" each map to a color resource, and any other code, including null, gets
        // the same color as "1".
        if ("0".equals(status)) {
            return R.color.self_inspect_FF9F23;
        } else if ("1".equals(status)) {
            return R.color.self_inspect_2CD773;
        } else if ("2".equals(status)) {
            return R.color.self_inspect_333333;
        } else {
            return R.color.self_inspect_2CD773;
        }
    }

    /***
     * 运行时没有状态的则按照默认来进行
     *
     * @param status
     * @return
     */
    private String getStatusText(String status) {

        // The fallback labels follow the same mapping as the colors, so an unknown code reads as
        // 合格.
        if ("0".equals(status)) {
            return "不合格";
        } else if ("1".equals(status)) {
            return "合格";
        } else if ("2".equals(status)) {
            return "不适用";
        } else {
            return "合格";
        }
    }


}
