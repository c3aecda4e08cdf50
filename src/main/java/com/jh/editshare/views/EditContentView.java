/*
 * Shows article HTML in a DisableClickRichEditor and lets an external IEditContent editor change
 * it. initData either shows the given HTML directly or, when it is empty, fetches it with
 * GetNewsContentTask using the app id and mArticleId. A fetched or edited result goes through
 * setHtmlSource, which updates the editor and passes the HTML to mSaveCallback.saveContent. A
 * failed fetch hides the editor and shows tv_edit_load, and tapping it fetches again. hide and
 * show only change visibility.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.editshare.interfaces.IEditContent;
import com.jh.editshare.interfaces.IEditContentCallback;
import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.IOriginalAuthorCallback;
import com.jh.editshare.interfaces.ISaveBaseEditShareData;
import com.jh.editshare.richeditor.DisableClickRichEditor;
import com.jh.editshare.task.GetNewsContentTask;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestGetNewsContentDto;
import com.jh.editshare.task.dto.result.ResultGetNewsContentDto;
import com.pelmedor.commonlib.R;

/**
 * 编辑内容view
 */
public class EditContentView extends RelativeLayout implements IEditView, View.OnClickListener {

    private View mView;
    private ImageView iv_edit;
    private TextView tv_edit_load;
    private DisableClickRichEditor dcre_content;
    /**
     * Read by initRequest when a fetch request is built, including retries from tv_edit_load.
     */
    private String mArticleId;
    private IEditContent mIEditContent;

    private ISaveBaseEditShareData mSaveCallback;

    /**
     * Receives the owner user name from a successful fetch.
     */
    private IOriginalAuthorCallback mIOACallback;

    public EditContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public EditContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditContentView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_edit_content, this,true);

        iv_edit = (ImageView)mView.findViewById(R.id.iv_edit);
        tv_edit_load = (TextView)mView.findViewById(R.id.tv_edit_load);
        dcre_content = (DisableClickRichEditor)mView.findViewById(R.id.dcre_content);
        initListener();
    }

    private void initListener()
    {
        iv_edit.setOnClickListener(this);
        tv_edit_load.setOnClickListener(this);
    }
    /**
     * mArticleId is stored before any fetch starts, because the request reads it. HTML passed in
     * here goes straight to the editor without setHtmlSource, so saveContent is not called for it.
     */
    public void initData(String articleId,String content,IEditContent iEditContent)
    {
        mArticleId = articleId;
        if(TextUtils.isEmpty(content))
            getContentHtml();
        else
        {
            dcre_content.setHtml(content);
        }
        mIEditContent = iEditContent;
    }

    private void getContentHtml()
    {
        // A null result, a result with isIsSuccess false and a fail callback all lead to the same
        // state: the editor is hidden, the reload label is shown and a toast appears.
        GetNewsContentTask getNewsContentTask = new GetNewsContentTask(getContext(), new ICallBack<ResultGetNewsContentDto>() {

            @Override
            public void success(ResultGetNewsContentDto obj) {
                if(obj==null) {
                    BaseToastV.getInstance(getContext()).showToastShort(getContext().getString(R.string.toast_get_news_content_is_null));
                    tv_edit_load.setVisibility(VISIBLE);
                    dcre_content.setVisibility(GONE);
                }
                else
                {
                    if(!obj.isIsSuccess()) {
                        BaseToastV.getInstance(getContext()).showToastShort(obj.getMessage());
                        tv_edit_load.setVisibility(VISIBLE);
                        dcre_content.setVisibility(GONE);
                    }
                    else
                    {
                        // On success the message field carries the HTML, which goes through
                        // setHtmlSource so it is saved as well as shown.
                        setHtmlSource(obj.getMessage());
                        tv_edit_load.setVisibility(GONE);
                        dcre_content.setVisibility(VISIBLE);
                        if(mIOACallback!=null)
                            mIOACallback.setOriginalAuthor(obj.getOwnerUserName());
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                tv_edit_load.setVisibility(VISIBLE);
                dcre_content.setVisibility(GONE);
                BaseToastV.getInstance(getContext()).showToastShort(errMsg);
            }
        }) {
            @Override
            public RequestGetNewsContentDto initRequest() {
                RequestGetNewsContentDto getNewsContentDto = new RequestGetNewsContentDto();
                getNewsContentDto.setAppId(AppSystem.getInstance().getAppId());
                getNewsContentDto.setNewsId(mArticleId);
                return getNewsContentDto;
            }
        };
        // The task is queued, so the result arrives through the callbacks above and not when this
        // method returns.
        JHTaskExecutor.getInstance().addTask(getNewsContentTask);
    }
    public void setSaveCallback(ISaveBaseEditShareData saveCallback)
    {
        mSaveCallback = saveCallback;
    }

    public void setOriginalAuthorCallback(IOriginalAuthorCallback ioacallback)
    {
        mIOACallback = ioacallback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Besides the confirm id, this handles the edit icon, which opens the external editor, and
        // the reload label, which fetches again.
        if (R.id.iv_confim == id) {
            confim();
        }
        else if (R.id.iv_edit == id) {
            edit();
        }
        else if(R.id.tv_edit_load == id)
        {
            getContentHtml();
        }
    }

    @Override
    public void confim() {

    }

    @Override
    public void edit() {
        // The external editor gets the current HTML. Finishing sends the new HTML through
        // setHtmlSource, cancelling leaves the content as it was, and without an IEditContent the
        // call does nothing.
        if(mIEditContent!=null)
            mIEditContent.editContent(dcre_content.getHtml(), new IEditContentCallback() {
                @Override
                public void editContentFinished(String html) {
                    setHtmlSource(html);
                }

                @Override
                public void editContentCancel() {

                }
            });
    }

    @Override
    public void hide() {
        // Unlike the card and comment views, no listener is told about the change here.
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Every HTML change that comes from a fetch or an edit is both shown and passed to the save
     * callback, if one is set.
     */
    private void setHtmlSource(String htmlSource) {
        dcre_content.setHtml(htmlSource);
        if(mSaveCallback!=null)
            mSaveCallback.saveContent(htmlSource);
    }
}
