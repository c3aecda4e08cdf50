/*
 * Lists IdentityStore entries as single-line rows showing each store's name, using the
 * patrol_self_pow_item layout. getView reuses a recycled row and its tagged holder when one is
 * offered, otherwise inflates a new row, then updateUi writes the store name; changeList replaces
 * the list reference and asks the view to refresh.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.net.IdentityStore;

import java.util.List;

public class PatrolChoiceStoreAdapter extends BaseAdapter{
    /**
     * Held by reference, not copied, so edits the caller makes to this list reach the rows at the
     * next redraw; getCount and getView need it non-null.
     */
    private List<IdentityStore> otherList = null;
    private Context context = null;

    public PatrolChoiceStoreAdapter(List<IdentityStore> motherList, Context mcontext){
        otherList = motherList;
        context = mcontext;
    }
    public void changeList(List<IdentityStore> mList){
        otherList = mList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return otherList.size();
    }

    @Override
    public Object getItem(int position) {
        return otherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_self_pow_item, null);
            mHolder = new VoucherOtherViewHolder();

            mHolder.patrol_result_item_text = (TextView) convertView.findViewById(R.id.patrol_result_item_text);
            // The tag keeps the holder so reused rows skip the view lookup.
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder)convertView.getTag();
        }
        
        updateUi(mHolder, otherList.get(position));
        
        return convertView;
    }
    
    private void updateUi(VoucherOtherViewHolder mHolder, IdentityStore check){
        mHolder.patrol_result_item_text.setText(check.getStoreName());
    }
    
     public class VoucherOtherViewHolder{

        TextView patrol_result_item_text;

     }
}
