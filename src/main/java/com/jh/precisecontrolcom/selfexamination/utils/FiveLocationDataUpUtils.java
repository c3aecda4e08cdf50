/*
 * Submits a self-examination option to the server once every photo (guide) under it has uploaded,
 * and re-queues photos that have not. A guide counts as done at upload status 3, which
 * FiveLocationImageUpUtils writes after a successful upload before calling upLoadOptionData. Both
 * that callback and checkToStartUpLoad end in checkToUpLoadData, which uses the static
 * inspectOptionIds set to send each option only once. A successful response deletes the option's
 * local data and posts refresh events.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckJson;
import com.jh.precisecontrolcom.selfexamination.db.OptionGuideDao;
import com.jh.precisecontrolcom.selfexamination.model.OptionClassFrush;
import com.jh.precisecontrolcom.selfexamination.model.ReFormSuccessEvent;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectCheckOptionParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.precisecontrolinterface.model.RefreshExamineImg;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 保存自检提交 选项的json
 * 
 */
public class FiveLocationDataUpUtils {

	/**
	 * An ID is added before the request is built and removed only on no network or a failed
	 * request; success, an unsuccessful response and the reshoot branch leave it in, so the option
	 * is not sent again in this process.
	 */
	public static Set<String> inspectOptionIds = new HashSet<String>();// 已经提交json数据的选项
	
	/**
	 * 主动触发从数据库中读取选项Json开始提交，
	 * 如果本地有提交数据，一次性获取所有判断是否选项提交完成。
	 * 是否是选项提交完成，根据选项下的图片是否都“提交成功”判断。
	 * @param context
	 */
	public static void checkToStartUpLoad(Context context){
		// Only option records with photo-finish flag "1" are candidates, and each is submitted
		// only when all its guides have status 3.
		List<OptionCheckJson> checkList = OptionCheckDao.getInstantion(context).queryByPhotoFinish("1");
		if(checkList!=null&&checkList.size()>0){
			for (OptionCheckJson optionCheck : checkList) {
				List<OptionGuide> guides = OptionGuideDao.getInstantion(context).getByInspectOptionId(optionCheck.getInspectOptionId());
				if((checkGuideSuccess(guides))){
					checkToUpLoadData(context, optionCheck, guides);
				}
			}
		}
		//未上传成功的图片，重新上传
		List<OptionGuide> guides = OptionGuideDao.getInstantion(context).queryByUploadStatus("1","2");
		if(guides==null||guides.size()==0)return;
		for (OptionGuide guide : guides) {
			new FiveLocationImageUpUtils(context.getApplicationContext(),guide.getLocalImgPath(),null,guide);
		}
	 }
	 
	 /**
	  * 是否所有图片都提交成功
	  * @param guides
	  * @return
	  */
	 public static boolean checkGuideSuccess(List<OptionGuide> guides) {
		// An empty list returns true, so an option with no guides counts as complete.
		for (OptionGuide optionGuide : guides) {
			if (optionGuide.getUploadStatus() != 3) {
				return false;
			}
		}
		return true;
	}
	 
	public static void upLoadOptionData(String optionCheckId,final Context mContext){
		OptionCheckJson nowOptionCheckJson = OptionCheckDao.getInstantion(mContext).getByOptionid(optionCheckId);
		if(nowOptionCheckJson==null){
			return;
		}
		if(nowOptionCheckJson.getIsPhotoFinish().equals("0")){
			return;
		}
		List<OptionGuide> guides = OptionGuideDao.getInstantion(mContext).getByInspectOptionId(optionCheckId);
		//这时候如果该选项入选，本地图片数据已经清除
		if(guides==null||guides.size()<1){
			 OptionCheckDao.getInstantion(mContext).clearDataByInspectOptionId(optionCheckId);
			 return;
		}
		for (OptionGuide optionGuide : guides) {
			// A guide below status 3 still has an upload pending; that upload's success callback
			// runs this check again.
			if(optionGuide.getUploadStatus()!=3){
				return;
			}
		}
		checkToUpLoadData(mContext,nowOptionCheckJson,guides);
	}
	
	/**
	 * 校验是否需要上传选项数据，上传
	 * @param mContext
	 * @param nowOptionCheckJson
	 * @param guides
	 */
	public static void checkToUpLoadData(Context mContext,final OptionCheckJson nowOptionCheckJson, List<OptionGuide> guides){
		// Marking happens before the network check below; with no network the ID is unmarked again
		// so later calls retry this option.
		if(!inspectOptionIds.isEmpty()&&inspectOptionIds.contains(nowOptionCheckJson.getInspectOptionId())){
			return;
		}
		final Context context = mContext;
		inspectOptionIds.add(nowOptionCheckJson.getInspectOptionId());
		//需要整改重拍的情况,拼接netpath 进行返回
		if("1".equals(nowOptionCheckJson.getPhotoType())){
			StringBuffer strBuffer = new StringBuffer("");
			for (int i = 0;i<guides.size();i++) {
				OptionGuide optionGuide = guides.get(i);
				if(i!=0){
					strBuffer.append(",");
				}
				strBuffer.append(optionGuide.getNetImgPath());
			}
			EventControler.getDefault().post(
					new ReFormSuccessEvent(strBuffer.toString(), "2"));
			OptionCheckDao.getInstantion(context).delAbnormalReformData(context);
			
			return;
		}
		
		if (!NetStatus.hasNet(context)) {
			BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			inspectOptionIds.remove(nowOptionCheckJson.getInspectOptionId());
			return;
		}
		OptionCheck nowOptionCheck = GsonUtil.fromJson(nowOptionCheckJson.getCheckOptionJson(), OptionCheck.class);
		
		InspectCheckOptionParam optionParam = new InspectCheckOptionParam();
		List<String> optionTaskids = new ArrayList<String>();
		// A list of task IDs takes precedence; otherwise the single task ID is sent as a
		// one-element list.
		if(nowOptionCheck.getOptionTaskIdList()!=null){
			optionTaskids.addAll(nowOptionCheck.getOptionTaskIdList());
		}else{
			optionTaskids.add(nowOptionCheck.getOptionTaskId());
		}
		optionParam.setOptionTaskIds(optionTaskids);
		InspectCheckOptionParam.Option option = optionParam.new Option(ContextDTO.getCurrentUserId(),
				OptionUtils.getInstance().getStoreId(), ParamUtils.getAppId(),
				nowOptionCheck.getInspectOptionId(), nowOptionCheck.getText(), nowOptionCheck.getOrder(),
				null,nowOptionCheck.getClassificationId());
		
		List<InspectCheckOptionParam.Option.OptionImg> optionPicsList = new ArrayList<InspectCheckOptionParam.Option.OptionImg>();
		if(guides!=null&&guides.size()>0){
			String saveClassifyId =  guides.get(0).getId();
			String optionType = nowOptionCheck.getInspectMethod();
			for (OptionGuide optionGuide : guides) {
				// For inspect method "2", every image carries the first guide's ID, so guides g1
				// and g2 both send g1's ID; other methods send each guide's own ID.
				InspectCheckOptionParam.Option.OptionImg img = option.new OptionImg(optionGuide.getNetImgPath(), optionGuide.getOrder(), optionType.equals("2")?saveClassifyId:optionGuide.getId(), optionGuide.getText());
				optionPicsList.add(img);
			}
		}
		
		option.setOptionPicsList(optionPicsList);
		optionParam.setOption(option);
		
		loadCheckOptionData(context,optionParam,nowOptionCheckJson.getInspectOptionId());
	}

	private static void loadCheckOptionData(final Context context,final InspectCheckOptionParam optionParam,final String optionId){
		HttpRequestUtils.postHttpData(optionParam, SelfManagerContants.SaveComInspectOption(),
				new ICallBack<PatrolBackBaseDto>() {
					@Override
					public void success(PatrolBackBaseDto obj) {
						if(context==null) return;
						// Only a successful result deletes local data and posts the refresh
						// events; otherwise any server message is shown and the local data is
						// kept.
						if (obj.getIsSuccess()) {
							OptionCheckDao.getInstantion(context).delAbnormalData(context,optionParam.getOption().getInspectOptionId());
							//检查选项图标变换
							RefreshExamineImg img = new RefreshExamineImg();
							img.setRefreshAllView(true);
							EventControler.getDefault().post(img);
							EventControler.getDefault().post(new OptionClassFrush());

						}else if(!TextUtils.isEmpty(obj.getMessage())){
							BaseToastV.getInstance(context).showToastShort(obj.getMessage());
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// Removing the ID lets a later checkToStartUpLoad or upLoadOptionData call
						// submit this option again.
						if (inspectOptionIds.contains(optionId)) {
							inspectOptionIds.remove(optionId);
						}
						BaseToastV.getInstance(context).showToastShort(errMsg + "");
					}
		}, PatrolBackBaseDto.class);
	}
	
}
