/*
 * Top strip of the check page: a horizontal list of images fed by PatrolCheckImageAdapter. The
 * constructor builds the view with an empty adapter. setImageList then passes in the image
 * strings, and updateUi redraws after they change.
 */
package com.jh.precisecontrolcom.patrol.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolCheckImageAdapter;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;

import java.util.List;

//顶部图片
public class PatrolCheckInputOptionTop extends PatrolAnchorView implements View.OnClickListener {
	View view;
	private Context context;
	private RecyclerView optionimg_recyclerview;
	private PatrolCheckImageAdapter selfCheckAdapter;
	private String title = "";

	public PatrolCheckInputOptionTop(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	/**
	 * Both setImageList and updateUi need a non-null context here, because the list and adapter
	 * are only created past this check.
	 */
	private void initView(Context context) {
		if (context == null) {
			return;
		}
		view = LayoutInflater.from(context).inflate(R.layout.patrol_check_view_option_top, this);
		// The context must be an Activity; the strip is as wide as its display.
		Activity act = (Activity) context;
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				act.getWindowManager().getDefaultDisplay().getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(param);
		optionimg_recyclerview = view.findViewById(R.id.optionimg_recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		optionimg_recyclerview.addItemDecoration(new SpacesItemDecoration(0, 0, 25, 0));
		optionimg_recyclerview.setLayoutManager(linearLayoutManager);
		optionimg_recyclerview.getItemAnimator().setChangeDuration(300);
		optionimg_recyclerview.setHasFixedSize(true);
		// The strip cannot take focus, so focus stays with other views on the page.
		optionimg_recyclerview.setFocusable(false);
		selfCheckAdapter = new PatrolCheckImageAdapter(context);
		optionimg_recyclerview.setAdapter(selfCheckAdapter);
	}


	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	public void postInvalidate() {
		super.postInvalidate();
	}

	@Override
	public void updateUi() {
		selfCheckAdapter.notifyDataSetChanged();
	}

	public void setImageList(List<String>  imgList){
		// Replaces what the adapter shows; updateUi only redraws the data the adapter already
		// holds.
		selfCheckAdapter.setData(imgList);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void hiddenTopMargin(boolean isHide) {
		super.hiddenTopMargin(isHide);
	}

}
