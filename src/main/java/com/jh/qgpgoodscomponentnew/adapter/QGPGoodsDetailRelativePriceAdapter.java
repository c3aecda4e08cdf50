/*
 * Supplies rows for a related-price list; each row is the inflated item layout with nothing bound
 * to it.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmedor.commonlib.R;

public class QGPGoodsDetailRelativePriceAdapter extends RecyclerView.Adapter<QGPGoodsDetailRelativePriceAdapter.MyRelativePriceHolder> {


    private Context mContext;

    public QGPGoodsDetailRelativePriceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyRelativePriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent and without attaching, since the RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_adapter_relativeadapter_item, null,false);
        return new MyRelativePriceHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRelativePriceHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list always shows six identical rows whatever data exists.
        return 6;
    }

    class MyRelativePriceHolder extends RecyclerView.ViewHolder {

        public MyRelativePriceHolder(View itemView) {
            super(itemView);
        }
    }
}
