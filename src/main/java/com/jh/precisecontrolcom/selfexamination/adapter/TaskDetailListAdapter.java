/*
 * Binds patrol-task rows into a RecyclerView, each showing store, address with distance, tappable
 * phone numbers, task name with time window, up to three thumbnails and a single-select checkbox.
 * nowPage (0, 1 or 2) and fromWhichPage decide which parts are visible and what the patrol button
 * opens. Tapping the row opens a live store page through an implementation looked up at click
 * time. Selection lives in map and checkedPosition; the checkbox listener updates them, reports to
 * both callbacks, then refreshes, and the rebind restores every checkbox from map under the onBind
 * flag.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.editshare.utils.DisplayUtil;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrolnew.activity.PatrolTaskPicListActivity;
import com.jh.business.util.DialogUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.utils.DataUtils;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.qgp.view.xrv.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailListAdapter extends RecyclerView.Adapter<TaskDetailListAdapter.ViewHolder> {
    /**
     * Row data, replaced by setData; a null list yields zero items.
     */
    private List<TMGetPersonnelListDto.ContentDto> mdto;
    private Context context;
    private AdapterView.OnItemClickListener mClickListener;
    /**
     * True only while onBindViewHolder restores a checkbox from map; the checkbox listener then
     * skips unchecking work and the full refresh.
     */
    private boolean onBind;
    /**
     * Checked rows keyed by adapter position; checking clears it before adding, so it never holds
     * more than one entry.
     */
    private Map<Integer, Boolean> map;
    /**
     * Value 1 shows the selection checkbox, hides the patrol button and hides the time and state
     * rows.
     */
    private int fromWhichPage;
    private IGetTaskSelectData iGetTaskSelectData;
    /**
     * The nowPage given here overrides the field initializer of 1, because Java runs field
     * initializers before the constructor body. map starts empty, so no row starts checked.
     */
    public TaskDetailListAdapter(Context context, List<TMGetPersonnelListDto.ContentDto> dto,int fromWhichPage,IGetTaskSelectData iGetTaskSelectData,int nowPage) {
        map = new HashMap<>();
        this.context = context;
        mdto = dto;
        this.fromWhichPage = fromWhichPage;
        this.iGetTaskSelectData = iGetTaskSelectData;
        this.nowPage = nowPage;
    }


    /**
     * Replaces the list and rebinds all rows; map is not cleared, so a checked position stays
     * checked against the new list.
     */
    public void setData(List<TMGetPersonnelListDto.ContentDto> model) {
        mdto = model;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_overview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Position of the selected row, or -1 once map is empty; passed to both selection callbacks.
     */
    private  int checkedPosition = -1;
    private int nowPage = 1;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TMGetPersonnelListDto.ContentDto taskOverViewDto = mdto.get(position);
        holder.tv_people_name.setText(taskOverViewDto.getPersonnel());
        holder.tv_task_state_name.setText(taskOverViewDto.getProcessResult());
        holder.tv_task_store_name.setText(taskOverViewDto.getStoreName());
        // Address and distance share one TextView, each part with its own color and size (13dp for
        // the address, 12dp for the distance); the two trailing spaces separate them visually.
        String strLocationBig = taskOverViewDto.getStoreAddressRemark()+"  ";
        String strLocationSmall = "距您"+taskOverViewDto.getDistanceRemark();
        int strLocationBigLength = 0;
        int  strLocationSmallLength = 0;
        if(!TextUtils.isEmpty(strLocationBig)){
            strLocationBigLength = strLocationBig.length();
        }
        if(!TextUtils.isEmpty(strLocationSmall)){
            strLocationSmallLength = strLocationSmall.length();
        }
        // Span ends are cumulative lengths, so the second span starts where the first ends; e.g. a
        // 10-character remark gives 0..12 for the padded address and the distance span begins at
        // 12.
        SpannableString spannableStringLocation = new SpannableString(strLocationBig + strLocationSmall);
        spannableStringLocation.setSpan(new ForegroundColorSpan(Color.parseColor("#5E637B")),
                0, strLocationBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringLocation.setSpan(new ForegroundColorSpan(Color.parseColor("#99A0B6")),
                strLocationBigLength,strLocationBigLength+strLocationSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringLocation.setSpan(new AbsoluteSizeSpan(13, true),
                0, strLocationBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringLocation.setSpan(new AbsoluteSizeSpan(12, true),
                strLocationBigLength,strLocationBigLength+strLocationSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_add_task_value.setText(spannableStringLocation);
        String phones = taskOverViewDto.getStoreTelRemark();
        if(TextUtils.isEmpty(phones)){
            holder.ll_phone.setVisibility(View.GONE);
        }else{
            holder.ll_phone.setVisibility(View.VISIBLE);
            // Numbers are comma-separated and each becomes its own tappable TextView; e.g. "a,b"
            // gives two views, the second shifted right by 17dp of padding.
            String[] strings= phones.split(",");
            // This holder may have shown another row before, so its previous phone views are
            // removed or they would accumulate.
            holder.ll_phone_child.removeAllViews();
            for (int i = 0; i < strings.length; i++) {
                // Captured per view so each click passes its own number to the call dialog.
                final String phone = strings[i];
                TextView textView = new TextView(context);
                textView.setTextColor(Color.parseColor("#428BFE"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                textView.setSingleLine(true);
                textView.setText(phone);
                if(i==0){
                    textView.setPadding(0,0,0,0);
                }else{
                    textView.setPadding(DisplayUtil.dip2px(context,17),0,0,0);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.callDialog(context,phone);
                    }
                });
                holder.ll_phone_child.addView(textView);
            }
        }
        holder.tv_pecialins_task.setText(taskOverViewDto.getTaskName());//巡查内容
        // Same two-part styling as the address, but the bracketed start-end time is 14dp and the
        // day remark 12dp; e.g. start 08:00 and end 18:00 give "(08:00-18:00)  " of length 15,
        // where the day span begins.
        String strBig = "("+taskOverViewDto.getStartTimeRemark()+"-"+taskOverViewDto.getEndTimeRemark()+")  ";
        String strSmall = taskOverViewDto.getDayRemark();
        int strBigLength = 0;
        int  strSmallLength = 0;
        if(!TextUtils.isEmpty(strBig)){
            strBigLength = strBig.length();
        }
        if(!TextUtils.isEmpty(strSmall)){
            strSmallLength = strSmall.length();
        }
        SpannableString spannableString = new SpannableString(strBig + strSmall);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5E637B")),
                0, strBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99A0B6")),
                strBigLength,strBigLength+strSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true),
                0, strBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                strBigLength,strBigLength+strSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_task_limite.setText(spannableString);
        // Runs before the nowPage block, so on page 2 the checkbox is hidden and the patrol button
        // shown again whatever fromWhichPage is.
        if(fromWhichPage==1){
            holder.rb_list_task_select.setVisibility(View.VISIBLE);
            holder.tv_patrol.setVisibility(View.GONE);
        }
        if(nowPage==2){//已完成
            holder.rb_list_task_select.setVisibility(View.GONE);
            holder.ll_task_state.setVisibility(View.VISIBLE);
            holder.ll_task_people.setVisibility(View.VISIBLE);
            holder.tv_patrol.setVisibility(View.VISIBLE);
            holder.tv_patrol.setText("巡查单");
        }else if(nowPage==0){//待巡查
            holder.ll_task_state.setVisibility(View.GONE);
            holder.ll_task_people.setVisibility(View.GONE);
            holder.tv_patrol.setText("去巡查");
        }else if(nowPage==1){//超时未完成
            holder.ll_task_state.setVisibility(View.GONE);
            holder.ll_task_people.setVisibility(View.GONE);
            holder.tv_patrol.setText("去巡查");
        }
        if(TextUtils.isEmpty(taskOverViewDto.getStoreSecTypeRemark())){
            holder.tv_pass_state.setVisibility(View.GONE);
        }else{
            holder.tv_pass_state.setVisibility(View.VISIBLE);
            holder.tv_pass_state.setText(taskOverViewDto.getStoreSecTypeRemark());
        }
        // Runs after the nowPage block, so with fromWhichPage 1 the state row stays hidden even on
        // page 2.
        if(fromWhichPage==1){
            holder.ll_time.setVisibility(View.GONE);
            holder.ll_task_state.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up on each click; when no implementation is registered the tap does
                // nothing.
                IStartLiveInterface impl = (IStartLiveInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
                if(impl!=null){
                    impl.startLiveStoreDetailActivity(AppSystem.getInstance().getAppId(), taskOverViewDto.getStoreId(),
                            AppSystem.getInstance().getAppId(), "", "", "", 60, taskOverViewDto.getStoreName(), true, false);
                }
            }
        });
        holder.tv_patrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 0 and 1 open patrol input only when DataUtils.getDelta_Time returns true
                // for the start time, otherwise they show a not-started toast; any other page
                // opens the input-info page with an empty last argument.
                if(nowPage==0){
                    if(DataUtils.getDelta_Time(taskOverViewDto.getStartTime(),"yyyy-MM-dd HH:mm:ss")){
                        new PatrolInspectInterfaceImpl().gotoPatrolInputActivity(context,
                                taskOverViewDto.getStoreId(),taskOverViewDto.getPatrolSubTasksId());
                    }else{
                        BaseToastV.getInstance(context.getApplicationContext()).showToastShort("此任务暂未开始");
                    }
                }else if(nowPage==1){
                    if(DataUtils.getDelta_Time(taskOverViewDto.getStartTime(),"yyyy-MM-dd HH:mm:ss")){
                        new PatrolInspectInterfaceImpl().gotoPatrolInputActivity(context,
                                taskOverViewDto.getStoreId(),taskOverViewDto.getPatrolSubTasksId());
                    }else{
                        BaseToastV.getInstance(context.getApplicationContext()).showToastShort("此任务暂未开始");
                    }
                }else{
                    new PatrolInspectInterfaceImpl().gotoPatrolInputInfoActivity(context,
                            taskOverViewDto.getStoreId(),taskOverViewDto.getPatrolSubTasksId(),"");
                }
            }
        });
       // This listener is set before the checked state is restored below. Because of that order,
       // the restore call fires it; onBind stops that call from causing a full refresh, and an
       // unchecking restore from reporting this row as the selection.
       holder.rb_list_task_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Checking clears map so only this row stays selected, then reports the row and its
               // position to both callbacks; the refresh below rebinds the previously checked row,
               // which restores as unchecked.
               if (isChecked) {//如果当前状态为选中的话
                   map.clear();
                   map.put(position, true);
                   checkedPosition = position;
                   if(listener!=null){
                       listener.getSelContent(mdto.get(position),checkedPosition);
                   }
                   if(iGetTaskSelectData!=null){
                       iGetTaskSelectData.getTaskSelectData(mdto.get(position),checkedPosition,nowPage);
                   }

               } else {
                   // During a bind restore the uncheck is not a user action, so map,
                   // checkedPosition and callbacks stay untouched.
                   if(onBind){
                       return;
                   }
                   // Since map holds at most one entry, unchecking the selected row empties it, so
                   // checkedPosition becomes -1 and both callbacks receive this row with -1.
                   map.remove(position);
                   if(map.size() == 0){
                       checkedPosition = -1;
                   }
                   if(listener!=null){
                       listener.getSelContent(mdto.get(position),checkedPosition);
                   }
                   if(iGetTaskSelectData!=null){
                       iGetTaskSelectData.getTaskSelectData(mdto.get(position),checkedPosition,nowPage);
                   }

               }
               // Skipped during bind, so a restore never calls notifyDataSetChanged from inside
               // onBindViewHolder.
               if(!onBind){
                   notifyDataSetChanged();
               }
           }

       });

        // Thumbnails show only for a non-empty list; three or more pictures also reveal the extra
        // link, which opens PatrolTaskPicListActivity with the full list.
        if(taskOverViewDto.getPicture()!=null && taskOverViewDto.getPicture().size()>0){
            holder.rl_task_list_icon.setVisibility(View.VISIBLE);
            if(taskOverViewDto.getPicture().size()>=3){
                holder.tv_task_list_icon.setVisibility(View.VISIBLE);
                holder.tv_task_list_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PatrolTaskPicListActivity.startActivity(context, taskOverViewDto.getPicture());
                    }
                });
            }else{
                holder.tv_task_list_icon.setVisibility(View.GONE);
            }
            addViews(holder.ll_task_list_icon,taskOverViewDto.getPicture());
        }else{
            holder.rl_task_list_icon.setVisibility(View.GONE);
        }
        //恢复选中状态时不触发刷新
        onBind = true;
        // Restoring with setChecked(true) still runs the checked branch: map is refilled with this
        // same position and both callbacks fire, but no refresh follows. setChecked(false) on an
        // already unchecked box fires no listener.
        if(map != null &&map.containsKey(position)){
            holder.rb_list_task_select.setChecked(true);
        }else{
            holder.rb_list_task_select.setChecked(false);
        }
        // Reset so later user taps take the normal path and refresh the list.
        onBind = false;
    }

    /**
     * Fills the row's strip with at most three square thumbnails: width is screen width less
     * 102dp, and each image is width/3 square with a 10dp right margin; e.g. a 1080px screen where
     * 102dp is 306px gives 258px images.
     */
    private void addViews(LinearLayout ll_task_list_icon,final ArrayList<String> picture) {
        // The holder is reused across rows, so old thumbnails are removed first.
        if(ll_task_list_icon.getChildCount()>0){
            ll_task_list_icon.removeAllViews();
        }
        int width = Utils.getScreenWidth(context) - DisplayUtil.dip2px(context,102);
        int count = 3;
        if(picture.size()<3){
            count = picture.size();
        }
        // Collects only the shown URLs; it is complete before any thumbnail can be tapped, so
        // BrowseImgActivity gets up to three images and the tapped index i.
        final ArrayList<String> arrayList = new ArrayList<>();
        for (int j = 0; j < count; j++) {
            final int i = j;
            arrayList.add(picture.get(j));
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width/3,width/3);
            params.setMargins(0,0, DisplayUtil.dip2px(context,10),0);
            imageView.setLayoutParams(params);
            ImageLoader.load(context, imageView, picture.get(i), 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowseImgActivity.toStartAcitivity(context,i,arrayList);
                }
            });
            ll_task_list_icon.addView(imageView);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return mdto != null&&mdto.size() > 0?mdto.size():0;
    }

/**
 * Called on each handled checkbox change with the row and checkedPosition, including the checked
 * branch during a bind restore.
 */
public IgetSelsectContent listener;

    public IgetSelsectContent getListener() {
        return listener;
    }

    public void setListener(IgetSelsectContent listener) {
        this.listener = listener;
    }

    /**
     * position receives checkedPosition, which is -1 after the selected row is unchecked.
     */
    public interface IgetSelsectContent{
        void getSelContent(TMGetPersonnelListDto.ContentDto taskDetailDto,int position);
    }
    /**
     * Caches the row's views once per inflated layout; onBindViewHolder sets them on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_task_store_name;//巡检名称
        private CheckBox rb_list_task_select;//巡检选择
        private TextView tv_add_task_value;//巡检地址
        private TextView tv_people_name;//巡检人
        private TextView tv_task_state_name;//任务状态
        private TextView tv_task_limite;//巡检时间
        private TextView tv_task_list_icon;//图片数据
        private TextView tv_pecialins_task;//专项巡检任务
        private TextView tv_pass_state;//自查安检一查 //优秀 合格 不合格
        private TextView tv_patrol;//去巡检
        private LinearLayout ll_task_state;//巡检状态
        private LinearLayout ll_task_people;
        private LinearLayout ll_task_list_icon;
        private LinearLayout ll_phone_child;
        private LinearLayout ll_phone;
        private LinearLayout ll_time;
        private RelativeLayout rl_task_list_icon;

        public ViewHolder(View view) {
            super(view);
            tv_task_store_name = (TextView) view.findViewById(R.id.tv_task_store_name);
            rb_list_task_select = (CheckBox) view.findViewById(R.id.rb_list_task_select);
            tv_add_task_value = (TextView) view.findViewById(R.id.tv_add_task_value);
            tv_people_name = (TextView) view.findViewById(R.id.tv_people_name);
            tv_task_state_name = (TextView) view.findViewById(R.id.tv_task_state_name);
            tv_task_limite = (TextView) view.findViewById(R.id.tv_task_limite);
            tv_task_list_icon = (TextView) view.findViewById(R.id.tv_task_list_icon);
            tv_pecialins_task = (TextView) view.findViewById(R.id.tv_pecialins_task);
            tv_pass_state = (TextView) view.findViewById(R.id.tv_pass_state);
            tv_patrol = (TextView) view.findViewById(R.id.tv_patrol);
            ll_task_state = (LinearLayout) view.findViewById(R.id.ll_task_state);
            ll_task_people = (LinearLayout) view.findViewById(R.id.ll_task_people);
            ll_task_list_icon = (LinearLayout) view.findViewById(R.id.ll_task_list_icon);
            ll_phone_child = (LinearLayout) view.findViewById(R.id.ll_phone_child);
            ll_phone = (LinearLayout) view.findViewById(R.id.ll_phone);
            ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
            rl_task_list_icon = (RelativeLayout) view.findViewById(R.id.rl_task_list_icon);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mClickListener = listener;
    }

    public IOnItemClickListener onItemClickListeners;

    public IOnItemClickListener getOnItemClickListeners() {
        return onItemClickListeners;
    }

    public void setOnItemClickListeners(IOnItemClickListener onItemClickListeners) {
        this.onItemClickListeners = onItemClickListeners;
    }

    public interface IOnItemClickListener{
        void onClick(View view,int position,int nowPage);
    }
}
