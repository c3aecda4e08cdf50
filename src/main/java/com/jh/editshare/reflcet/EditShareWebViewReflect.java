package com.jh.editshare.reflcet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.UriEncoder;
import com.jh.component.getImpl.ImplerControl;
import com.jh.editshare.activity.EditShareActivity;
import com.jh.editshare.activity.EditSharePreviewActivity;
import com.jh.editshare.event.EditFormFinishedEvent;
import com.jh.editshare.task.GetEditContentsTask;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestArticleIdUserIdDto;
import com.jh.editshare.task.dto.result.ResultGetEditContentsDto;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.event.WebEvent;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewCallBackDto;
import com.jh.webviewinterface.interfaces.IGetJHWebView;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlLoading;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

public class EditShareWebViewReflect implements IShouldOverrideUrlLoading {
	
	/**
	 * Created anew by each gotoEditShareActivity call and shown while the edit-contents request
	 * runs; the task's success and fail callbacks dismiss it.
	 */
	private ProgressDialog mProgressDialogEdit;
	
	/**
	 * Created by each gotoEditSharePreviewActivity call and dismissed in that same call once the
	 * preview activity has been started.
	 */
	private ProgressDialog mProgressDialogShare;
    @Override
    public boolean needDeal(JHWebViewCallBackDto mJhWebViewCallBackDto) {
        String url = mJhWebViewCallBackDto.getUrl();
        if (url != null) {
            if (url.toLowerCase().startsWith("jhpersonalized://")||url.toLowerCase().startsWith("jhoabrowser://personaleditformfinished")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(JHWebViewCallBackDto mJhWebViewCallBackDto) {

        if (!needDeal(mJhWebViewCallBackDto)) {
            return false;
        } else {
            String url = mJhWebViewCallBackDto.getUrl();
            Uri uri = Uri.parse(url);
            String methodName = uri.getHost();
            dealUrl(mJhWebViewCallBackDto.getWebview().getContext(),methodName, uri);
            return true;
        }
    }

    /**
     * 处理该类需要做的事情
     * 
     * @param methodName
     * @param uri
     */
    private void dealUrl(Context context ,String methodName, Uri uri) {
        // isSupportMethod posts the error itself for an empty or unknown name, so nothing more is
        // done here in that case.
        if (this.isSupportMethod(methodName)) {
            if ("gotoPersonalizedMarketing".equalsIgnoreCase(methodName)) {
                personalizedMarketing(context, uri.getQuery());
            }else if("personalEditFormFinished".equalsIgnoreCase(methodName)){
            	personalEditFormFinished(context, uri);
            } else {
                this.setErrorResult(ResultTypeEnum.methodNotExist);
            }
        }
    }
    
    
    private void personalizedMarketing(Context context, String args) {
    	// 查询串形如 args=<URL 编码的 JHPersonalizedDto JSON>
    	String tarArgs = args.substring(args.indexOf("args=")+5, args.length());
    	// A second decoding step on the text after "args="; the single-argument URLDecoder.decode
    	// uses the platform default charset.
    	tarArgs =URLDecoder.decode(tarArgs);
    	JHPersonalizedDto contentData = GsonUtil.parseMessage(tarArgs, JHPersonalizedDto.class);
    	// A null DTO and a type other than "1" or "2" both send parseDTOError back to the page.
    	if (contentData == null) {
    		this.setErrorResult(ResultTypeEnum.parseDTOError);
		}else {
			if ("1".equals(contentData.getType())) {//修改推广
				gotoEditShareActivity(context, contentData);
			}else if ("2".equals(contentData.getType())) {//预览推广
				gotoEditSharePreviewActivity(context, contentData);
			}else {
				this.setErrorResult(ResultTypeEnum.parseDTOError);
			}
		}
    }

    /**
     * Finds the "args" parameter by a case-insensitive name match and posts only its first value.
     * The loop returns at the first matching name. When no name matches, or that parameter has no
     * value, nothing is posted and no error is sent; only a null name set yields parseURLError.
     */
    private void personalEditFormFinished(Context context, Uri uri) {
    	Set<String> names = UriEncoder.getQueryParameterNames(uri);  
        if (names != null) {  
            for (String name : names) {  
                if (name.equalsIgnoreCase("args")) {  
                    List<String> values = uri.getQueryParameters(name);  
                    if (values != null && values.size()>0) {  
                    	EditFormFinishedEvent mEvent =new EditFormFinishedEvent();
                    	mEvent.setArgs(values.get(0));
                		EventControler.getDefault().post(mEvent);
                    }  
                    return;  
                }  
            }  
        }else {
        	this.setErrorResult(ResultTypeEnum.parseURLError);
		}
    	
    }

	/**
	 * The dialog is built and shown before the task is queued, so it covers the whole request.
	 * initRequest takes the article id from the page's payload and the user id from ContextDTO.
	 */
	private void gotoEditShareActivity(final Context context, final JHPersonalizedDto contentData) {
		mProgressDialogEdit = new ProgressDialog(context, context.getResources().getString(R.string.progressdialog_goto_edit), true);
		showProgressDialogEdit();
		GetEditContentsTask mTask = new GetEditContentsTask(context, new ICallBack<ResultGetEditContentsDto>() {
				@Override
				public void success(ResultGetEditContentsDto result) {
					// Dismissing first in both callbacks keeps the dialog from staying open over
					// the next screen or the toast.
					dismissProgressDialogEdit();
					Intent intent = new Intent(context, EditShareActivity.class);
					intent.putExtra("is_from_preview", true);
					intent.putExtra("article_Id", result.getArticleId());
					intent.putExtra("sys_datas", result.getSysDatas());
					intent.putExtra("extend_datas", result.getExtendDatas());
					context.startActivity(intent);
				}

				@Override
				public void fail(String msg) {
					dismissProgressDialogEdit();
					BaseToastV.getInstance(context).showToastShort(msg);
				}
			}) {

			@Override
			public RequestArticleIdUserIdDto initRequest() {
				RequestArticleIdUserIdDto dto =new RequestArticleIdUserIdDto();
				dto.setArticleId(contentData.getArticleId());
				dto.setUserId(ContextDTO.getCurrentUserId());
				return dto;
			}
		};

		// Hands the task to JHTaskExecutor; EditShareActivity is started only from the success
		// callback.
		JHTaskExecutor.getInstance().addTask(mTask);
	}

	/**
	 * No request is made here, so the dialog is shown and dismissed around startActivity within
	 * this one call. The preview screen gets "is_show_share" and "is_show_edit" set to true, plus
	 * the article id and URL from the payload.
	 */
	private void gotoEditSharePreviewActivity(Context context, JHPersonalizedDto dto) {
		mProgressDialogShare = new ProgressDialog(context, context.getResources().getString(R.string.progressdialog_goto_share), true);
		showProgressDialogShare();
		Intent intent = new Intent(context, EditSharePreviewActivity.class);
		intent.putExtra("is_show_share", true);
		intent.putExtra("is_show_edit", true);
		intent.putExtra("article_Id", dto.getArticleId());
		intent.putExtra("preview_url", dto.getArticleUrl());
		context.startActivity(intent);
		dismissProgressDialogShare();
	}
	
	/**
	 * The null check covers a call made before gotoEditShareActivity has set the field.
	 */
	private void showProgressDialogEdit() {
		if (mProgressDialogEdit != null) {
			mProgressDialogEdit.show();
		}
	}
	
	private void dismissProgressDialogEdit() {
		if (mProgressDialogEdit != null) {
			mProgressDialogEdit.dismiss();
		}
	}
	
	/**
	 * The null check covers a call made before gotoEditSharePreviewActivity has set the field.
	 */
	private void showProgressDialogShare() {
		if (mProgressDialogShare != null) {
			mProgressDialogShare.show();
		}
	}
	
	private void dismissProgressDialogShare() {
		if (mProgressDialogShare != null) {
			mProgressDialogShare.dismiss();
		}
	}
    /**
     * 设置错误信息
     **/
    private void setErrorResult(ResultTypeEnum mResultTypeEnum) {
        // The message goes to the web page as a quoted string. The status argument is always 404.
        String jsToWeb = "javascript:setCommonError(" + mResultTypeEnum.getCode() + ",'" + mResultTypeEnum.getMessage()
                + "', 404)";
        // For a code of 3 and message "x" the script is javascript:setCommonError(3,'x', 404); it
        // reaches the page only through whichever listener handles WebEvent.
        WebEvent mWebEvent = new WebEvent();
        mWebEvent.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(mWebEvent);
    }

    /**
     * 此类支持的功能列表
     * 
     * @param methodName
     *            方法名大小写一致做匹配，js调用的时候没有管大小写了
     * @return true表示支持 ,false表示不支持
     */
    private boolean isSupportMethod(String methodName) {
        // Trims, then compares case-sensitively, so " gotoPersonalizedMarketing " passes while
        // "GotoPersonalizedMarketing" is rejected with functionNotSupport. A null or empty name
        // gets the same error.
        boolean isSuppert = false;
        if (TextUtils.isEmpty(methodName)) {// 方法名不存在
            this.setErrorResult(ResultTypeEnum.functionNotSupport);
        } else {
            if (methodName.trim().equals("gotoPersonalizedMarketing")) {
                isSuppert = true;
            }else if(methodName.trim().equals("personalEditFormFinished")){
            	isSuppert = true;
            }else {
                this.setErrorResult(ResultTypeEnum.functionNotSupport);
            }

        }
        return isSuppert;
    }

    /**
     * 获取jhWebview
     * 
     * @param context
     * @return
     */
    public static View getJHWebView(Context context) {
        // Asks ImplerControl for the IGetJHWebView implementation registered under the web view
        // component name. When none is found it logs to standard error and returns null, so
        // callers must check the result.
        View webView = null;
        IGetJHWebView iGetJHWebView = (IGetJHWebView) ImplerControl.getInstance()
                .getImpl(JHWebviewConstants.COMPONENTNAME, "IGetJHWebView", null);
        if (iGetJHWebView != null) {
            webView = iGetJHWebView.getJHWebView(context);
        } else {
            System.err.println("getJHWebView error");
        }
        return webView;
    }
}
