/*
 * Binds a list of store entries to rows that show the store's contact, name, type, address and a
 * task summary, plus an action button whose text, colour and click behaviour depend on the page
 * mode in fromWhichPage. In mode "0" the button hands the store to the arrangement listener. In
 * modes "1" and "3" it sends a remind request through taskOversee; on success, setReadyToDo flags
 * the entry and redraws the list, so the button turns into its grey done state. Tapping a row
 * forwards the entry, mode and position to the IGetTaskSelfStoresData callback.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelfStoresData;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMStoreListBySekfDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMSendRemindParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSendRemindTask;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskSelfDetailListAdapter extends RecyclerView.Adapter<TaskSelfDetailListAdapter.ViewHolder> {

    private boolean onBind;
    private Context context;
    private List<TMStoreListBySekfDto.ContentDto> mdto;
    private RecycleViewDivider recycleViewDivider;
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;
    private TaskSelfCheckDoStateListAdapter taskDetailListImageAdapter;
    private IGetTaskSelfStoresData interfaces;
    private String fromWhichPage;
    private OnArrangmentPatrolListener mOnArrangmentPatrolListener;

    /**
     * The list, page mode, row callback and arrangement listener are kept as given; either
     * callback may be null, and the click handlers check for that before calling it.
     */
    public TaskSelfDetailListAdapter(Context context, List<TMStoreListBySekfDto.ContentDto> dto, String fromWhichPage,IGetTaskSelfStoresData interfaces,OnArrangmentPatrolListener onArrangmentPatrolListener) {
        this.context = context;
        this.mdto = dto;
        this.fromWhichPage = fromWhichPage;
        this.interfaces = interfaces;
        this.mOnArrangmentPatrolListener = onArrangmentPatrolListener;
    }

    /**
     * A null list is ignored and the old rows remain, but an empty list is accepted and clears the
     * display through getItemCount.
     */
    public void setData(List<TMStoreListBySekfDto.ContentDto> model) {
        if (model != null){
            this.mdto = model;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_self_overview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below capture this entry and position. Because holders are recycled, each
        // branch must reset the button's text, style, visibility and listener rather than rely on
        // what an earlier bind left.
        final TMStoreListBySekfDto.ContentDto taskOverViewDto = mdto.get(position);
        holder.tv_people_name.setText(taskOverViewDto.getTel());
        holder.tv_task_store_name.setText(taskOverViewDto.getStoreName());
        holder.tv_add_task_value.setText(taskOverViewDto.getStoreSecType());
        holder.tv_telenum_task.setText(taskOverViewDto.getAddress());
        holder.tv_task_limite.setText(getTaskDesc(taskOverViewDto,false));

        // Mode "0": the button reads 处理 and passes the store name and store id to the arrangement
        // listener, which may be null.
        if ("0".equals(fromWhichPage)){
            //去处理
            holder.tv_pass_state.setVisibility(View.VISIBLE);
            holder.tv_pass_state.setText("处理");
            holder.tv_pass_state.setBackground(context.getResources().getDrawable(R.drawable.soff6a34ra30));
            holder.tv_pass_state.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_pass_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnArrangmentPatrolListener != null) {
                        mOnArrangmentPatrolListener.onArrangmentPatrol(taskOverViewDto.getStoreName(), taskOverViewDto.getStoreId());
                    }
                }
            });
        } else if ("1".equals(fromWhichPage)){
            //督办
            holder.tv_pass_state.setVisibility(View.VISIBLE);
            // An entry already reminded shows the grey 已督办 state; clearing the listener matters
            // because a recycled holder may still carry the click handler of an unfinished row.
            if (taskOverViewDto.isResultEd()){
                holder.tv_pass_state.setText("已督办");
                holder.tv_pass_state.setOnClickListener(null);
                holder.tv_pass_state.setBackground(context.getResources().getDrawable(R.drawable.so99a0b6ra30));
                holder.tv_pass_state.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                holder.tv_pass_state.setText("督办");
                holder.tv_pass_state.setBackground(context.getResources().getDrawable(R.drawable.soff9f23era30));
                holder.tv_pass_state.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_pass_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rechecks the flag at click time, so a tap between a successful request
                        // and the rebind does not send a second remind; type 1 selects the
                        // supervise notice.
                        if (taskOverViewDto.isResultEd() == false){
                            taskOversee(taskOverViewDto,holder.tv_pass_state,1);
                        }
                    }
                });
            }
        } else if ("2".equals(fromWhichPage)){
            // Modes "2" and "4" and any other value hide the button, which also makes any listener
            // left from an earlier bind unreachable.
            holder.tv_pass_state.setVisibility(View.GONE);
        }  else if ("3".equals(fromWhichPage)){
            holder.tv_pass_state.setVisibility(View.VISIBLE);
            // Mode "3" mirrors mode "1" with feedback wording and a blue style, and calls
            // taskOversee with type 2.
            if (taskOverViewDto.isResultEd()){
                holder.tv_pass_state.setText("已反馈");
                holder.tv_pass_state.setOnClickListener(null);
                holder.tv_pass_state.setBackground(context.getResources().getDrawable(R.drawable.so99a0b6ra30));
                holder.tv_pass_state.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                holder.tv_pass_state.setText("反馈");
                holder.tv_pass_state.setBackground(context.getResources().getDrawable(R.drawable.so428bfera30));
                holder.tv_pass_state.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_pass_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (taskOverViewDto.isResultEd() == false){
                            taskOversee(taskOverViewDto,holder.tv_pass_state,2);
                        }
                    }
                });
            }
        }else if ("4".equals(fromWhichPage)){
            holder.tv_pass_state.setVisibility(View.GONE);
        } else {
            holder.tv_pass_state.setVisibility(View.GONE);
        }

        // Row taps pass the entry, the current page mode and the bound position to the detail
        // callback when one is set.
        holder.ll_task_store_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interfaces != null) {
                    interfaces.getTaskSelectData(taskOverViewDto, fromWhichPage, position);
                }
            }
        });

        holder.tv_pecialins_tasklline.setVisibility(View.VISIBLE);
        if (taskOverViewDto.getStoreTaskInfoList() != null && taskOverViewDto.getStoreTaskInfoList().size() > 0){
            holder.rv_task_list_checks.setVisibility(View.GONE);
            new TaskSelfCheckDoStateListAdapter(context,taskOverViewDto.getStoreTaskInfoList());
        }else{
            holder.rv_task_list_checks.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mdto != null && mdto.size() > 0 ? mdto.size() : 0;
    }

    /**
     * Inner rather than static, so the constructor can use the adapter's context for the nested
     * list's layout manager and divider.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_task_store_name,tv_add_task_value,tv_telenum_task,tv_people_name,tv_pass_state,tv_task_limite;
        private CheckBox rb_list_task_select;
        private RecyclerView rv_task_list_checks;
        private LinearLayout tv_pecialins_tasklline,ll_task_store_detail;

        public ViewHolder(View view) {
            super(view);
            tv_task_store_name = (TextView) view.findViewById(R.id.tv_task_store_name);
            rb_list_task_select = (CheckBox) view.findViewById(R.id.rb_list_task_select);
            tv_add_task_value = (TextView) view.findViewById(R.id.tv_add_task_value);
            tv_telenum_task = (TextView) view.findViewById(R.id.tv_telenum_task);
            tv_people_name = (TextView) view.findViewById(R.id.tv_people_name);
            tv_pass_state = (TextView) view.findViewById(R.id.tv_pass_state);
            tv_task_limite = (TextView) view.findViewById(R.id.tv_task_limite);
            rv_task_list_checks = (RecyclerView) view.findViewById(R.id.rv_task_list_checks);

            // The horizontal layout manager and the divider of width 15 in the self-inspect white
            // colour are attached once per holder here, so rebinding does not stack extra
            // decorations.
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,15, context.getResources().getColor(R.color.self_inspect_FFFFFF));
            rv_task_list_checks.addItemDecoration(recycleViewDivider);
            rv_task_list_checks.setLayoutManager(llm);

            ll_task_store_detail = (LinearLayout) view.findViewById(R.id.ll_task_store_detail);

            tv_pecialins_tasklline = (LinearLayout) view.findViewById(R.id.tv_pecialins_tasklline);
        }
    }

    private AdapterView.OnItemClickListener mClickListener;
    /**
     * 条目点击事件监听器
     * @param listener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mClickListener = listener;
    }

    public IgetSelsectContent listener;

    public IgetSelsectContent getListener() {
        return listener;
    }

    public void setListener(IgetSelsectContent listener) {
        this.listener = listener;
    }

    public interface IgetSelsectContent{
        void getSelContent(TMGetPersonnelListDto.ContentDto content,int position);
    }

    /**
     * Divides as doubles and formats with two decimals and a percent sign, so getPercent(1, 4)
     * computes 0.25 and returns "25.00%"; a zero total gives an infinite or NaN quotient instead
     * of throwing.
     */
    public static String getPercent(int x, int total) {
        double result = x * 1.0/(total * 1.0);
        DecimalFormat df1 = new DecimalFormat("0.00%");
        return df1.format(result);
    }

    public IOnItemClickListener onItemClickListeners;

    public IOnItemClickListener getOnItemClickListeners() {
        return onItemClickListeners;
    }

    public void setOnItemClickListeners(IOnItemClickListener onItemClickListeners) {
        this.onItemClickListeners = onItemClickListeners;
    }

    public interface IOnItemClickListener{
        void onClick(View view, int position, TMStoreListBySekfDto.ContentDto taskOverViewDto);
    }

    /**
     * Builds a remind task whose request body is created in initRequest and queues it on the
     * shared JHTaskExecutor, so the call returns before the server answers. Success goes to
     * setReadyToDo with the same entry and button. Failure is ignored, which leaves resultEd
     * false, so the button stays active for another try.
     */
    public void taskOversee(final TMStoreListBySekfDto.ContentDto taskOverViewDto, final TextView view, final int type) {
        GetSendRemindTask getSendRemindTask = new GetSendRemindTask(context, new IInspectPatrolCallBack<PatrolCreateReformDto>() {
            @Override
            public void success(PatrolCreateReformDto obj) {
                setReadyToDo(taskOverViewDto,view,type);
            }
            @Override
            public void fail(String errMsg) {
            }
        }, "") {
            @Override
            public String initRequest() {
                // The request names the app, the store and the current user, with inspection type
                // "1" and not a sub-task. Only the notice event depends on type: "30" for 1 and
                // "32" for any other value. GsonUtil serializes the param object to JSON.
                TMSendRemindParam tmSendRemindParam = new TMSendRemindParam();
                tmSendRemindParam.setAppId(ParamUtils.getAppId());
                tmSendRemindParam.setStoreId(taskOverViewDto.getStoreId());
                tmSendRemindParam.setFromUserId(ParamUtils.getUserId());
                tmSendRemindParam.setInspectionType("1");
                tmSendRemindParam.setIsSubTask("0");
                if (type == 1){
                    tmSendRemindParam.setNoticeEventEnum("30");
                }else {
                    tmSendRemindParam.setNoticeEventEnum("32");
                }
                return GsonUtil.format(tmSendRemindParam);
            }
        };
        JHTaskExecutor.getInstance().addTask(getSendRemindTask);
    }

    /**
     * Greys the tapped button at once, then marks the entry as handled and redraws every row.
     * Because onBindViewHolder reads resultEd, the rebind then shows the done text and removes the
     * click handler.
     */
    public void setReadyToDo(TMStoreListBySekfDto.ContentDto taskOverViewDto, TextView view, int type){
        view.setBackground(context.getResources().getDrawable(R.drawable.so99a0b6ra30));
        view.setTextColor(context.getResources().getColor(R.color.white));
        taskOverViewDto.setResultEd(true);
        notifyDataSetChanged();
    }

    /**
     * Changes the mode used by later binds only. It does not notify the adapter, so rows already
     * on screen keep their old buttons until the caller triggers a refresh such as setData.
     */
    public void setFromWhichPage(String fromWhichPage) {
        this.fromWhichPage = fromWhichPage;
    }

    /**
     * Receives the store name and, as its second argument, the store id taken from the entry in
     * mode "0".
     */
    public interface OnArrangmentPatrolListener {
        void onArrangmentPatrol(String storeName,String storeCode);
    }

    /**
     * Builds the task summary line: 无 when both counts are "0" after the fallback, otherwise the
     * task_self string filled with the finished count, the pending count and the completion rate,
     * with a percent sign appended.
     */
    private SpannableString getTaskDesc(TMStoreListBySekfDto.ContentDto taskOverViewDto,boolean isDiscolored) {
        String finishedCount = "0";
        // Missing counts fall back to "0" for the empty check and the span lengths. The formatted
        // text uses the same values.
        if (!TextUtils.isEmpty(taskOverViewDto.getFinishedCount())){
            finishedCount = taskOverViewDto.getFinishedCount();
        }
        String notCount = "0";
        if (!TextUtils.isEmpty(taskOverViewDto.getNoDoCount())){
            notCount = taskOverViewDto.getNoDoCount();
        }
        SpannableString spannableString;
        if ("0".equals(finishedCount) && "0".equals(notCount)){
            spannableString = new SpannableString("无");
        }else {
            taskOverViewDto.getTaskCount();
            //完成率
            String completRate = String.valueOf(taskOverViewDto.getFinishedRate() == 0 ? 0 : (int) (taskOverViewDto.getFinishedRate() * 100));
            String desc = String.format(context.getResources()
                    .getString(R.string.task_self), finishedCount, notCount, String.valueOf(completRate)) + "%";
            spannableString = new SpannableString(desc);
            // Colour offsets assume fixed-length text around the numbers in the template. With
            // finishedCount "12" and notCount "3", the spans cover characters 3 to 5, 10 to 11,
            // and 18 to the end, where the rate and percent sign sit. The only caller passes
            // false, so no span is applied there.
            if (isDiscolored){
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF6A34"));
                spannableString.setSpan(colorSpan1,3, finishedCount.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF6A34"));
                spannableString.setSpan(colorSpan2,finishedCount.length() + 8, finishedCount.length() + 8 + notCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#FF6A34"));
                spannableString.setSpan(colorSpan3,finishedCount.length() + 13 + notCount.length(), desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
