/*
 * Binds a list of image URL strings to a RecyclerView, one SimpleDraweeView per item, and reports
 * taps to an OnItemList callback by adapter position. setData replaces the contents with a copy of
 * the given list and redraws every item. notifyChildChangeListener, from
 * IPatrolChildChangeListener, redraws a single position.
 */
package com.jh.precisecontrolcom.electronexamine.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolChildChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ElectronImageAdapter extends RecyclerView.Adapter<ElectronImageAdapter.ViewHolder> implements IPatrolChildChangeListener {


    private Context context = null;
    private List<String> otherList = new ArrayList<String>();
    private OnItemList mOnItemList;

    public ElectronImageAdapter(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's reference. Later
     * changes to the passed list therefore do not reach the adapter until setData is called again.
     */
    public void setData(List<String> mOtherList) {
        if(otherList != null){
            otherList.clear();
        }
         this.otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ElectronImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.electron_detail_image_list_item_layout, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(final ElectronImageAdapter.ViewHolder holder, int position) {
        // Each string is parsed as a Uri and handed to the Fresco drawee, which loads it.
        String url = otherList.get(position);
        holder.imageView.setImageURI(Uri.parse(url));

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses getAdapterPosition at click time rather than the bound position, so the
                // callback gets the current index even after items shift. It is -1
                // (RecyclerView.NO_POSITION) if the item has been removed.
                if (mOnItemList != null) {
                    mOnItemList.onItemListImage(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void notifyChildChangeListener(int position) {
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;
        public FrameLayout frameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            frameLayout = (FrameLayout)itemView.findViewById(R.id.frameLayout);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }

    public void setOnItemList(OnItemList onItemList) {
        this.mOnItemList = onItemList;
    }

    /**
     * Receives the index of the tapped image within the list last passed to setData.
     */
    public interface OnItemList {
        void onItemListImage(int position);
    }


}
