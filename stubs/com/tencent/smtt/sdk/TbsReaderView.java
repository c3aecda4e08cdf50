// Stand-in for Tencent's X5 web engine (tbssdk): TbsReaderView, a plain view that cannot open any file.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Without the X5 core there is no file reader: preOpen always answers false. */
public class TbsReaderView extends FrameLayout {
	public static final String KEY_FILE_PATH = "filePath";
	public static final String KEY_TEMP_PATH = "tempPath";

	public interface ReaderCallback {
		void onCallBackAction(Integer actionType, Object args, Object result);
	}

	private final ReaderCallback callback;

	public TbsReaderView(Context context, ReaderCallback callback) {
		super(context);
		this.callback = callback;
	}

	/** Always false: no file type can be opened. */
	public boolean preOpen(String fileExtension, boolean downloadIfMissing) {
		return false;
	}

	/** Does nothing: no file can be opened. */
	public void openFile(Bundle params) {
	}

	public void onStop() {
	}
}
