package com.jh.publish.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The picture publish screen for sections of the card news part type (3); it publishes like
 * PublishImageCollectionsActivity.
 */
public class PublishCardActivity extends PublishImageCollectionsActivity {

	public static void startPublishCardActivity(Context context, String appId, String lvOnePartId,
			String lvTwoPartId, int newsPartType) {
		Intent intent = new Intent(context, PublishCardActivity.class);
		intent.putExtra("lvOnePartId", lvOnePartId);
		intent.putExtra("lvTwoPartId", lvTwoPartId);
		intent.putExtra("newsPartType", newsPartType);
		intent.putExtra("appId", appId);
		context.startActivity(intent);
	}
}
