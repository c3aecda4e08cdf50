/*
 * Binds each ContentBean into a row that shows a store name, a rectification explanation, a nested
 * list of options and a check mark. Each row with a non-empty option list gets its own
 * ReorganizeImgContentAdapter, which receives that row's bean, its explanation text and the shared
 * image listeners. The caller's type value decides which controls appear. Types 1, 2 and 10 show
 * the store name, edit icon and check mark, and send edit clicks to toUpdateExplain. Type 6 hides
 * the store name and check mark, and types 7, 8 and 11 hide only the check mark. Check clicks flip
 * the bean's own flag and report +1 or -1 through toCheck.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDetaillDto;

import java.util.List;

public class SelfExamineContentAdapter extends RecyclerView.Adapter<SelfExamineContentAdapter.ViewHolder>{

    private Context mContext;
    private List<ReformDetaillDto.ContentBean> mReformDetaillDtos;
    private ReorganizeImgContentAdapter.OnReorganizeImgListener mOnReorganizeImgListener;
    private ReorganizeImgAdapter.OnBrowseImgListener mOnBrowseImgListener;
    private OnUpdateExplainListener mOnUpdateExplainListener;//修改说明监听
    /**
     * Screen mode chosen by the caller; onBindViewHolder branches on 1, 2, 6, 7, 8, 10 and 11, and
     * any other value changes none of the store name, edit icon or check visibility.
     */
    private int mType;

    /**
     * Only stored here to be handed to each nested ReorganizeImgContentAdapter.
     */
    private boolean mIsReorganizeManager;//是否进入整改管理

    /**
     * The list is kept by reference, so getItemCount and binding always read its current contents.
     */
    public SelfExamineContentAdapter(int type,Context context,List<ReformDetaillDto.ContentBean> reformDetaillDtos,OnUpdateExplainListener onUpdateExplainListener
            ,ReorganizeImgContentAdapter.OnReorganizeImgListener onReorganizeImgListener, ReorganizeImgAdapter.OnBrowseImgListener onBrowseImgListener,boolean isReorganizeManager) {
        mType = type;
        mContext = context;
        mReformDetaillDtos = reformDetaillDtos;
        mOnBrowseImgListener = onBrowseImgListener;
        mReformDetaillDtos = reformDetaillDtos;
        mOnReorganizeImgListener = onReorganizeImgListener;
        mOnUpdateExplainListener = onUpdateExplainListener;
        mIsReorganizeManager = isReorganizeManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_reorganize_content, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The final position is captured by the edit click listener, so toUpdateExplain receives
        // the position this row was bound at.
        final ReformDetaillDto.ContentBean result = mReformDetaillDtos.get(position);
        // A new nested adapter and layout manager are built on every bind; a null or empty option
        // list hides the nested list instead.
        if(result.getOptionList() != null && result.getOptionList().size() >0){
            holder.rvReorganizeData.setVisibility(View.VISIBLE);
            ReorganizeImgContentAdapter reorganizeImgContentAdapter = new ReorganizeImgContentAdapter(mContext,mType,result.getOptionList(),mOnReorganizeImgListener,mOnBrowseImgListener,result.getReformText(),result,mIsReorganizeManager);
            holder.rvReorganizeData.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvReorganizeData.setAdapter(reorganizeImgContentAdapter);
        }else{
            holder.rvReorganizeData.setVisibility(View.GONE);
        }
        holder.line.setVisibility(View.VISIBLE);
        // A null or empty name writes an empty string, so a recycled row never keeps the previous
        // store's name.
        if(!TextUtils.isEmpty(result.getStoreName())){
            holder.storeNameView.setText(result.getStoreName());
        }else{
            holder.storeNameView.setText("");
        }
        // When there is no explanation the text is cleared and the hint is set, so a recycled
        // row's old text does not show through.
        if(result.getReformText() != null && result.getReformText().length() > 0){
            holder.tvRoarganizeExplain.setText(result.getReformText());
        }else{
            holder.tvRoarganizeExplain.setText("");
            holder.tvRoarganizeExplain.setHint(mContext.getString(R.string.precise_reorganize_explain_content));
        }
        // Types 1, 2 and 10 get exactly the same treatment, including the edit click that hands
        // the explanation TextView itself to the listener so it can change the shown text
        // directly.
        if(mType == 1 || mType == 2){
            holder.storeNameView.setVisibility(View.VISIBLE);
            holder.ivRoarganizeUpdate.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivRoarganizeUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnUpdateExplainListener !=null){
                        mOnUpdateExplainListener.toUpdateExplain(holder.tvRoarganizeExplain, position);
                    }
                }
            });
        }else if(mType == 6){
            holder.storeNameView.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.GONE);
        }else if(mType == 7 || mType == 8 || mType == 11){
            holder.storeNameView.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.GONE);
        }else if(mType == 10){
            holder.storeNameView.setVisibility(View.VISIBLE);
            holder.ivRoarganizeUpdate.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivRoarganizeUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnUpdateExplainListener !=null){
                        mOnUpdateExplainListener.toUpdateExplain(holder.tvRoarganizeExplain, position);
                    }
                }
            });
        }
        // The icon follows the bean's flag on every bind, so a recycled row shows the state of its
        // current bean.
        if(result.isCheck()){
            holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_precise_reorganize_check));
        }else{
            holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_precise_reorganize_non_selecter));
        }
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, and both the icon and the delta come from the new
                // value: an unchecked bean clicked becomes true and sends 1, a second click makes
                // it false and sends -1.
                result.setCheck(!result.isCheck());
                int num = 0;
                if(result.isCheck()){
                    num = 1;
                    holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_precise_reorganize_check));
                }else{
                    num = -1;
                    holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_precise_reorganize_non_selecter));
                }
                if(mOnUpdateExplainListener != null){
                    // Only the delta is reported, not the position, so the listener can keep a
                    // running count of checked rows.
                    mOnUpdateExplainListener.toCheck(num);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mReformDetaillDtos.size();
    }

    /**
     * All child views are looked up once here and reused on every rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private FrameLayout flReorganizeCompany;//部门所属层级

        private  TextView storeNameView;

        private TextView tvReorganizeCompany;//部门所属

        private ImageView ivCheck;

        private RecyclerView rvReorganizeData;

        private ImageView ivRoarganizeUpdate;

        private TextView tvRoarganizeExplain;//整改说明

        private View line;


        public ViewHolder(View itemView) {
            super(itemView);

            flReorganizeCompany = (FrameLayout) itemView.findViewById(R.id.fl_reorganize_company);
            storeNameView = (TextView) itemView.findViewById(R.id.store_name_view);
            tvReorganizeCompany = (TextView) itemView.findViewById(R.id.tv_reorganize_company);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            rvReorganizeData = (RecyclerView) itemView.findViewById(R.id.rv_reorganize_data);
            ivRoarganizeUpdate = (ImageView) itemView.findViewById(R.id.iv_roarganize_update);
            tvRoarganizeExplain = (TextView) itemView.findViewById(R.id.tv_roarganize_explain);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * @Description :整改说明监听
     **/
    public interface OnUpdateExplainListener {
        /**
         * 显示可编辑的整改说明
         */
        void toUpdateExplain(TextView textView,int position);

        /**
         * 整改说明选中监听
         */
        void toCheck(int num);

    }

}
