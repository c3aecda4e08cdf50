/*
 * Start-page helpers tied to one Activity. setStartPagerImg queues a GetFirstPageBitmapTask and,
 * on success, uses its bitmap as the window background, or falls back to the
 * activity_loading_first drawable when no bitmap was produced. getThemeId maps the stored theme
 * index to a style resource.
 */
package com.jh.startpage.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.about.service.AppPackFaceStartImgDTO;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.util.CommonUtils;
import com.jh.startpage.net.task.GetFirstPageBitmapTask;
import com.pelmedor.commonlib.R;

public class ServiceImpl {
	/**
	 * Activity whose window background is replaced when the start image task succeeds.
	 */
	private Activity context;

	public ServiceImpl(Activity context) {
		this.context = context;
	}

	public GetFaceTask getGetStartFaceTask() {
		return new GetFaceTask() {
			@Override
			public void success(AppPackFaceStartImgDTO response) {

			}
		};
	}

	public BaseActivityTask getGetAppIconTask() {
		return null;
	}

	public void setStartPagerImg() {
		ConcurrenceExcutor.getInstance().addTask(new GetFirstPageBitmapTask() {
			@Override
			public void success() {
				super.success();
				if (mBitmap == null) {
					ServiceImpl.this.context.getWindow().setBackgroundDrawableResource(R.drawable.activity_loading_first);
				} else {
					// The single-argument BitmapDrawable constructor does not scale the bitmap for
					// the display density.
					BitmapDrawable mBackground = new BitmapDrawable(mBitmap);
					ServiceImpl.this.context.getWindow().setBackgroundDrawable(mBackground);
				}
			}
		});
	}

	public int getThemeId(Context mContext) {
		int iThemeId;
		// Indices 1 to 5 pick red, green, blue, black and white; any other value, including 0,
		// falls back to red, e.g. index 7 yields ThemeRed_squ.
		int index = CommonUtils.getThemeIndex(mContext);
		switch (index) {
			case 1:
				iThemeId = R.style.ThemeRed_squ;
				break;
			case 2:
				iThemeId = R.style.ThemeGreen_squ;
				break;
			case 3:
				iThemeId = R.style.ThemeBlue_squ;
				break;
			case 4:
				iThemeId = R.style.ThemeBlack_squ;
				break;
			case 5:
				iThemeId = R.style.ThemeWhite_squ;
				break;
			default:
				iThemeId = R.style.ThemeRed_squ;
				break;
		}
		return iThemeId;
	}
}
