/*
 * A store-detail card that shows patrol inspection counts and a completion rate, and opens the
 * component's check list when tapped. The full constructor inflates the layout and then starts two
 * model requests. The first fetches the inspection counts, which decide whether the card is shown
 * and which layout it uses. The second fetches the store details, whose company name the click
 * handler needs. The two results arrive independently, and until the store details arrive (or if
 * that request fails), a tap shows a data-error toast instead of opening the list.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.adapters.StorePatrolCheckTimesResultAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreGetStoreCheckTimeCallback;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.tasks.dtos.results.ResPatrolResultDto;
import com.jh.live.tasks.dtos.results.ResReturnInspectTimesInfoDto;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreDailyPatrolView extends ALiveStoreView implements View.OnClickListener, ILiveStoreVideoList {

    private Context context;
    private String mTitle;
    private LiveStoreDetailModel mModel;
    private TextView tv_daily_patrol_label;
    /**
     * Alternative containers for one, two, three, or four and more inspection items; each
     * non-empty update shows exactly one of them and hides the rest.
     */
    private RelativeLayout rl_two_item, ll_five_more;
    private LinearLayout rl_three_item,rl_four_item;
    private TextView tv_two_item_label, tv_two_item_count, tv_two_item_compl_rate_label, tv_two_item_compl_rate_status,
            tv_three_item_left_top_label, tv_three_item_left_bottom_status, tv_three_item_mid_top_label,
            tv_three_item_mid_bottom_status, tv_three_item_compl_rate_label, tv_three_item_compl_rate_status;
    /**
     * Cells of the three-item layout: three item cells plus a fourth that holds the completion
     * rate.
     */
    private TextView tv_four_item_first_top_label,tv_four_item_first_bottom_status,tv_four_item_second_top_label,
            tv_four_item_second_bottom_status,tv_four_item_three_label,tv_four_item_three_status,
    tv_four_item_four_label,tv_four_item_four_status;
    private RecyclerView rv_store_check_res;
    private RelativeLayout lsd_rl_daily_patrol_content;
    /**
     * A new adapter is created each time four or more items are shown.
     */
    private StorePatrolCheckTimesResultAdapter mAdapter;
    /**
     * Set only by a successful store info response; stays null after a failure or a null response.
     */
    private ResReturnStoreDetailDto.DataBean storeDetail;

    public LiveStoreDailyPatrolView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveStoreDailyPatrolView(Context context, LiveStoreDetailModel mModel,int h,int type,String alias) {
        this(context);
        this.hight =h;
        this.type =type;
        this.mModel =mModel;
        // The title must be set before initView writes it into the label.
        mTitle =alias;
        initView();
        initViewOper();
    }

    /**
     * Both requests start as soon as the view is built, so the constructor needs a non-null model.
     */
    private void initViewOper() {
        getStoreCheckTimes();
        getStoreInfo();
    }

    private void initView() {
        // attachToRoot is true, so the layout becomes a child of this card and the returned root
        // is the card itself.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_daily_patrol, this, true);
        rl_two_item = (RelativeLayout) view.findViewById(R.id.rl_two_item);
        rl_three_item = (LinearLayout) view.findViewById(R.id.rl_three_item);
        rl_four_item = (LinearLayout)view.findViewById(R.id.rl_four_item);
        ll_five_more = (RelativeLayout) view.findViewById(R.id.ll_five_more);

        tv_daily_patrol_label = (TextView) view.findViewById(R.id.tv_daily_patrol_label);
        tv_daily_patrol_label.setText(mTitle);

        tv_two_item_label = (TextView) view.findViewById(R.id.tv_two_item_label);
        tv_two_item_count = (TextView) view.findViewById(R.id.tv_two_item_count);
        tv_two_item_compl_rate_label = (TextView) view.findViewById(R.id.tv_two_item_compl_rate_label);
        tv_two_item_compl_rate_status = (TextView) view.findViewById(R.id.tv_two_item_compl_rate_status);

        tv_three_item_left_top_label = (TextView) view.findViewById(R.id.tv_three_item_left_top_label);
        tv_three_item_left_bottom_status = (TextView) view.findViewById(R.id.tv_three_item_left_bottom_status);
        tv_three_item_mid_bottom_status = (TextView) view.findViewById(R.id.tv_three_item_mid_bottom_status);
        tv_three_item_mid_top_label = (TextView) view.findViewById(R.id.tv_three_item_mid_top_label);
        tv_three_item_compl_rate_label = (TextView) view.findViewById(R.id.tv_three_item_compl_rate_label);
        tv_three_item_compl_rate_status = (TextView) view.findViewById(R.id.tv_three_item_compl_rate_status);

        tv_four_item_first_top_label = (TextView)view.findViewById(R.id.tv_four_item_first_top_label);
        tv_four_item_first_bottom_status = (TextView)view.findViewById(R.id.tv_four_item_first_bottom_status);
        tv_four_item_second_top_label = (TextView)view.findViewById(R.id.tv_four_item_second_top_label);
        tv_four_item_second_bottom_status = (TextView)view.findViewById(R.id.tv_four_item_second_bottom_status);
        tv_four_item_three_label = (TextView)view.findViewById(R.id.tv_four_item_three_label);
        tv_four_item_three_status = (TextView)view.findViewById(R.id.tv_four_item_three_status);
        tv_four_item_four_label = (TextView)view.findViewById(R.id.tv_four_item_four_label);
        tv_four_item_four_status = (TextView)view.findViewById(R.id.tv_four_item_four_status);

        rv_store_check_res = (RecyclerView) view.findViewById(R.id.rv_store_check_res);

        lsd_rl_daily_patrol_content = (RelativeLayout) view.findViewById(R.id.lsd_rl_daily_patrol_content);
        lsd_rl_daily_patrol_content.setOnClickListener(this);
    }

    @Override
    public void onViewCreate() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewStop() {

    }

    @Override
    public void onViewDestory() {

    }

    @Override
    public void onClick(View v) {
        if(v == lsd_rl_daily_patrol_content){
            IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
            if (igsi != null) {
                // Covers both a store info request that has not answered yet and one that failed.
                if(storeDetail == null){
                    BaseToastV.getInstance(context).showToastShort("数据错误");
                }else{
                    // Opens the check list for this store, passing the company name from the store
                    // details.
                    igsi.goToCheckList(context, mModel.getStoreId(),storeDetail.getCompanyName());
                }
            } else {
                BaseToastV.getInstance(context).showToastShort("未集成相关组件");
            }
        }
    }

    private void getStoreCheckTimes() {
        mModel.getStoreCheckTimes(new ILiveStoreGetStoreCheckTimeCallback() {
            @Override
            public void getStoreGetStoreCheckTimeSuccessed(ResReturnInspectTimesInfoDto data) {
                // A null response or one without content hides the whole card, just as a failed
                // request does.
                if (data != null) {
                    if (data.getContent() == null) {
                        setThisVisibility(GONE);
                    } else {
                        upDateUI(data);
                    }
                } else {
                    setThisVisibility(GONE);
                }
            }

            @Override
            public void getStoreGetStoreCheckTimeFailed(String msg, boolean isNoNetWork) {
                setThisVisibility(GONE);
            }
        });
    }


    private void getStoreInfo() {
        mModel.getStoreInfoDetail(new ILiveStoreStoreInfoCallback() {
            @Override
            public void getStoreInfoSuccessed(ResReturnStoreDetailDto data) {
                if (data != null) {
                    // Only the data part is kept; the click handler reads its company name.
                    storeDetail = data.getData();
                }
            }

            @Override
            public void getStoreInfoFailed(String msg, boolean isNoNetWork) {

            }
        });
    }

    /**
     * Called only when the response and its content are non-null, but the item list inside may
     * still be null or empty.
     */
    private void upDateUI(ResReturnInspectTimesInfoDto data) {
        ResReturnInspectTimesInfoDto.ReturnInspectTimes returnInspectTimes = data.getContent();
        List<ResReturnInspectTimesInfoDto.InspectResultItem> items = returnInspectTimes.getInspectInfos();
        // A missing or empty list hides the card. Any non-empty list makes it visible again, which
        // matters if an earlier update had hidden it.
        if (items == null || items.size() == 0) {
            setThisVisibility(GONE);
        }else{
            setThisVisibility(VISIBLE);
            // With one item, its name goes into the count view and is styled by setTvParams, while
            // its times value goes into the label view. The completion rate sits above the fixed
            // completion-rate caption.
            if(items.size() == 1){
                ResReturnInspectTimesInfoDto.InspectResultItem onlyOne = items.get(0);
                rl_two_item.setVisibility(VISIBLE);
                rl_three_item.setVisibility(GONE);
                rl_four_item.setVisibility(GONE);
                ll_five_more.setVisibility(GONE);
                setTvParams(tv_two_item_count , onlyOne.getName());
                tv_two_item_label.setText(onlyOne.getTimes());
                tv_two_item_compl_rate_label.setText(returnInspectTimes.getCompleteRate());
                setTvParams(tv_two_item_compl_rate_status , "完成率");
            }else if(items.size() == 2){
                rl_two_item.setVisibility(GONE);
                rl_three_item.setVisibility(VISIBLE);
                rl_four_item.setVisibility(GONE);
                ll_five_more.setVisibility(GONE);
                ResReturnInspectTimesInfoDto.InspectResultItem twoFirst = items.get(0);
                ResReturnInspectTimesInfoDto.InspectResultItem twoSecond = items.get(1);
                tv_three_item_left_top_label.setText(twoFirst.getTimes());
                setTvParams(tv_three_item_left_bottom_status , twoFirst.getName());
                tv_three_item_mid_top_label.setText(twoSecond.getTimes());
                setTvParams(tv_three_item_mid_bottom_status , twoSecond.getName());
                tv_three_item_compl_rate_label.setText(returnInspectTimes.getCompleteRate());
                setTvParams(tv_three_item_compl_rate_status , "完成率");
            }else if(items.size() == 3){
                rl_two_item.setVisibility(GONE);
                rl_three_item.setVisibility(GONE);
                rl_four_item.setVisibility(VISIBLE);
                ll_five_more.setVisibility(GONE);
                ResReturnInspectTimesInfoDto.InspectResultItem threeFirst = items.get(0);
                ResReturnInspectTimesInfoDto.InspectResultItem threeSecond = items.get(1);
                ResReturnInspectTimesInfoDto.InspectResultItem threes= items.get(2);
                tv_four_item_first_top_label.setText(threeFirst.getTimes());
                setTvParams(tv_four_item_first_bottom_status , threeFirst.getName());
                tv_four_item_second_top_label.setText(threeSecond.getTimes());
                setTvParams(tv_four_item_second_bottom_status , threeSecond.getName());
                tv_four_item_three_label.setText(threes.getTimes());
                setTvParams(tv_four_item_three_status , threes.getName());
                tv_four_item_four_label.setText(returnInspectTimes.getCompleteRate());
                setTvParams(tv_four_item_four_status , "完成率");
            }else{
                rl_two_item.setVisibility(GONE);
                rl_three_item.setVisibility(GONE);
                rl_four_item.setVisibility(GONE);
                ll_five_more.setVisibility(VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL , false);
                rv_store_check_res.setLayoutManager(linearLayoutManager);
                mAdapter = new StorePatrolCheckTimesResultAdapter(context);
                rv_store_check_res.setAdapter(mAdapter);
                List<ResPatrolResultDto> resultList = new ArrayList<>();
                for(ResReturnInspectTimesInfoDto.InspectResultItem item : returnInspectTimes.getInspectInfos()){
                    // Every entry gets the same literal first argument and false. The name goes in
                    // the second argument and the times value in the fourth.
                    resultList.add(new ResPatrolResultDto("1" , item.getName() , false , item.getTimes()));
                }
                // The completion rate is added last, so it always appears at the end of the
                // scrolling row.
                resultList.add(new ResPatrolResultDto("1" , "完成率" , false , returnInspectTimes.getCompleteRate()));
                mAdapter.setData(resultList);
            }
        }
    }

    @Override
    public void setLiveVideoIndex(String id) {

    }

    /**
     *     设置样式
     * @param tv 目标view
     * @param txt  内容
     */
    private void setTvParams(TextView tv ,String txt){
        // Null or empty text leaves the view untouched, so it keeps whatever text and color it had
        // before.
        if(!TextUtils.isEmpty(txt)) {
            if("符合".equals(txt)){
                tv.setTextColor(getResources().getColor(R.color.livecom_color_99A0B6));
            }else if("不符合".equals(txt)){
                tv.setTextColor(getResources().getColor(R.color.livecom_color_99A0B6));
            }else if("完成率".equals(txt)){
                // Only the completion-rate caption gets this color; every other text, matched or
                // not, gets the same grey color.
                tv.setTextColor(getResources().getColor(R.color.color_428BFE));
            }else{
                tv.setTextColor(getResources().getColor(R.color.livecom_color_99A0B6));
            }
            tv.setText(txt);
        }
    }
}
