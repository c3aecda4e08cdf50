/*
 * Singleton that opens a RecordBottomDialog for recording. A call that TimeUtil.isFastClick
 * rejects returns without opening anything. When the dialog delivers RecordAudioData, the data is
 * passed through GsonUtil.format and handed to the caller's callback with true, and the dialog is
 * then dismissed. closeRecordBottom has no body, so closing only happens through that result path.
 */
package com.ixririo.audiorecord.interfaces;

import android.content.Context;

import com.jh.util.GsonUtil;
import com.ixririo.audiorecord.util.TimeUtil;
import com.ixririo.audiorecord.view.bottomdialog.RecordBottomDialog;
import com.ixririo.audiorecord.view.bottomdialog.RecordBottomResultCallBack;
import com.pelmedor.audiorecordinterface.entity.RecordAudioData;
import com.pelmedor.audiorecordinterface.interfaces.IRecordBottomView;
import com.pelmedor.audiorecordinterface.interfaces.RecordResultCallBack;

public class RecordBottomViewImp implements IRecordBottomView {

	private static RecordBottomViewImp instance;

	private RecordBottomViewImp() {
	}

	public static RecordBottomViewImp getInstance() {

		if (instance == null) {
			instance = new RecordBottomViewImp();
		}

		return instance;
	}

	@Override
	public void showRecordBottom(final Context context,
			final RecordResultCallBack callBack) {

		if (TimeUtil.isFastClick()) {
			return;
		}
		final RecordBottomDialog dialog = new RecordBottomDialog(context);
		dialog.setRecordBottomResultCallBack(new RecordBottomResultCallBack() {
			
			@Override
			public void getRecordAudio(RecordAudioData recordAudioData) {
				// The callback runs before dismiss, so it executes while the dialog is still
				// showing.
				callBack.onResultCallBack(true, GsonUtil.format(recordAudioData));
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	@Override
	public void closeRecordBottom() {

	}

}
