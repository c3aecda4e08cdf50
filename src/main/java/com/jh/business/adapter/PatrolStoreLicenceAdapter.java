/*
 * Read-only list of label and value pairs: each DataString's id is the label and its str is the
 * value. setData copies the pairs and redraws. The row whose label equals "许可证编号" also shows the
 * check_item_null view, and every other row hides it.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.patrol.model.DataString;
import com.jh.patrol.view.LineTextView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreLicenceAdapter extends RecyclerView.Adapter<PatrolStoreLicenceAdapter.ViewHolder>{

    /**
     * The adapter's own list; setData replaces its contents, never the list.
     */
    private List<DataString> otherList = new ArrayList<>();
    private Context context = null;

    public PatrolStoreLicenceAdapter(Context mcontext){
        context = mcontext;
    }

    /**
     * Copies element references; a null argument makes addAll throw.
     */
    public void setData(List<DataString> mOtherList) {

        if (otherList != null){
            otherList.clear();
        }

        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_patrol_store_licence_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DataString result = otherList.get(position);

        // The id doubles as the label, so the match below depends on the exact label text.
        holder.check_item_name.setText(result.getId());
        holder.check_item_value.setText(result.getStr());

        // The constant comes first so a null id falls to the hide branch instead of throwing.
        if ("许可证编号".equals(result.getId())){
            holder.check_item_null.setVisibility(View.VISIBLE);
        } else {
            holder.check_item_null.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LineTextView check_item_name;
        public TextView check_item_value;
        public TextView check_item_null;

        public ViewHolder(View itemView) {
            super(itemView);
            check_item_name = itemView.findViewById(R.id.check_item_name);
            check_item_value=itemView.findViewById(R.id.check_item_value);
            check_item_null=itemView.findViewById(R.id.check_item_null);
        }

        @Override
        public void onClick(View v) {
        }

    }


}
