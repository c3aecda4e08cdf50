/*
 * Backs a list of favourite news items. Each ReturnNewsDTO becomes a row with its title, section
 * name, favourite time, a thumbnail or a placeholder, an atlas picture count and an audio or video
 * mark. Selection is kept twice: checkedHashMap maps row positions to checked flags, and
 * checkedList holds the selected items. The checkbox listener, both chooseAll overloads, resetData
 * and notifyDataDel update these two together. A single removal runs through a confirm dialog, a
 * RemoveFavoriteTask queued on concurrenceExcutor, and the removeResult callback, which drops the
 * row at deletIndex, deletes the local database record and posts REFRESH_FAVORITE so myFavourite
 * reloads.
 */
package com.jh.news.news.mycommentandfavourite;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.utils.DateUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetworkUtils;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.favor.controller.RemoveFavoriteTask;
import com.jh.news.imageandtest.bean.JudgeAtlas;
import com.jh.news.news.activity.NewsDialog;
import com.jh.news.news.callback.IShowOperate;
import com.jh.news.news.db.NewsFavouriteDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.mycommentandfavourite.callBackInterFace.MyFavouriteInterFace;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPPlayUtils;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏适配器
 */

public class MyFavouriteAdapter_new extends BaseAdapter {
    /**
     * Message code that removeResult posts to mHandler after a removal succeeds; the handler
     * answers it by calling myFavourite.reloadData().
     */
    public static final int REFRESH_FAVORITE = 0x111;
    /**
     * The fragment supplies the activity for inflating, dialogs and toasts, the string resources,
     * and showNoDataView when the list empties.
     */
    private NewsFavouriteFragment context;// 我的收藏上下文对象
    /**
     * Backing list, held by reference from the constructor; resetData and the removal paths change
     * it in place.
     */
    private List<ReturnNewsDTO> myAllFavouriteNews;
    private ProgressDialog dialogDelete;
    private LayoutInflater inflater;// 填充器
    private DeleteOnClickListener deleteOnClickListener = new DeleteOnClickListener();
    private BaseTask getcommentTask;
    /**
     * Set when the user confirms a removal and cleared by removeResult, so a second confirm dialog
     * cannot open while a request is pending.
     */
    private boolean isDeleting = false;
    private NewsDialog newsDialog;

    /**
     * Position of the row whose removal is in flight, or -1 when none; removeResult removes this
     * index, not the item object.
     */
    private int deletIndex = -1;

    private ConcurrenceExcutor concurrenceExcutor;

    private MyFavouriteInterFace myFavourite;

    /**
     * Built with no Looper argument, so it runs handleMessage on the looper of the thread that
     * created the adapter.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_FAVORITE) {
                myFavourite.reloadData();
            }
        }
    };

    private OncheckedListener listener = new OncheckedListener();

    /**
     * Row position to checked flag. Keys 0..n-1 are seeded with false; the chooseAll overloads
     * only rewrite keys that already exist.
     */
    private HashMap<Integer, Boolean> checkedHashMap;
    /**
     * The selected items themselves, read by callers through getCheckedList; the listener adds an
     * item only if it is not already present.
     */
    private List<ReturnNewsDTO> checkedList;

    /**
     * Looked up by component and interface name and may be null, so notifyDataDel checks it before
     * use.
     */
    private IMVPPlayUtils mIMVPPlayUtils;


    /**
     * 是否处于编辑状态
     */

    private boolean inEdited;
    private JudgeAtlas judgeAtlas;
    private IShowOperate iShowOperate;
    /**
     * Only the list, the fragment, the callback and the executor are set without condition; the
     * inflater, both selection structures, iShowOperate and mIMVPPlayUtils are set only when the
     * fragment is non-null.
     */
    public MyFavouriteAdapter_new(NewsFavouriteFragment context, List<ReturnNewsDTO> myFavoucritesBeans, MyFavouriteInterFace myFavourite, IShowOperate iShowOperate) {
        this.myAllFavouriteNews = myFavoucritesBeans;
        this.context = context;
        this.myFavourite = myFavourite;

        this.concurrenceExcutor = new ConcurrenceExcutor(2);

        if (context != null) {
            inflater = LayoutInflater.from(context.getActivity());
            checkedList = new ArrayList<>();
            checkedHashMap = new HashMap<>();
            // The counter gives each item its position key, so three items give {0:false, 1:false,
            // 2:false}.
            int i = 0;
            for (ReturnNewsDTO dto : myFavoucritesBeans) {
                checkedHashMap.put(i, false);
                i++;
            }
            this.iShowOperate = iShowOperate;
            mIMVPPlayUtils = (IMVPPlayUtils) ImplerControl.getInstance().getImpl("mvpPublicComponent", "IMVPPlayUtils", null);
        }

    }

    /**
     * Replaces the list contents in place, marks positions 0 to new size - 1 unchecked and empties
     * checkedList. Keys past the new size stay in the map: going from 5 items to 3 leaves keys 3
     * and 4 with their old values.
     */
    public void resetData(List<ReturnNewsDTO> myFavoucritesBeans) {
        myAllFavouriteNews.clear();
        myAllFavouriteNews.addAll(myFavoucritesBeans);
        int i = 0;
        for (ReturnNewsDTO dto : myFavoucritesBeans) {
            checkedHashMap.put(i, false);
            i++;
        }
        checkedList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myAllFavouriteNews.size();
    }

    @Override
    public Object getItem(int position) {
        return myAllFavouriteNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row carries its ViewHolder as its tag, so the findViewById lookups run only
        // for newly inflated rows.
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            if (inflater == null) {
                inflater = LayoutInflater.from(context.getActivity());
            }
            view = inflater.inflate(R.layout.activity_my_favourite_item, null);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) view.findViewById(R.id.icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.partName = (TextView) view.findViewById(R.id.partname);
            holder.time = (TextView) view.findViewById(R.id.createdate);
            holder.Image_count = (TextView) view.findViewById(R.id.Image_count);
            holder.checkBoxParent = view.findViewById(R.id.checkboxparent);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.place = (LinearLayout) view.findViewById(R.id.defaultreplace);
            holder.ll_atlas_num = (LinearLayout) view.findViewById(R.id.ll_atlas_num);
            holder.news_type = (ImageView) view.findViewById(R.id.news_type);
            view.setTag(holder);
        }
        // The tag is set before setChecked because setChecked can fire the listener, which must
        // read this row's current position and not the one the recycled view last showed.
        holder.checkBox.setOnCheckedChangeListener(listener);
        holder.checkBox.setTag(position);
        // A position with no key reads as null and is shown unchecked.
        Boolean b = checkedHashMap.get(position);
        holder.checkBox.setChecked(b == null ? false : b);

        setData(position, holder);
        return view;
    }

    private void setData(final int position, ViewHolder holder) {
        final ReturnNewsDTO favorite = myAllFavouriteNews.get(position);

        // Html.fromHtml strips any markup in the title before it is shown as plain text.
        String title = Html.fromHtml(favorite.getTitle()).toString();
        if (title == null) {
            title = "";
        }
        holder.title.setText(title);
        favorite.getPartName();
        holder.partName.setText(favorite.getPartName());

        // 如果是编辑状态的话
        if (inEdited) {
            // The checkbox column shows only while inEdit(true) is in effect.
            holder.checkBoxParent.setVisibility(View.VISIBLE);
        } else {
            holder.checkBoxParent.setVisibility(View.GONE);
        }

        String time = DateUtils.setCommentReplyTime_NoYear(favorite.getFavoriteDate(),true);
        holder.time.setText(time);
        // The news photo is used first; when it is empty the atlas picture from getPicMinMore is
        // used.
        String Url = favorite.getNewsPhoto();//news
        if (TextUtils.isEmpty(Url)) {
            Url = favorite.getPicMinMore();//atlas
        }
        // State 2 shows the picture count bar only for a positive count: 5 gives "5张", and 0 hides
        // the bar.
        if (favorite.getNewsState() == 2) {
            holder.ll_atlas_num.setVisibility(View.VISIBLE);
            int count = favorite.getPicCount();
            if (count > 0) {
                holder.Image_count.setText(String.valueOf(count) + "张");
            } else {
                holder.ll_atlas_num.setVisibility(View.GONE);
            }
        } else {
            holder.ll_atlas_num.setVisibility(View.GONE);
        }
        // With a picture URL the image replaces the placeholder layout; without one the
        // placeholder shows and the type mark is hidden.
        if (!TextUtils.isEmpty(Url)) {
            Uri uri = Uri.parse(Url);
            holder.icon.setVisibility(View.VISIBLE);
            holder.place.setVisibility(View.GONE);
            holder.icon.setImageURI(uri);
            // Publish method 1 shows the audio mark, and 2 or 4 show the video mark. Any other
            // value shows no mark. The mark shows only when there is a picture.
            int newsType = favorite.getPublishMethod();
            if (newsType == 1) {
                holder.news_type.setVisibility(View.VISIBLE);
                holder.news_type.setImageResource(R.drawable.fav_audio);
            } else if (newsType == 2 || newsType == 4) {
                holder.news_type.setVisibility(View.VISIBLE);
                holder.news_type.setImageResource(R.drawable.fav_video);
            } else {
                holder.news_type.setVisibility(View.GONE);
            }

        } else {
            holder.icon.setVisibility(View.GONE);
            holder.place.setVisibility(View.VISIBLE);
            holder.news_type.setVisibility(View.GONE);
        }

    }

    /**
     * 删除当前收藏
     */

    private void deleteCurrentFavourite(final int position) {
        // Only one removal may be in flight. isDeleting is set once the user confirms, and it is
        // cleared when the server replies or the request fails.
        if (isDeleting) {
            return;
        } else {
            // A new dialog is built on each call. The left button confirms the removal and the
            // right button only closes the dialog.
            newsDialog = new NewsDialog(context.getActivity(),
                    context.getString(R.string.clear_current_favourite),
                    true);

            newsDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newsDialog.dismiss();
                    // The progress dialog stays up until removeResult dismisses it in success or
                    // fail.
                    dialogDelete = new ProgressDialog(
                            context.getActivity(),
                            context.getString(R.string.is_deleteing), false);
                    dialogDelete
                            .show();
                    // The item is read from the list at confirm time, and its position is saved in
                    // deletIndex for the callback.
                    RemoveFavoriteTask favoriteTask = new RemoveFavoriteTask(
                            myAllFavouriteNews.get(position), removeResult);
                    // Both fields are set before the task is queued so the callback finds them set
                    // whenever it runs.
                    isDeleting = true;
                    deletIndex = position;
                    concurrenceExcutor.addTask(favoriteTask);
                }
            });

            newsDialog.setRightButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newsDialog.dismiss();
                }
            });
            newsDialog.show();

        }

    }

    /**
     * Expects the clicked view's tag to hold an Integer position, and checks the network before
     * opening the confirm dialog.
     */
    private class DeleteOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            if (NetworkUtils.isNetworkAvailable(context.getActivity())) {
                int position = (Integer) view.getTag();
                deleteCurrentFavourite(position);
            } else {
                Toast.makeText(context.getActivity(), "当前网络不可用",
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Receives the outcome of RemoveFavoriteTask, closes the progress dialog, and on removal
     * updates the count, list, local database and reload in one pass.
     */
    private IAddResult removeResult = new IAddResult() {

        @Override
        public void success(Object responseObject) {
            dialogDelete.dismiss();
            ReturnNewsDTO returnNewsDTO = null;
            // A response that is not a ReturnNewsDTO is logged and the method returns.
            try {
                returnNewsDTO = (ReturnNewsDTO) responseObject;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // On a true result the row at deletIndex is removed, the index is reset to -1, and the
            // record for this news id and the current user is deleted from the local favourites
            // table.
            boolean resturnValue = returnNewsDTO.isResult();
            if (resturnValue) {
                myFavourite.setNumberSubtract();
                myAllFavouriteNews.remove(deletIndex);
                deletIndex = -1;
                notifyDataSetChanged();

                isDeleting = false;
                Toast.makeText(context.getActivity(),
                        context.getString(R.string.delete_success),
                        Toast.LENGTH_SHORT).show();
                NewsFavouriteDBHelper.getInstance().delete(returnNewsDTO.getNewsId(), ContextDTO.getUserId(), null);
                mHandler.sendEmptyMessage(REFRESH_FAVORITE);
            } else {
                String error = returnNewsDTO.getError();
                // An error that matches the article_deleted string, ignoring case, is handled like
                // a success, so the row and its local record are both removed.
                if (error != null && error.equalsIgnoreCase(context.getString(R.string.article_deleted))) {
                    myFavourite.setNumberSubtract();
                    myAllFavouriteNews.remove(deletIndex);
                    deletIndex = -1;
                    notifyDataSetChanged();
                    isDeleting = false;
                    NewsFavouriteDBHelper.getInstance().delete(returnNewsDTO.getNewsId(), ContextDTO.getUserId(), null);
                    Toast.makeText(context.getActivity(),
                            context.getString(R.string.delete_success),
                            Toast.LENGTH_SHORT).show();
                    mHandler.sendEmptyMessage(REFRESH_FAVORITE);
                } else {
                    // On any other error, the row stays.
                    isDeleting = false;
                    Toast.makeText(context.getActivity(),
                            context.getString(R.string.delete_falied),
                            Toast.LENGTH_SHORT).show();
                }

            }

        }

        @Override
        public void fail(Object responseObject) {
            // On failure, the row stays.
            isDeleting = false;
            dialogDelete.dismiss();
            Toast.makeText(context.getActivity(),
                    context.getString(R.string.delete_falied),
                    Toast.LENGTH_SHORT).show();

        }
    };
    // 选择全部事件
    public void chooseAll(int chooseAll) {
        // A value of 1 checks every known position and any other value unchecks them; only the map
        // changes, and checkedList is left as it is.
        if (checkedHashMap != null) {
            // put on a key that already exists does not change the HashMap's structure, so the
            // iteration goes on without a ConcurrentModificationException.
            Iterator<Map.Entry<Integer, Boolean>> it = checkedHashMap
                    .entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> entry = it.next();
                if (chooseAll == 1) {
                    checkedHashMap.put(entry.getKey(), true);
                } else {
                    checkedHashMap.put(entry.getKey(), false);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void doDel() {
    }
    // 进入编辑模式
    public void inEdit(boolean inEdit) {
        // The redraw applies the new flag to the checkbox column of every visible row in setData.
        this.inEdited = inEdit;
        notifyDataSetChanged();
    }
    // 选择按钮事件
    public void chooseAll(boolean chooseAll) {
        // Unlike the int overload, this one also fills or empties checkedList, and then tells
        // iShowOperate to show the operation bar.
        if (chooseAll) {
            checkedList.clear();
            checkedList.addAll(myAllFavouriteNews);
        } else {
            checkedList.clear();
        }
        if (checkedHashMap != null) {
            Iterator<Map.Entry<Integer, Boolean>> it = checkedHashMap
                    .entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> entry = it.next();
                checkedHashMap.put(entry.getKey(), chooseAll);
            }
            notifyDataSetChanged();
            if (iShowOperate != null) {
                iShowOperate.show(true);
            }
        }
    }

    class ReqNewsTypeDto{
        private String newsid;

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }
    }


    /**
     * Views of one row, looked up once and kept as the row's tag.
     */
    public static class ViewHolder {
        public SimpleDraweeView icon;
        TextView title;
        TextView partName;
        public TextView Image_count;
        TextView time;
        LinearLayout place;
        public LinearLayout ll_atlas_num;
        CheckBox checkBox;
        View checkBoxParent;
        ImageView news_type;

    }

    private class OncheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            // The position comes from the tag that getView sets before it sets the checked state.
            int pos = (Integer) view.getTag();
            checkedHashMap.put(pos, isChecked);

            final ReturnNewsDTO favorite = myAllFavouriteNews.get(pos);
            if (isChecked) {// 如果选中
                if (!checkedList.contains(favorite)) {
                    checkedList.add(favorite);
                }
            } else {
                // remove matches by equals, and does nothing when the item was never selected.
                checkedList.remove(favorite);
            }
            if (iShowOperate != null) {
                iShowOperate.show(true);
            }
        }
    }

    /**
     * Returns the field itself, so changes made by the caller show up here and the reverse.
     */
    public List<ReturnNewsDTO> getCheckedList() {
        return checkedList;
    }
    /**
     * 当删除状态时，通知adapter数据进行相应变化
     */
    public void notifyDataDel(List<ReturnNewsDTO> list) {
        // For each removed item that carries media info, the player component clears its stored
        // mark for that news id.
        if (mIMVPPlayUtils != null) {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ReturnNewsDTO newsDTO = list.get(i);
                    MediaDTO media = newsDTO.getMediaInfo();
                    if (media != null) {
                        mIMVPPlayUtils.clearShoucang(newsDTO.getNewsId());
                    }
                }
            }
        }
        // removeAll matches by equals; when nothing is left, the fragment shows its empty view.
        myAllFavouriteNews.removeAll(list);
        if (myAllFavouriteNews.isEmpty()) {
            context.showNoDataView();
        }
        // The map is keyed by position, so after removal all marks are reset rather than shifted
        // to the new positions, and the selection list is emptied to match.
        chooseAll(0);
        checkedList.clear();
    }
}
