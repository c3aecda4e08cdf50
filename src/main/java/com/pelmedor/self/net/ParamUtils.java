/*
 * Provides static helpers that supply the current user, app and org ids and date strings, and that
 * build request parameters for saving a patrol check and a rectification report. The two builders
 * copy model fields into nested parameter objects, add one option per listed item (and, for
 * reports, one signature per signer), and put one watermark image path into the profiles list.
 * checkReportSaveParam validates report items and signers before submission and returns the first
 * problem as a user message, or an empty string when all of them pass.
 */
package com.pelmedor.self.net;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.patrolupload.view.PatrolPicView;
import com.pelmedor.self.model.CheckModel;
import com.pelmedor.self.model.PatrolCheck;
import com.pelmedor.self.model.PatrolCheckReport;
import com.pelmedor.self.model.ReportSign;
import com.pelmedor.self.net.parem.PatrolCheckSaveParam;
import com.pelmedor.self.net.parem.PatrolReportSaveParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ParamUtils {

	public static String getUserId() {
		return ContextDTO.getCurrentUserId();
	}

	public static String getAppId() {
		return AppSystem.getInstance().getAppId();
	}
	
	public static String getOrgId(){
		return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
	}

	
	public static String getClientType() {
		return "1";
	}

	/**
	 * 年
	 * 
	 * @return
	 */
	public static String getYear() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		return "" + year;
	}

	/**
	 * 月
	 * 
	 * @return
	 */
	public static String getMonth() {
		// Calendar.MONTH为0是一月 返回0-11
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		// Not zero-padded, so the result ranges from "1" to "12".
		return "" + month;
	}

	/**
	 * 当前需要指定的日期。 格式为：年-月。例如 2013-7
	 * 
	 * @return
	 */
	public static String getNowMonth() {
		// Year and month come from one Calendar instance, so they always describe the same moment;
		// calling getYear and getMonth separately reads the clock twice.
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH) + 1;
		return year + "-" + month;
	}

	
	/**
	 * 巡查上传参数
	 * 
	 * @param check
	 * @param checkList
	 * @return
	 */
	public static PatrolCheckSaveParam getCheckSelfSaveParam(CheckModel check,List<PatrolCheck> checkList) {

		// Inner parameter objects are created through checkParam.new, so each one belongs to this
		// parameter. check.getCheckedType() must not be null, or the type setters throw.
		PatrolCheckSaveParam checkParam = new PatrolCheckSaveParam();
		PatrolCheckSaveParam.SaveCheck checkRecord = checkParam.new SaveCheck();
		checkRecord.setAppId(ParamUtils.getAppId());
		checkRecord.setInspectDate(check.getInspectDateArg());
		checkRecord.setInspectSignature(check.getInspectSignature());
		checkRecord.setLatitude(check.getLatitude());
		checkRecord.setLocation(check.getLocation());
		checkRecord.setLongitude(check.getLongitude());
		checkRecord.setRemark(check.getRemark());
		checkRecord.setStoreId(check.getStoreId());
		checkRecord.setUserId(ParamUtils.getUserId());
		checkRecord.setSelfInspectType(check.getCheckedType().getText());
		checkRecord.setSelfInspectTypeId(check.getCheckedType().getId());
		
		checkParam.setRecord(checkRecord);
		// 需要添加选项
		List<PatrolCheckSaveParam.CheckOptions> checkOption = new ArrayList<PatrolCheckSaveParam.CheckOptions>();
		for (PatrolCheck pCheck : checkList) {
			// One option per item, in list order; the string concatenation turns a null status
			// into the text "null".
			PatrolCheckSaveParam.CheckOptions checkOptions = checkParam.new CheckOptions(pCheck.getId(), pCheck.getImagePath(), ""+pCheck.getStatus());
			checkOption.add(checkOptions);
		}
		checkParam.setOptions(checkOption);
		// profiles always holds exactly one entry, the watermark path, even when that path is
		// null.
		List<String>profiles =new ArrayList<String>();
		 //添加水印
		profiles.add(check.getWaterImage());
		checkParam.setProfiles(profiles);
		return checkParam;
	}

	/**
	 * 巡查上传 整改参数
	 * 
	 * @param checkRepotList
	 * @param checkRepotSignList
	 * @param reporeId
	 * @param watermarkImgPath
	 * @return
	 */
	public static PatrolReportSaveParam getReportSaveParam(
			List<PatrolCheckReport> checkRepotList,
			List<ReportSign> checkRepotSignList, String reporeId,
			String watermarkImgPath) {
		// Every report item and signer needs a non-null image bean, or getUploadPath throws.
		// Running checkReportSaveParam first rejects any null bean. The record's third argument is
		// always "true".
		PatrolReportSaveParam reportParam = new PatrolReportSaveParam();
		PatrolReportSaveParam.Record reportRecord = reportParam.new Record(getAppId(), reporeId, "true", watermarkImgPath);
		reportParam.setRecord(reportRecord);
		List<PatrolReportSaveParam.Option> options = new ArrayList<PatrolReportSaveParam.Option>();
		List<PatrolReportSaveParam.Signature> signatures = new ArrayList<PatrolReportSaveParam.Signature>();
		for (PatrolCheckReport checkRepot : checkRepotList) {
			PatrolReportSaveParam.Option option = reportParam.new Option(checkRepot.getId(),
					checkRepot.getImageBean().getUploadPath(),
					checkRepot.getRemark());
			options.add(option);
		}
		for (ReportSign checkRepotSign : checkRepotSignList) {
			PatrolReportSaveParam.Signature signature = reportParam.new Signature(
					checkRepotSign.getRoleName(), checkRepotSign.getImageBean()
							.getUploadPath(), checkRepotSign.getRemark());
			signatures.add(signature);
		}
		reportParam.setOptions(options);
		reportParam.setSignatures(signatures);
		
		List<String> profiles =new ArrayList<String>();
		profiles.add(watermarkImgPath);
		reportParam.setProfiles(profiles);
		
		return reportParam;
	}

	/**
	 * 提交整改的时候需要检查是否有未完成项
	 * 
	 * @param checkRepotList
	 * @param checkRepotSignList
	 * @return
	 */
	public static String checkReportSaveParam(
			List<PatrolCheckReport> checkRepotList,
			List<ReportSign> checkRepotSignList) {
		// Checks report items first and then signers, each in list order, and stops at the first
		// failure. For each entry it checks, in order, that the bean is present, that the upload
		// is finished and that the remark is non-empty. For example, if the second item is
		// uploaded but has an empty remark, the result is "请添加整改措施" and signers are never checked.
		// Empty lists give "".
		String checkMessage="";
		for(PatrolCheckReport pReport:checkRepotList){
			// The null check must come before the status test, which calls a method on the bean.
			if(pReport.getImageBean()==null){
				checkMessage="请负责人签字";
				break;
			}
			if (pReport.getImageBean().getUploadStatus() != PatrolPicView.UploadStatus.uploaded) {
				checkMessage="尚有签字图片未上传完成，请稍后..";
				break;
			}
			
			if(TextUtils.isEmpty(pReport.getRemark())){
				checkMessage="请添加整改措施";
				break;
			}
		}
		
		// Signers are checked only when every report item has passed. Their messages include the
		// role name, so a null role shows as "null".
		if(TextUtils.isEmpty(checkMessage)){
			for(ReportSign rSign:checkRepotSignList){
				if(null==rSign.getImageBean()){
					checkMessage="请"+rSign.getRoleName()+"签字";
					break;
				}
				if (rSign.getImageBean().getUploadStatus() != PatrolPicView.UploadStatus.uploaded) {
					checkMessage="尚有签字图片未上传完成，请稍后..";
					break;
				}
				if(TextUtils.isEmpty(rSign.getRemark())){
					checkMessage="请填写"+rSign.getRoleName()+"意见";
					break;
				}
			}
		}
		
		return checkMessage;
	}
}
