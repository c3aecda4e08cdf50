package com.jh.qgp.goodsuit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a horizontal strip of set-meal tabs. Each tab is titled "套餐" plus the Chinese numeral of
 * its 1-based position. Every tab's width is the screen width divided by the tab count, capped at
 * five. The tab whose package isSelected shows red text and an underline line; the others show
 * dark text with no line. A listener set through setOnclick is attached to each tab, with the
 * tab's position as its tag, so one handler can tell which tab was tapped.
 */
public class GoodsSuitRecyclerViewAdapter extends RecyclerView.Adapter<GoodsSuitRecyclerViewAdapter.MHiewHolder> {
    private View.OnClickListener onclick;
    private Context mContext;
    private List<GoodsSuitResDTO> goodsSuitFInfo;
    /**
     * Worked out once in the constructor from the starting list size; it stays 0 when the list is
     * empty.
     */
    private int perWidth;

    public GoodsSuitRecyclerViewAdapter(Context context, List<GoodsSuitResDTO> secondTimelist) {
        mContext = context;
        this.goodsSuitFInfo = new ArrayList<GoodsSuitResDTO>();
        goodsSuitFInfo.addAll(secondTimelist);
        int num;
        // On a 1080-pixel-wide screen, 3 packages give 360 each and 7 packages give 216 each, so
        // about five fit and the rest scroll. Integer division drops any remainder.
        if (goodsSuitFInfo.size() > 4) {
            //超过4个时按5个平分屏幕宽度
            num = 5;
        } else {
            num = goodsSuitFInfo.size();
        }
        // Prevents dividing by zero when there are no packages.
        if (num != 0) {
            perWidth = CoreApi.getInstance().getScreenWidth() / num;
        }
    }

    @Override
    public int getItemCount() {
        return goodsSuitFInfo.size();
    }

    @Override
    public void onBindViewHolder(final MHiewHolder mViewHolder, final int position) {
        //设置RelativeLayout宽度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mViewHolder.mGoodsSuitRL.getLayoutParams();
        linearParams.width = perWidth;
        mViewHolder.mGoodsSuitRL.setLayoutParams(linearParams);
        GoodsSuitResDTO goodsSuitResDTO = goodsSuitFInfo.get(position);
        //设置套餐的值
        mViewHolder.mGoodsSuitNameTV.setText("套餐" +DataUtils.toChinese((position + 1) + ""));
        if (goodsSuitResDTO.isSelected()) {
            mViewHolder.mGoodsSuitNameTV.setTextColor(mContext.getResources().getColor(R.color.goods_e4393c));
            mViewHolder.view_line.setVisibility(View.VISIBLE);

        } else {
            mViewHolder.mGoodsSuitNameTV.setTextColor(mContext.getResources().getColor(R.color.goods_333333));
            mViewHolder.view_line.setVisibility(View.GONE);

        }
        // The listener is attached only while a row is bound, so setOnclick must be called before
        // binding, or followed by a notify, for rows to respond.
        if (null != onclick) {
            // The position is stored as an Integer tag so the shared listener can read which
            // package was tapped.
            mViewHolder.mGoodsSuitRL.setTag(position);
            mViewHolder.mGoodsSuitRL.setOnClickListener(onclick);
        }
    }

    @Override
    public MHiewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.qgp_adapter_goodssuit_recycler_item, null);
        MHiewHolder mViewHolder = new MHiewHolder(view);
        return mViewHolder;
    }

    public class MHiewHolder extends RecyclerView.ViewHolder {
        //套餐名字
        public TextView mGoodsSuitNameTV;
        //套餐item
        public RelativeLayout mGoodsSuitRL;
        private View view_line;
        public MHiewHolder(View view) {
            super(view);
            mGoodsSuitNameTV = (TextView) view.findViewById(R.id.goodssuit_name_tv);
            mGoodsSuitRL = (RelativeLayout) view.findViewById(R.id.goods_suit_rl);
            view_line = view.findViewById(R.id.view_line);

        }
    }

    public View.OnClickListener getOnclick() {
        return onclick;
    }

    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
    }
}
