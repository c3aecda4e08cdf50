package com.jh.publish.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The picture publish screen for sections of the list news part types (0, 1, 6); it publishes like
 * PublishImageCollectionsActivity.
 */
public class PublishListActivity extends PublishImageCollectionsActivity {

	public static void startPublishListActivity(Context context, String appId, String lvOnePartId,
			String lvTwoPartId, int newsPartType) {
		Intent intent = new Intent(context, PublishListActivity.class);
		intent.putExtra("lvOnePartId", lvOnePartId);
		intent.putExtra("lvTwoPartId", lvTwoPartId);
		intent.putExtra("newsPartType", newsPartType);
		intent.putExtra("appId", appId);
		context.startActivity(intent);
	}
}
