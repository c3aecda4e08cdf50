/*
 * Binds PatrolInspectEnforce records to list rows whose layout depends on the mode passed to the
 * constructor (0, 1 or 2). getView inflates a row or reuses a recycled one, then hands the cached
 * views and the record to updateUi. updateUi fills the shared fields: store name, the
 * address-and-distance line and tappable phone numbers. It then fills the mode's date and result
 * area, and wires the selection icon and the row click. Row clicks go through an
 * IPatrolInspectInterface looked up from ImplerControl each time. Selection flips the record's own
 * checked flag and reports the position to the IPatrolLawItemChoicedInterface callback.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.business.activity.PatrolStoreReformActivity;
import com.jh.business.interfaces.IPatrolLawItemChoicedInterface;
import com.jh.business.model.PatrolInspectEnforce;
import com.jh.business.util.DialogUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.editshare.utils.DisplayUtil;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolLawListAdapter extends BaseAdapter {

	/**
	 * Rows are read from this list. The constructor replaces the initial empty list with the
	 * caller's list by reference, so changes the caller makes show once notifyDataSetChanged runs.
	 */
	private List<PatrolInspectEnforce> otherList = new ArrayList<PatrolInspectEnforce>();
	private Context context = null;

	/**
	 * Row mode. 0 shows the inspection date, the result and a selection toggle. 1 shows the reform
	 * period and an outlined status badge, and a click opens the reorganize screen. 2 shows the
	 * enforcement date and an outlined result badge. Any other value fills only the shared fields.
	 */
	private int type = 1;
	/**
	 * Told the row position after the user toggles a row's selection in mode 0.
	 */
	private IPatrolLawItemChoicedInterface itemChoiced;


	public PatrolLawListAdapter(List<PatrolInspectEnforce> motherList,
			Context mcontext, int type, IPatrolLawItemChoicedInterface itemChoiced) {
		this.otherList = motherList;
		this.context = mcontext;
		this.type = type;
		this.itemChoiced = itemChoiced;


	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return otherList == null ? 0 : otherList.size();
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Copies entries into the held list instead of swapping the reference, so anyone sharing that
	 * list sees the new contents. If the held list is null, it only refreshes.
	 */
	public void setListData(List<PatrolInspectEnforce> mOtherList) {
		if (otherList != null) {
			otherList.clear();
			otherList.addAll(mOtherList);
		}

		notifyDataSetChanged();

	}

	public void AddAllListData(List<PatrolInspectEnforce> mOtherList) {
		notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		// The first time, the row's child views are found once and cached in a holder stored as
		// the view's tag. Recycled rows reuse that holder, so updateUi must reset every view it
		// changes.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_patrolnew_law_list_item,
					null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.law_title = (TextView) convertView
					.findViewById(R.id.law_title);
			mHolder.law_time = (TextView) convertView
					.findViewById(R.id.law_time);
			mHolder.reform_status = (TextView) convertView
					.findViewById(R.id.reform_status);
			mHolder.law_time_text = (TextView) convertView
					.findViewById(R.id.law_time_text);
			mHolder.law_type = (TextView) convertView
					.findViewById(R.id.law_type);
			mHolder.tv_add_task_value = (TextView) convertView.findViewById(R.id.tv_add_task_value);
			mHolder.ll_phone_child = (LinearLayout) convertView.findViewById(R.id.ll_phone_child);
			mHolder.ll_phone = (LinearLayout) convertView.findViewById(R.id.ll_phone);
			mHolder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
			mHolder.tv_reform_result = (TextView)convertView.findViewById(R.id.tv_reform_result);


			mHolder.law_result = (TextView) convertView
					.findViewById(R.id.law_result);
			mHolder.law_result_text = (TextView) convertView
					.findViewById(R.id.law_result_text);
			mHolder.law_person = (TextView) convertView
					.findViewById(R.id.law_person);
			mHolder.law_choice = (ImageView) convertView
					.findViewById(R.id.law_choice);
			mHolder.reform_turn = (TextView) convertView
					.findViewById(R.id.reform_turn);

			mHolder.patrol_recond_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.patrol_recond_item_layout);
			mHolder.law_person_layout = (LinearLayout) convertView
					.findViewById(R.id.law_person_layout);
			mHolder.law_type_layout = (LinearLayout) convertView
					.findViewById(R.id.law_type_layout);
			mHolder.law_result_layout = (LinearLayout) convertView
					.findViewById(R.id.law_result_layout);

			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}

		// The record is looked up by position on each bind, so the row always reflects the current
		// list contents.
		final PatrolInspectEnforce reconds = otherList.get(position);

		updateUi(mHolder, reconds, position);

		return convertView;
	}



	private void updateUi(final VoucherOtherViewHolder mHolder,
						  final PatrolInspectEnforce reconds, final int position) {

		mHolder.law_title.setText(reconds.getStoreName());
		mHolder.reform_status.setText(reconds.getStoreSecTypeRemark());
		// The address gets two trailing spaces and the distance gets a prefix. Both strings
		// therefore always have characters, and each length is the full string length.
		String strLocationBig = reconds.getStoreAddressRemark()+"  ";
		String strLocationSmall = "距您"+reconds.getDistanceRemark();
		int strLocationBigLength = 0;
		int strLocationSmallLength =0;
		if (!TextUtils.isEmpty(strLocationBig))
			strLocationBigLength = strLocationBig.length();
		if (!TextUtils.isEmpty(strLocationSmall))
			strLocationSmallLength = strLocationSmall.length();
		// Example: address "A St" gives "A St  " (length 6), and a small part of length 5 fills
		// 6..11. The first pair of spans styles 0..6, the second pair styles 6..11.
		SpannableString spannableStringLocation = new SpannableString(strLocationBig + strLocationSmall);
		// Address part uses the darker color at 13dp. The distance part uses a lighter color at
		// 12dp; the true flag makes AbsoluteSizeSpan use dp units.
		spannableStringLocation.setSpan(new ForegroundColorSpan(Color.parseColor("#5E637B")), 0, strLocationBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableStringLocation.setSpan(new ForegroundColorSpan(Color.parseColor("#99A0B6")), strLocationBigLength, strLocationBigLength+strLocationSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableStringLocation.setSpan(new AbsoluteSizeSpan(13, true), 0, strLocationBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableStringLocation.setSpan(new AbsoluteSizeSpan(12, true),  strLocationBigLength, strLocationBigLength+strLocationSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mHolder.tv_add_task_value.setText(spannableStringLocation);
		String phones = reconds.getStoreTelRemark();
		// With no phone text the whole phone row is hidden.
		if(TextUtils.isEmpty(phones)){
			mHolder.ll_phone.setVisibility(View.GONE);
		}else {
			mHolder.ll_phone.setVisibility(View.VISIBLE);
			// The numbers are comma-separated and each becomes its own TextView. "111,222" gives
			// two views, and the second gets a 17dp left gap from the one before it.
			String[] strings = phones.split(",");
			// A recycled row still holds the previous record's phone views, so they are cleared
			// before new ones are added.
			mHolder.ll_phone_child.removeAllViews();
			for(int i=0;i<strings.length;i++) {
				// Each listener captures its own final number, so tapping a view passes only that
				// number to DialogUtils.callDialog.
				final String phone = strings[i];

				TextView textView = new TextView(context);
				textView.setTextColor(Color.parseColor("#428BFE"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
				textView.setSingleLine(true);
				textView.setText(phone);

				if(i==0) {
					textView.setPadding(0, 0, 0, 0);
				}else {
					textView.setPadding(DisplayUtil.dip2px(context, 17), 0, 0, 0);
				}

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtils.callDialog(context, phone);
					}
				});

				mHolder.ll_phone_child.addView(textView);
			}
		}


		// Mode 0 hides the type row and both badges and shows the plain result row.
		if (type == 0){
			mHolder.law_type_layout.setVisibility(View.GONE);
			mHolder.law_time_text.setText("巡查日期：");
			mHolder.law_time.setText(reconds.getInspectDateRemark());
			mHolder.law_result_layout.setVisibility(View.VISIBLE);
			mHolder.law_result.setText(reconds.getInspectResult());

			mHolder.tv_result.setVisibility(View.GONE);
			mHolder.tv_reform_result.setVisibility(View.GONE);
		}else if (type == 1){
			mHolder.law_type_layout.setVisibility(View.VISIBLE);
			mHolder.law_type.setText(reconds.getProcessResult());
			mHolder.law_time_text.setText("整改期限：");
			// Period text is start-end, followed by two spaces and the day remark. The period is
			// drawn at 14dp in the darker color and the remark at 12dp in the lighter one.
			String strBig = reconds.getReformStartDateRemark()+"-"+reconds.getReformEndDateRemark();
			String strSmall = "  "+reconds.getDayRemark();
			int strBigLength = 0;
			int strSmallLength =0;
			if (!TextUtils.isEmpty(strBig))
				 strBigLength = strBig.length();
			if (!TextUtils.isEmpty(strSmall))
				strSmallLength = strSmall.length();
			SpannableString spannableString = new SpannableString(strBig + strSmall);
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5E637B")), 0, strBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99A0B6")), strBigLength, strBigLength+strSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, strBigLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new AbsoluteSizeSpan(12, true),  strBigLength, strBigLength+strSmallLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			mHolder.law_time.setText(spannableString);

			mHolder.law_result_layout.setVisibility(View.GONE);

			mHolder.tv_result.setVisibility(View.GONE);
			mHolder.tv_reform_result.setVisibility(View.VISIBLE);
			mHolder.tv_reform_result.setText(reconds.getReformStatusRemark());
			// A non-empty record color is used as given, otherwise the resource default.
			// Color.parseColor throws IllegalArgumentException on text it cannot parse.
			if (!TextUtils.isEmpty(reconds.getColor()))
				mHolder.tv_reform_result.setTextColor(Color.parseColor(reconds.getColor()));
			else
			mHolder.tv_reform_result.setTextColor(context.getResources()
					.getColor(R.color.patrol_color_2CD773));


			// Outlined badge: the corner array holds x/y radii for top-left, top-right,
			// bottom-right and bottom-left. Only the two left corners are rounded by 13dp. It has
			// a 1dp stroke in the badge's text color and a transparent fill.
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.RECTANGLE);
			drawable.setGradientType(GradientDrawable.RECTANGLE);
			drawable.setCornerRadii(new float[]{ DensityUtil.dip2px(context,13),DensityUtil.dip2px(context,13), 0, 0,  0, 0, DensityUtil.dip2px(context,13),DensityUtil.dip2px(context,13)});
			if (!TextUtils.isEmpty(reconds.getColor()))
				drawable.setStroke(DensityUtil.dip2px(context,1), Color.parseColor(reconds.getColor()));
			else
			drawable.setStroke(DensityUtil.dip2px(context,1), context.getResources()
					.getColor(R.color.patrol_color_2CD773));
			drawable.setColor(Color.parseColor("#00000000"));
			mHolder.tv_reform_result.setBackground(drawable);

		}else if (type == 2){
			// Mode 2 mirrors mode 1, but shows the enforcement date and puts the badge on
			// tv_result instead of tv_reform_result.
			mHolder.law_type_layout.setVisibility(View.GONE);
			mHolder.law_time_text.setText("执法日期：");
			mHolder.law_time.setText(reconds.getEnforceDateRemark());
			mHolder.law_result_layout.setVisibility(View.GONE);

			mHolder.tv_reform_result.setVisibility(View.GONE);
			mHolder.tv_result.setVisibility(View.VISIBLE);
			mHolder.tv_result.setText(reconds.getEnforceResult());
			if (!TextUtils.isEmpty(reconds.getColor()))
				mHolder.tv_result.setTextColor(Color.parseColor(reconds.getColor()));
			else
			mHolder.tv_result.setTextColor(context.getResources()
					.getColor(R.color.patrol_color_2CD773));

			// Same left-rounded outlined badge as mode 1, colored from the record or the default.
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.RECTANGLE);
			drawable.setGradientType(GradientDrawable.RECTANGLE);
			drawable.setCornerRadii(new float[]{DensityUtil.dip2px(context,13),DensityUtil.dip2px(context,13), 0, 0,  0, 0, DensityUtil.dip2px(context,13),DensityUtil.dip2px(context,13)});
			if (!TextUtils.isEmpty(reconds.getColor()))
				drawable.setStroke(DensityUtil.dip2px(context,1), Color.parseColor(reconds.getColor()));
			else
			drawable.setStroke(DensityUtil.dip2px(context,1), context.getResources()
					.getColor(R.color.patrol_color_2CD773));
			drawable.setColor(Color.parseColor("#00000000"));
			mHolder.tv_result.setBackground(drawable);
		}

		mHolder.law_person.setText(reconds.getInspectUserName());

		// The icon is set on every bind, so a recycled row shows this record's checked state
		// rather than the state of the record before.
		if (reconds.isChecked())
			mHolder.law_choice.setImageResource(R.drawable.patrol_law_choiced);
		else
			mHolder.law_choice.setImageResource(R.drawable.patrol_law_choice);
		if (type == 0){
			mHolder.law_choice.setVisibility(View.VISIBLE);
			// The click flips the flag on the record itself and reports the position. It then
			// redraws the list so the icon matches the new state.
			mHolder.law_choice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reconds.setChecked(!reconds.isChecked());

					itemChoiced.itemChoiced(position);
					notifyDataSetChanged();

				}
			});
		}else
			mHolder.law_choice.setVisibility(View.GONE);


		// Mode 1 opens the reorganize screen. It passes the type from getReorganizeType, the store
		// name, the enforcing and reform ids, and "3". Other modes open the input-info screen with
		// the store id, an empty string and the enforcing id. If no component is found, mode 1
		// does nothing, while the other modes show a toast.
		mHolder.patrol_recond_item_layout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (type == 1) {
							IPatrolInspectInterface inter = (IPatrolInspectInterface) ImplerControl
									.getInstance().getImpl(
											PreciseConstants.COMPONENTNAME,
											"IPatrolInspectInterface",
											null);
							if (inter != null) {
								inter.toReorganizeControlActivity(
										context,
										getReorganizeType(reconds.getReformStatus()),
										reconds.getStoreName(), reconds.getEnforcingId(),
										reconds.getReformId(), "3");
							}
						} else {
							IPatrolInspectInterface impl = (IPatrolInspectInterface) ImplerControl
									.getInstance().getImpl(
											PreciseConstants.COMPONENTNAME,
											"IPatrolInspectInterface",
											null);
							if (impl != null) {
								impl.gotoPatrolInputInfoActivity(context, reconds.getStoreId(), "",
										reconds.getEnforcingId());
							} else {
								Toast.makeText(context, "未集成相关组件",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}

	/** 跳转整改类型 */
	private int getReorganizeType(String state) {
		// Status "1" and "3" give 3, "2" gives 4. Anything else, null included, keeps the default
		// 7. Example: "2" returns 4.
		int reorganizeType = 7;
		if ("1".equals(state)) {
			reorganizeType = 3;
		} else if ("2".equals(state)) {
			reorganizeType = 4;
		} else if ("3".equals(state)) {
			reorganizeType = 3;
		}
		return reorganizeType;
	}

	/**
	 * Sets reform_status text, color and background, and the reform_turn background, from the
	 * status and type codes. Only pending status ("1") and unreviewed status with type "1" also
	 * label reform_turn and attach the goToCheck click.
	 */
	private void getReFormStatus(VoucherOtherViewHolder mHolder,
			String ReformType, String ReformStatus,
			PatrolInspectEnforce reconds) {

		reconds.getInspectRecordId();
		final String InspectTaskId = reconds.getReformTaskId();
		final String storeId = reconds.getStoreId();
		// 0:未复查；1：待审核；2：审核不通过；3：已通过
		int reformStatusBackgroundResource = 0;
		int reformTurnBackgroundResource = 0;
		int textColor = 0;
		// Branches that leave reformTurnBackgroundResource at 0 clear reform_turn's background
		// when it is applied below.
		if ("2".equals(ReformStatus)) {
			mHolder.reform_status.setText("未通过");
			textColor = R.color.patrol_red_color;
			reformStatusBackgroundResource = R.drawable.patrol_border_white_red;
		} else if ("1".equals(ReformStatus)) {
			mHolder.reform_status.setText("待审核");
			mHolder.reform_turn.setText("进入审核");
			textColor = R.color.patrol_color_FF923C;
			reformStatusBackgroundResource = R.drawable.patrol_border_white_ff923c;
			reformTurnBackgroundResource = R.drawable.patrol_border_87ba4b;
			goToCheck(mHolder, storeId, InspectTaskId);
		} else if ("3".equals(ReformStatus)) {
			mHolder.reform_status.setText("已通过");
			textColor = R.color.patrol_color_8ABB4F;
			reformStatusBackgroundResource = R.drawable.patrol_border_white_8abb4f;
		} else if ("0".equals(ReformStatus)) {
			if ("1".equals(ReformType)) {
				mHolder.reform_status.setText("未复查");
				mHolder.reform_turn.setText("进入复查");
				textColor = R.color.patrol_color_FF923C;
				reformStatusBackgroundResource = R.drawable.patrol_border_white_ff923c;
				reformTurnBackgroundResource = R.drawable.patrol_border_3ba7fe;
				goToCheck(mHolder, storeId, InspectTaskId);
			} else if ("2".equals(ReformType)) {
				mHolder.reform_status.setText("未整改");
				textColor = R.color.patrol_red_color;
				reformStatusBackgroundResource = R.drawable.patrol_border_white_red;
			}
		}
		// textColor holds a color resource id and is resolved through Resources here. The two
		// backgrounds are drawable ids.
		mHolder.reform_status.setTextColor(context.getResources().getColor(textColor));
		mHolder.reform_status.setBackgroundResource(reformStatusBackgroundResource);
		mHolder.reform_turn.setBackgroundResource(reformTurnBackgroundResource);

	}

	/**
	 * The click starts PatrolStoreReformActivity with the store id and task id as extras under the
	 * keys "storeId" and "InspectTaskId".
	 */
	private void goToCheck(VoucherOtherViewHolder mHolder,
			final String storeId, final String InspectTaskId) {
		mHolder.reform_turn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent tent = new Intent(context,
						PatrolStoreReformActivity.class);
				tent.putExtra("storeId", storeId);
				tent.putExtra("InspectTaskId", InspectTaskId);
				context.startActivity(tent);
			}
		});
	}

	/**
	 * Maps "0", "1" and "2" to their labels. Any other value, null included, gets the last label.
	 */
	private String getTypeText(String type) {

		String status = "";
		if ("0".equals(type)) {
			status = "未整改";
		} else if ("1".equals(type)) {
			status = "待审核";
		} else if ("2".equals(type)) {
			status = "未通过";
		} else {
			status = "已通过";
		}
		return status;
	}

	/**
	 * Maps "0" and "1" to their labels. Any other value, null included, falls to the last label.
	 */
	private String getReformType(String type) {
		String status = "";
		if ("0".equals(type)) {
			status = "无需整改";
		} else if ("1".equals(type)) {
			status = "执法复查";
		} else {
			status = "商家整改";
		}
		return status;
	}

	/**
	 * Caches the row's child views so a recycled row needs no findViewById calls.
	 */
	public class VoucherOtherViewHolder {
		TextView law_title;
		TextView law_time;
		LinearLayout ll_phone_child;
		LinearLayout ll_phone;
		TextView reform_status;
		TextView tv_result;
		TextView tv_reform_result;
		TextView law_time_text;
		TextView law_result;
		TextView law_result_text;
		TextView law_person;
		TextView law_type;
		ImageView law_choice;
		TextView reform_turn;
		TextView tv_add_task_value;

		RelativeLayout patrol_recond_item_layout;
		LinearLayout law_result_layout;
		LinearLayout law_person_layout;
		LinearLayout law_type_layout;
	}
}
