package com.jh.precisecontrolcom.aiexamine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;

/**
 * AI 预警、记录总界面，包含标题部分
 *
 */

public class AIExamineTitleFragment extends Fragment implements View.OnClickListener{
	private View v;
	private FrameLayout fragmentContainer;
	private ImageView backView;
	private TextView titleView;
	private ImageView rightView;
	private AIExaminelistFragment fragment;
	private String HandleType;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_ai_examine_list_container, container, false);
		backView = (ImageView) v.findViewById(R.id.back_btn);
		titleView = (TextView) v.findViewById(R.id.tv_title);
		rightView = (ImageView) v.findViewById(R.id.right_btn);
		fragmentContainer = (FrameLayout) v.findViewById(R.id.fragment_container);
		return v;
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments must be set before attach; a fragment created without a bundle fails here.
		HandleType = getArguments().getString("handleType");
		if ("0".equals(HandleType)) {

		}else if ("1".equals(HandleType)) {

		}else if ("2".equals(HandleType)) {
			titleView.setText(getResources().getString(R.string.ai_examine_record_title));
		}
		backView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		// The filter button is wired and given an icon but kept hidden.
		rightView.setVisibility(View.GONE);
		rightView.setImageResource(R.drawable.ic_task_manager_screening);
		Fragment existing = getChildFragmentManager().findFragmentById(R.id.title_fragment_container);
		if (existing instanceof AIExaminelistFragment) {
			fragment = (AIExaminelistFragment) existing;
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("handleType", HandleType);
		fragment = new AIExaminelistFragment();
		fragment.setArguments(bundle);
		// The list is added through this fragment's child manager into a container from this
		// fragment's layout, and is reused when it already exists.
		getChildFragmentManager().beginTransaction().add(R.id.title_fragment_container,fragment).commit();
		
	}
	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.back_btn) {
			getActivity().finish();

		} else if (i == R.id.right_btn) {

		}
	}
}
