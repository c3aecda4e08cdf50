/*
 * Bottom signature section of the check page. It holds the result and handling text, two
 * horizontal lists of signature images (inspector in sign_recycle1, customer in sign_recycle2), a
 * button for each kind of signature, a back-to-top row and an optional watermark image. The
 * constructor keeps the caller's signature lists by reference. After the caller changes one,
 * updateUi("customer") or updateUi("inspect") passes it to the matching adapter.
 * updateResultAndSign fills everything and hides both sign buttons, so the section only shows what
 * is there. Taps are reported to the listener, which must not be null.
 */
package com.jh.precisecontrolcom.patrol.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolCheckSignAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckSignViewClickListener;
import com.jh.precisecontrolcom.patrol.model.OptionSetting;
import com.jh.precisecontrolcom.patrol.utils.OnMultiClickListener;
import com.jh.precisecontrolcom.patrol.utils.PatrolImageLoadUtils;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;

import java.util.List;

//底部签字
public class PatrolCheckInputSignView extends PatrolAnchorView implements View.OnClickListener {
	View view;
	private Context context;
	/**
	 * Every tap handler calls this without a null check.
	 */
	private IPatrolCheckSignViewClickListener patrolCheckSignViewClickListener = null;
	/**
	 * Kept by reference, not copied, so the caller's later edits show up the next time the list is
	 * passed to its adapter.
	 */
	private List<String> customerSignList = null;
	private List<String> inspectSignList = null;
	private RecyclerView sign_recycle1;
	private RecyclerView sign_recycle2;
	private PatrolCheckSignAdapter customerCheckAdapter;
	private PatrolCheckSignAdapter inspectCheckAdapter;
	private SimpleDraweeView sign_inspect1, sign_inspect2, sign_customer1, sign_customer2;
	private TextView option_result, option_handle;
	private ImageView customer_sign, inspect_sign;
	private LinearLayout patrol_turn_top;
	private SimpleDraweeView wartmark_bottom_img;
	private TextView patrol_bottom_text;
	private String title = "";
	private FrameLayout wartmark_bottom;

	public PatrolCheckInputSignView(Context context, IPatrolCheckSignViewClickListener patrolCheckSignViewClickListener, List<String> customerSignList, List<String> inspectSignList) {
		super(context);
		this.context = context;
		this.patrolCheckSignViewClickListener = patrolCheckSignViewClickListener;
		this.customerSignList = customerSignList;
		this.inspectSignList = inspectSignList;
		initView(context);
	}

	private void initView(Context context) {
		if (context == null) {
			return;
		}
		// With this view as root, inflate attaches the layout and returns this view, so the later
		// plain findViewById calls reach the same children.
		view = LayoutInflater.from(context).inflate(R.layout.patrol_check_view_sign, this);
		// The context must be an Activity; its display width sets the width of this section.
		Activity act = (Activity) context;
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				act.getWindowManager().getDefaultDisplay().getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(param);
		patrol_turn_top = view.findViewById(R.id.patrol_turn_top);
		option_result = view.findViewById(R.id.option_result);
		option_handle = view.findViewById(R.id.option_handle);
		sign_inspect1 = view.findViewById(R.id.sign_inspect1);
		sign_inspect2 = view.findViewById(R.id.sign_inspect2);
		sign_customer1 = view.findViewById(R.id.sign_customer1);
		sign_customer2 = view.findViewById(R.id.sign_customer2);
		customer_sign = view.findViewById(R.id.customer_sign);
		inspect_sign = view.findViewById(R.id.inspect_sign);
		sign_recycle1 = view.findViewById(R.id.sign_recycle1);
		sign_recycle2 = view.findViewById(R.id.sign_recycle2);
		// A LayoutManager serves only one RecyclerView, so sign_recycle2 gets its own instance
		// below.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		sign_recycle1.addItemDecoration(new SpacesItemDecoration(0, 0, 15, 0));
		sign_recycle1.setLayoutManager(linearLayoutManager);
		sign_recycle1.getItemAnimator().setChangeDuration(300);
		sign_recycle1.setHasFixedSize(true);
		sign_recycle1.setFocusable(false);
		inspectCheckAdapter = new PatrolCheckSignAdapter(context);
		sign_recycle1.setAdapter(inspectCheckAdapter);
		LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
		linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
		sign_recycle2.addItemDecoration(new SpacesItemDecoration(0, 0, 15, 0));
		sign_recycle2.setLayoutManager(linearLayoutManager1);
		sign_recycle2.getItemAnimator().setChangeDuration(300);
		sign_recycle2.setHasFixedSize(true);
		sign_recycle2.setFocusable(false);
		customerCheckAdapter = new PatrolCheckSignAdapter(context);
		sign_recycle2.setAdapter(customerCheckAdapter);

		patrol_turn_top.setOnClickListener(this);
		customer_sign.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				patrolCheckSignViewClickListener.signCustomerClicked(0);
			}
		});
		inspect_sign.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				patrolCheckSignViewClickListener.signInspectClicked(0);
			}
		});

		wartmark_bottom_img = findViewById(R.id.wartmark_bottom_img);
		patrol_bottom_text = findViewById(R.id.patrol_bottom_text);
		wartmark_bottom = findViewById(R.id.wartmark_bottom);
		// The watermark block stays hidden until setImagePath receives a non-empty path.
		wartmark_bottom.setVisibility(GONE);
	}

	public void hiddenTopLin() {
		patrol_turn_top.setVisibility(GONE);
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	public void postInvalidate() {
		super.postInvalidate();
	}

	/**
	 * An overload, not an override of the base updateUi(), which stays a no-op for this view. Any
	 * type other than "customer" or "inspect" changes nothing.
	 */
	public void updateUi(String type) {
		if ("customer".equals(type)) {
			customerCheckAdapter.setData(customerSignList);
		}
		if ("inspect".equals(type)) {
			inspectCheckAdapter.setData(inspectSignList);
		}

	}

	public void updateResult(OptionSetting.OptionTable optionTableResult, OptionSetting.OptionTable optionTableHandle) {
		// Each table is applied on its own, so a null one leaves its text as it was.
		if (optionTableResult != null) {
			option_result.setText(optionTableResult.getText());
		}
		if (optionTableHandle != null) {
			option_handle.setText(optionTableHandle.getText());
		}
	}

	public void updateResultAndSign(String optionTableResult, String optionTableHandle) {
		// The "" + prefix shows a null argument as the text "null".
		option_result.setText("" + optionTableResult);
		option_handle.setText("" + optionTableHandle);
		customerCheckAdapter.setData(customerSignList);
		inspectCheckAdapter.setData(inspectSignList);
		// Hiding both sign buttons leaves the signatures for viewing only.
		customer_sign.setVisibility(GONE);
		inspect_sign.setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		// Only the back-to-top row uses this listener, because the sign buttons have their own.
		if (v.getId() == R.id.patrol_turn_top) {
			patrolCheckSignViewClickListener.turnToTop();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public void hiddenTopMargin(boolean isHide) {
		super.hiddenTopMargin(isHide);
	}

	@Override
	public void onWindowSystemUiVisibilityChanged(int visible) {
		super.onWindowSystemUiVisibilityChanged(visible);
	}

	public void setImagePath(String imagePath, int width) {
		if (!TextUtils.isEmpty(imagePath)) {
			// The image loader gets half the given width; an empty path leaves the block's
			// visibility unchanged.
			PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img, imagePath, width / 2, patrol_bottom_text);
			wartmark_bottom.setVisibility(VISIBLE);
		}
	}
}
