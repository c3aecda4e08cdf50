/*
 * Shows a store's violation pictures as a horizontal strip, and hides itself when they can't be
 * loaded. The full constructor stores the model, inflates the layout and at once asks the model
 * for the pictures. The callback then picks what is visible: the whole view is gone on failure or
 * an unsuccessful result, a default text shows when the content is empty, and the list shows
 * otherwise. updateUI flattens every wrapper's pictures into one adapter list and builds a TagPic
 * list in the same order, so a tapped position opens the matching image in the browser. Both
 * "more" views open the store's violation web page when the network is up.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.livegroup.adapter.LiveStoreListViolationAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideo;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreViolationCallback;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.dtos.results.ResGetStoreViolationDto;
import com.jh.live.utils.WebViewUtil;
import com.jh.net.NetworkUtils;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.model.TagPic;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreViolationListView extends ALiveStoreView implements
        View.OnClickListener, ILiveStoreVideoList {
    private Context context;
    private String storeId;
    private LiveStoreDetailModel mModel;

    private LinearLayoutManager layoutManager;
    private LiveStoreListViolationAdapter liveViolationAdapter;

    private RelativeLayout lsd_violation_rl;

    private RecyclerView lsd_violation_recyclerview;

    private List<ResGetStoreViolationDto.ViolationWrapper> mLiveViolationInfos;
    private TextView text_title;
    private TextView text_default;

    private CommonHttpTask task;

    private View btnMore;
    private View btnMoreText;

    private TextView title;

    public LiveStoreViolationListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * hight and type are stored on fields of ALiveStoreView. The model must be non-null, and the
     * fields must be set before initView and getData, because the data callback writes to views
     * that initView looks up.
     */
    public LiveStoreViolationListView(Context context, LiveStoreDetailModel mModel, int hight, int type) {
        this(context);
        this.hight = hight;
        this.type = type;
        storeId = mModel.getStoreId();
        this.mModel = mModel;
        initView();
        initViewOper();
    }

    private void initViewOper() {
        getData();
    }

    private void initView() {
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below search the inflated layout.
        ViewGroup vg = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_violation_list, this, true);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lsd_violation_rl = (RelativeLayout) findViewById(R.id.lsd_violation_rl);
        lsd_violation_recyclerview = (RecyclerView) findViewById(R.id.lsd_violation_recyclerview);
        lsd_violation_recyclerview.setLayoutManager(layoutManager);
        text_title = (TextView) findViewById(R.id.text_title);

        text_default = (TextView) findViewById(R.id.text_default);

        // The views found by text_more and btn_more both use this class as their listener, and
        // onClick accepts either id.
        btnMore = findViewById(R.id.text_more);
        btnMore.setOnClickListener(this);

        btnMoreText = findViewById(R.id.btn_more);
        btnMoreText.setOnClickListener(this);
    }

    private ILiveStoreVideo videoView;

    @Override
    public void setLiveVideoIndex(String id) {
    }

    public void setBindVideoView(ILiveStoreVideo videoView) {
        this.videoView = videoView;
    }

    public ILiveStoreVideo getBindVideoView() {
        return videoView;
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
        // Cancels the held task only when one is set; otherwise nothing happens.
        if (task != null) {
            task.cancleTask();
        }
    }

    public void getData() {
        mModel.getStoreViolationPics(new ILiveStoreViolationCallback() {
            @Override
            public void getViolationSuccessed(ResGetStoreViolationDto data) {
                // A null result, or one not flagged successful, hides the whole view, just as the
                // failure callback does.
                if (data == null || !data.isIsSuccess()) {
                    setThisVisibility(View.GONE);
                    return;
                }
                if (data.getContent() == null || data.getContent().size() == 0) {
                    // An empty or null content list still shows the section, with the default text
                    // in place of the list.
                    setThisVisibility(View.VISIBLE);
                    text_default.setVisibility(View.VISIBLE);
                    lsd_violation_recyclerview.setVisibility(View.GONE);
                } else {
                    text_default.setVisibility(View.GONE);
                    lsd_violation_recyclerview.setVisibility(View.VISIBLE);
                    setThisVisibility(View.VISIBLE);
                    updateUI(data);
                }
            }

            @Override
            public void getViolationFailed(String error, boolean isShowDialog) {
                setThisVisibility(View.GONE);
            }
        });
    }

    public void updateUI(ResGetStoreViolationDto data) {
        // The adapter is built only once; when one already exists, this call changes nothing and
        // later data is not shown.
        if (liveViolationAdapter == null && data.getContent() != null) {
            ArrayList<ResGetStoreViolationDto.ViolationPic> violationPics = new ArrayList<>();
            // Flattening example: wrappers holding 2 and 3 pictures give a list of 5, and position
            // 3 is the second picture of the second wrapper.
            for (int i = 0; i < data.getContent().size(); i++) {
                // Null wrappers are skipped. A wrapper whose getStoreDetail() returns null is
                // skipped too.
                if(data.getContent().get(i)!=null && data.getContent().get(i).getStoreDetail()!=null && data.getContent().get(i).getStoreDetail().size()!=0){
                    violationPics.addAll(data.getContent().get(i).getStoreDetail());
                }
            }

            // tagPics is filled in the same order as violationPics, with one entry per picture, so
            // an adapter position indexes both lists alike.
            final ArrayList<TagPic> tagPics = new ArrayList<>();
            if (violationPics != null && violationPics.size() > 0) {
                for (int i = 0; i < violationPics.size(); i++) {
                    ResGetStoreViolationDto.ViolationPic tmpPic = violationPics.get(i);
                    TagPic tagPic = new TagPic();
                    tagPic.setEleUrl(tmpPic.getEleUrl());
                    // A picture without picData gets an empty params list rather than none.
                    ArrayList<TagPic.PicParams> tpList = new ArrayList<>();
                    if (tmpPic.getPicData() != null && tmpPic.getPicData().size() > 0) {
                        for (int j = 0; j < tmpPic.getPicData().size(); j++) {
                            ResGetStoreViolationDto.PicParams orignPP = tmpPic.getPicData().get(j);
                            TagPic.PicParams tpp = new TagPic.PicParams();
                            tpp.setAttrTxt(orignPP.getAttrTxt());
                            tpp.setInitHeight(orignPP.getInitHeight());
                            tpp.setInitWidth(orignPP.getInitWidth());
                            tpp.setHeight(orignPP.getHeight());
                            tpp.setWidth(orignPP.getWidth());
                            tpp.setLeft(orignPP.getLeft());
                            tpp.setTop(orignPP.getTop());

                            tpList.add(tpp);
                        }
                    }
                    tagPic.setPicData(tpList);
                    tagPics.add(tagPic);
                }
            }
            liveViolationAdapter = new LiveStoreListViolationAdapter(context, violationPics);
            liveViolationAdapter.setOnItemClickListener(new LiveStoreListViolationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position from the adapter is passed as the start index into tagPics.
                    BrowseImgActivity.toStartAcitivity(getContext(), position, tagPics, true);
                }
            });
            lsd_violation_recyclerview.setAdapter(liveViolationAdapter);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_more || v.getId() == R.id.text_more) {
            // Without a network connection only a short toast is shown; otherwise the web page
            // opens with the store id from the model.
            if (NetworkUtils.isNetworkAvaliable(context)) {
                WebViewUtil.show2CViolationWeb(context, mModel.getStoreId());
            } else {
                BaseToastV.getInstance(context).showToastShort("网络异常");
            }
        }
    }

}
