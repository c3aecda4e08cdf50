/*
 * Shows one header image for a store's quality result and opens the progress screen with the
 * loaded score when the image is tapped. onCreate registers an event handler and reads storeId
 * from the arguments. onViewCreated shows a default image sized by width and then sends a request.
 * The onQualityLevelNormalFinished event either swaps in the returned picture and keeps the model
 * in quality, or restores the default image. Image taps are ignored until quality is set, and the
 * handler is removed in onDestroy.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.business.activity.PatrolQualityProgressActivity;
import com.jh.business.model.PatrolQualityNormal;
import com.jh.business.model.PatrolQualityScoreTurnModel;
import com.jh.business.model.PatrolResult;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnQualityNormalDto;
import com.jh.business.serviceProcessing.PatrolQualityLevelNormalServiceProcessing;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolQualityPictureHeadFragment extends PatrolBaseFragment implements
		View.OnClickListener {

	private ImageView patrol_title_cancel;
	private SimpleDraweeView patrol_title_img;
	/**
	 * Read from the arguments in onCreate, and empty if the key is missing; it is used for the
	 * request and for the progress model.
	 */
	String storeId="";
	private PatrolQualityNormal quality;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the request in onViewCreated is sent, so its result event is delivered
		// to eventHandler.
		EventHandler.addEventHandler(evts, eventHandler);
		 storeId=getArguments().getString("storeId", "");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_quality_level_head1,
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
		patrol_title_img = (SimpleDraweeView) view.findViewById(R.id.patrol_title_img);
		patrol_title_cancel = (ImageView) view.findViewById(R.id.patrol_title_cancel);
		patrol_title_cancel.setOnClickListener(this);
		patrol_title_img.setOnClickListener(this);
		// getSysNum is called before width is passed to the image loader on the next line.
		getSysNum(getActivity());
		PatrolImageLoadUtils.setControllerListener(patrol_title_img, PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_score_top_default),width);
	}
	
	private void initListener() {
		initDate();
	}
	private EventHandler.Event[] evts = { EventHandler.Event.onQualityLevelNormalFinished, };
	/**
	 * 事件处理
	 */
	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onQualityLevelNormalFinished(Object... args) {
			 // args[0] is a status: 0 carries a ReturnQualityNormalDto, 1 an error message to
			 // show, and 2 changes nothing. The progress dialog is hidden in each case.
			 PatrolDialogUtils.hiddenDialogProgress();
			if ((Integer) args[0] == 0) {
				if (null != args[1] && args[1] instanceof ReturnQualityNormalDto) {
					initSuccess((ReturnQualityNormalDto)args[1]);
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
		
		PatrolQualityLevelNormalServiceProcessing.getStoreQualityLevel(new PatrolBaseOutParam<CommonStoreParam>(
				CommonStoreParam.getCommonStoreParam(storeId)),getActivity(),
				EventHandler.Event.onQualityLevelNormalFinished);
	}

	List<PatrolResult> resultList = new ArrayList<PatrolResult>();
	
	/**
	 * On success the returned picture replaces the header image; a null response or content puts
	 * the default picture back and leaves quality unchanged.
	 */
	private void initSuccess(ReturnQualityNormalDto info) {
		if(info!=null&&info.getContent()!=null)
		{
			
			quality = info.getContent();
			PatrolImageLoadUtils.setControllerListener(patrol_title_img, quality.getCurrentItemPic(),width);
		}else{
			PatrolImageLoadUtils.setControllerListener(patrol_title_img, PatrolImageLoadUtils.getResourceImageUrl(R.drawable.patrol_score_top_default),width);
		}
	}
	

	@Override
	public void onClick(View v) {
		 if (v.getId() == R.id.patrol_title_cancel) {
			getActivity().finish();
		}else if (v.getId() == R.id.patrol_title_img) {
				// quality stays null until a load succeeds, so taps before that open nothing.
				if(quality!=null)
			{
					// Type code 3 marks this single-score header; an empty score is passed on
					// unchanged.
					goToQualityProgress(3, quality.getScore(), quality.getDynamicScoreDetailId(),quality.getMaxScore());
			}
		}
	}
	private void goToQualityProgress() {
		Intent tent = new Intent(getActivity(),
				PatrolQualityProgressActivity.class);
		tent.putExtra("storeId", storeId);
		startActivity(tent);
	}
	private void goToQualityProgress(int type,String scoreNum,String typeId,String maxScore) {
			// Formula and typeScale are fixed to empty strings and isShowStorePeople is not set.
			// quality must be non-null, which the onClick check guarantees.
			PatrolQualityScoreTurnModel turnModel = new PatrolQualityScoreTurnModel();
			turnModel.setDate(quality.getReviewDate());
			turnModel.setFormula("");
			turnModel.setScoreNum(scoreNum);
			turnModel.setStoreId(storeId);
			turnModel.setType(""+type);
			turnModel.setMaxScore(maxScore);;
			turnModel.setTypeId(typeId);
			turnModel.setTypeName(getArguments().getString("typeName", ""));
			turnModel.setTypeScale("");	
			turnModel.setTypeSecName(getArguments().getString("typeSecName", ""));
			Intent tent = new Intent(getActivity(),
					PatrolQualityProgressActivity.class);
			tent.putExtra("turnModel", turnModel);
			startActivity(tent);
	}

	@Override
	public void onDestroy() {
		// Removes the handler so that no further result events reach this destroyed fragment.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}
}
