package com.jh.common.about.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jh.common.about.activity.ShareToFriendActivity;
import com.jh.publicshareinterface.interfaces.IShareToOthersView;

/**
 * "Share to friends" entry of the settings screens: its title, and a click listener that opens
 * ShareToFriendActivity.
 */
public class ShareToOthersView extends TextView implements IShareToOthersView {

	public ShareToOthersView(Context context) {
		super(context);
		setOnClickListener(getOnClickListener());
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.getContext().startActivity(new Intent(v.getContext(), ShareToFriendActivity.class));
			}
		};
	}

	@Override
	public void setTitles(String titles) {
		setText(titles);
	}

	@Override
	public void setTextSize(int size) {
		super.setTextSize(size);
	}
}
