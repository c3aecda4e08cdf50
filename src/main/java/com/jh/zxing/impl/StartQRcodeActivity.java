/*
 * Launches QRcodeActivity in several modes. Each mode builds an Intent and attaches extras that
 * tell the scanner how to behave: result delivery, a sound flag, a scan-code token, a code type,
 * or business data with its id. The two for-result variants share the same request-code rules for
 * which flags are set.
 */
package com.jh.zxing.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.zxing.activity.QRcodeActivity;

public class StartQRcodeActivity implements IStartQRcodeActivity {

	@Override
	public void startQRcodeActivity(Activity activity) {
		Intent intent = new Intent(activity,
				QRcodeActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void startQRcodeActivityForResult(Activity activity,
			int requestCode) {
		Intent intent = new Intent(activity,
				QRcodeActivity.class);
		// Request code 2017 omits the startForResult flag, and 1001 also adds the sound flag. For
		// example, 1001 sets both extras, 2017 sets neither, and any other code sets only
		// startForResult.
		if (2017 != requestCode) {
			intent.putExtra("startForResult", true);
		}
		if (1001 == requestCode) {
			intent.putExtra("PARAM_START_FOR_RESULT_SOUND", true);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void startQRcodeActivity(Activity activity, String token) {
		Intent intent = new Intent(activity,
				QRcodeActivity.class);
		intent.putExtra("OA_SCANCODE_TOKEN", token);
		activity.startActivity(intent);
	}

	@Override
	public void startQRcodeActivityForResult(Object object, int requestCode,
			int codeType) {
		// The caller may be a support Fragment or an Activity, and a Fragment lends its host
		// activity as the Intent's context.
		Context context = null;
		if (object instanceof Fragment) {
			context = ((Fragment) object).getActivity();
		} else {
			// Any non-Fragment object must be an Activity, because it is also cast to Activity
			// below, so another Context type throws ClassCastException there.
			context = (Context) object;
		}
		Intent intent = new Intent(context, QRcodeActivity.class);
		intent.putExtra("codeType", codeType);
		if (2017 != requestCode) {
			intent.putExtra("startForResult", true);
		}
		if (1001 == requestCode) {
			intent.putExtra("PARAM_START_FOR_RESULT_SOUND", true);
		}
		// Starting through the Fragment routes onActivityResult back to that Fragment instead of
		// only to its host activity.
		if (object instanceof Fragment) {
			((Fragment) object).startActivityForResult(intent, requestCode);
		} else {
			((Activity) object).startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void startQRcodeActivity(Activity activity, String businessData,
			String businessId) {
		Intent intent = new Intent(activity, QRcodeActivity.class);
		intent.putExtra("JH_SCANCODE_BUSINESSDATA", businessData);
		intent.putExtra("JH_SCANCODE_BUSINESSID", businessId);
		activity.startActivity(intent);
	}
}
