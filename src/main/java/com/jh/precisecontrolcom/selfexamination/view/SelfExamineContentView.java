/*
 * Shows reform detail items in a list, where the user adds explanation text and check marks. It
 * tells a SelfExamineContentListener whether the bottom action may be enabled. setDatas appends
 * items and rebuilds the adapter, which calls back here for image browsing, hints, photos,
 * explanation edits and check changes. Editing an explanation is a round trip: toUpdateExplain
 * remembers the row and text view and opens the edit screen for a result, and the host must later
 * pass the new text to updateExplain.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.randomexamine.activities.ExamineHintActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.ExamineExplainActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.ReorganizeImgAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.ReorganizeImgContentAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfExamineContentAdapter;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDetaillDto;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * des:正文内容视图
 */
public class SelfExamineContentView extends FrameLayout implements SelfExamineContentAdapter.OnUpdateExplainListener, ReorganizeImgContentAdapter.OnReorganizeImgListener, ReorganizeImgAdapter.OnBrowseImgListener {
    private Context mContext;
    private RecyclerView rvContent;
    private List<ReformDetaillDto.ContentBean> mReformDetaillDtos;
    private SelfExamineContentAdapter mSelfAdapter;
    /**
     * Row index saved by toUpdateExplain for the later updateExplain call, along with tvExplain.
     */
    private int mPosition;
    /**
     * Set to the item count by setDatas, then shifted by the deltas passed to toCheck; zero keeps
     * the bottom action disabled.
     */
    private int mCheckSize;
    private int mType;
    private TextView tvExplain;
    /**
     * Passed to the adapter only when it is built, so set it before setDatas.
     */
    private boolean isReorganizeManager;
    private SelfExamineContentListener mSelfExamineContentListener;

    public void setmCheckListener(SelfExamineContentListener selfExamineContentListener){
        mSelfExamineContentListener = selfExamineContentListener;
    }
    public SelfExamineContentView(@NonNull Context context) {
        this(context, null);
    }

    public SelfExamineContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfExamineContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setReorganizeManager(boolean reorganizeManager) {
        isReorganizeManager = reorganizeManager;
    }

    private void init(Context context) {
        mContext = context;
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_selfexamine_content, null);
        rvContent = (RecyclerView) v.findViewById(R.id.rv_reorganize_data);
        mReformDetaillDtos = new ArrayList<>();
        addView(v);
    }

    private void initAdapter() {
        // A new adapter is made on every setDatas call, over the same list, which keeps growing.
        mSelfAdapter = new SelfExamineContentAdapter(mType, getContext(), mReformDetaillDtos, this, this, this, isReorganizeManager);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mSelfAdapter);
    }

    /**
     * Appends rather than replaces, so earlier items stay. With null, only the type changes, and
     * the data and adapter are left as they were.
     */
    public void setDatas(int type, ReformDetaillDto.ContentBean reformDetaillDtos) {
        mType = type;
        if (reformDetaillDtos != null) {
            mReformDetaillDtos.add(reformDetaillDtos);
            mCheckSize = mReformDetaillDtos.size();
            initAdapter();
        }
    }

    /**
     * Same as the single-item overload, but appends the whole list; mCheckSize becomes the new
     * total.
     */
    public void setDatas(int type, List<ReformDetaillDto.ContentBean> reformDetaillDtos) {
        mType = type;
        if (reformDetaillDtos != null) {
            mReformDetaillDtos.addAll(reformDetaillDtos);
            mCheckSize = mReformDetaillDtos.size();
            initAdapter();
        }
    }

    @Override
    public void onImgClick(List<ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean> mViolationPics, int position) {
        // Empty or null picture paths are dropped before browsing, and position is shifted to
        // match the filtered list.
        ArrayList<String> imgs = new ArrayList<>();
        // Example: paths ["a", "", "b"] with position 2 give imgs ["a", "b"] and index 1.
        int index = position;
        for (int i = 0; i < mViolationPics.size(); i++) {
            String img = mViolationPics.get(i).getPictureSrc();
            if (img != null && img.length() > 0) {
                imgs.add(img);
            } else if (i < position) {
                index--;
            }
        }
        BrowseImgActivity.toStartAcitivity(getContext(), index, imgs);
    }

    @Override
    public void onReorganizeClick(String[] mImgs, int position) {
        ArrayList<String> imgs = new ArrayList<>();
        int index = position;
        for (int i = 0; i < mImgs.length; i++) {
            String img = mImgs[i];
            if (img != null && img.length() > 0) {
                imgs.add(img);
            } else if (i < position) {
                index--;
            }
        }
        BrowseImgActivity.toStartAcitivity(getContext(), index, imgs);
    }

    @Override
    public void onHintClick(String id, String title) {
        ExamineHintActivity.toStartAcitvity(getContext(), id, title);
    }

    @Override
    public void onPhotoClick(String inspectOptionId, LinearLayout llHintView, ReformDetaillDto.ContentBean.OptionListBean optionList, ReformDetaillDto.ContentBean result) {
        if (mSelfExamineContentListener != null){
            mSelfExamineContentListener.toPhoto(inspectOptionId,llHintView,optionList,result);
        }
    }


    /**
     * The context is cast to Activity, so this view must live in one. Request code 10 marks the
     * result, and the host must route the returned text to updateExplain.
     */
    @Override
    public void toUpdateExplain(TextView tv, int position) {
        mPosition = position;
        tvExplain = tv;
        String content = "";
        if (tvExplain.getText().toString() != null) {
            content = tvExplain.getText().toString();
        }
        ExamineExplainActivity.toStartActivityForResult((Activity) getContext(), content, 10);
    }

    /**
     * num is a change in the checked count from the adapter, such as +1 or -1, after which the
     * bottom state is recomputed.
     */
    @Override
    public void toCheck(int num) {
        mCheckSize += num;
        controrBottomView();
    }

    /**
     * Needs an earlier toUpdateExplain, which set mPosition and tvExplain.
     */
    public void updateExplain(String content) {
        mReformDetaillDtos.get(mPosition).setReformText(content);
        tvExplain.setText(content);
        controrBottomView();
    }

    /**
     * Any checked item with empty text disables the action and stops. Otherwise the action is
     * enabled exactly when mCheckSize is non-zero. Example: with two items, one checked and empty,
     * the result is onEnable(false) even though mCheckSize is 2. With no listener, nothing is
     * reported.
     */
    private void controrBottomView() {
            for (int i = 0; i < mReformDetaillDtos.size(); i++) {
                String isHaveContent = mReformDetaillDtos.get(i).getReformText();
                boolean isCheck = mReformDetaillDtos.get(i).isCheck();
                if (isHaveContent == null || isHaveContent.length() <= 0) {
                    if (isCheck && mSelfExamineContentListener != null) {
                        mSelfExamineContentListener.onEnable(false);
                        return;
                    }
                }
        }
        if (mCheckSize != 0 && mSelfExamineContentListener != null) {
            mSelfExamineContentListener.onEnable(true);
        } else if (mSelfExamineContentListener != null) {
            mSelfExamineContentListener.onEnable(false);
        }
    }

    public List<ReformDetaillDto.ContentBean> getContentData() {
        return mReformDetaillDtos;
    }

    /**
     * Each pass overwrites num, so the result is the last item's option count, or 0 when there are
     * no items.
     */
    public int getExamineCountNum() {
        int num = 0;
        for (int i = 0; i < mReformDetaillDtos.size(); i++) {
            num = mReformDetaillDtos.get(i).getOptionList().size();
        }
        return num;
    }

    /**
     * Call only after setDatas has built the adapter.
     */
    public void notityAdapter() {
        mSelfAdapter.notifyDataSetChanged();
    }

    public interface SelfExamineContentListener{
        void onEnable(boolean b);
        void toPhoto(String inspectOptionId, LinearLayout llHintView, ReformDetaillDto.ContentBean.OptionListBean optionList, ReformDetaillDto.ContentBean result);
    }
}
