/*
 * Binds one row per inspection option of a rectification detail: the option name, a nested
 * horizontal strip of the original violation pictures, and a second strip of uploaded
 * rectification pictures parsed from a comma-separated string. Both strips use
 * ReorganizeImgAdapter with the shared OnBrowseImgListener. Hint and photo taps go to
 * OnReorganizeImgListener together with the option and the whole ContentBean. The type passed in
 * decides which controls show: 6, 8 and 11 allow taking photos, 7 shows only the hint icon, and 10
 * hides the uploaded strip. The isReorganizeManager flag is applied last and hides the photo
 * control whatever the type.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDetaillDto;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 整改上传照片内容
 */

public class ReorganizeImgContentAdapter extends RecyclerView.Adapter<ReorganizeImgContentAdapter.ViewHolder> {

    private Context mContext;
    private List<ReformDetaillDto.ContentBean.OptionListBean> mReformDetaillDtos;
    private OnReorganizeImgListener mOnReorganizeImgListener;
    private ReorganizeImgAdapter.OnBrowseImgListener mOnBrowseImgListener;
    private String mExamineExplain;
    private boolean mIsReorganizeManager;
    private ReformDetaillDto.ContentBean mResult;
    /**
     * Screen type from the caller; this adapter compares it only with 6, 7, 8, 10 and 11.
     */
    private int mType;

    /**
     * reformDetaillDtos must not be null, because getItemCount reads its size.
     */
    public ReorganizeImgContentAdapter(Context context, int type, List<ReformDetaillDto.ContentBean.OptionListBean> reformDetaillDtos,
                                       OnReorganizeImgListener onReorganizeImgListener,
                                       ReorganizeImgAdapter.OnBrowseImgListener onBrowseImgListener,
                                       String examineExplain, ReformDetaillDto.ContentBean result, boolean isReorganizeManager) {
        mContext = context;
        mResult = result;
        mType = type;
        mOnReorganizeImgListener = onReorganizeImgListener;
        mOnBrowseImgListener = onBrowseImgListener;
        mReformDetaillDtos = reformDetaillDtos;
        mExamineExplain = examineExplain;
        mIsReorganizeManager = isReorganizeManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_reorganize_content_img without attaching it; the nested lists are set up
        // on each bind, not here.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_reorganize_content_img, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is final, so the click listeners below act on the option bound to this row at
        // bind time.
        final ReformDetaillDto.ContentBean.OptionListBean result = mReformDetaillDtos.get(position);

        // The name is cleared when it is empty, so a recycled holder does not show the name
        // of an earlier row.
        if (result.getInspectOptionName() != null && result.getInspectOptionName().length() > 0)
            holder.tvReorganizeNick.setText(result.getInspectOptionName());
        else
            holder.tvReorganizeNick.setText("");

        // 加载违规图片
        if (result.getViolationPicsOld() != null && result.getViolationPicsOld().size() > 0) {
            holder.rvReorganizeImg.setVisibility(View.VISIBLE);
            // A new inner adapter and layout manager are set on each bind, so a recycled holder
            // always shows the pictures of the current option.
            ReorganizeImgAdapter reorganizeImgAdapter = new ReorganizeImgAdapter(mContext, result.getViolationPicsOld(), mOnBrowseImgListener);
            //RecyclerView 初始化
            holder.rvReorganizeImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The divider is added only once per holder, so a recycled holder keeps a single divider.
            if (!holder.reorganizeDividerAdded) {
                holder.rvReorganizeImg.addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.HORIZONTAL,
                        (int) mContext.getResources().getDimension(R.dimen.gover_work_list_space),
                        mContext.getResources().getColor(R.color.white)));
                holder.reorganizeDividerAdded = true;
            }
            holder.rvReorganizeImg.setAdapter(reorganizeImgAdapter);
        } else {
            holder.rvReorganizeImg.setVisibility(View.GONE);
        }

        //加载整改图片
        if (result.getReformPics() != null && result.getReformPics().length() > 0) {
            // The divider line is set to GONE on every path through this block, so it does not
            // show for any row.
            holder.line.setVisibility(View.GONE);
            holder.tvUpdateImg.setVisibility(View.VISIBLE);
            holder.rvUpdateImg.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so "a,b" gives two images and "a,,b" gives three
            // with an empty middle entry. "," gives an empty array, which takes the else branch
            // and hides the strip.
            String[] imgs = result.getReformPics().split(",");
            // imgs is never null after split; type 10 hides the uploaded strip even when pictures
            // exist.
            if (imgs != null && imgs.length > 0 && mType != 10) {
                ReorganizeImgAdapter reorganizeImgAdapter = new ReorganizeImgAdapter(mContext, imgs, mOnBrowseImgListener);
                //RecyclerView 初始化
                holder.rvUpdateImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                if (!holder.updateDividerAdded) {
                    holder.rvUpdateImg.addItemDecoration(new RecycleViewDivider(mContext,
                            LinearLayoutManager.HORIZONTAL,
                            (int) mContext.getResources().getDimension(R.dimen.gover_work_list_space),
                            mContext.getResources().getColor(R.color.white)));
                    holder.updateDividerAdded = true;
                }
                holder.rvUpdateImg.setAdapter(reorganizeImgAdapter);
            } else {
                holder.line.setVisibility(View.GONE);
                holder.tvUpdateImg.setVisibility(View.GONE);
                holder.rvUpdateImg.setVisibility(View.GONE);
            }
        } else {
            holder.line.setVisibility(View.GONE);
            holder.tvUpdateImg.setVisibility(View.GONE);
            holder.rvUpdateImg.setVisibility(View.GONE);
        }
        // Types 6, 8 and 11 show the hint icon and the photo control; isHidePhoto can then hide
        // the photo control for a single option.
        if (mType == 6 || mType == 8 || mType == 11) {
            holder.ivReorganizeHint.setVisibility(View.VISIBLE);
            holder.ivReorganizeHint.setVisibility(View.VISIBLE);
            holder.ivReorganizePhotoContainer.setVisibility(View.VISIBLE);
            // 隐藏上传图片的整改按钮
            if (result.isHidePhoto()) {
                holder.ivReorganizePhotoContainer.setVisibility(View.GONE);
            } else {
                holder.ivReorganizePhotoContainer.setVisibility(View.VISIBLE);
            }

            holder.ivReorganizePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnReorganizeImgListener != null) {
                        // An empty list is attached before the callback, so the listener receives
                        // an option whose violation picture list is not null.
                        if (result.getViolationPicsOld() == null) {
                            result.setViolationPicsOld(new ArrayList<ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean>());
                        }
                        // llExamineTop is passed along with the option and the whole ContentBean,
                        // so the listener gets both the row's top layout and the parent record.
                        mOnReorganizeImgListener.onPhotoClick(result.getInspectOptionId(),
                                holder.llExamineTop, result, mResult);
                    }
                }
            });
        } else if (mType == 7) {
            // Type 7 shows the hint icon only; for other types neither control is changed here, so
            // the layout's own visibility applies.
            holder.ivReorganizeHint.setVisibility(View.VISIBLE);
            holder.ivReorganizeHint.setVisibility(View.VISIBLE);
        }

        // The hint listener is set for every type and passes the option id and name.
        holder.ivReorganizeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReorganizeImgListener != null)
                    mOnReorganizeImgListener.onHintClick(result.getInspectOptionId(),
                            result.getInspectOptionName());
            }
        });

        // 整改负责人不需要上传照片，不可编辑
        if (mIsReorganizeManager)
            holder.ivReorganizePhotoContainer.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Counts options only; the pictures are counted by the nested adapters.
        return mReformDetaillDtos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivReorganizeHint;
        TextView tvReorganizeNick;
        ImageView ivReorganizePhoto;
        LinearLayout ivReorganizePhotoContainer;
        TextView tvReorganizeImgExplain;
        RecyclerView rvReorganizeImg;
        LinearLayout llExamineTop;
        private TextView tvUpdateImg;
        private RecyclerView rvUpdateImg;
        View line;
        /**
         * Record whether each nested RecyclerView already has its divider. They live in the holder
         * because item decorations stay on the view across rebinds.
         */
        boolean reorganizeDividerAdded;
        boolean updateDividerAdded;

        public ViewHolder(View itemView) {
            super(itemView);
            ivReorganizeHint = (ImageView) itemView.findViewById(R.id.iv_reorganize_hint);
            tvReorganizeNick = (TextView) itemView.findViewById(R.id.tv_reorganize_nick);
            ivReorganizePhoto = (ImageView) itemView.findViewById(R.id.iv_reorganize_photo);
            ivReorganizePhotoContainer = (LinearLayout) itemView.findViewById(R.id.iv_reorganize_photo_container);
            tvReorganizeImgExplain = (TextView) itemView.findViewById(R.id.tv_reorganize_img_explain);
            rvReorganizeImg = (RecyclerView) itemView.findViewById(R.id.rv_reorganize_img);
            llExamineTop = (LinearLayout) itemView.findViewById(R.id.ly_examine_top);
            tvUpdateImg = (TextView) itemView.findViewById(R.id.tv_update_img_explain);
            rvUpdateImg = (RecyclerView) itemView.findViewById(R.id.rv_update_img);
            line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Implemented by the screen; onPhotoClick is wired only for types 6, 8 and 11.
     */
    public interface OnReorganizeImgListener {
        /**
         * 提示
         */
        void onHintClick(String optionId, String note);

        /**
         * 照片
         */
        void onPhotoClick(String id, LinearLayout camera,
                          ReformDetaillDto.ContentBean.OptionListBean result,
                          ReformDetaillDto.ContentBean result1);
    }
}
