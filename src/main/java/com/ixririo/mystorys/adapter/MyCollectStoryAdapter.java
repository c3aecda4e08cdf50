/*
 * Lists collected stories and offers an edit mode in which each row shows a checkbox for choosing
 * stories to delete. Selection is tracked twice. checkedHashMap maps row position to checked
 * state, so recycled rows show the right box. checkedList holds the chosen MediaDTO objects, which
 * getCheckedList hands back. Box changes go through one shared listener, and both that listener
 * and chooseAll post a ShowDelEvent. After deleting, the caller passes the removed stories to
 * notifyDataSetChanged_del. That method trims the list, posts a NoDataEvent once the list is empty
 * and resets the selection; notifyDataSetChanged(List) replaces the whole list and resets the
 * selection the same way.
 */
package com.ixririo.mystorys.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.mypersonalpagerinterface.event.NoDataEvent;
import com.jh.mypersonalpagerinterface.event.ShowDelEvent;
import com.ixririo.mystorys.fragment.MyFavoriteFragment;
import com.ixririo.mystorys.view.TextProgressBar;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.MyImageView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyCollectStoryAdapter extends MVPBaseAdapter implements
        View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private List<MediaDTO> mStoryList;// 适配的数据
    private static final int ICON_SIZE = 160;
    private boolean inEdit;// 是否在编辑状态

    /**
     * One shared listener serves every row; it finds its row through the Integer tag that getView
     * sets on each checkbox.
     */
    private OncheckedListener listener = new OncheckedListener();// checkbox
    // 监听事件
    private List<MediaDTO> checkedList;// 选中列表
    /**
     * Keyed by row position, not by story; initCheckedState writes false for positions 0 to size
     * minus one whenever the list is replaced or trimmed.
     */
    private HashMap<Integer, Boolean> checkedHashMap;// checkbox选中的状态

    /**
     * Any exception during setup, for example a null story list reaching initCheckedState, is
     * rethrown as the NullPointerException that the throws clause declares.
     */
    public MyCollectStoryAdapter(Context context, List<MediaDTO> storyLists)
            throws NullPointerException {
        super();
        try {
            mContext = context;
            mStoryList = storyLists;
            inflater = LayoutInflater.from(mContext);
            checkedList = new ArrayList<MediaDTO>();
            checkedHashMap = new HashMap<Integer, Boolean>();
            initCheckedState(0);
        } catch (Exception e) {
            throw new NullPointerException("activity 已经关闭");
        }
    }

    /**
     * 初始化选中状态到hashmap,每一个都是未选中状态
     */
    private int initCheckedState(int startIndex) {
        // Writes false for each position from startIndex onward, one per story, and returns the
        // next free index; with 3 stories and start 0 it writes keys 0, 1 and 2 and returns 3.
        for (MediaDTO dto : mStoryList) {
            checkedHashMap.put(startIndex++, false);
        }
        return startIndex;
    }

    @Override
    public int getCount() {

        return mStoryList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder hold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_my_collect, null);
            hold = new Holder();
            hold.icon = (MyImageView) convertView.findViewById(R.id.picture);
            hold.title = (TextView) convertView.findViewById(R.id.title);
            hold.partName = (TextView) convertView
                    .findViewById(R.id.partname);
            hold.checkBoxParent = convertView.findViewById(R.id.checkboxparent);
            hold.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            convertView.setTag(hold);
        } else {
            hold = (Holder) convertView.getTag();
        }
        // The listener and tag are set before setChecked because setChecked fires the listener
        // when the state changes, and the listener must read this row's position, not the one the
        // recycled box held before.
        hold.checkBox.setOnCheckedChangeListener(listener);
        hold.checkBox.setTag(position);
        try {
            // A position with no map entry gives null, and unboxing null throws; the catch then
            // prints the trace and the box keeps its previous state.
            hold.checkBox.setChecked(checkedHashMap.get(position)); // listview 复用问题
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checkbox area shows only in edit mode; inEdit sets this flag and refreshes every
        // visible row.
        if (inEdit) {
            hold.checkBoxParent.setVisibility(View.VISIBLE);
        } else {
            hold.checkBoxParent.setVisibility(View.GONE);
        }
        setData(position, hold);
        return convertView;
    }

    /**
     * 数据初始化
     *
     * @param position
     * @param hold
     */
    private void setData(int position, Holder hold) {

        MediaDTO story = mStoryList.get(position);

        hold.title.setText(story.getName());
        String creator = story.getCreatorNickName();
        // The creator view is hidden when the name is empty and shown otherwise, so a recycled row
        // does not keep the previous story's visibility.
        if (TextUtils.isEmpty(creator)) {
            hold.partName.setVisibility(View.GONE);
        } else {
            hold.partName.setText(creator);
            hold.partName.setVisibility(View.VISIBLE);
        }
        String photoUri = UrlHelpers.getThumbImageUrl(story.getCoverUrl(),
                ICON_SIZE, ICON_SIZE, FileServicerType.mvpPic);
        hold.icon.setTag(R.id.tag_position, position);// 存放position
        hold.icon.setMediatType(story.getMediaType());
        hold.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses the quadrate shape, where the other story lists here use fillet.
        PhotoManager.getInstance().loadPhoto(hold.icon, photoUri,
                PhotoManager.DefaultPhotoType.storyPhoto,
                PhotoManager.PhotoShapeType.quadrate);

    }

    /**
     * 广播，显示可以删除状态
     */
    private void showCanDel() {
        // Always posts show as true, whether or not anything is still selected.
        ShowDelEvent event = new ShowDelEvent();
        event.setShow(true);
        EventControler.getDefault().post(event);
    }

    public static class Holder {
        public MyImageView icon;
        public TextView title;
        public TextView partName;
        public View checkBoxParent;
        public CheckBox checkBox;
    }

    private static class ViewHolder {
        private MyImageView pictureView;
        private TextView titleView;
        private TextView authorView;
        private TextProgressBar progressBar;

        public static ViewHolder findAndCacheViews(View view) {
            ViewHolder holder = new ViewHolder();
            holder.progressBar = (TextProgressBar) view
                    .findViewById(R.id.progress);
            holder.progressBar.setVisibility(View.GONE);
            holder.pictureView = (MyImageView) view.findViewById(R.id.picture);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.authorView = (TextView) view.findViewById(R.id.author);
            return holder;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置是否在编辑状态
     *
     * @param inEdit
     */
    public void inEdit(boolean inEdit) {
        this.inEdit = inEdit;
        notifyDataSetChanged();

    }

    /**
     * Rebuilds checkedList from the whole story list, or empties it, then sets every position in
     * the map to the same value.
     */
    public void chooseAll(boolean isChoose) {
        if (isChoose) {
            // The list is cleared first, so each story is added only once.
            checkedList.clear();
            checkedList.addAll(mStoryList);
        } else {
            checkedList.clear();
        }

        if (checkedHashMap != null) {
            Iterator<Map.Entry<Integer, Boolean>> iterator = checkedHashMap
                    .entrySet().iterator();
            // Putting a new value for an existing key is not a structural change, so the iterator
            // stays valid during the loop.
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> next = iterator.next();
                checkedHashMap.put(next.getKey(), isChoose);
            }
            notifyDataSetChanged();
            showCanDel();
        }

    }

    /**
     * checkbox 状态修改 监听 用来处理复用问题
     */
    private class OncheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the row position set in getView; the story at that position is added or
            // removed by equality, and the contains check keeps it from being added twice.
            int pos = (Integer) buttonView.getTag();
            checkedHashMap.put(pos, isChecked);
            MediaDTO publishDto = mStoryList.get(pos);
            if (isChecked) {
                if (!checkedList.contains(publishDto))
                    checkedList.add(publishDto);
            } else {
                checkedList.remove(publishDto);
            }
            showCanDel();

        }
    }

    /**
     * 返回 选中的mediaDto
     *
     * @return
     */
    public List<MediaDTO> getCheckedList() {
        return checkedList;
    }

    /**
     * 从数据中移除传入列表中的项，并清除选中状态
     *
     * @param mList
     */
    public void notifyDataSetChanged_del(List<MediaDTO> mList) {
        // removeAll drops every story equal to one in mList; the list is held by reference, so the
        // caller's list shrinks as well.
        mStoryList.removeAll(mList);
        if (mStoryList.isEmpty()) {
            NoDataEvent event = new NoDataEvent(MyFavoriteFragment.class.getName());
            // 发消息
            EventControler.getDefault().post(event);
        }
        // Every remaining position is marked unchecked before the refresh, and checkedList is
        // cleared after it, so no old selection survives.
        initCheckedState(0);

        notifyDataSetChanged();
        checkedList.clear();
    }

    /**
     * 用传入的列表替换全部数据，并清除选中状态
     *
     * @param mList
     */
    public void notifyDataSetChanged(List<MediaDTO> mList) {
        // Clears and refills the held list instead of replacing the reference, so the list object
        // shared with the caller is updated in place.
        mStoryList.clear();
        mStoryList.addAll(mList);
        initCheckedState(0);
        notifyDataSetChanged();
        checkedList.clear();
    }

    /**
     * 此方法不要调用
     */
    @Deprecated
    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }

    /**
     * 获取故事封面，当前始终返回 null
     *
     * @param mMediaDto
     * @return
     */
    private Bitmap getStoryCover(MediaDTO mMediaDto) {
        String storyId = mMediaDto.getId();
        if (storyId.startsWith("ITOLD_")) {
        }
        return null;

    }

}
