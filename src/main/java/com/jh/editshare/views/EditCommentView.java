/*
 * Shows a comment header with an avatar, a name, the current date and a delete icon that hides the
 * header. initData fills the avatar, using the default icon when the source is empty, and the
 * name. The date comes from DateStringHelper.getDate_MMDD at the moment initData is called, not
 * from stored data. hide and show change visibility and report it to the IOnExtendViewChange
 * listener, while confim and edit have empty bodies.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.editshare.interfaces.IEditView;
import com.jh.editshare.interfaces.IOnExtendViewChange;
import com.jh.editshare.utils.DateStringHelper;
import com.pelmedor.commonlib.R;

/**
 * 编辑评论view
 */
public class EditCommentView extends RelativeLayout implements IEditView, View.OnClickListener {

    private View mView;

    private CircleImageView civ_head;
    private TextView tv_comment_name;
    private TextView tv_comment_date;

    private IOnExtendViewChange mIOnExtendViewChange;

    public EditCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public EditCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditCommentView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the lookups below search this view's own children.
        mView = inflater.inflate(R.layout.view_edit_comment, this,true);
        civ_head = (CircleImageView)mView.findViewById(R.id.civ_head);
        tv_comment_name = (TextView)mView.findViewById(R.id.tv_comment_name);
        tv_comment_date = (TextView)mView.findViewById(R.id.tv_comment_date);
        initListener();
    }

    private void initListener()
    {
        // The delete icon is the only clickable part; its tap calls hide().
        mView.findViewById(R.id.iv_delete).setOnClickListener(this);
    }
    public void initData(String userIcon,String name)
    {
        if(!TextUtils.isEmpty(userIcon)) {
            ImageLoader.load(getContext(),civ_head,userIcon, R.drawable.icon_default_avatar, 100, 100);
        }
        else{
            civ_head.setImageResource(R.drawable.icon_default_avatar);
        }
        tv_comment_name.setText(TextUtils.isEmpty(name)?"":name);
        // Each initData call stamps today's date again, so calling it on a later day shows the
        // newer date.
        tv_comment_date.setText(DateStringHelper.getDate_MMDD());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_delete == id) {
            hide();
        }
    }

    @Override
    public void confim() {

    }

    @Override
    public void edit() {

    }

    /**
     * The listener, if set, is told after the visibility changes.
     */
    @Override
    public void hide() {
        setVisibility(GONE);
        if(mIOnExtendViewChange!=null)
            mIOnExtendViewChange.OnExtendViewChange(this,GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if(mIOnExtendViewChange!=null)
            mIOnExtendViewChange.OnExtendViewChange(this,VISIBLE);
    }


    public void setIOnExtendViewChange(IOnExtendViewChange IOnExtendViewChange) {
        mIOnExtendViewChange = IOnExtendViewChange;
    }
}
