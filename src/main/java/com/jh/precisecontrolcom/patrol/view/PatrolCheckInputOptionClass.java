/*
 * One titled group of check options: a title label above a non-scrolling list driven by
 * PatrolCheckOptionListAdapter. The constructor copies the options into its own list and builds
 * the view at once. Result changes and photo taps go from the adapter straight to the two
 * listeners passed in. After the option objects change, updateUi tells the adapter to redraw from
 * that same list.
 */
package com.jh.precisecontrolcom.patrol.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolCheckOptionListAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionPhotoClickListener;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionResultChangeListener;
import com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.ArrayList;
import java.util.List;

public class PatrolCheckInputOptionClass extends PatrolAnchorView implements View.OnClickListener {
	View view;
	private Context context;
	private TextView option_class;
	private TextView topMargin;
	private RecyclerView option_recyclerview;
	private PatrolCheckOptionListAdapter selfCheckAdapter;
	private List<OptionCheck> checkList = new ArrayList<>();
	private IPatrolCheckOptionResultChangeListener patrolCheckOptionResultChangeListener;
	private IPatrolCheckOptionPhotoClickListener patrolCheckOptionPhotoClickListener;
	/**
	 * Read only at construction, when it is passed to the adapter.
	 */
	private boolean isCanEdit = true;//true为可以编辑      false无法编辑
	private String title = "";

	public PatrolCheckInputOptionClass(Context context, String title, List<OptionCheck> mCheckList, IPatrolCheckOptionResultChangeListener patrolCheckOptionResultChangeListener, IPatrolCheckOptionPhotoClickListener patrolCheckOptionPhotoClickListener, boolean isCanEdit) {
		super(context);
		this.context = context;
		this.title = title;
		this.patrolCheckOptionResultChangeListener = patrolCheckOptionResultChangeListener;
		this.patrolCheckOptionPhotoClickListener = patrolCheckOptionPhotoClickListener;
		this.isCanEdit = isCanEdit;
		// Copying keeps later adds or removals on the caller's list out of this view; the option
		// objects themselves stay shared.
		checkList.clear();
		checkList.addAll(mCheckList);
		initView(context);
	}

	private void initView(Context context) {
		// With no context nothing is inflated and every view field stays null.
		if (context == null) {
			return;
		}
		// With this view as root, inflate attaches the layout to it and returns it, so view and
		// this are the same object.
		view = LayoutInflater.from(context).inflate(R.layout.patrol_check_view_option_classlist, this);
		// The context must be an Activity; its display width sets the width of this section.
		Activity act = (Activity) context;
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				act.getWindowManager().getDefaultDisplay().getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(param);
		option_recyclerview = view.findViewById(R.id.option_recyclerview);
		option_class = view.findViewById(R.id.option_class);
		topMargin = view.findViewById(R.id.topMargin);
		option_class.setText(title);
		RecyclerView.LayoutManager linearLayoutManager = new FullyLinearLayoutManager(context) {
			@Override
			public boolean canScrollVertically() {
				// Because the list refuses vertical scrolling, vertical drags over the options are
				// left to the parent layout.
				return false;
			}
		};
		option_recyclerview.getItemAnimator().setChangeDuration(300);
		option_recyclerview.setLayoutManager(linearLayoutManager);
		option_recyclerview.setHasFixedSize(true);
		selfCheckAdapter = new PatrolCheckOptionListAdapter(context, patrolCheckOptionResultChangeListener, true, patrolCheckOptionPhotoClickListener, isCanEdit);
		option_recyclerview.setAdapter(selfCheckAdapter);
		// The adapter gets this view's own copy, so updateUi only has to call
		// notifyDataSetChanged.
		selfCheckAdapter.setData(checkList);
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
		// Needs initView to have run with a non-null context, since the adapter is only created
		// there.
		selfCheckAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void hiddenTopMargin(boolean isHide) {
		super.hiddenTopMargin(isHide);

	}
}
