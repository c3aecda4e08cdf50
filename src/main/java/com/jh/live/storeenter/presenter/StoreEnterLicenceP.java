/*
 * Presenter for the licence step of store entry: it loads licence data through StoreEnterLicenceM,
 * keeps both licence image URLs and a set of extra licence fields in its own state, and packs them
 * into three DTOs when submitting. initData fills moduleList and seeds the image URLs that
 * submitData later reads, so loading should finish before a submit. setNewField must be called
 * before submitData for the extra fields to be sent. uploadLicence replaces an image URL after an
 * album pick uploads, and deleteLicence clears it. The other methods are input-format checks,
 * image-presence queries and soft-keyboard helpers.
 */
package com.jh.live.storeenter.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.storeenter.dto.entity.BusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.FoodBusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.LicenceBaseInfoDto;
import com.jh.live.storeenter.dto.resp.GetStoreEnterLicenceResp;
import com.jh.live.storeenter.dto.resp.SubmitStoreEnterLicenceResp;
import com.jh.live.storeenter.interfaces.IStoreEnterLicence;
import com.jh.live.storeenter.model.StoreEnterLicenceM;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreEnterLicenceP {

    private Context mContext ;
    private StoreEnterLicenceM licenceM ;
    private IStoreEnterLicence mIV ;
    private String storeId ;
    /**
     * May differ from the constructor argument: the three claim-related states are stored as
     * AUDIT, and this value is what both load and submit send.
     */
    private int storeStatus ;
    /**
     * 1 when the incoming status was CLAIM, PERFECTED or CLAIMED, otherwise 0; sent only with the
     * submit request.
     */
    private int isClaim;
    private String foodLicenceImageUrl;//经营许可证
    private String businessLicenceImageUrl;//营业执照
    private String stepCode ;
    /**
     * Set only by a successful initData and passed unchanged to submit; still null if submitData
     * runs before a load succeeds.
     */
    private List<String> moduleList ;
    /**
     * Looked up by name at construction and may be null, in which case uploadLicence does nothing.
     */
    private IStartAlbumsInterface mAlbums;
    private String layoutId ;
    private String moduleId ;
    private String levelId;
    private int isOneLevel ;

    public StoreEnterLicenceP(Context mContext , String stepCode , String  storeId ,
                              int storeStatus , String layoutId , String moduleId , String levelId , int isOneLevel,
                              IStoreEnterLicence mIV){
        this.mContext = mContext ;
        this.mIV = mIV ;
        this.stepCode = stepCode ;
        this.storeId = storeId ;
        this.storeStatus = storeStatus ;
        this.isClaim = 0;
        // Each of the three claim-related states is collapsed to AUDIT with isClaim set to 1; any
        // other status passes through with isClaim left at 0.
        if(storeStatus== StoreType.CLAIM.getState()){
            this.storeStatus=StoreType.AUDIT.getState();
            this.isClaim = 1;
        }else if(storeStatus==StoreType.PERFECTED.getState()){
            this.storeStatus=StoreType.AUDIT.getState();
            this.isClaim = 1;
        }else if(storeStatus==StoreType.CLAIMED.getState()){
            this.storeStatus=StoreType.AUDIT.getState();
            this.isClaim = 1;
        }
        this.layoutId = layoutId ;
        this.moduleId = moduleId ;
        this.levelId = levelId ;
        this.isOneLevel = isOneLevel ;

        mAlbums= (IStartAlbumsInterface) ImplerControl.getInstance()
                .getImpl("jhalbums", "IStartAlbumsInterface", null);

        licenceM = new StoreEnterLicenceM();
    }

    public void initData(){

        mIV.showLoadData("数据获取中...");
        // The view shows a loading message until either callback hides it; on success the module
        // list and the three licence DTOs are handed to the view.
        licenceM.getStoreEnterLicence(mContext, this.stepCode, this.storeId,storeStatus,levelId,isOneLevel,new ICallBack<GetStoreEnterLicenceResp>() {
            @Override
            public void success(GetStoreEnterLicenceResp obj) {

                mIV.hidnLoadData();
                // The response is dereferenced without a null check, so success is expected to
                // carry a non-null object.
                if(obj.isIsSuccess()) {
                    moduleList = obj.getModuleList();
                    mIV.contrlModuleShowStatus(obj.getModuleList());
                    mIV.showModuleDatas(obj.getLicenceFblicence(), obj.getLicenceBlicence(), obj.getLicenceBinfo());
                    // Seeding the URLs from the server means a user who does not re-upload still
                    // submits the existing images.
                    if(obj.getLicenceFblicence()!=null){
                        foodLicenceImageUrl = obj.getLicenceFblicence().getLicenseUrl();
                    }
                    if(obj.getLicenceBlicence()!=null){
                        businessLicenceImageUrl = obj.getLicenceBlicence().getBusinessLicenseImg();
                    }
                }else{
                    mIV.getLicenceInfosFail("数据获取失败", false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Only the loading indicator is hidden here; getLicenceInfosFail is called only
                // for a response whose success flag is false.
                mIV.hidnLoadData();
            }
        });
    }
     //验证联系电话
    public boolean checkTel(String tel){
    	// A leading digit, then any mix of digits, commas and hyphens; "010-1234" matches, while
    	// "-123" and "" do not.
    	Pattern p = Pattern.compile("^[0-9]+[0-9,\\-]*");
    	Matcher isNum = p.matcher(tel);
    	return isNum.matches();
    }
    //验证身份证号码
    public boolean checkIDNumber(String IDNumber){
    	// Either exactly 15 digits, or 17 digits followed by a digit or an uppercase X; a
    	// lowercase x is rejected.
    	Pattern p = Pattern.compile("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");
    	Matcher isNum = p.matcher(IDNumber);
    	return isNum.matches();
    }

    /**
     * Only stores the values; nothing is validated here, and submitData reads them later.
     */
    public void setNewField(String abode,String creditnum ,String proposer ,String signer ,String signdate 
    		,String Registauth ,String supervisor ,String supervisory ,String creditcode){
    	this.abode=abode;
    	this.creditNum=creditnum;
    	this.proposer=proposer;
    	this.signer=signer;
    	this.signDate=signdate;
    	this.registAuth=Registauth;
    	this.supervisor=supervisor;
    	this.supervisoryAgency=supervisory;
    	this.creditCode=creditcode;
    }
    
    
     
    /**
     * These fields stay null until setNewField runs and are sent exactly as stored.
     */
    private String abode ;//住所
    private String creditNum ;//信用编码
    private String proposer; //申请人（负责人）
    private String signer ; //签发人
    private String signDate ;//签发日期
    private String registAuth ;//登记机关
    private String supervisor ;//监督人
    private String supervisoryAgency ;//监督机关
    private String creditCode ;//信用代码证编码
    
    public void submitData(boolean isUploadFoodCode, String foodCode, String foodTime, boolean isUploadBusic, String bName,
                           String bLegalPerson, String bContactNumber){
        
        LicenceBaseInfoDto licenceBInfo = new LicenceBaseInfoDto() ;
        licenceBInfo.setCompanyName(bName);
        licenceBInfo.setLegalPerson(bLegalPerson);
        
        //验证联系电话
        if(!TextUtils.isEmpty(bContactNumber)){
        	if(bContactNumber.length() <11){
        		 Toast.makeText(mContext, "请填写正确的电话", Toast.LENGTH_SHORT).show();
        		 return ;
        	}
        	licenceBInfo.setLegalTel(bContactNumber);
        	
        }
       
        licenceBInfo.setAbode(abode);
        licenceBInfo.setCreditNum(creditNum);
    	
        BusinessLicenceDto businessLicence = new BusinessLicenceDto() ;
        // The replying flag is the inverse of the upload choice, 0 when uploading and 1 otherwise.
        // The business image URL is sent either way, unlike the food licence fields.
        businessLicence.setBusinessLicenseReplying(isUploadBusic ? 0 : 1);
        businessLicence.setBusinessLicenseImg(businessLicenceImageUrl);
        
        
        FoodBusinessLicenceDto foodBusinessLicence = new FoodBusinessLicenceDto() ;
        foodBusinessLicence.setLicenseReplying(isUploadFoodCode ? 0 : 1);
        // Code, expiry and image URL are filled only when the food licence is uploaded; otherwise
        // those fields stay unset.
        if(isUploadFoodCode){
            foodBusinessLicence.setLicenseCode(foodCode);
            foodBusinessLicence.setLicenseExpire(foodTime);
            foodBusinessLicence.setLicenseUrl(foodLicenceImageUrl);
        }
        
        // The extra fields from setNewField go into the food licence DTO whether or not it is
        // uploaded.
        foodBusinessLicence.setCreditCode(creditCode);
        foodBusinessLicence.setProposer(proposer);
        foodBusinessLicence.setSigner(signer);
        foodBusinessLicence.setSignDate(signDate);
        foodBusinessLicence.setRegistAuth(registAuth);
        foodBusinessLicence.setSupervisor(supervisor);
        foodBusinessLicence.setSupervisoryAgency(supervisoryAgency);
        
        mIV.showLoadData("数据提交中...");
        // Sends the possibly rewritten storeStatus, isClaim and the moduleList cached by initData.
        licenceM.submitStoreEnterLicence(mContext,
                isClaim,
                licenceBInfo,
                businessLicence,
                foodBusinessLicence,
                moduleList,storeId,storeStatus,layoutId,moduleId,new ICallBack<SubmitStoreEnterLicenceResp>() {
                    @Override
                    public void success(SubmitStoreEnterLicenceResp obj) {
                        mIV.hidnLoadData();
                        // A null response shows a fixed message. When isClaimed is 1, only the
                        // claim message is shown and submitLicenceInfosSuccess is not called, so
                        // the view is not told to move on.
                        if(obj!=null){
                            if(obj.isIsSuccess()){
                            	if(obj.getIsClaimed() == 1){
                            		 Toast.makeText(mContext, obj.getClaimMessage(), Toast.LENGTH_SHORT).show();
                            	}else{
                            		 mIV.submitLicenceInfosSuccess(obj.getStoreId());
                            	}
                               
                            }else{
                                Toast.makeText(mContext, obj.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "许可证编号已存在，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        // Transport failures show the error text from the model as a toast.
                        mIV.hidnLoadData();
                        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    
    /**
     * 上传营业执照和经营许可证
     * @param isFoodLicence
     */
    public void uploadLicence(final boolean isFoodLicence){
        if(mAlbums != null){
            // Single photo, auto-upload and the scan-style dialog rooted at external storage. The
            // returned PhotoModel then already reports upload success and a web path.
            AlbumsAttrs attrs = new AlbumsAttrs() ;
            attrs.isSingleChoose = true ;
            attrs.max_choose_count = 1;
            attrs.isAutoUpload=true;
            attrs.dialogType = AlbumsContants.AlbumsDialogType.ScanLand ;
            attrs.scanAttrs.picPath = Environment.getExternalStorageDirectory().getPath();
            attrs.scanAttrs.fuzziness = 8;
            mAlbums.showAlbumsDialog(mContext, attrs, new IOnChoosePhotoFinishedListener() {
                @Override
                public void choosePhotoFinished(AlbumsAttrs attrs) {
                    List<PhotoModel> photoModels = attrs.selectedPhoto ;
                    // An empty or null selection is ignored. Only the first photo is used, which
                    // matches the single-choice limit.
                    if(photoModels != null && photoModels.size()>0){
                        PhotoModel photoModel = photoModels.get(0) ;
                        // The web URL is stored before the thumbnail is built. The view gets a
                        // 456x276 dp thumbnail, converted to pixels, or a null Uri when no
                        // thumbnail URL is returned.
                        if(photoModel.isUploadSuccessed()){
                        	String webPath= photoModel.getWebPath();
                        	if(!TextUtils.isEmpty(webPath)){
                        		if(isFoodLicence){
                            		foodLicenceImageUrl = webPath;
                            	}else{
                            		businessLicenceImageUrl =webPath;
                            	}
                            	
                            	String imgURl =DisplayUtils.getImageThumbnail(webPath,
	                                    DisplayUtils.dip2px(mContext, 456), DisplayUtils.dip2px(mContext, 276));
	                            Uri imageUri = null;
	                            if(imgURl!=null) imageUri = Uri.parse(imgURl);
                            	mIV.licenceUploadSuccess(isFoodLicence, imageUri);
                        	}else{
                        		// An upload that succeeded with an empty web path is reported to
                        		// the view. A failed upload only shows a toast and the view is not
                        		// called.
                        		mIV.licenceUploadFail(isFoodLicence);
                        	}
                        }else {
                            BaseToastV.getInstance(mContext).showToastShort(mContext.getString(R.string.toast_upload_license_pic_failed));
                        }
                    }
                }
                @Override
                public void choosePhotoCanceled() {

                }
                @Override
                public void cantTakePhoto(String error) {
                    // This toast uses the application context, not the presenter's context.
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(error);
                }
            });
        }
    }

    /**
     * 删除营业执照或经营许可证
     * @param isFoodLicence
     */
    public void deleteLicence(boolean isFoodLicence){
    	// Clearing the URL makes the matching hasXxxImg check return false and makes submitData
    	// send a null image.
    	if(isFoodLicence){
    		foodLicenceImageUrl = null;
    	}else{
    		businessLicenceImageUrl = null;
    	}
    	
    }

    /**
     * True after a load or upload has set a URL, and false again after deleteLicence.
     */
    public  boolean hasFoodBusLicenceImg(){
    	return !TextUtils.isEmpty(foodLicenceImageUrl);
    }
    
    public  boolean hasBusinessLicenceImg(){
    	return !TextUtils.isEmpty(businessLicenceImageUrl);
    }
    /**
     * 许可证编号格式验证    JY+数字  
     * @param licensenum  许可证编号
     * @return
     */
    public boolean indentityLicensenum(String licensenum){
    	// Accepts a JY prefix in any letter case followed only by digits: "jy123" and "JY0" pass,
    	// "JY" and "JY12A" fail. It falls back to any string that contains the character 餐 and at
    	// least one digit. A null argument would throw; checkLicensenum guards against that.
    	boolean isJY =false;
    	String  temp="";
    	//JY开头后接数字，或包含“餐”且含有数字
    	if (licensenum.startsWith("jy") ||
    			licensenum.startsWith("JY") ||licensenum.startsWith("Jy")
    			||licensenum.startsWith("jY")) {
    		if(licensenum.length()>2){
        		temp =licensenum.substring(2, licensenum.length());
        		isJY=isDigit2(temp);
        	}
		}
    	if(!isJY && licensenum.contains("餐")){
			isJY= HasDigit(licensenum);
		}
    	return isJY;
    }
    
    
    /**
     * 是否包含数字
     * @param content
     * @return
     */
  public boolean  HasDigit(String content) 
  {
      boolean flag = false;
      // With matches() and the surrounding wildcards, this is true when any digit appears
      // anywhere, such as "a1b".
      java.util.regex.Pattern p = java.util.regex.Pattern.compile(".*\\d+.*");
      java.util.regex.Matcher m = p.matcher(content);
      		if (m.matches()) flag = true;
      	return flag;
  }
    
    
	public  static boolean isDigit2(String strNum) {
		// The whole string must be one or more ASCII digits, so "" returns false.
		Pattern pattern = Pattern.compile("[0-9]{1,}");
		Matcher matcher = pattern.matcher(strNum);
		return matcher.matches();
	}  
 
    /**
     * 类型验证
     * @param licensenum 许可证编号
     * @return
     */
    public boolean checkLicensenum(String licensenum){
    	// An empty or null number counts as valid, so the licence number is optional and only
    	// checked when present.
    	return TextUtils.isEmpty(licensenum)? true : indentityLicensenum(licensenum);
    }

    
	public void showInputMethod(Context mContext, View view){
	   	 // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The parameter shadows the
	   	 // field, so the caller's context is used.
	   	 InputMethodManager imm = (InputMethodManager)mContext.getSystemService("input_method");
	   	imm.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hides the keyboard only when the IME is active and the focused view has a window token, so
	 * it is a no-op without focus.
	 */
	public	void 	hintKeyBoard(Activity activity){
			  		//拿到InputMethodManager
		  			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		  		//如果window上view获取焦点 && view不为空
			  		if(imm.isActive()&&activity.getCurrentFocus()!=null){
			  			//拿到view的token 不为空
			  			if (activity.getCurrentFocus().getWindowToken()!=null) {
			  			//表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
			  				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 
			  						InputMethodManager.HIDE_NOT_ALWAYS); 
			  			}
			  		} 
		  	}

}
