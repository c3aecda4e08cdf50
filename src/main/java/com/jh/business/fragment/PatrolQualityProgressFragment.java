/*
 * Shows a quality score screen for one store, driven by a parcelable turn model that is read from
 * the hosting activity's intent. In onCreate the fragment reads that model and registers
 * eventHandler. Once the view exists, initView calls initHeadView, which fills the header with
 * type-dependent titles and scores and starts the arc progress animation. It then calls
 * initListener, which sets up the RecyclerView and calls loadData to request the score list. The
 * result comes back through onQualityLevelProFinished, which fills the adapter or shows a message,
 * and the handler is removed in onDestroy.
 */
package com.jh.business.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.arcprogress.ArcProgressBar;
import com.jh.business.adapter.PatrolQualityScoreListAdapter;
import com.jh.business.model.PatrolQualityScore;
import com.jh.business.model.PatrolQualityScoreTurnModel;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreScoreListParam;
import com.jh.business.net.returnDto.ReturnQualityScoreInfo;
import com.jh.business.serviceProcessing.PatrolQualityProgressServiceProcessing;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.FullyLinearLayoutManager;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.StrUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolQualityProgressFragment extends PatrolBaseFragment implements View.OnClickListener {
    private TextView patrol_title,pro_progress_title,pro_progress_des,pro_type_fuwu,pro_type_guimo;
    private TextView pro_type_date,pro_people_num,pro_des_text,pro_sumScore,pro_sumScore_text;
    private RecyclerView pro_recycleview;
    private ImageView patrol_title_cancel;
    private LinearLayout pro_people,pro_des;
    private ArcProgressBar pro_progress;
    private PatrolQualityScoreTurnModel turnModel;
    /**
     * Starts empty and is overwritten from the turn model in both initHeadView and loadData.
     */
    String storeId ="";
    List<PatrolQualityScore> scoreList = new ArrayList<>();
    private PatrolQualityScoreListAdapter scoreListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This can be null when the intent has no such extra; the header code checks for null
        // before using it.
        turnModel = getActivity().getIntent().getParcelableExtra("turnModel");
        getSysNum(getActivity());
        // Registering here and removing in onDestroy with the same evts array keeps the add and
        // remove calls paired.
        EventHandler.addEventHandler(evts,eventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so it is not attached here; the fragment
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_patrol_quality_progress,null);
        return view;
    }

    /**
     * The header is set up before the listeners because initListener ends by starting the network
     * request.
     */
    private void initView(View view) {
        patrol_title_cancel = view.findViewById(R.id.patrol_title_cancel);
        patrol_title = view.findViewById(R.id.patrol_top_title);
        pro_progress_title = view.findViewById(R.id.pro_progress_title);
        pro_progress_des = view.findViewById(R.id.pro_progress_des);
        pro_type_fuwu = view.findViewById(R.id.pro_type_fuwu);
        pro_type_guimo = view.findViewById(R.id.pro_type_guimo);
        pro_type_date = view.findViewById(R.id.pro_type_date);
        pro_people_num = view.findViewById(R.id.pro_people_num);
        pro_des_text = view.findViewById(R.id.pro_des_text);
        pro_people = view.findViewById(R.id.pro_people);
        pro_des = view.findViewById(R.id.pro_des);
        pro_progress = view.findViewById(R.id.pro_progress);
        pro_sumScore = view.findViewById(R.id.pro_sumScore);
        pro_sumScore_text = view.findViewById(R.id.pro_sumScore_text);
        pro_recycleview = view.findViewById(R.id.pro_recycleview);

        initHeadView();
        initListener();
    }

    private void initHeadView(){
        // This runs before the null check below, because addProrgress does its own check and falls
        // back to a score and maximum of 0.
        addProrgress(pro_progress);
        if(turnModel != null){
            storeId = turnModel.getStoreId();
            pro_progress_des.setVisibility(View.GONE);
            String type = turnModel.getType();
            // Type codes "0" to "3" choose the title texts. Any other value, including null, goes
            // to the last branch, which sets the same three texts as "1".
            if("0".equals(type)) {
                patrol_title.setText("静态风险因素量化");
                pro_progress_title.setText("静态风险得分");
                // Only type "0" shows the description row with the maximum score. Its people row
                // appears only when the flag is "1" and the scale text is non-empty.
                pro_des.setVisibility(View.VISIBLE);
                pro_des_text.setText("本次静态风险因素量化最高得分为"+StrUtils.StringFormat(turnModel.getMaxScore())+"分");
                pro_sumScore_text.setText("静态风险得分");
                String isShowStorePeople = turnModel.getIsShowStorePeople();
                if("1".equals(isShowStorePeople)){
                    if(!TextUtils.isEmpty(turnModel.getTypeScale())){
                        pro_people.setVisibility(View.VISIBLE);
                        pro_people_num.setText(turnModel.getTypeScale());
                    }
                }

            }else if("1".equals(type)){
                patrol_title.setText("动态等级量化");
                pro_progress_title.setText("动态得分");
                pro_sumScore_text.setText("动态得分");
                pro_progress_des.setVisibility(View.GONE);
            }else if("2".equals(type)){
                patrol_title.setText("动态风险因素量化");
                pro_progress_title.setText("动态风险得分");
                // Type "2" is the only branch that makes pro_progress_des visible again after the
                // hide above, using the formula text.
                pro_progress_des.setText(turnModel.getFormula());
                pro_sumScore_text.setText("动态得分");
                pro_progress_des.setVisibility(View.VISIBLE);
            }else if("3".equals(type)){
                patrol_title.setText("安全等级量化");
                pro_progress_title.setText("量化得分");
                pro_sumScore_text.setText("安全等级量化得分");
            }else{
                patrol_title.setText("动态等级量化");
                pro_progress_title.setText("动态得分");
                pro_sumScore_text.setText("动态得分");
            }

            pro_type_fuwu.setText(turnModel.getTypeName());
            pro_type_guimo.setText(turnModel.getTypeSecName());
            pro_type_date.setText(turnModel.getDate());
            // The scale text is set for every type, but the row's visibility is changed only in
            // the type "0" path.
            pro_people_num.setText(turnModel.getTypeScale());
            // Type "2" shows the dynamic score as the total. The arc above still animates scoreNum
            // for every type.
            if("2".equals(type)){
                pro_sumScore.setText(StrUtils.StringFormat(turnModel.getDynamicScore()));
            }else {
                pro_sumScore.setText(StrUtils.StringFormat(turnModel.getScoreNum()));
            }
        }
    }


    private void initListener() {
        patrol_title_cancel.setOnClickListener(this);
        pro_people.setOnClickListener(this);
        RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(getActivity());
        pro_recycleview.getItemAnimator().setChangeDuration(300);
        pro_recycleview.setLayoutManager(lineManager);
        pro_recycleview.setHasFixedSize(true);
        scoreListAdapter = new PatrolQualityScoreListAdapter(getActivity());
        pro_recycleview.setAdapter(scoreListAdapter);
        pro_recycleview.setFocusable(false);
        // loadData is called last, so the adapter already exists when the response callback calls
        // setData on it.
        loadData();

    }


    private void initAdapter(ReturnQualityScoreInfo scoreInfo) {
        // The field is replaced by the response content. A null or empty list leaves the adapter
        // unchanged and shows the response message only if it has one.
        recordsList = scoreInfo.getContent();
        if (recordsList != null && recordsList.size() > 0) {
            scoreListAdapter.setData(recordsList);
        } else if (!TextUtils.isEmpty(scoreInfo.getMessage())) {
            showMessage(getActivity(), scoreInfo.getMessage());
        }
    }

    private void loadData() {
        // This dialog is hidden at the start of onQualityLevelProFinished, whatever status
        // arrives.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        storeId = turnModel.getStoreId();
        String type = turnModel.getType();
        // The request is built from the store id and the type id, and the type is passed
        // separately. The result comes back as an event, not as a return value.
        PatrolQualityProgressServiceProcessing.getStoreScoreList(new PatrolBaseOutParam<>(StoreScoreListParam.getInspectQueryParam(storeId,turnModel.getTypeId())), getActivity(),type);
    }


    private EventHandler.Event evts[] = { EventHandler.Event.onQualityLevelProFinished };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    /**
     * @param progressBar
     *            进度条view
     */
    public void addProrgress(final ArcProgressBar progressBar) {
        // Both values default to 0. Parsing goes through double and then truncates, so "87.6"
        // becomes 87. If the maximum fails to parse after the score succeeded, the score keeps its
        // value while the maximum stays 0.
        int sumScore = 0,maxSum = 0;
        if(turnModel != null) {
            try {
                sumScore = (int) Double.parseDouble(turnModel.getScoreNum());
                maxSum = (int) Double.parseDouble(turnModel.getMaxScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The parsed maximum is passed as the last argument, so the bar's range follows the
        // model's maximum score.
        progressBar.drawArcProgress("综合得分", 65,
                getResources().getColor(R.color.arc_white_light),
                getResources().getColor(R.color.patrol_white_color),
                80,
                7,50,false,false,maxSum);

        // The animator counts whole numbers from 0 to sumScore over 2000 ms. For a score of 80,
        // the bar steps through 0 to 80, and a score of 0 leaves it at 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, sumScore);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                // ofInt yields Integer values, so converting them to a string and parsing back
                // gives the same int.
                progressBar.setProgress(Integer.parseInt(animation.getAnimatedValue()
                        .toString()));
            }
        });
        /**当动画结束后设置进度描述*/
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The text is set only after the animation ends. It shows the model's score string
                // through StrUtils.StringFormat rather than the truncated int used for the bar.
                progressBar.setProgressDesc(StrUtils.StringFormat(StrUtils.StringFormat(turnModel.getScoreNum())));
            }
        });
        valueAnimator.setDuration(2000);
        valueAnimator.start();

    }

    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onQualityLevelProFinished(Object... args) {
            PatrolDialogUtils.hiddenDialogProgress();
            // args[0] is a status code. Status 0 carries a ReturnQualityScoreInfo for the list, 1
            // carries an error text, and 2 or any other value only hides the dialog.
            int taskInfo = (int) args[0];
            if (taskInfo == 0) {
                if (args[1] instanceof ReturnQualityScoreInfo) {
                    initAdapter((ReturnQualityScoreInfo) args[1]);
                }
            } else if (taskInfo == 1) {
                if (args[1] instanceof String) {
                    showMessage(getActivity(), args[1].toString());
                }
            } else if(taskInfo == 2) {

            }
        }
    };


    /**
     * Holds the most recent list passed to the adapter by initAdapter.
     */
    List<PatrolQualityScore> recordsList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Only the cancel button closes the hosting activity. Other clicks, including the people
        // row registered in initListener, do nothing here.
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // The handler is unregistered before super.onDestroy, so later events are no longer
        // delivered to this fragment.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }
}
