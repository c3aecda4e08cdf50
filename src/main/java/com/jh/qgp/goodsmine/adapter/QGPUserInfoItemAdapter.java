/*
 * Builds the rows of the user profile list from QGPMineItem entries. The constructor works out
 * once which parts each row shows and stores those visibility values on the items. fillData
 * applies them, sets the texts and images, and adjusts the divider. updateSingleRow redraws one
 * visible row, found by its left text resource, without refreshing the whole list.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.CommonAdapter;
import com.jh.qgp.base.CommonViewHolder;
import com.jh.qgp.goodsmine.dto.user.QGPMineItem;
import com.jh.jhpersonal.view.CircleImageView;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPUserInfoItemAdapter extends CommonAdapter<QGPMineItem> {

    public QGPUserInfoItemAdapter(Context context, List<QGPMineItem> datas) {
        super(context, R.layout.qgp_userinfo_item_layout);

        // The flags are written into the caller's own items, and those same objects become the
        // adapter's data.
        for (int i = 0; i < datas.size(); i++) {
            QGPMineItem qgpMineItem = datas.get(i);
            // The head row shows only the circular avatar. Other rows show the right icon unless
            // its id is the -1 sentinel, and the right text unless it is empty. A row with -1 and
            // "" shows just its left label.
            if(qgpMineItem.getLeftTextId() == R.string.userinfo_item_head){
                qgpMineItem.setIs_headlayout(View.VISIBLE);
                qgpMineItem.setIs_showRightIcon(View.GONE);
                qgpMineItem.setIs_showRightText(View.GONE);
            }else{
                qgpMineItem.setIs_headlayout(View.GONE);
                qgpMineItem.setIs_showRightIcon(qgpMineItem.getRightIconId() == -1 ? View.GONE : View.VISIBLE);
                qgpMineItem.setIs_showRightText(TextUtils.isEmpty(qgpMineItem.getRightText())?View.GONE:View.VISIBLE);
            }

        }


        this.lists = datas;
    }

    @Override
    public void setLists(List<QGPMineItem> datas) {


    }

    @Override
    public void fillData(CommonViewHolder holder, int position) {
        QGPMineItem qgpMineItem = lists.get(position);
        TextView tv_userinfo_item_leftText = (TextView) holder.findView(R.id.tv_userinfo_item_leftText);
        TextView tv_userinfo_item_rightText = (TextView) holder.findView(R.id.tv_userinfo_item_rightText);
        CircleImageView iv_userinfo_item_rightIcon_userHead = (CircleImageView) holder.findView(R.id.iv_userinfo_item_rightIcon_userHead);
        ImageView iv_userinfo_item_rightIcon = (ImageView) holder.findView(R.id.iv_userinfo_item_rightIcon);
        View v_userinfo_item_dividing = holder.findView(R.id.v_userinfo_item_dividing);

        tv_userinfo_item_rightText.setVisibility(qgpMineItem.getIs_showRightText());
        iv_userinfo_item_rightIcon_userHead.setVisibility(qgpMineItem.getIs_headlayout());
        iv_userinfo_item_rightIcon.setVisibility(qgpMineItem.getIs_showRightIcon());


        tv_userinfo_item_leftText.setText(qgpMineItem.getLeftTextId());
        tv_userinfo_item_rightText.setText(qgpMineItem.getRightText());
        // The avatar loads from rightIconUrl with rightIconId passed as its image resource. The
        // plain icon is set from the same id, and the flags decide which of the two views is
        // visible.
        ImageLoader.load(context,iv_userinfo_item_rightIcon_userHead, qgpMineItem.getRightIconUrl(),
                qgpMineItem.getRightIconId());
        iv_userinfo_item_rightIcon.setImageResource(qgpMineItem.getRightIconId());


        //处理分割线
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_userinfo_item_dividing.getLayoutParams();
        // The last row's divider spans the full width; every other divider is inset by
        // goods_dimen_40.
        if(position == lists.size()-1){
            layoutParams.leftMargin = 0;
        }else{
            layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.goods_dimen_40);
        }
        v_userinfo_item_dividing.setLayoutParams(layoutParams);

    }



    public void updateSingleRow(ListView listView, int LeftTextId){
        if(listView != null) {
            int start = listView.getFirstVisiblePosition();
            // Only positions from the first to the last visible one are scanned, because only
            // those have child views. getChildAt takes i - start since child indexes begin at the
            // first visible row: position 7 with first visible 5 is child 2.
            for(int i = start, j = listView.getLastVisiblePosition(); i <= j; i++) {
                QGPMineItem qgpMineItem = (QGPMineItem) listView.getItemAtPosition(i);
                if(LeftTextId == qgpMineItem.getLeftTextId()){
                    View view = listView.getChildAt(i - start);
                    // Passing the existing child as the convert view rebinds that row in place.
                    // The loop stops at the first match.
                    getView(i, view, listView);
                    break;
                }
            }
        }
    }


}
