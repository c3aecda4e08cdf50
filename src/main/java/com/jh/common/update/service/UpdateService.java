/*
 * Shows the upgrade prompt for an update response and starts the download when the user accepts.
 * init stores the context and response, builds the message fields in getUpdateMessage, then calls
 * showUpdateDialog, so both fields must be set before either call. With no description the prompt
 * is a plain system alert whose confirm button runs downLoadListener. Otherwise a custom layout
 * with version, description, install and close views is shown through SystemActivityDialog. Both
 * paths pass the response to UpdateUtil.update with downAppListener, which finishes the install on
 * success and shows a retry alert on failure.
 */
package com.jh.common.update.service;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.callback.ISystemActivity;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.download.DownloadListener;
import com.jh.dialog.SystemActivityDialog;
import com.jh.dialog.SystemAlertDialog;
import com.jh.exception.JHException;
import com.pelmedor.commonlib.R;

//检查更新 升级新版本服务
public class UpdateService {
	private UpdateReponse reponse;
	private Context context;
	private String msg1;
	private String msg2 ;
	private String msg3 ;
	/**
	 * Holds the plain alert while it is open; either of its buttons sets it back to null.
	 */
	private SystemAlertDialog updateDialog;
	/**
	 * The response is read again by the listeners after the dialog closes, so it is kept in a
	 * field rather than passed along.
	 */
	public void init(Context context,UpdateReponse response){
		this.context=context;
		this.reponse=response;
		
		getUpdateMessage(response.getDescription(),
				response.getNewVersion());
		showUpdateDialog();
	}
	/**
	 * Locks on the AppSystem instance, so this dialog is built one thread at a time with any other
	 * code that locks the same object.
	 */
	private void showUpdateDialog() {
		synchronized (AppSystem.getInstance()) {
			String content=this.reponse.getDescription();
			// getUpdateMessage leaves msg1 empty only when the description is empty, so the plain
			// alert is used exactly when there is no description to lay out.
			if (TextUtils.isEmpty(msg1)) {
				if (TextUtils.isEmpty(content)) {
					content = context.getString(R.string.findout_new_version)
							+ context
									.getString(R.string.please_click_to_upgrage);
				} else {
					// Removes every occurrence of the literal text "null" from the description
					// before it is shown.
					content = content.replace("null", "");
				}
				updateDialog = SystemAlertDialog.showSystemDialog(context,
						context.getString(R.string.upgrage), content,
						downLoadListener, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The second button only clears the reference and starts no
								// download.
								updateDialog = null;
							}
						});
			}else {
				
				/**
				 * 版本信息对话框
				 */
				LayoutInflater inflater = LayoutInflater.from(context);
				// Inflated with a null parent because SystemActivityDialog hosts the view itself.
				final View layout = inflater.inflate(
						R.layout.layout_update_dialog, null);
				TextView update_verson_tv = (TextView) layout.findViewById(R.id.update_verson_tv);
				TextView update_content_tv = (TextView) layout.findViewById(R.id.update_content_tv);
				TextView im_install_tv = (TextView) layout.findViewById(R.id.im_install_tv);
				
				TextView view = (TextView) layout.findViewById(R.id.new_verson_tv);
				
				ImageView updateview_close = (ImageView) layout.findViewById(R.id.updateview_close);
				if (!TextUtils.isEmpty(reponse.getNewVersion())) {
					update_verson_tv.setText(reponse.getNewVersion());
				}else {
					update_verson_tv.setText("");
				}
				
				// Splitting and rejoining on newlines drops trailing blank lines, because split
				// discards trailing empty strings: "a\nb\n\n" becomes "a\nb".
				String newMsg = reponse.getDescription() + "\n";
				String description = "";
				String[] msgs = newMsg.split("\n");
				for (int i = 0; i < msgs.length; i++) {
					if (i == 0) {
						description +=  msgs[i];
					} else {
						description += "\n" + msgs[i];
					}
				}
				update_content_tv.setText(description);
				
				im_install_tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// The dialog is dismissed before the download starts, so a thrown
							// JHException shows only a toast and the dialog stays closed.
							com.jh.dialog.SystemActivityDialog.dismissDialog();
							UpdateUtil.update(context, reponse, downAppListener);
						} catch (JHException e) {
							BaseToastV
							.getInstance(context).showToastLong(
									context.getString(R.string.down_fail));
						}
						
					}
				});
				
				updateview_close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						com.jh.dialog.SystemActivityDialog.dismissDialog();
					}
				});
				
				com.jh.dialog.SystemActivityDialog.showDialog(new ISystemActivity() {

					@Override
					public void showDialog() {
						com.jh.dialog.SystemActivityDialog.getSystemActivityDialog().createDialogWidthLayout(true, layout);
						
					}
				});				
				
        	}
		}
	}
	
	/**
	 * Shared by the plain alert's confirm button and the failure alert, so a failed download can
	 * be retried from the same response.
	 */
	public DialogInterface.OnClickListener downLoadListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				updateDialog = null;
				UpdateUtil.update(context, reponse, downAppListener);
			} catch (JHException e) {
				BaseToastV
				.getInstance(context).showToastLong(
						context.getString(R.string.down_fail));
			}
		}
	};
	
	/**
	 * Only completion and failure are handled; the size callbacks are left empty, so no progress
	 * is shown.
	 */
	public DownloadListener downAppListener = new DownloadListener() {
		
		@Override
		public void success(String srcUrl, String saveLocation) {
			UpdateUtil
					.finishDownLoad(context, saveLocation);
		}
		
		@Override
		public void setDownloadedSize(float downloadSize) {
			
		}
		
		@Override
		public void setDownAllSize(float allDownloadSize) {
		}
		
		@Override
		public void failed(String srcUrl, Exception e) {
			// The alert's button is downLoadListener, so confirming it starts the whole download
			// again.
			SystemAlertDialog.showSystemDialog(
					context,
					context.getString(R.string.down_fail),
					context.getString(R.string.sdcard_full_reload),
					downLoadListener);
		}
	};
	
	/**
	 * Resets all three fields on each call, so no text from an earlier response is carried over.
	 * Each description line is prefixed with the blank_space string in msg2, and msg3 holds the
	 * version label, the version when present, and the mobile-data notice.
	 */
	private String getUpdateMessage(String description, String newVersion) {

		  String message = "";
		  msg1 = "";
		  msg2 = "";
		  msg3 = "";
		  
		   if (!TextUtils.isEmpty(description)) {
		    // A newline is appended before splitting so that a single-line description still
		    // yields one element.
		    message += description + "\n";

		    String msgs[] = message.split("\n");
		    if (msgs != null) {
		     msg1 = "新版本功能简介:";
		     for (int i = 0; i < msgs.length; i++) {
		      if (i == 0) {
			       msg2 += context.getString(R.string.blank_space) 
			       + msgs[i];
		      } else {
			       msg2 += "\n" +  context.getString(R.string.blank_space)
			       + msgs[i];
		      }
		     }
		    } else {
		     msg1 += "新版本功能简介:" + "\n" + message;
		    }
		   }
		
		   msg3 += "\n" + "版本号:\t";
		 
		   if (!TextUtils.isEmpty(newVersion)) {
		    msg3 += newVersion + "\n";
		   }
		   msg3 += "非WIFI网络下会消耗您部分流量";
		
		   // Returns the description plus a newline, or an empty string when there is no
		   // description; init ignores the value.
		   return message;
	}

}
