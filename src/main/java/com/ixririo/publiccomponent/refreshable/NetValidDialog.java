/*
 * Decides whether a file upload or download of a given transfer type may start, based on
 * connectivity, the network type and the preference switches in the default SharedPreferences.
 * netValid shows a toast when no network is present, may show the warning dialog built by
 * networkProp, and reports each outcome through the NetValid callback.
 */
package com.ixririo.publiccomponent.refreshable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixririo.publiccomponent.filetransfer.TransferManager;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.pelmedor.commonlib.R;

public class NetValidDialog {

	/**
	 * Builds the warning dialog without showing it. transfer selects the message and the button
	 * labels; an unmatched type keeps the download labels and gets no message.
	 */
	public static AlertDialog networkProp(final Context context,
			final String transfer, final NetValid netvalid) {
		String cancleText = context.getString(R.string.download_remain);
		String okText = context.getString(R.string.download_cancle);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.warn);

		// Upload types replace the default download button texts with the upload texts.
		if ("upload_story".equals(transfer)) {
			builder.setMessage(context.getString(R.string.upload_network_prop));
			cancleText = context.getString(R.string.upload_remain);
			okText = context.getString(R.string.upload_cancle);
		} else if ("download_story".equals(transfer)) {
			builder.setMessage(context
					.getString(R.string.download_network_prop));
		} else if ("download_pic".equals(transfer)) {
			builder.setMessage(context
					.getString(R.string.download_pic_network_prop));
		} else if ("upload_pic".equals(transfer)) {
			builder.setMessage(context
					.getString(R.string.upload_pic_network_prop));
			cancleText = context.getString(R.string.upload_remain);
			okText = context.getString(R.string.upload_cancle);
		}

		builder.setNegativeButton(cancleText,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// For the negative button each type reads its own wifi switch with a
						// default of false; when the switch is off the callback receives true.
						SharedPreferences sharePreferences = PreferenceManager
								.getDefaultSharedPreferences(context
										.getApplicationContext());
						if ("upload_story".equals(transfer)) {
							if (!sharePreferences.getBoolean(
									"switcher_upload_story_wifi",
									false)) {
								netvalid.netValid(transfer, true);
							} else {
								netvalid.netValid(transfer, false);
								// The duration of 1 equals Toast.LENGTH_LONG.
								Toast.makeText(context,
										R.string.upload_setting_story_toast, 1)
										.show();
							}
						} else if ("download_story"
								.equals(transfer)) {
							if (!sharePreferences
									.getBoolean(
											"switcher_download_story_wifi",
											false)) {
								netvalid.netValid(transfer, true);
							} else {
								// For download_story the callback receives true whichever value
								// the switch has.
								netvalid.netValid(transfer, true);
							}
						} else if ("download_pic"
								.equals(transfer)) {
							if (!sharePreferences.getBoolean(
									"switcher_download_pic_wifi",
									false)) {
								netvalid.netValid(transfer, true);
							} else {
								netvalid.netValid(transfer, false);
								Toast.makeText(context,
										R.string.download_pic_setting_toast, 1)
										.show();
							}
						} else if ("upload_pic"
								.equals(transfer)) {
							if (!sharePreferences.getBoolean(
									"switcher_upload_pic_wifi",
									false)) {
								netvalid.netValid(transfer, true);
							} else {
								netvalid.netValid(transfer, false);
								Toast.makeText(context,
										R.string.download_pic_setting_toast, 1)
										.show();
							}
						}
					}
				});
		builder.setPositiveButton(okText,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The positive button always reports false.
						netvalid.netValid(transfer, false);
					}
				});
		AlertDialog dialog = builder.create();
		return dialog;
	}

	/**
	 * With an empty or null transferType the transfer service is started at once and no network
	 * check is made.
	 */
	public static void netValid(final Context context, String transferType,
			NetValid netvalid) {
		if (TextUtils.isEmpty(transferType)) {
			TransferManager.getInstance(context).startTransferService(
					transferType, "");
			netvalid.netValid(transferType, false);
		} else {
			boolean isNetworkAvaliable = NetworkUtils
					.isNetworkAvaliable(context);
			if (!isNetworkAvaliable) {
				Toast.makeText(context, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT)
						.show();
				// Without a network the callback gets true after the toast.
				netvalid.netValid(transferType, true);
			} else {
				// The switch handles only the value 0 from NetworkUtils.getNetworkType; any other
				// value falls to the true callback below.
				int netType = NetworkUtils.getNetworkType(context);
				switch (netType) {
				case 0:
					SharedPreferences mSharePreferences = PreferenceManager
							.getDefaultSharedPreferences(context
									.getApplicationContext());
					// Unlike networkProp, these reads default to true when the switch has never
					// been stored.
					boolean wifiUpload = mSharePreferences
							.getBoolean(
									"switcher_upload_pic_wifi",
									true);
					boolean wifiDowload = mSharePreferences
							.getBoolean(
									"switcher_download_pic_wifi",
									true);
					LogUtils.getInst().logI("NetworkUtils",
							"wifiUpload:" + (wifiUpload ? 1 : 0));
					LogUtils.getInst().logI("NetworkUtils",
							"wifiDowload:" + (wifiDowload ? 1 : 0));
					if ((transferType.equals("download_story"))
							|| (transferType
									.equals("download_pic"))) {
						if (wifiDowload) {
							// The callback fires with false as soon as the dialog shows, and it
							// fires again when the user presses one of its buttons.
							networkProp(context, transferType, netvalid).show();
							netvalid.netValid(transferType, false);
							return;
						}
					} else if (transferType
							.equals("upload_pic")
							|| (transferType
									.equals("upload_story"))) {
						if (wifiUpload) {
							networkProp(context, transferType, netvalid).show();
							netvalid.netValid(transferType, false);
							return;
						}
					} else {
						networkProp(context, transferType, netvalid).show();
						netvalid.netValid(transferType, false);
						return;
					}
				// When the relevant switch is false, case 0 falls through to here and then reports
				// true.
				default:
				}
				netvalid.netValid(transferType, true);
			}
		}
	}

	public interface NetValid {
		void netValid(String transferType, boolean dialogCancel);
	}
}
