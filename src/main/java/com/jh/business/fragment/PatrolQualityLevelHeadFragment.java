/*
 * Shows a store's quality header with two panels, one for the dynamic score and one for the risk
 * score, each with a level image and text, and opens a progress screen when a score is tapped.
 * onCreate registers an event handler and reads storeId from the arguments. onViewCreated binds
 * the views, shows placeholder images and sends a request whose result comes back as an
 * onQualityLevelLoadFinished event. The handler fills the panels and keeps the loaded model in
 * quality, which the click handlers read, so score taps do nothing until a load succeeds.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.business.activity.PatrolQualityProgressActivity;
import com.jh.business.model.PatrolQualityLevel;
import com.jh.business.model.PatrolQualityScoreTurnModel;
import com.jh.business.model.PatrolResult;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnQualityDto;
import com.jh.business.serviceProcessing.PatrolQualityLevelServiceProcessing;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.StrUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolQualityLevelHeadFragment extends PatrolBaseFragment implements
		View.OnClickListener {

	private ImageView patrol_title_cancel;
	private TextView quality_left_level;
	private TextView quality_left_score;
	private TextView quality_right_level;
	private TextView quality_right_score;
	private SimpleDraweeView quality_left_image;
	private SimpleDraweeView quality_right_image;
	/**
	 * Empty until onCreate reads it from the arguments; it is sent in the load request and copied
	 * into the model passed to the progress screen.
	 */
	String storeId="";
	/**
	 * Null until the first successful load; onClick checks it before any detail navigation.
	 */
	private PatrolQualityLevel quality;
	private LinearLayout quality_line;
	private RelativeLayout quality_right;
	private LinearLayout quality_null_line;
	private LinearLayout quality_left_line;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so a result that arrives while the fragment
		// exists reaches eventHandler.
		EventHandler.addEventHandler(evts, eventHandler);
		 // This needs an arguments bundle; a missing storeId key gives the empty string.
		 storeId=getArguments().getString("storeId", "");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_quality_level_head,
				null);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initListener();
	}
	
	private void initView(View view)
	{
		quality_right_image = (SimpleDraweeView) view.findViewById(R.id.quality_right_image);
		quality_left_image = (SimpleDraweeView) view.findViewById(R.id.quality_left_image);
		patrol_title_cancel = (ImageView) view.findViewById(R.id.patrol_title_cancel);
		patrol_title_cancel.setOnClickListener(this);
		quality_left_level = (TextView) view.findViewById(R.id.quality_left_level);
		quality_left_score = (TextView) view.findViewById(R.id.quality_left_score);
		quality_right_level = (TextView) view.findViewById(R.id.quality_right_level);
		quality_right_score = (TextView) view.findViewById(R.id.quality_right_score);
		quality_line = (LinearLayout) view.findViewById(R.id.quality_line);
		quality_left_line = (LinearLayout) view.findViewById(R.id.quality_left_line);
		quality_null_line = (LinearLayout) view.findViewById(R.id.quality_null_line);
		quality_right = (RelativeLayout) view.findViewById(R.id.quality_right);
	}
	
	private void initListener() {
		quality_left_score.setOnClickListener(this);
		quality_left_line.setOnClickListener(this);
		quality_right_score.setOnClickListener(this);
		// Placeholder images stay until a successful response replaces them with the returned
		// level pictures.
		PatrolImageLoadUtils
				.loadImage(
						quality_left_image,
						PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_quality_null));
		PatrolImageLoadUtils
				.loadImage(
						quality_right_image,
						PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_quality_null));
		// The request is sent last, after every view is bound, because the response handler writes
		// into those views.
		initDate();
	}
	private EventHandler.Event[] evts = { EventHandler.Event.onQualityLevelLoadFinished, };
	/**
	 * 事件处理
	 */
	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onQualityLevelLoadFinished(Object... args) {
			 PatrolDialogUtils.hiddenDialogProgress();
			if ((Integer) args[0] == 0) {
				if (null != args[1] && args[1] instanceof ReturnQualityDto) {
					initSuccessCheckTimes((ReturnQualityDto)args[1]);
				}
			} else if ((Integer) args[0] == 1) {
				if (null != args[1] && args[1] instanceof String) {
					showMessage(getActivity(), args[1].toString());
				}
			} else if ((Integer) args[0] == 2) {
				
			}
		}
	};
	private void initDate() {
		
		// Wraps storeId in the common request parameters; the outcome arrives asynchronously as an
		// onQualityLevelLoadFinished event handled by eventHandler.
		PatrolQualityLevelServiceProcessing.getStoreQualityLevel(new PatrolBaseOutParam<CommonStoreParam>(
				CommonStoreParam.getCommonStoreParam(storeId)),getActivity(),
				EventHandler.Event.onQualityLevelLoadFinished);
	}

	List<PatrolResult> resultList = new ArrayList<PatrolResult>();
	
	private void initSuccessCheckTimes(ReturnQualityDto info) {
		if(info!=null&&info.getContent()!=null)
		{
			
			quality = info.getContent();
			// A null dynamic score shows quality_null_line instead of quality_line; the images and
			// texts below are set in both cases.
			if(quality.getDynamicScore()==null)
			{
				quality_null_line.setVisibility(View.VISIBLE);
				quality_line.setVisibility(View.GONE);
			}else{
				quality_null_line.setVisibility(View.GONE);
				quality_line.setVisibility(View.VISIBLE);
			}
			PatrolImageLoadUtils.loadImage(quality_left_image,quality.getDynamicLevelPic());
			// Each value goes through StringNullDefault, so a null dynamic score shows as "(-)".
			quality_left_level.setText("("+StringNullDefault(quality.getDynamicScore())+")");
			PatrolImageLoadUtils.loadImage(quality_right_image,quality.getRiskLevelPic());
			quality_right_level.setText("("+StringNullDefault(quality.getRiskScore())+")");
			quality_left_score.setText("动态风险得分："+StringNullDefault(quality.getDynamicRiskScore()));
			quality_right_score.setText("静态风险得分："+StringNullDefault(quality.getStaticRiskScore()));
		}
	}
	private String StringNullDefault(String str)
	{
		// Null or empty input becomes "-", and any other value is formatted by
		// StrUtils.StringFormat.
		return (TextUtils.isEmpty(str)?"-":StrUtils.StringFormat(str));
	}
	

	@Override
	public void onClick(View v) {
		 // Cancel closes the host activity at any time, even before data has loaded.
		 if (v.getId() == R.id.patrol_title_cancel) {
			getActivity().finish();
		}else if (quality == null) {
			// data not loaded yet
			return;
		}else if (v.getId() == R.id.quality_left_line) {
			// Type 1 is the dynamic level line, 2 the dynamic risk score and 0 the static risk
			// score; both dynamic taps pass the dynamic detail id.
			goToQualityProgress(1, quality.getDynamicScore(), quality.getDynamicScoreDetailId(),quality.getMaxDynamicScore());
		}else if (v.getId() == R.id.quality_left_score) {
			goToQualityProgress(2, quality.getDynamicRiskScore(), quality.getDynamicScoreDetailId(),quality.getMaxDynamicRiskScore());
		}else if (v.getId() == R.id.quality_right_score) {
			goToQualityProgress(0, quality.getStaticRiskScore(), quality.getStaticScoreDetailId(),quality.getMaxStaticRiskScore());
		}
	}
	private void goToQualityProgress(int type,String scoreNum,String typeId,String maxScore) {
		// An empty or null score makes the tap do nothing, so a panel showing "-" does not
		// navigate.
		if(!TextUtils.isEmpty(scoreNum)){
			// Collects the tapped score, its maximum, the model's review date, formula and scale,
			// and the typeName, typeSecName and isShowStorePeople arguments into one model. For
			// example, a dynamic risk tap stores type "2".
			PatrolQualityScoreTurnModel turnModel = new PatrolQualityScoreTurnModel();
			turnModel.setDate(quality.getReviewDate());
			turnModel.setFormula(quality.getFormula());
			turnModel.setMaxScore(maxScore);
			turnModel.setScoreNum(scoreNum);
			turnModel.setStoreId(storeId);
			turnModel.setType(""+type);
			turnModel.setDynamicScore(quality.getDynamicScore());
			turnModel.setTypeId(typeId);
			turnModel.setIsShowStorePeople(getArguments().getString("isShowStorePeople", "")); 
			turnModel.setTypeName(getArguments().getString("typeName", ""));
			turnModel.setTypeScale(quality.getScale());	
			turnModel.setTypeSecName(getArguments().getString("typeSecName", ""));
			Intent tent = new Intent(getActivity(),
					PatrolQualityProgressActivity.class);
			tent.putExtra("turnModel", turnModel);
			startActivity(tent);
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters the handler so later load events no longer reach this destroyed fragment.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}
}
