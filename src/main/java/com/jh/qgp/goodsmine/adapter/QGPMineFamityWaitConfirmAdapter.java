/*
 * Renders pending family-account invitations. Each row loads the inviter's head icon with a
 * default placeholder and shows the account and name. The cancel and confirm buttons are
 * registered as child clicks, which BaseQuickAdapter reports to its item-child click listener.
 */
package com.jh.qgp.goodsmine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodsmine.dto.MyFamilyAccInviteReqDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPMineFamityWaitConfirmAdapter extends BaseQuickAdapter<MyFamilyAccInviteReqDTO, BaseViewHolder> {
    public QGPMineFamityWaitConfirmAdapter(@Nullable List<MyFamilyAccInviteReqDTO> data) {
        super(R.layout.item_qgp_famity_wait_comfirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFamilyAccInviteReqDTO item) {
        ImageLoader.load(mContext,(ImageView)helper.getView(R.id.qgp_mine_famify_icon_iv),item.getHeadIcon(),
                R.drawable.qgp_famity_deft_head);
        helper.setText(R.id.qgp_family_account,item.getAccount())
                .setText(R.id.qgp_family_name,item.getName())
                .addOnClickListener(R.id.qgp_famity_invite_cancle)
                .addOnClickListener(R.id.qgp_famity_invite_confirm);
        // A cancel day of zero or less shows "今天即将失效", meaning the invite expires today. Otherwise
        // the count is prefixed to the message: 3 gives "3天后邀请将失效", meaning the invite expires in
        // 3 days.
        if(item.getCancelDay()<=0){
            helper.setText(R.id.qgp_famity_expiry_date_tv,"今天即将失效");
        }else{
            helper.setText(R.id.qgp_famity_expiry_date_tv,item.getCancelDay()+"天后邀请将失效");
        }
    }
}
