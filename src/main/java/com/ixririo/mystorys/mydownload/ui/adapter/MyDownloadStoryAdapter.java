/*
 * Binds downloaded-story records to list rows, showing name, size in megabytes and a thumbnail,
 * plus a checkbox column that is visible only in edit mode. Checks are kept in two forms:
 * checkedHashMap maps row position to checked state for binding, and checkedList holds the checked
 * records for deletion. Row checkboxes, chooseAll and list replacement all keep the two forms in
 * step, and each checkbox change or chooseAll call reports to IShowOperate so the host can enable
 * or disable delete. When a deletion empties the list, a NoDataEvent naming DownloadFragment is
 * posted.
 */
package com.ixririo.mystorys.mydownload.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.mypersonalpagerinterface.event.NoDataEvent;
import com.jh.mypersonalpagerinterface.interfaces.IShowOperate;
import com.ixririo.mystorys.mydownload.ui.fragment.DownloadFragment;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.MyImageView;
import com.pelmedor.commonlib.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyDownloadStoryAdapter extends MVPBaseAdapter {
    /**
     * The list object passed to the constructor, kept by reference; the two notifyDataSetChanged
     * variants change it in place instead of replacing it.
     */
    private List<MyDowloadStoryDTO> mDownloadList;

    /**
     * The context this adapter was built with, held only for the life of this instance.
     */
    private Context mContext;
    private static final int ICON_SIZE = 160;
    private LayoutInflater inflater;
    private static final int DOWNLOAD_PROGRESS_MAX = 100;

    // downloading status
    private HashMap<String, Integer> downloadInfos ;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isCanUpdate = true;
    private boolean inEdit;
    /**
     * The records now checked; built up by the checkbox listener and chooseAll, and read by
     * callers through getChedkedList.
     */
    private List<MyDowloadStoryDTO> checkedList;
    private OncheckedListener checklistener = new OncheckedListener();
    /**
     * Checked state by row position, read in getView to restore each recycled checkbox.
     */
    private HashMap<Integer, Boolean> checkedHashMap;
    private IShowOperate iShowOperate;

    public MyDownloadStoryAdapter(Context context, List<MyDowloadStoryDTO> publishs , IShowOperate iShowOperate) {
        mContext = context;
        this.mDownloadList = publishs;
        inflater = LayoutInflater.from(mContext);
        downloadInfos = new HashMap<String, Integer>();
        checkedList = new ArrayList<>();
        checkedHashMap = new HashMap<>();
        initChecked(publishs);
        this.iShowOperate = iShowOperate;
    }

    /**
     * Puts false for positions 0 to size-1; for a list of 3 that is keys 0, 1 and 2.
     */
    private void initChecked(List<MyDowloadStoryDTO> publishs) {
        int i=0;
        for(MyDowloadStoryDTO publishDto:publishs){
            checkedHashMap.put(i, false);
            i++;
        }
    }

    private MyDowloadStoryDTO getNotifyItem(String storyId) {
        for(MyDowloadStoryDTO publishDto:mDownloadList){
            if(!TextUtils.isEmpty(publishDto.getId()) && publishDto.getId().equals(storyId)){
                return publishDto;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return mDownloadList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDownloadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_my_download, null);
            holder = ViewHolder.findAndCacheViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyDowloadStoryDTO myStorys = mDownloadList.get(position);
        holder.titleView.setText( myStorys.getName());
        // The listener and the position tag are set before setChecked, so the callback that
        // setChecked may fire on a recycled row writes to this row's position, not the one the
        // view last showed.
        holder.checkBox.setOnCheckedChangeListener(checklistener );
        holder.checkBox.setTag(position);
        // A position with no map entry gives null, and unboxing it throws; the exception is caught
        // and the checkbox keeps its previous state.
        try {
            holder.checkBox.setChecked(checkedHashMap.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(inEdit){
            holder.checkBoxParent.setVisibility(View.VISIBLE);
        }else{
            holder.checkBoxParent.setVisibility(View.GONE);
        }

        // Bytes are divided by 2^20 and rounded to two decimals: 1234567 bytes gives 1.1774, then
        // 117.74 rounds to 118, shown as "1.18M".
        float mb = ((float) myStorys.getDownloadTotalSize()) / (1 << 20);
        mb = (float) Math.round(100 * mb) / 100;
        holder.authorView.setText(mb + "M");
        holder.contentLayout.setTag(R.id.tag_position, position);
        convertView.setTag(R.id.tag_position, position);

        //设置图标
        holder.pictureView.setMediatType(myStorys.getMediaType());
        // The cover is requested as a 160 by 160 thumbnail and loaded keyed by the story id.
        String picUrl=UrlHelpers.getThumbImageUrl(myStorys.getCoverUrl() , ICON_SIZE, ICON_SIZE,FileServicerType.mvpPic);
        PhotoManager.getInstance().loadPhotoByID(holder.pictureView,myStorys.getId(), picUrl, PhotoManager.DefaultPhotoType.storyPhoto, PhotoManager.PhotoShapeType.quadrate);
        return convertView;
    }


    /**
     * A null record at the position counts as not downloaded.
     */
    public boolean isDownloaded(int position) {
        MyDowloadStoryDTO myStorys = mDownloadList.get(position);
        return myStorys != null && isDownloadComplete(myStorys);
    }

    /**
     * A record counts as complete if its status equals HTTP 200, or if the current size has
     * reached a total that is neither -1 nor 0; for example status 0 with 500 of 500 bytes is
     * complete, and 0 of 0 is not.
     */
    private boolean isDownloadComplete(MyDowloadStoryDTO myStorys) {
        boolean isSuccess = myStorys.getDownloadStatus() == HttpURLConnection.HTTP_OK ? true : false;
        if (!isSuccess) {
            long currentSize = myStorys.getDownloadCurrentSize();
            long total = myStorys.getDownloadTotalSize();
            if (currentSize >= total && total != -1 && total!=0) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }


    public static class ViewHolder {

        public CheckBox checkBox;
        private View checkBoxParent;
        private MyImageView pictureView;
        private TextView titleView;
        private TextView authorView;
        private LinearLayout contentLayout;

        @SuppressLint("ResourceAsColor")
        public static ViewHolder findAndCacheViews(View view) {
            ViewHolder holder = new ViewHolder();
            holder.pictureView = (MyImageView) view.findViewById(R.id.picture);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.authorView = (TextView) view.findViewById(R.id.author);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.publish_content);

            holder.checkBoxParent = view.findViewById(R.id.checkboxparent);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(holder);
            return holder;
        }
    }

    public void onResume() {
        isCanUpdate = true;
    }

    public void onPause() {
        isCanUpdate = false;
    }

    @Deprecated
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the shared list, marks every position unchecked and rebinds.
     */
    public void notifyDataSetChanged(final List<MyDowloadStoryDTO> list) {
        mDownloadList.clear();
        mDownloadList.addAll(list);
        initChecked(mDownloadList);
        notifyDataSetChanged();
    }

    /**
     * Removes the given records by equals; when nothing is left, the posted event lets the host
     * hide its edit button if the downloaded tab is on screen.
     */
    public void notifyDataSetChanged_del(final List<MyDowloadStoryDTO> list) {
        mDownloadList.removeAll(list);
        if(mDownloadList.isEmpty()){

            EventControler.getDefault().post(new NoDataEvent(DownloadFragment.class.getName()) );
        }
        // Positions shift after removal, so all checks are reset before rebinding.
        initChecked(mDownloadList);
        notifyDataSetChanged();
    }

    /**
     * Rebinding is what shows or hides the checkbox column on each row.
     */
    public void setInEdite(boolean inEdit) {
        this.inEdit = inEdit;
        notifyDataSetChanged();

    }

    private class OncheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The row position comes from the tag set in getView; the contains check keeps a
            // record from being added twice when a rebind fires the callback again.
            int position = (Integer) buttonView.getTag();
            checkedHashMap.put(position, isChecked);
            MyDowloadStoryDTO publishDto = mDownloadList.get(position);
            if (isChecked) {
                if (!checkedList.contains(publishDto)) {
                    checkedList.add(publishDto);
                }
            } else {
                checkedList.remove(publishDto);
            }
            if (iShowOperate != null) {
                iShowOperate.show(true);
            }

        }
    }
    /**
     * Returns the adapter's own list, so changes made by the caller affect later checks.
     */
    public List<MyDowloadStoryDTO> getChedkedList(){
        return checkedList;
    }

    /**
     * Selecting all copies every record into checkedList; deselecting empties it.
     */
    public void chooseAll(boolean chooseAll) {
        if (chooseAll) {
            checkedList.clear();
            checkedList.addAll(mDownloadList);
        } else {
            checkedList.clear();
        }


        if(checkedHashMap != null){
            // put on a key that already exists is not a structural change, so it doesn't break the
            // running entry-set iterator; keys are only updated, never added.
            Iterator<Map.Entry<Integer, Boolean>> iterator = checkedHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> entry = iterator.next();
                if(chooseAll){
                    checkedHashMap.put(entry.getKey(), true);
                }else{
                    checkedHashMap.put(entry.getKey(), false);
                }
            }
            // The host is told after the rebind, so it reads the updated selection when deciding
            // whether delete is enabled.
            notifyDataSetChanged();
            if (iShowOperate != null) {
                iShowOperate.show(true );
            }
        }



    }
}
