package com.jh.jhwebview.download;

import android.app.Activity;
import android.os.Bundle;

import com.jh.app.util.BaseToastV;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * 用 x5 的文件阅读器（TbsReaderView）显示 intent 中 "filePath" 所指的本地文件（office、pdf、txt）
 */
public class X5WebViewActivity extends Activity implements TbsReaderView.ReaderCallback {
	private TbsReaderView readerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String filePath = getIntent().getStringExtra("filePath");
		readerView = new TbsReaderView(this, this);
		setContentView(readerView);
		String extension = filePath == null ? "" : filePath.substring(filePath.lastIndexOf('.') + 1);
		if (filePath != null && readerView.preOpen(extension, false)) {
			Bundle bundle = new Bundle();
			bundle.putString(TbsReaderView.KEY_FILE_PATH, filePath);
			bundle.putString(TbsReaderView.KEY_TEMP_PATH, getCacheDir().getPath());
			readerView.openFile(bundle);
		} else {
			BaseToastV.getInstance(this).showToastShort("无法打开该文件");
			finish();
		}
	}

	@Override
	public void onCallBackAction(Integer actionType, Object args, Object result) {
	}

	@Override
	protected void onDestroy() {
		readerView.onStop();
		super.onDestroy();
	}
}
