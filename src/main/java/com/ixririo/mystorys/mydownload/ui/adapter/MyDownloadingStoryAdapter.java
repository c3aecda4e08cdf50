/*
 * Backs a list of stories still being downloaded: each row shows a cover, title, progress bar,
 * size text and status, plus a checkbox in edit mode. The adapter shares the caller's list and
 * keeps three maps: a position-to-checked map and a checked-item list for batch actions, and an
 * id-to-item map that routes download callbacks to rows. A global download listener is registered
 * in the constructor and removed by cancelListener. It writes progress and status into the items
 * and redraws; on success it removes the item and posts a DownloadSuccessEvent. Callers refresh or
 * delete rows through the list-taking notify methods, which rebuild the maps.
 */
package com.ixririo.mystorys.mydownload.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.common.download.DownloadService;
import com.jh.common.download.GlobalDownLoadListener;
import com.jh.eventControler.EventControler;
import com.jh.mypersonalpagerinterface.event.NoDataEvent;
import com.jh.mypersonalpagerinterface.interfaces.IShowOperate;
import com.ixririo.mystorys.mydownload.model.dto.DownloadSuccessEvent;
import com.ixririo.mystorys.mydownload.ui.fragment.DownloadingFragment;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.MyImageView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Rows read all their state from the MyDowloadStoryDTO objects in mDownloadList, so callbacks and
 * external updates only need to change those objects and then call notifyDataSetChanged.
 */
public class MyDownloadingStoryAdapter extends MVPBaseAdapter {

    /**
     * Used as both width and height of the thumbnail URL requested for each cover.
     */
    private static final int ICON_SIZE = 160;
    /**
     * Set as the progress bar maximum in findAndCacheViews, so the progress getView passes in is a
     * percentage from 0 to 100.
     */
    private static final int DOWNLOAD_PROGRESS_MAX = 100;

    private Context mContext;
    /**
     * The constructor stores the caller's list reference itself, so removals done here are visible
     * to the caller and the other way round.
     */
    private List<MyDowloadStoryDTO> mDownloadList;

    private HashMap<String, Integer> downloadInfos;
    private boolean inEdited;
    private LayoutInflater inflater;
    private boolean inEdit;
    /**
     * One listener instance serves every row's checkbox; it tells rows apart by the position
     * stored in the checkbox tag.
     */
    private OncheckedListener checklistener = new OncheckedListener();
    private List<MyDowloadStoryDTO> checkedList;
    private HashMap<Integer, Boolean> checkedHashMap; // 选中状态
    private HashMap<String, MyDowloadStoryDTO> id_dto; // id 到条目的映射
    private IShowOperate iShowOperate;
    public GlobalDownLoadListener listener;
    /**
     * Time of the last progress redraw in milliseconds; 0 means no progress callback has arrived
     * yet.
     */
    private long startDownloadTime;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isCanUpdate = true;

    public MyDownloadingStoryAdapter(Context context, List<MyDowloadStoryDTO> mList, IShowOperate iShowOperate) {
        this.mContext = context;
        this.mDownloadList = mList;
        inflater = LayoutInflater.from(mContext);
        downloadInfos = new HashMap<String, Integer>();
        checkedList = new ArrayList<MyDowloadStoryDTO>();
        checkedHashMap = new HashMap<Integer, Boolean>();
        id_dto = new HashMap<>();
        initChecked(mDownloadList);
        this.iShowOperate = iShowOperate;

        /** 注册下载监听 */
        listener = new GlobalDownLoadListener() {

            // Only success, failed and the three-argument setDownloadedSize act; the other size
            // callbacks are ignored, so item sizes come solely from the three-argument form.
            @Override
            public void setDownloadedSize(float downloadedSize) {
//do nothing
            }

            @Override
            public void setDownloadAllSize(String url_or_Guid, float allSize) {
                // do nothing
            }

            @Override
            public void setDownloadedSize(String url_or_Guid, float downloadedSize) {
                // do nothing
            }

            @Override
            public void setDownAllSize(float downLoadAllSize) {
//do nothing
            }


            @Override
            public void success(String srcUrl, String saveLocation) {
                // The source URL is looked up among item ids, so only downloads whose URL equals
                // the id of an item passed to initChecked are handled.
                MyDowloadStoryDTO it = id_dto.get(srcUrl);
                if (it != null) {
                    // The item is removed from mDownloadList before the event is posted and the
                    // list redrawn, so the downloading list no longer shows it. It leaves the checked
                    // list too, and the checked flags are set again for the rows' new positions; its
                    // entry in id_dto is left unchanged.
                    mDownloadList.remove(it);
                    checkedList.remove(it);
                    // Positions shift after a removal. Example: with rows A, B, C and B checked, A
                    // succeeding leaves B at 0 and C at 1, so the map becomes {0: true, 1: false}.
                    checkedHashMap.clear();
                    for (int i = 0; i < mDownloadList.size(); i++) {
                        checkedHashMap.put(i, checkedList.contains(mDownloadList.get(i)));
                    }
                    // The event carries the removed item so listeners elsewhere can show it as
                    // downloaded.
                    DownloadSuccessEvent event = new DownloadSuccessEvent();
                    event.setMediaDTO(it);
                    EventControler.getDefault().post(event);
                    notifyDataSetChanged();
                }
            }


            @Override
            public void failed(String srcUrl, Exception e) {
                // Unknown URLs are ignored. Status 491 is none of 200, 193, 192 or 0, so getView
                // draws this row in its failure branch.
                MyDowloadStoryDTO item = id_dto.get(srcUrl);
                if (item != null) {
                    item.setDownloadStatus(491);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void setDownloadedSize(String url_or_Guid, float downloadedSize, float allSize) {
                // The first call only records the time; the difference is then 0, so the first
                // callback never redraws.
                if (startDownloadTime == 0) {
                    startDownloadTime = System.currentTimeMillis();
                }
                currentDownTime = System.currentTimeMillis();
                // 每秒最多刷新一次进度
                if (currentDownTime - startDownloadTime >= 1000) {
                    // The timestamp is shared by all downloads, so when several run at once, only
                    // the callback that crosses the one-second mark updates its item; the others
                    // in that second are dropped. Example: callbacks at 0, 600 and 1000 ms redraw
                    // only at 1000, and the next redraw needs 2000.
                    startDownloadTime = currentDownTime;

                    MyDowloadStoryDTO item = id_dto.get(url_or_Guid);
                    if (item != null) {
                        // Status 192 makes getView show the downloading text; the float sizes are
                        // cast to long, dropping any fraction.
                        item.setDownloadStatus(192);
                        item.setDownloadCurrentSize((long) downloadedSize);
                        item.setDownloadTotalSize((long) allSize);
                        notifyDataSetChanged();
                    }
                }
            }
        };
        DownloadService.getInstance().addGlobalListener(listener);
    }

    /**
     * Writes false for keys 0 to size minus 1 and maps each item's id to the item; if two items
     * share an id, the later one wins the mapping.
     */
    private void initChecked(List<MyDowloadStoryDTO> downloadingStoryList) {
        int position = 0;
        for (MyDowloadStoryDTO item : downloadingStoryList) {
            checkedHashMap.put(position, false);
            id_dto.put(item.getId(), item);
            position++;
        }
    }

    /**
     * Removes the same instance added in the constructor; until this is called, DownloadService
     * keeps delivering callbacks that change mDownloadList and redraw.
     */
    public void cancelListener() {
        DownloadService.getInstance().removeGlobalListener(listener);
    }

    private long currentDownTime;

    /**
     * Linear search by id; returns null when no item matches or when an item's id is empty.
     */
    private MyDowloadStoryDTO getNotifyItem(String sourceUrl) {
        for (MyDowloadStoryDTO it : mDownloadList) {
            if (!TextUtils.isEmpty(it.getId()) && it.getId().equals(sourceUrl)) {
                return it;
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
        // The row id is the position, so an item's id changes whenever earlier rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final View returnView = convertView;

        // A view is inflated only when there is none to reuse; recycled rows keep their holder in
        // the tag.
        if (returnView == null) {
            convertView = inflater.inflate(R.layout.listitem_my_downloading, null);
            viewHolder = ViewHolder.findAndCacheViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyDowloadStoryDTO item = mDownloadList.get(position);

        viewHolder.titleView.setText(item.getName());

        /** 已下载的大小 */
        long downloadBytes = 0;
        /** 总文件大小 */
        long totalBytes = 0;
        /** 下载状态 */
        int downloadStatus = 192;

        // 从条目读取已下载大小和总大小
        downloadBytes = item.getDownloadCurrentSize();
        totalBytes = item.getDownloadTotalSize();


        convertView.setTag(R.id.tag_position, position);
        viewHolder.checkBox.setOnCheckedChangeListener(checklistener);
        // The listener and tag are set before setChecked because setChecked on a recycled row
        // fires onCheckedChanged when the state flips, and that callback must read this row's
        // position, not the previous one.
        viewHolder.checkBox.setTag(position);
        try {
            // If the map has no entry for this position, unboxing the null Boolean throws, the
            // exception is printed, and the checkbox keeps its previous state.
            viewHolder.checkBox.setChecked(checkedHashMap.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inEdit) {

            viewHolder.checkBoxParent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBoxParent.setVisibility(View.GONE);
        }
        downloadStatus = item.getDownloadStatus();

        // Statuses 200, 193, 192 and 0 take the progress layout; any other value shows the failure
        // layout.
        if (downloadStatus == 200 || downloadStatus == 193 || 192 == downloadStatus || downloadStatus == 0) {
            if (193 == downloadStatus) {
                viewHolder.progressBar.setBackgroundResource(R.drawable.mydownload_horizontal_custom_stop);
                viewHolder.progressBar.setProgress(0);
                System.out.println(item.getName() + "xyt 下载状态：下载到暂停" + item.hashCode());
                viewHolder.downloadstatus.setText("已暂停");
                viewHolder.downloadstatus.setTextColor(Color.parseColor("#E72000"));
            } else if (192 == downloadStatus || downloadStatus == 0) {
                viewHolder.downloadstatus.setTextColor(Color.parseColor("#E72000"));
                viewHolder.downloadstatus.setText("正在下载");
                System.out.println(item.getName() + "xyt 下载状态：暂停到下载" + item.hashCode());
                viewHolder.progressBar.setBackgroundResource(R.drawable.mydownload_horizontal_custom);
            } else {
                System.out.println(item.getName() + "xyt 下载状态：其他状态" + item.hashCode());
            }
            viewHolder.havedone.setVisibility(View.VISIBLE);
            int prog = 0;
            // The bar stays at 0 when the total is unknown (0 or less) or when the downloaded size
            // has reached the total. Example: 3 MB of 4 MB gives 0.75, so prog is 75.
            if (totalBytes > 0 && downloadBytes < totalBytes) {
                float progress = downloadBytes / (totalBytes * 1.0f);
                prog = (int) (DOWNLOAD_PROGRESS_MAX * progress);
            }
            viewHolder.progressBar.setProgress(prog);

            // Bytes become megabytes rounded to two decimals. Example: 3670016 bytes is 3.5, and
            // with a 4194304-byte total the text reads "3.5M/4.0M".
            float downF = downloadBytes / (1048576f);
            float totalF = totalBytes / (1048576f);
            downF = Math.round(downF * 100) / 100f;
            totalF = Math.round(totalF * 100) / 100f;
            // The size text is hidden when the total rounds to 0.00 MB, which covers an unknown
            // total as well as very small files.
            if (totalF == 0) {
                viewHolder.havedone.setVisibility(View.GONE);
            } else {
                viewHolder.havedone.setVisibility(View.VISIBLE);
                viewHolder.havedone.setText(downF + "M/" + totalF + "M");

            }

        } else /** 文件下载失败 */

        {
            // Failure rows reset the bar and hide the size text, so a recycled row shows no stale
            // progress.
            viewHolder.progressBar.setBackgroundResource(R.drawable.mydownload_horizontal_custom_stop);
            viewHolder.progressBar.setProgress(0);
            viewHolder.downloadstatus.setText("下载失败");
            viewHolder.downloadstatus.setTextColor(Color.parseColor("#E72000"));
            viewHolder.havedone.setVisibility(View.GONE);
        }

        // 显示封面
        viewHolder.pictureView.setMediatType(item.getMediaType());
        // The cover is loaded through PhotoManager keyed by the item id, with a square story
        // placeholder shape.
        String url = UrlHelpers.getThumbImageUrl(item.getCoverUrl(), ICON_SIZE, ICON_SIZE, FileServicerType.mvpPic);
        PhotoManager.getInstance().loadPhotoByID(viewHolder.pictureView, item.getId(),
                url, PhotoManager.DefaultPhotoType.storyPhoto,
                PhotoManager.PhotoShapeType.quadrate);
        return convertView;
    }

    /**
     * Throws for a position outside the list, as List.get does; the null check only covers null
     * entries stored in the list.
     */
    public boolean isDownloaded(int pos) {
        MyDowloadStoryDTO item = mDownloadList.get(pos);
        if (item != null && isDownloadComplete(item)) {

            return true;
        }
        return false;
    }

    public static class ViewHolder {
        public CheckBox checkBox;

        private View checkBoxParent;
        private TextView titleView;
        private ProgressBar progressBar;
        private MyImageView pictureView;
        private TextView havedone;
        private TextView downloadstatus;


        /**
         * Also sets the max and the view tag, so callers get a holder whose progress bar already
         * uses the 0 to 100 scale.
         */
        @SuppressLint("ResourceAsColor")
        public static ViewHolder findAndCacheViews(View view) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.progressBar = view.findViewById(R.id.mydownloadingprogress);
            viewHolder.progressBar.setMax(DOWNLOAD_PROGRESS_MAX);
            viewHolder.pictureView = view.findViewById(R.id.picture);
            viewHolder.titleView = view.findViewById(R.id.title);
            viewHolder.havedone = view.findViewById(R.id.havedone);
            viewHolder.downloadstatus = view.findViewById(R.id.downloadstatus);
            viewHolder.checkBoxParent = view.findViewById(R.id.checkboxparent);
            viewHolder.checkBox = view.findViewById(R.id.checkbox);
            view.setTag(viewHolder);

            return viewHolder;
        }
    }

    /**
     * Complete means status 200, or downloaded size at or above a total other than -1 and 0.
     * Example: 500 of 500 bytes counts, but 0 of 0 does not.
     */
    private boolean isDownloadComplete(MyDowloadStoryDTO item) {
        // 文件已经下载完毕：下载成功，或下载进度达到总进度且总进度有效（不为-1或0）
        /** 文件的下载状态 */
        boolean queryResult = false;
        /** 已下载的大小 */
        long downloadBytes = 0;
        /** 总文件大小 */
        long totalBytes = 0;
        /** 文件是否下载成功 */
        if (item.getDownloadStatus() == 200) {
            queryResult = true;
        }
        if (!queryResult) {
            downloadBytes = item.getDownloadCurrentSize();
            totalBytes = item.getDownloadTotalSize();
            if (downloadBytes >= totalBytes && totalBytes != -1 && totalBytes != 0) {
                queryResult = true;
            }
        }
        return queryResult;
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
        System.out.println("xyt notifyDataSetChanged >>>><<<<<<<<<<<<<<<<");
        super.notifyDataSetChanged();
    }


    // 刷新列表
    public void notifyDataSetChanged(List<MyDowloadStoryDTO> mDownloadList) {

        this.mDownloadList.clear();
        this.mDownloadList.addAll(mDownloadList);
        initChecked(this.mDownloadList);
        notifyDataSetChanged();

    }

    /**
     * Items are removed by equals. When the list ends up empty, a NoDataEvent naming
     * DownloadingFragment is posted before the maps are rebuilt and the list redrawn.
     */
    public void notifyDataSetChanged_del(List<MyDowloadStoryDTO> mDownloadList) {
        this.mDownloadList.removeAll(mDownloadList);
        if (this.mDownloadList.isEmpty()) {
            EventControler.getDefault().post(new NoDataEvent(DownloadingFragment.class.getName()));
        }
        initChecked(this.mDownloadList);
        notifyDataSetChanged();
    }

    /**
     * The flag only controls the checkbox column's visibility in getView; checked state is kept
     * across the change.
     */
    public void setInEdite(boolean isInEdit) {
        inEdit = isInEdit;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers see later checks and unchecks and can change it
     * directly.
     */
    public List<MyDowloadStoryDTO> getChedkedList() {

        return checkedList;
    }

    private class OncheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The position comes from the tag getView set on this checkbox, so it is always the
            // row currently shown.
            int position = (int) buttonView.getTag();
            checkedHashMap.put(position, isChecked);
            MyDowloadStoryDTO item = mDownloadList.get(position);
            // Adding only when the item is absent keeps the list free of duplicates when the same
            // row is checked again.
            if (isChecked) {
                if (!checkedList.contains(item)) {
                    checkedList.add(item);
                }
            } else {
                checkedList.remove(item);
            }
            // The operate bar is shown on every change, including when the last item is unchecked.
            if (iShowOperate != null) {
                iShowOperate.show(true);
            }


        }
    }


    /**
     * Selecting all copies every current row into checkedList; clearing empties it. The rows
     * redraw from the updated map.
     */
    public void chooseAll(boolean isChecked) {

        if (isChecked) {
            checkedList.clear();
            checkedList.addAll(mDownloadList);

        } else {
            checkedList.clear();
        }
        if (null != checkedHashMap) {
            Iterator<Map.Entry<Integer, Boolean>> it = checkedHashMap.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> entry = it.next();
                // Only keys already in the map are updated. Replacing the value of an existing key
                // is not a structural change, so the iteration stays valid.
                if (isChecked)
                    checkedHashMap.put(entry.getKey(), true);
                else
                    checkedHashMap.put(entry.getKey(), false);
            }
            notifyDataSetChanged();
            if (iShowOperate != null) {
                iShowOperate.show(true);
            }

        }
    }


    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    public List<MyDowloadStoryDTO> getmDownloadList() {
        return mDownloadList;
    }


}
