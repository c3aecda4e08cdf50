/*
 * Entry point for opening the edit-share flow. startEditShareActivity shows a progress dialog,
 * queues a CheckArticleIsEditTask for the article and current user, and on the reply opens either
 * the preview screen or the editor seeded with default data. The dialog is kept in a field so the
 * task callbacks can dismiss it; each start replaces it, so callbacks dismiss only the most recent
 * dialog. The class also reports from stored preferences whether the current user has used
 * edit-share before, and supplies a fresh GuideView on each request.
 */
package com.jh.editshare.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.editshare.activity.EditShareActivity;
import com.jh.editshare.activity.EditSharePreviewActivity;
import com.jh.editshare.task.CheckArticleIsEditTask;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestArticleIdUserIdDto;
import com.jh.editshare.task.dto.result.ResultCheckEditDto;
import com.jh.editshare.task.dto.result.ResultExtendDatasDto;
import com.jh.editshare.task.dto.result.ResultSysDatasDto;
import com.jh.editshare.utils.InitDataHelper;
import com.jh.editshare.utils.PreferenceUtils;
import com.jh.editshare.views.GuideView;
import com.jh.editshareinterface.dto.GoToEditShareDto;
import com.jh.editshareinterface.interfaces.IEditShare;
import com.pelmedor.commonlib.R;

/**
 * EditShareImpl
 *
 * 编辑分享实现类
 */

public class EditShareImpl implements IEditShare {

    private static EditShareImpl instance;

    public static EditShareImpl getInstance() {

        // The new object is stored in instance, so every call returns the same EditShareImpl.
        if (null == instance) {

            instance = new EditShareImpl();
        }

        return instance;
    }

    private ProgressDialog mProgressDialog;

    @Override
    public void startEditShareActivity(Context context, GoToEditShareDto goToEditShareDto) {

        // Replaces any previous dialog reference; the callbacks below dismiss whichever dialog the
        // field holds when they run.
        mProgressDialog = new ProgressDialog(context, context.getString(R.string.progressdialog_goto_edit), true);

        showProgressDialog();

        // The check runs asynchronously; the dialog stays up until one of the task's callbacks
        // dismisses it.
        checkArticleIsEdit(context, goToEditShareDto);
    }

    private void showProgressDialog() {

        if (mProgressDialog != null) {

            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {

        if (mProgressDialog != null) {

            mProgressDialog.dismiss();
        }
    }



    /**
     * checkArticleIsEdit
     *
     * 检测文章是否可编辑
     */
    private void checkArticleIsEdit(final Context context, final GoToEditShareDto goToEditShareDto) {

        CheckArticleIsEditTask checkArticleIsEditTask = new CheckArticleIsEditTask(context, new ICallBack<ResultCheckEditDto>() {
            @Override
            public void success(final ResultCheckEditDto resultCheckEditDto) {

                //如果返回值为空，则弹框告知错误原因
                if (null == resultCheckEditDto) {

                    dismissProgressDialog();

                    BaseToastV.getInstance(context).showToastShort(context.getString(R.string.toast_check_article_is_edit_is_null));

                } else {

                    // An article the server marks editable opens the preview, with edit shown, for
                    // the article ID and URL the server returned; otherwise the editor opens for a
                    // new article built from the caller's data.
                    if (resultCheckEditDto.isEdit()) {

                        //进入预览

                        //预览页面跳转
                        Intent intent = new Intent(context, EditSharePreviewActivity.class);

                        intent.putExtra("is_show_edit", true);
                        // This path takes the article ID from the server reply, while the editor
                        // path below uses the ID from goToEditShareDto.
                        intent.putExtra("article_Id", resultCheckEditDto.getArticleId());
                        intent.putExtra("preview_url", resultCheckEditDto.getArticleUrl());

                        context.startActivity(intent);

                        dismissProgressDialog();

                    } else {

                        //无权阅读可进行编辑或者直接编辑文章（点击编辑按钮进入编辑分享页面）

                        //初始化页面所需新建文章数据
                        InitDataHelper initDataHelper = new InitDataHelper();

                        //系统基本数据(标题/正文/副标题)
                        ResultSysDatasDto sysDatasDto = new ResultSysDatasDto();
                        // Only the title comes from the caller; content starts empty and the
                        // subtitle comes from InitDataHelper.
                        sysDatasDto.setTitle(goToEditShareDto.getArticleTitle());
                        sysDatasDto.setContent("");
                        sysDatasDto.setSubTitle(initDataHelper.initSubTitle());

                        //扩展数据(推荐/名片/故事说明/表单/转让说明/留言)
                        ResultExtendDatasDto extendDatasDto = new ResultExtendDatasDto();
                        // Recommend and card come from the check reply; explain, form and comment
                        // are InitDataHelper defaults, with explain and form passed false and
                        // comment passed true.
                        extendDatasDto.setRecommend(resultCheckEditDto.getRecommend());
                        extendDatasDto.setCard(resultCheckEditDto.getCard());
                        extendDatasDto.setExplain(initDataHelper.initExplain(false));
                        extendDatasDto.setForm(initDataHelper.initForm(false, context.getString(R.string.lbl_form)));
                        extendDatasDto.setComment(initDataHelper.initComment(true));

                        //编辑分享页面跳转
                        Intent intent = new Intent(context, EditShareActivity.class);

                        intent.putExtra("article_Id", goToEditShareDto.getArticleId());
                        // These DTOs travel as intent extras, which Intent.putExtra accepts only
                        // for Serializable or Parcelable types.
                        intent.putExtra("sys_datas", sysDatasDto);
                        intent.putExtra("extend_datas", extendDatasDto);

                        context.startActivity(intent);

                        dismissProgressDialog();
                    }
                }
            }

            @Override
            public void fail(final String errMsg) {

                // Each reply path, success or failure, dismisses the dialog; here the server's
                // error text is then shown as a toast.
                dismissProgressDialog();

                BaseToastV.getInstance(context).showToastShort(errMsg);
            }
        }) {
            @Override
            public RequestArticleIdUserIdDto initRequest() {

                RequestArticleIdUserIdDto requestArticleIdUserIdDto = new RequestArticleIdUserIdDto();

                requestArticleIdUserIdDto.setArticleId(goToEditShareDto.getArticleId());

                requestArticleIdUserIdDto.setUserId(ContextDTO.getCurrentUserId());

                return requestArticleIdUserIdDto;
            }
        };

        JHTaskExecutor.getInstance().addTask(checkArticleIsEditTask);
    }

    @Override
    public boolean isFirstUseEditShare() {

        // Negates the stored used flag for ContextDTO.getUserId(), read through the application
        // context, so it returns true when getUsed reports false.
        return !PreferenceUtils.getInstance(AppSystem.getInstance().getContext()).getUsed(ContextDTO.getUserId());
    }

    @Override
    public View getGuideView(Context context) {

        // A new GuideView is created on every call; nothing is cached.
        return new GuideView(context);
    }
}
