/*
 * Edits an article's title, subtitle and body, writing each change straight into the
 * ResultSysDatasDto it holds. The title, subtitle and content views report changes through the
 * ISaveBaseEditShareData methods. EditContentView reports an original author through
 * setOriginalAuthor, which shows or hides the author row and copies the name into the subtitle.
 * The article id and data are saved in onSaveInstanceState and restored in onCreate. The upload
 * and edit-content helpers are handed to the views in initData, so they must be set before the
 * view is created. They are not part of the saved state.
 */
package com.jh.editshare.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.editshare.interfaces.IEditContent;
import com.jh.editshare.interfaces.IOriginalAuthorCallback;
import com.jh.editshare.interfaces.ISaveBaseEditShareData;
import com.jh.editshare.interfaces.IUploadAvatar;
import com.jh.editshare.task.dto.result.ResultSubTitleDto;
import com.jh.editshare.task.dto.result.ResultSysDatasDto;
import com.jh.editshare.utils.DateStringHelper;
import com.jh.editshare.views.EditContentView;
import com.jh.editshare.views.EditSubTitleView;
import com.jh.editshare.views.EditTitleView;
import com.pelmedor.commonlib.R;

public class BaseEditShareFragment extends BaseCollectFragment implements
        ISaveBaseEditShareData, IOriginalAuthorCallback {

    private View mRootView;
    private LinearLayout ll_original_author;
    private EditTitleView v_title;
    private EditSubTitleView v_sub_title;
    private EditContentView v_content;
    private TextView tv_original_author_name;

    private String mArticleId;
    /**
     * Must be non-null by onViewCreated, since initData reads it without a check; it stays null
     * when built with the no-arg constructor and no saved state.
     */
    private ResultSysDatasDto mData;
    private IUploadAvatar mIUploadAvatar;
    private IEditContent mIEditContent;

    public BaseEditShareFragment() {

    }

    /**
     * The data passed here is written through directly and is never copied, so the parent sees
     * every edit. The no-arg constructor leaves mData null until onCreate takes it back from the
     * saved state.
     */
    public BaseEditShareFragment(String articleId, ResultSysDatasDto data) {
        mArticleId = articleId;
        mData = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            mArticleId = savedInstanceState.getString("article_Id");
            mData = (ResultSysDatasDto) savedInstanceState.getSerializable("sys_datas");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("article_Id", mArticleId);
        outState.putSerializable("sys_datas", mData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_base_editshare, null);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first because initData uses the view fields it fills in.
        initView();
        initData();
    }

    private void initView() {
        v_title = (EditTitleView) mRootView.findViewById(R.id.v_title);
        v_title.setSaveCallback(this);
        v_sub_title = (EditSubTitleView) mRootView
                .findViewById(R.id.v_sub_title);
        v_sub_title.setSaveCallback(this);

        ll_original_author = (LinearLayout) mRootView
                .findViewById(R.id.ll_original_author);
        tv_original_author_name = (TextView) mRootView
                .findViewById(R.id.tv_original_author_name);

        v_content = (EditContentView) mRootView.findViewById(R.id.v_content);
        v_content.setSaveCallback(this);
        v_content.setOriginalAuthorCallback(this);
    }

    private void initData() {
        // A null or empty title becomes "" before it reaches the title view.
        v_title.initData(TextUtils.isEmpty(mData.getTitle()) ? "" : mData.getTitle());

        ResultSubTitleDto subTitle = mData.getSubTitle();
        // With no subtitle, the view starts with an empty avatar url and name and the date from
        // DateStringHelper. The author label keeps its layout text.
        if (subTitle != null) {
            v_sub_title.initData(subTitle.getHeadUrl(), subTitle.getUserName(),
                    subTitle.getSubTime(), mIUploadAvatar);
            tv_original_author_name.setText(subTitle.getOwnerUserName());
        } else {
            v_sub_title.initData("", "", DateStringHelper.getDate_MMDD(),
                    mIUploadAvatar);
        }

        v_content.initData(mArticleId, mData.getContent(), mIEditContent);
    }

    public void setIUploadAvatar(IUploadAvatar iUploadAvatar) {
        mIUploadAvatar = iUploadAvatar;
    }

    public void setIEditContent(IEditContent iEditContent) {
        mIEditContent = iEditContent;
    }

    @Override
    public void saveTitle(String title) {
        mData.setTitle(title);
    }

    @Override
    public void saveSubTitle(ResultSubTitleDto subTitle) {
        // The owner name is taken from the author label, so a name set through setOriginalAuthor
        // is kept when the subtitle view hands in a new subtitle object.
        subTitle.setOwnerUserName(tv_original_author_name.getText().toString());
        mData.setSubTitle(subTitle);
    }

    @Override
    public void saveContent(String content) {
        mData.setContent(content);
    }

    @Override
    public void setOriginalAuthor(String name) {
        // A null or empty name hides the row and clears the label. The subtitle's stored owner
        // name is not touched here, but the next saveSubTitle copies the cleared label into it.
        if (!TextUtils.isEmpty(name)) {
            ll_original_author.setVisibility(View.VISIBLE);
            tv_original_author_name.setText(name);
            // Without a subtitle object there is nowhere to store the name yet; saveSubTitle picks
            // it up later from the label.
            if (mData.getSubTitle() != null) {
                mData.getSubTitle().setOwnerUserName(name);
            }
        } else {
            ll_original_author.setVisibility(View.GONE);
            tv_original_author_name.setText("");
        }
    }

}
