package com.ixririo.mystorys.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.mystorys.interfaces.StartMyStorysActivity;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.usermanage.UserInfo;

/**
 * The head of "my works": my picture and name; a tap opens the stories I published, where the
 * uploads are.
 */
public class UploadAllView extends LinearLayout implements View.OnClickListener {
	private final ImageView headView;
	private final TextView nameView;
	private Activity activity;

	public UploadAllView(Context context) {
		this(context, null);
	}

	public UploadAllView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		headView = new ImageView(context);
		addView(headView, new LayoutParams(size, size));
		nameView = new TextView(context);
		addView(nameView);
		setOnClickListener(this);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setUserInfo(UserInfo userInfo) {
		if (userInfo == null) {
			return;
		}
		nameView.setText(userInfo.getmNickName());
		PhotoManager.getInstance().loadPhoto(headView, userInfo.getmHeadPicUrl(),
				PhotoManager.DefaultPhotoType.storyPhoto, PhotoManager.PhotoShapeType.fillet);
	}

	@Override
	public void onClick(View v) {
		if (activity != null) {
			StartMyStorysActivity.getInstance().startMyPublishMediasActivity(activity, true);
		}
	}
}
