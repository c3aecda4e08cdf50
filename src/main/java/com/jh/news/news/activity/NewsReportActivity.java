package com.jh.news.news.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.news.com.utils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报一条新闻（extra NewsID、NewsTitle）：标题栏（返回）下写明原因后发给服务端
 */
public class NewsReportActivity extends Activity {
	private static final String URL_REPORT = HttpUtil.getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews2SV.svc/ReportNews";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("举报");
		final String newsId = getIntent().getStringExtra("NewsID");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		JHTitleBar titleBar = JHTitleBar.closing(this, getTitle().toString());
		root.addView(titleBar);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("NewsTitle"));
		root.addView(title);
		final EditText reason = new EditText(this);
		reason.setHint("请填写举报原因");
		root.addView(reason);
		final Button submit = new Button(this);
		submit.setText("提交");
		root.addView(submit);
		setContentView(root);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String content = reason.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(NewsReportActivity.this, "请填写举报原因", Toast.LENGTH_SHORT).show();
					return;
				}
				submit.setEnabled(false);
				ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
					@Override
					public void doTask() throws JHException {
						try {
							JSONObject obj = new JSONObject();
							obj.put("newsId", newsId);
							obj.put("content", content);
							obj.put("userId", ContextDTO.getCurrentUserId());
							obj.put("appId", AppSystem.getInstance().getAppId());
							String json = ContextDTO.getWebClient().request(URL_REPORT, obj.toString());
							if (json == null || !new JSONObject(json).optBoolean("IsSuccess")) {
								throw new JHException("report error");
							}
						} catch (ContextDTO.UnInitiateException e) {
							throw new JHException(e);
						} catch (JSONException e) {
							throw new JHException(e);
						}
					}

					@Override
					public void success() {
						Toast.makeText(NewsReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
						finish();
					}

					@Override
					public void fail(String errorMessage) {
						submit.setEnabled(true);
						Toast.makeText(NewsReportActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
