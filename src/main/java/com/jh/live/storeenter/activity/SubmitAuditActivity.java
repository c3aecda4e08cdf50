/*
 * Shows a store's audit status and lets the user submit the store for audit after agreeing to a
 * service agreement. Callers launch it through either static starter, which packs the store id,
 * audit state and protocol URL into the intent; onCreate then binds views, builds the clickable
 * agreement text, wires listeners and picks a layout from the audit state. Submission goes through
 * SubmitAuditPresenter, which reports back through submitAuditSuccessed or submitAuditFailed. A
 * successful, unclaimed submission sets mIsSaveSuccessed and storeId, which finish turns into a
 * RESULT_OK carrying the store id.
 */
package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.interfaces.ISubmitAuditViewCallback;
import com.jh.live.storeenter.presenter.SubmitAuditPresenter;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.net.NetStatus;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

//提交审核
public class SubmitAuditActivity extends StroreApplyBaseActivity implements ISubmitAuditViewCallback, View.OnClickListener{
	
	private LinearLayout ll_submit_audit; // 提交审核入口
	private TextView tv_title; // 标题
	private TextView tv_explain; // 说明
	private TextView tv_submit_audit; // 提交审核
	private LinearLayout auditfail_msg_ll,audit_protocol_ll;
	private TextView tv_auditfail_msg; // 审核失败消息
	private TextView tv_auditing; // 审核中
    private TextView tv_protocol; // 协议，可点击部分
    private CheckBox cb_protocol;
    /**
     * Stays null until a submission succeeds; finish then sends it back as "store_id".
     */
    private String storeId; // 门店ID
    /**
     * Read from the intent in initData; the agreement link opens it.
     */
    private String protocolUrl;
	    
    /**
     * Set only by a successful, unclaimed submission; finish chooses RESULT_OK or RESULT_CANCELED
     * from it.
     */
    private boolean mIsSaveSuccessed = false; // 是否操作执行成功
    /**
     * Created at field initialisation with this activity passed twice; the activity implements
     * ISubmitAuditViewCallback, and results arrive through its two callback methods.
     */
    private SubmitAuditPresenter mPresenter = new SubmitAuditPresenter(this, this);

    /**
     * @param activity      Context
     * @param storeId       门店id
     * @param auditType     审核状态
     * @param auditFailMes  审核失败的原因
     * @param requestCode   请求码
     */
	public  static void StartActivity(Activity activity,String storeId, StoreAuditType auditType,String auditFailMes, String protocolUrl,int requestCode ) {
		Intent intent = new Intent(activity, SubmitAuditActivity.class);
		intent.putExtra("storeId", storeId);
		// Only the enum's int state is sent; initData compares it with the getState() values of
		// the StoreAuditType constants.
		intent.putExtra("storeAuditType", auditType.getState());//认证状态
		intent.putExtra("auditFailMes", auditFailMes);
        intent.putExtra("protocolUrl",protocolUrl);
		activity.startActivityForResult(intent, requestCode);
	}


    /**
     * @param activity      Context
     * @param storeId       门店id
     * @param auditType     审核状态
     * @param requestCode   请求码
     * @param moduleName   标题
     */
    public static void startActivity(Activity activity, String storeId,
                                     StoreAuditType auditType, int requestCode, String moduleName, String protocolUrl) {
        Intent intent = new Intent(activity, SubmitAuditActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeAuditType", auditType.getState());// 认证状态
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("protocolUrl",protocolUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_audit);

        // Order matters: initView must bind tv_protocol, tv_submit_audit and cb_protocol before
        // setProtocolUrl and initListener use them, and initData needs tv_title and the layout
        // views.
        initView();
        setProtocolUrl();
        initListener();
        initData();
    }
    
    private void initView() {
    	tv_title = (TextView)this.findViewById(R.id.tv_title);
    	tv_title.setText(R.string.lbl_title_submit_audit);
    	
    	tv_explain = (TextView)this.findViewById(R.id.tv_explain);
    	auditfail_msg_ll = (LinearLayout)this.findViewById(R.id.auditfail_msg_ll);
    	tv_auditfail_msg = (TextView)this.findViewById(R.id.tv_auditfail_msg);
    	tv_submit_audit = (TextView)this.findViewById(R.id.tv_submit_audit);
    	ll_submit_audit = (LinearLayout)this.findViewById(R.id.ll_submit_audit);
    	tv_auditing = (TextView)this.findViewById(R.id.tv_auditing);
    	audit_protocol_ll = (LinearLayout)this.findViewById(R.id.audit_protocol_ll);
    	tv_protocol = (TextView) findViewById(R.id.tv_protocol);
        cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
        setProtocolUrl();
    }

    /**
     * 设置协议url
     */
    private void setProtocolUrl(){

        String text = "我已阅读并同意《服务协议》";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        //文本的某一部分做超链接
        TextViewURLSpan myURLSpan = new TextViewURLSpan();
        // Indexes 7 to 13 cover the seven characters after "我已阅读并同意", i.e. "《服务协议》" including both
        // brackets, which run to the end of the 13-character text.
        style.setSpan(myURLSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(style);
        //设置可以让链接有效用，即点击起作用
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initListener() {
    	findViewById(R.id.iv_return).setOnClickListener(this);
    	tv_submit_audit.setOnClickListener(this);
    	// The submit button is enabled only while the agreement box is ticked.
    	cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				tv_submit_audit.setEnabled(isChecked);
			}
		});
    }
    
	private void initData() {
		// This local storeId goes only to the presenter; the storeId field is not set here.
		String storeId = this.getIntent().getExtras().getString("storeId");
		String auditfailmes = this.getIntent().getExtras().getString("auditFailMes");
		protocolUrl = this.getIntent().getExtras().getString("protocolUrl");
		int type = this.getIntent().getExtras().getInt("storeAuditType");
        // Only the startActivity variant supplies moduleName; when it is null or empty the title
        // stays lbl_title_submit_audit.
        String moduleName = this.getIntent().getStringExtra("moduleName");
        if(!TextUtils.isEmpty(moduleName)){
            tv_title.setText(moduleName);
        }
        mPresenter.setmStoreId(storeId);
        // AUDITING and COMPLETE hide the submit form and show a status line; NON_APPROVAL shows
        // the failure reason and a resubmit button; any other state shows the plain form.
        if(type == StoreAuditType.AUDITING.getState()){
        ll_submit_audit.setVisibility(View.GONE);
        tv_auditing.setVisibility(View.VISIBLE);
        tv_auditing.setText(R.string.lbl_auditing);
        }
        else if(type == StoreAuditType.COMPLETE.getState()){
        ll_submit_audit.setVisibility(View.GONE);
        tv_auditing.setVisibility(View.VISIBLE);
        tv_auditing.setText(R.string.lbl_complete);
        }
        else if(type == StoreAuditType.NON_APPROVAL.getState()){
        tv_explain.setText("审核不通过");
        tv_explain.setGravity(Gravity.CENTER);
        tv_explain.setTextColor(getResources().getColor(R.color.color_FF3B2F));
        tv_explain.setTextSize(18);
        auditfail_msg_ll.setVisibility(View.VISIBLE);
        tv_auditfail_msg.setText(auditfailmes);
        ll_submit_audit.setVisibility(View.VISIBLE);
        audit_protocol_ll.setVisibility(View.VISIBLE);
        tv_submit_audit.setText("重新提交审核");
        tv_auditing.setVisibility(View.GONE);
        }else{
            ll_submit_audit.setVisibility(View.VISIBLE);
            audit_protocol_ll.setVisibility(View.VISIBLE);
            tv_auditing.setVisibility(View.GONE);
        }
		// The change listener fires only on later toggles, so the button is synced once with the
		// box's current state here.
		tv_submit_audit.setEnabled(cb_protocol.isChecked());
	}
	
	@Override
	public void finish() {
        // Overriding finish makes the back button and the return icon report the same result.
        if(mIsSaveSuccessed){
            Intent intent = new Intent(SubmitAuditActivity.this, StoreEnterStepActivity.class);
            intent.putExtra("store_id", storeId);
            setResult(Activity.RESULT_OK,intent);
        }else{
            setResult(Activity.RESULT_CANCELED);
        }
		super.finish();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_return) {
		        this.finish();
		} else if (id == R.id.tv_submit_audit) {
                // The loading indicator is dismissed at the start of both presenter callbacks.
                showLoading();
		    	// 提交认证
		    	mPresenter.submitAudit();
		}
		
	}

	@Override
	public void submitAuditSuccessed(ResBusinessLicenseDto data) {
		dismissLoading();
		
		// The result can arrive after the activity is torn down; past this point the views and
		// dialogs are not touched.
		if(checkThisIsDestory()){
			return;
		}
		
		// An IsClaimed value of "1" means the submission is refused with the server's claim
		// message; the form stays visible and mIsSaveSuccessed stays false, so finish still
		// reports RESULT_CANCELED.
		if (data.getIsClaimed().equals("1")) {
			showDialog(1, "提示", data.getClaimMessage(),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		}else {
            // Switches the screen to the auditing state: the form and agreement are hidden and the
            // explanation text gets its normal left-aligned, grey, 14sp style back after the red
            // failure style.
            mIsSaveSuccessed = true;
            storeId = data.getStoreId();
			ll_submit_audit.setVisibility(View.GONE);
			audit_protocol_ll.setVisibility(View.GONE);
			tv_auditing.setText(R.string.lbl_auditing);
			tv_auditing.setVisibility(View.VISIBLE);
			tv_explain.setGravity(Gravity.LEFT);
            tv_explain.setText(R.string.lbl_submit_audit_explain);
			tv_explain.setTextColor(getResources().getColor(R.color.font_gray));
            tv_explain.setTextSize(14);
			auditfail_msg_ll.setVisibility(View.GONE);
			BaseToastV.getInstance(this).showToastShort(data.getMessage());
		}
	}

	@Override
	public void submitAuditFailed(String message, boolean isNetError) {
		dismissLoading();
		
		if(checkThisIsDestory()){
			return;
		}
		
		// The form and checkbox are left as they were, so the user can press submit again.
		BaseToastV.getInstance(this).showToastShort(message);
		
	}
	
	/**
	 * Inner class so it can read protocolUrl and the activity's resources; it draws the agreement
	 * text in blue without an underline.
	 */
	class TextViewURLSpan extends ClickableSpan {

	        @Override
	        public void updateDrawState(TextPaint paint) {
	            paint.setColor(getResources().getColor(R.color.color_007AFF));
	            paint.setUnderlineText(false); //去掉下划线
	        }

	        @Override
	        public void onClick(View widget) {
	        	// With no network it shows an error toast and does not open the page.
	        	if(!NetStatus.hasNet(SubmitAuditActivity.this)){
					BaseToastV.getInstance(SubmitAuditActivity.this).showToastShort(getResources().getString(R.string.errcode_network_unavailable));
					return;
				}
	            // An empty or missing protocol URL makes the click do nothing.
	            if (!TextUtils.isEmpty(protocolUrl)) {
                    JHWebViewData data = new JHWebViewData(protocolUrl, "餐厅服务协议");
                    JHWebReflection.startJHWebview(AppSystem.getInstance().getContext(), data);
                }
	        }

		}

}
