/*
 * Runs the supervision opinion screen, drawn by a RecyclerView adapter from the ControlOpinion
 * held by ControlOpinionPresenter. There are two entry paths. Opening with an opinion parcel gives
 * edit mode. Opening with task and record ids gives read-only mode, where the presenter loads the
 * data. Edit mode adds a submit button, a store-info popup (the pow_ views), a remarks panel
 * inside scroll_view, and signature results arriving as SignEvent through EventControler. Popup,
 * remarks and signature changes all mutate the presenter's ControlOpinion in place and then call
 * onlyNotifyUi to redraw. Submission is blocked until the signature upload has finished and the
 * opinion is stamped.
 */
package com.jh.precisecontrolcom.controlopinion.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.precisecontrolcom.controlopinion.base.PatrolBaseActivity;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinion;
import com.jh.precisecontrolcom.controlopinion.presenter.ControlOpinionPresenter;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.patrol.view.MyRecyclerViewDivider;
import com.jh.signature.model.SignEvent;

/**
 * 监督意见书界面
 */

public class PatrolControlOpinionActivity extends PatrolBaseActivity<OpinionContract.View, ControlOpinionPresenter>
        implements OpinionContract.View<ControlOpinion>, OpinionContract.ControlOpinionClickListener, JHTitleBar.OnViewClickListener, View.OnClickListener {
    private JHTitleBar opinion_title_bar;
    private RecyclerView opinion_recycleview;

    private ControlOpinionDesView opinionDesView;
    private View opinionDesNullView;
    private PatrolControlOpinionAdapter opinionAdapter;
    /**
     * Read from the intent in onCreate before initView, because initView adds the submit button
     * only when it is true.
     */
    private boolean isCanEdit = false;
    private LinearLayout scroll_view;
    /**
     * Edit-mode entry: the opinion travels as a Parcelable extra under "opinion", which onCreate
     * reads back.
     */
    public static void toStartActivity(Context context, ControlOpinion opinion) {
        Intent intent = new Intent(context, PatrolControlOpinionActivity.class);
        intent.putExtra("opinion", (Parcelable) opinion);
        intent.putExtra("isCanEdit",true);
        context.startActivity(intent);
    }
    /**
     * Read-only entry: only the two ids are sent, and the presenter fetches the opinion with them.
     */
    public static void toStartActivity(Context context,String SubTaskId,String InspectRecordId) {
        Intent intent = new Intent(context, PatrolControlOpinionActivity.class);
        intent.putExtra("SubTaskId",SubTaskId);
        intent.putExtra("InspectRecordId",InspectRecordId);
        intent.putExtra("isCanEdit",false);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_controlopinion_input);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // signature results.
        EventControler.getDefault().register(this);


        isCanEdit = getIntent().getBooleanExtra("isCanEdit",false);
        initView();

        // Only the edit path calls initPowView, so the pow_ popup fields stay null in read-only
        // mode.
        if (!isCanEdit){
            SubTaskId = getIntent().getStringExtra("SubTaskId");
            InspectRecordId = getIntent().getStringExtra("InspectRecordId");
            mPresenter.loadData(isCanEdit,SubTaskId,InspectRecordId);
        }else {
            ControlOpinion opinion = (ControlOpinion) getIntent().getParcelableExtra("opinion");
            // A missing parcel closes the screen at once; the else branch keeps the rest of
            // onCreate from running on null.
            if (opinion == null){
                finish();
            }else{
                initPowView();
                mPresenter.setControlOpinion(opinion);
                frushViewUi(mPresenter.getControlOpinion());
            }
        }
    }

    private void initView() {
        opinion_title_bar = (JHTitleBar) findViewById(R.id.opinion_title_bar);
        opinion_title_bar.setTitleText("监督意见书");
        opinion_title_bar.setOnViewClick(this);
        if (isCanEdit){
            opinion_title_bar.setRightImg(R.drawable.icon_opinion_submit, true);
            ((TextView) opinion_title_bar.findViewById(R.id.img_right_word)).setText(R.string.res_label_submit);
        }

        opinion_recycleview = (RecyclerView) findViewById(R.id.opinion_recycleview);
        // canScrollVertically always returns true, so the list scrolls vertically whatever its
        // content size.
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Row change animations last 300 ms; the adapter is refreshed through setData and
        // notifyDataSetChanged.
        opinion_recycleview.getItemAnimator().setChangeDuration(300);

        opinion_recycleview.addItemDecoration(new MyRecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.self_inspect_EEEEEE)));
        opinion_recycleview.setLayoutManager(lineManager);
        scroll_view = (LinearLayout) findViewById(R.id.scroll_view);

        // The empty area around the remarks panel closes it and hides the keyboard on tap.
        opinionDesNullView = findViewById(R.id.opinionDesNullView);
        opinionDesView = (ControlOpinionDesView) findViewById(R.id.opinionDesView);
        opinionDesNullView.setOnClickListener(this);



    }


    @Override
    public void showMessage(@NonNull String message) {
        showMessage(this, message);
    }

    @Override
    public void showLoading() {
        PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        PatrolDialogUtils.hiddenDialogProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected ControlOpinionPresenter createPresenter() {
        return new ControlOpinionPresenter(this);
    }

    /**
     * The argument is not read; the adapter always takes the presenter's opinion. The first call
     * creates the adapter with show-all off. Later calls reuse it with the current isShowAll, so a
     * refresh keeps the expanded state.
     */
    @Override
    public void frushViewUi(ControlOpinion controlOpinion) {
        if (opinionAdapter == null) {
            opinionAdapter = new PatrolControlOpinionAdapter(getActivity(), isCanEdit, mPresenter.getControlOpinion(), false, this);
            opinion_recycleview.setAdapter(opinionAdapter);
        } else {
            opinionAdapter.setData(isCanEdit, mPresenter.getControlOpinion(), isShowAll);
        }
    }

    /**
     * Set by listLoadMore and passed into every later setData.
     */
    boolean isShowAll = false;

    /**
     * Assumes frushViewUi has already created the adapter, because opinionAdapter is used without
     * a null check.
     */
    @Override
    public void listLoadMore(boolean isShowAll) {
        this.isShowAll = isShowAll;
        opinionAdapter.setData(isCanEdit, mPresenter.getControlOpinion(), isShowAll);
    }

    @Override
    public void timeModifyClick() {
        if (mPresenter != null) {
            mPresenter.choiceDays();
        }
    }

    @Override
    public void submitOpinionSuccess() {
        finish();
    }

    @Override
    public void modifyInfoClick() {
        showHeadEdit();
    }

    /**
     * Redraws every row without replacing data; used after the opinion object was changed in
     * place.
     */
    @Override
    public void onlyNotifyUi() {
        if (opinionAdapter != null) {
            opinionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the remarks editor to the current opinion before showing its panel, so it always edits
     * the live object.
     */
    @Override
    public void modifyDesClick() {
        if (mPresenter != null) {
            opinionDesView.initViewData(this, mPresenter.getControlOpinion(), this);
            scroll_view.setVisibility(View.VISIBLE);
            mPresenter.showModifyDesPow(this, opinionDesView);
        }
    }


    /**
     * Closes the remarks panel and redraws so the header picks up the new remarks.
     */
    @Override
    public void modifyDesDone() {
        scroll_view.setVisibility(View.GONE);
        onlyNotifyUi();
    }

    /**
     * The local path is stored and drawn before the upload starts. While it is set and no net path
     * exists yet, onRightClick refuses to submit.
     */
    public void onEventMainThread(SignEvent event) {
        String signPath = event.getSignBackImgPath();
        mPresenter.getControlOpinion().setSignLocalPath(signPath);
        onlyNotifyUi();
        mPresenter.upLoadSignImg(this,signPath);
    }

    @Override
    protected void onDestroy() {
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }

    private EditText pow_opinion_person, pow_opinion_represent, pow_opinion_address, pow_opinion_phone;
    private TextView pow_cancle, pow_sure;
    private LinearLayout pow_linl;
    private RelativeLayout pow_rel;

    /**
     * Looks up the store-info popup views and wires cancel and confirm; it runs in edit mode only.
     */
    private void initPowView() {
        pow_opinion_person = (EditText) findViewById(R.id.pow_opinion_person);
        pow_opinion_represent = (EditText) findViewById(R.id.pow_opinion_represent);
        pow_opinion_address = (EditText) findViewById(R.id.pow_opinion_address);
        pow_opinion_phone = (EditText) findViewById(R.id.pow_opinion_phone);
        pow_cancle = (TextView) findViewById(R.id.pow_cancle);
        pow_sure = (TextView) findViewById(R.id.pow_sure);
        pow_linl = (LinearLayout) findViewById(R.id.pow_linl);
        pow_rel = (RelativeLayout) findViewById(R.id.pow_rel);

        pow_cancle.setOnClickListener(this);
        pow_sure.setOnClickListener(this);


    }

    /**
     * Cancel hides the popup without saving. Confirm hides it only after checkPowValue accepts and
     * saves all four fields.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pow_cancle) {
            AnimalUtils.hiddenTwoViewAnimal(pow_rel, pow_linl, 500);
        } else if (v.getId() == R.id.pow_sure) {
            if (checkPowValue()) {
                AnimalUtils.hiddenTwoViewAnimal(pow_rel, pow_linl, 500);
            }
        } else if (v.getId() == R.id.opinionDesNullView) {
            scroll_view.setVisibility(View.GONE);
            opinionDesView.hideKeyboard();
        }


    }

    /**
     * Refills the popup from the model each time, so typing abandoned by an earlier cancel is
     * discarded.
     */
    private void showHeadEdit() {
        ControlOpinion opinion = mPresenter.getControlOpinion();
        if (opinion != null) {
            pow_opinion_person.setText(opinion.getStoreBySupervisor());
            pow_opinion_represent.setText(opinion.getStoreJuridicalPerson());
            pow_opinion_address.setText(opinion.getStoreAddress());
            pow_opinion_phone.setText(opinion.getStoreTel());
            AnimalUtils.showViewAnimal(pow_rel, pow_linl, 500);
        }
    }

    /**
     * Fields are checked in order: person, represent, address, phone. The first empty one shows
     * its message and stops. For example, an empty address with an empty phone reports only the
     * address. TextUtils.isEmpty does not trim, so a single space passes. The model is written
     * only when all four pass.
     */
    private boolean checkPowValue() {
        String person = pow_opinion_person.getText().toString();
        if (TextUtils.isEmpty(person)) {
            showMessage(this, "被监督人不能为空");
            return false;
        }
        String represent = pow_opinion_represent.getText().toString();
        if (TextUtils.isEmpty(represent)) {
            showMessage(this, "法定代表不能为空");
            return false;
        }

        String address = pow_opinion_address.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showMessage(this, "联系地址不能为空");
            return false;
        }
        String phone = pow_opinion_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage(this, "联系电话不能为空");
            return false;
        }

        ControlOpinion opinion = mPresenter.getControlOpinion();
        if (opinion != null) {
            opinion.setStoreBySupervisor(person);
            opinion.setStoreJuridicalPerson(represent);
            opinion.setStoreAddress(address);
            opinion.setStoreTel(phone);
        }
        onlyNotifyUi();
        return true;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onCenterClick() {

    }
    /**
     * Filled only on the read-only path, then handed to the presenter's loadData.
     */
    private String SubTaskId;
    String InspectRecordId = "";
    /**
     * Checks run in order. Example: a local signature exists, the net path is empty and
     * isUpLoadSuccess is false, so the user is asked to sign again; with isUpLoadSuccess true the
     * upload counts as still running. Only after that does a missing stamp block, and upLoadOpion
     * runs only when both pass.
     */
    @Override
    public void onRightClick() {
        if (mPresenter != null){
            ControlOpinion opinion = mPresenter.getControlOpinion();
            if (!TextUtils.isEmpty(opinion.getSignLocalPath()) && TextUtils.isEmpty(opinion.getSignNetPath())){
                if (!opinion.isUpLoadSuccess()){
                    showMessage("签字上传失败,请重新签字");
                }else{
                    showMessage("签字上传中,请稍后");
                }
            }else if (!mPresenter.getControlOpinion().isCoveredStamp()){
                showMessage("请盖章之后提交");
            }else{
                mPresenter.upLoadOpion();
            }
        }
    }



}
