package com.jh.common.about.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.about.service.AboutService;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.messagecenter.notification.INotify;
import com.jh.exception.JHException;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

/**
 * 意见反馈页面：把写下的内容经AboutService.setUserFeed发给服务端；收到反馈回复时发出打开本页面的通知
 */
public class FeedBackActivityNew extends BaseCollectActivity {
	/**
	 * Whether a feedback reply notification plays the default sound and vibration; the settings
	 * screens keep it in step with the stored switch.
	 */
	public static boolean soundAndLED = true;
	private static final int FEEDBACK_NOTIFY_ID = 1006;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_new);
		JHTopTitle title = (JHTopTitle) findViewById(R.id.feedback_title);
		IWidget back = title.getWidget(1);
		back.setVisible(View.VISIBLE);
		back.setOnDefaultClickListener(0);
		title.setText(0, getString(R.string.feedback_title));
		final EditText content = (EditText) findViewById(R.id.feedback_content);
		findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(content.getText().toString().trim());
			}
		});
	}

	private void send(final String description) {
		if (TextUtils.isEmpty(description)) {
			BaseToastV.getInstance(this).showToastShort(getString(R.string.feedback_empty));
			return;
		}
		excuteTask(new BaseActivityTask(this, null) {
			@Override
			public void doTask() throws JHException {
				try {
					new AboutService().setUserFeed(description);
				} catch (RuntimeException e) {
					throw new JHException(e);
				}
			}

			@Override
			public void success() {
				super.success();
				BaseToastV.getInstance(FeedBackActivityNew.this).showToastShort(getString(R.string.feedback_sent));
				finish();
			}

			@Override
			public void fail(String errorMessage) {
				BaseToastV.getInstance(FeedBackActivityNew.this).showToastShort(getString(R.string.feedback_fail));
			}
		});
	}

	/** Opens this page from the given screen. */
	public static void startFeedBackActivity(Activity activity) {
		activity.startActivity(new Intent(activity, FeedBackActivityNew.class));
	}

	/**
	 * @param feedbackId the replied feedback's id, passed to this page as the "feedbackId" extra
	 * @param subDate when the reply was made
	 */
	public static void sendNotifcation(Context context, String feedbackId, String subDate) {
		Intent intent = new Intent(context, FeedBackActivityNew.class);
		intent.putExtra("feedbackId", feedbackId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		String text = "您的意见反馈有了新的回复" + (subDate == null ? "" : " " + subDate);
		INotify.showNotification(context, FEEDBACK_NOTIFY_ID, title, text,
				PendingIntent.getActivity(context, FEEDBACK_NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT),
				soundAndLED);
	}
}
