package com.jh.publish.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The picture publish screen for sections of the forum news part type (5); it publishes like
 * PublishImageCollectionsActivity.
 */
public class PublishForumActivity extends PublishImageCollectionsActivity {

	public static void startPublishForumActivity(Context context, String appId, String lvOnePartId,
			String lvTwoPartId, int newsPartType) {
		Intent intent = new Intent(context, PublishForumActivity.class);
		intent.putExtra("lvOnePartId", lvOnePartId);
		intent.putExtra("lvTwoPartId", lvTwoPartId);
		intent.putExtra("newsPartType", newsPartType);
		intent.putExtra("appId", appId);
		context.startActivity(intent);
	}
}
