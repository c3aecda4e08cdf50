/*
 * Badge TextView that subscribes to RedDotViewManager under the "news" group, keyed by a part id.
 * Count updates are handed to a Handler, which shows the count capped at "99+" in an 18 dp square,
 * or hides the badge when the count is not positive.
 */
package com.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.reddotcomponent.manager.RedDotViewManager;
import com.jh.reddotcomponentinterface.Interface.IRedView;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.util.DensityUtil;
import com.model.NewsRedDotModel;

public class RedDotView extends TextView implements IRedView {
	private String partId;
	private String parentId;

	public RedDotView(Context context) {
		super(context);
	}

	public RedDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RedDotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(String partId) {
		// Unregisters the previous key first, so a reused view stops receiving counts for it; the
		// first call has no key and skips this.
		if (!TextUtils.isEmpty(this.partId)) {
			NewsRedDotModel redDot = new NewsRedDotModel();
			redDot.setKey(this.partId);
			RedDotViewManager.getInstance().unregisterView(
					"news", redDot, this);
		}

		this.partId = partId;

		NewsRedDotModel redDot = new NewsRedDotModel();
		redDot.setKey(partId);
		RedDotViewManager.getInstance().registerView(
				"news", redDot, this);
	}

	@Override
	public void updateRedDot(RedDotNumModel mRedDotModel) {
		// Counts go through the handler, so the view is changed on the thread whose looper the
		// handler was created with.
		Message msg = Message.obtain();
		msg.obj = mRedDotModel;
		handler.sendMessage(msg);
	}

	@Override
	public void updateParentRedDot(String parentId, int count) {

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RedDotNumModel mRedDotModel = (RedDotNumModel) msg.obj;
			int count = mRedDotModel.getNum();
			if (count > 0) {
				// Above 99 the text shrinks to fit "99+": 150 shows 99+ at size 8, while 42 shows
				// 42 at size 9.
				if (count > 99) {
					setTextSize(8);
				} else {
					setTextSize(9);
				}
				if (count > 0) {
					setText( count > 99 ? "99+" : String.valueOf(count));
					ViewGroup.LayoutParams params = getLayoutParams();
					// Forces an 18 dp square badge whatever the layout set before.
					params.width = DensityUtil.dip2px(getContext(), 18);
					params.height = DensityUtil.dip2px(getContext(), 18);
					setLayoutParams(params);
					setVisibility(View.VISIBLE);
				} else {
					setVisibility(View.INVISIBLE);
				}
			} else {
				// Zero or negative counts hide the badge but keep its space in the layout.
				setVisibility(View.INVISIBLE);
			}
		}
	};

}
