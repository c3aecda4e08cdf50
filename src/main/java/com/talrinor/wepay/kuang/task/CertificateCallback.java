/*
 * Turns the raw text of a certificate request's response into a result for a ResultNotifier. The
 * JSON envelope holds resultCode, resultData and resultMsg. When the code is 0, resultData is
 * parsed with Gson into a CertificateResponse. Its Base64 desKey is RSA-decrypted with a public
 * key embedded here, and the key that comes out decrypts the hex certificateData with Triple DES
 * into CertificateInfo JSON. Each handled path ends in one call: notifySuccess with the info, or
 * notifyFailure with code -1 and a localized message for the step that failed.
 */
package com.talrinor.wepay.kuang.task;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.concurrent.Callbackable;
import com.talrinor.wepay.core.WePayApp;
import com.talrinor.wepay.kuang.model.CertificateInfo;
import com.talrinor.wepay.kuang.model.CertificateResponse;
import com.talrinor.wepay.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import talrinor.app.server.util.Des3Util;
import talrinor.app.server.util.RsaUtil;

final class CertificateCallback implements Callbackable {
	final CertificateLoader owner;
	private final ResultNotifier notifier;

	CertificateCallback(CertificateLoader owner, ResultNotifier notifier) {
		this.owner = owner;
		this.notifier = notifier;
	}

	@Override
	public final void callback(Object o) {
		String str = (String) o;
		try {
			JSONObject json = new JSONObject(str);
			int code = json.getInt("resultCode");
			// resultData is read before the code is checked, so an envelope without it throws
			// JSONException and is reported as a network error even when resultCode is nonzero.
			String resultData = json.getString("resultData");
			if (code != 0) {
				notifier.notifyFailure(-1, json.getString("resultMsg"));
				return;
			}
			CertificateResponse response = new Gson().fromJson(resultData,
					CertificateResponse.class);
			// The key and the certificate data are each checked before any decoding, so each
			// missing part gets its own message.
			if (TextUtils.isEmpty(response.desKey)) {
				String errorMsg  = WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_certificate_des_null"));
				notifier.notifyFailure(-1, errorMsg);
				return;
			}
			if (TextUtils.isEmpty(response.certificateData)) {
				String errorMsg  = WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_certificate_null"));
				notifier.notifyFailure(-1, errorMsg);
				return;				
			}
			// the DES key arrives RSA-encrypted; it is decrypted with the embedded public key
			byte[] bytesKey = Base64.decode(response.desKey, Base64.DEFAULT);
			String p = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXPT1WhrHkiIXtgb+UssvpSw4dF9bN8DV7zRtc\nqV+gZ1yFfRvmVv25NTbJdH3GJwA06cqNlBSC+WYpBKd0xiM5GkFvhpHGIClvedOc5VfHKtLCWQjq\ndXsTHsBpnFNu40guKsXfvugIY6O6skpddqpGOQqmmtZB7im+6DBbsWKYwwIDAQAB";
			// bytesKey comes from Base64.decode, which throws IllegalArgumentException on
			// malformed input. The outer catch turns that into the network error message.
			byte[] desKey = null;
			try {
				// Any exception from the RSA step is caught here and reported with the RSA error
				// message; it does not propagate.
				desKey = RsaUtil.decryptByPublicKey(bytesKey, p);
			} catch (Exception e) {
				String errorMsg = WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_certificate_rsa"));
				e.printStackTrace();
				notifier.notifyFailure(-1, errorMsg);
				return;
			}
			// A null key with no exception is reported the same way as an RSA exception.
			if (desKey != null) {
				// A null result from the Triple DES step means decryption failed, and it is
				// reported with the DES message instead of being parsed.
				String certificateDesEncrypt = Des3Util.decrypt4HexString(desKey,
						response.certificateData);
				if (certificateDesEncrypt != null) {
					CertificateInfo info = new Gson().fromJson(
							certificateDesEncrypt, CertificateInfo.class);
					notifier.notifySuccess(info, null);
				} else {
					String errorMsg = WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_certificate_des"));
					notifier.notifyFailure(-1, errorMsg);
				}
			} else {
				String errorMsg = WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_certificate_rsa"));
				notifier.notifyFailure(-1, errorMsg);
			}
		} catch (JSONException e) {
			notifier.notifyFailure(-1, WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_network")));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			notifier.notifyFailure(-1, WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_network")));
		}		
	}
}
