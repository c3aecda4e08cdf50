/*
 * Binds user reviews of a goods item into a RecyclerView, one row per GoodsScoreDTO. Each row
 * shows the avatar, user name and review text. When the review has photos, the row also shows the
 * first photo and a count of all of them. The list passed to the constructor is used directly, not
 * copied, so the caller must call the RecyclerView notify methods after changing it.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.goodslisttemplate.utils.DataUtils;
import com.jh.qgp.goods.dto.GoodsScoreDTO;
import com.jh.qgpgoodscomponentnew.view.ShadowLayout;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPGoodsDetailCommentAdapter extends RecyclerView.Adapter<QGPGoodsDetailCommentAdapter.MyHolder> {

    private Context context;
    /**
     * The empty list here is replaced by the constructor argument, so a null argument makes
     * getItemCount throw.
     */
    private List<GoodsScoreDTO> scoreLists = new ArrayList<>();

    public QGPGoodsDetailCommentAdapter(Context context, List<GoodsScoreDTO> scoreLists) {
        this.scoreLists = scoreLists;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.qgp_goodsdetail_comment_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder viewHolder, int position) {
        GoodsScoreDTO dto = scoreLists.get(position);
        // A missing or failing avatar falls back to the load-failure drawable, and so do the
        // review photos below.
        ImageLoader.load(context, viewHolder.iv_qgp_goodsdetail_common_userHeadPic, dto.getIcon(), R.drawable.qgp_load_img_fail);
        viewHolder.tv_qgp_goodsdetail_common_username.setText(dto.getUserName());
        viewHolder.tv_qgp_goodsdetail_common_content.setText(dto.getContent());

        List<String> photoLists = dto.getPhotosArr();
        // Only the first photo is loaded, while the label shows the total. A review with three
        // photos shows its first image and "3张".
        if (!DataUtils.isListEmpty(photoLists)) {
            viewHolder.rl_qgp_goodsdetail_common_photo.setVisibility(View.VISIBLE);
            ImageLoader.load(context, viewHolder.iv_qgp_goodsdetail_common_photo,dto.getPhotosArr().get(0), R.drawable.qgp_load_img_fail);
            viewHolder.tv_qgp_goodsdetail_common_photonum.setText(dto.getPhotosArr()!=null?dto.getPhotosArr().size()+"张" :"0张");
        } else {
            // Hiding the block matters because rows are recycled: a row that last held a review
            // with photos would otherwise keep showing them.
            viewHolder.rl_qgp_goodsdetail_common_photo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return scoreLists.size();
    }


    /**
     * Looks up every child view once per inflated row, so binding does not search the view tree
     * again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ShadowLayout shadow_view;
        //用户头像
        private ImageView iv_qgp_goodsdetail_common_userHeadPic;
        //用户名
        private TextView tv_qgp_goodsdetail_common_username;
        //评价内容
        private TextView tv_qgp_goodsdetail_common_content;
        //配图
        private ImageView iv_qgp_goodsdetail_common_photo;
        //配图数量
        private TextView tv_qgp_goodsdetail_common_photonum;
        //配图RL
        private RelativeLayout rl_qgp_goodsdetail_common_photo;

        public MyHolder(View itemView) {
            super(itemView);
            shadow_view = (ShadowLayout) itemView.findViewById(R.id.shadow_view);
            iv_qgp_goodsdetail_common_userHeadPic = (ImageView) itemView.findViewById(R.id.iv_qgp_goodsdetail_common_userHeadPic);
            tv_qgp_goodsdetail_common_username = (TextView) itemView.findViewById(R.id.tv_qgp_goodsdetail_common_username);
            tv_qgp_goodsdetail_common_content = (TextView) itemView.findViewById(R.id.tv_qgp_goodsdetail_common_content);
            iv_qgp_goodsdetail_common_photo = (ImageView) itemView.findViewById(R.id.iv_qgp_goodsdetail_common_photo);
            tv_qgp_goodsdetail_common_photonum = (TextView) itemView.findViewById(R.id.tv_qgp_goodsdetail_common_photonum);
            rl_qgp_goodsdetail_common_photo = (RelativeLayout) itemView.findViewById(R.id.rl_qgp_goodsdetail_common_photo);
        }
    }
}
