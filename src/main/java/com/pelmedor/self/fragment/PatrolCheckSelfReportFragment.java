/*
 * Loads one self-inspection report, named by the hosting activity's "reportId" extra, and shows
 * its store details with two lists: check items and reform-signature roles. onCreate starts a
 * location lookup and subscribes to the load and submit events and to signature events, and
 * onViewCreated builds the views and requests the report. A location fix opens the watermark
 * camera two seconds later, and until that photo is saved locally no item can be signed. Signature
 * and camera images come back through imageResult, tagged by the shared static flagPath (3 check
 * item, 4 signature role, 5 watermark photo). Saving needs the uploaded watermark path, which
 * updateUi records.
 */
package com.pelmedor.self.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.patrolupload.view.PatrolPicView;
import com.jh.signature.activity.SignatureActivity;
import com.jh.signature.model.SignEvent;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.PatrolCheckSelfInfoActivity;
import com.pelmedor.self.adapter.PatrolSelfCheckReportSignAdapter;
import com.pelmedor.self.adapter.PatrolSelfCheckSignAdapter;
import com.pelmedor.self.interfaces.PatrolCheckReportSignClickListener;
import com.pelmedor.self.interfaces.PatrolCheckSelfSignClickListener;
import com.pelmedor.self.model.CheckReport;
import com.pelmedor.self.model.PatrolCheckReport;
import com.pelmedor.self.model.ReportSign;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.ParamUtils;
import com.pelmedor.self.net.PatrolManagerContants;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolReportParam;
import com.pelmedor.self.net.parem.PatrolReportSaveParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;
import com.pelmedor.self.net.returndto.PatrolReportDto;
import com.pelmedor.self.service.PatrolCheckReportServiceProcessing;
import com.pelmedor.self.service.PatrolReportSaveServiceProcessing;
import com.pelmedor.self.utils.PatrolDialogUtils;
import com.pelmedor.self.utils.PatrolStrUtils;
import com.pelmedor.self.utils.PatrolUserInfoUtils;
import com.pelmedor.self.utils.PatrolViewUtil;
import com.pelmedor.self.view.CountListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 自检报告界面签字
 * 
 */
public class PatrolCheckSelfReportFragment extends PatrolBaseCheckTitleFragment implements  View.OnClickListener,PatrolCheckSelfSignClickListener,PatrolCheckReportSignClickListener,ICameraService{

	private EditText patrol_des;
	private TextView self_next_save;
	private ScrollView self_scrollview;
    private SimpleDraweeView patrol_sign_self,patrol_top_img;
    private CountListView listView,signListView;
    private PatrolSelfCheckSignAdapter selfCheckAdapter;
    private PatrolSelfCheckReportSignAdapter reportCheckAdapter;
    /**
     * Replaced by the server's item list in checkReport; initGridAdapter attaches captured images
     * to these items and hands the list to selfCheckAdapter.
     */
    private List<PatrolCheckReport> checkList = new ArrayList<PatrolCheckReport>();
    private List<ReportSign> signList = new ArrayList<ReportSign>();
    private LinearLayout report_line,report_rootview;
    private RelativeLayout check_self_top;
    /**
     * The check item last tapped for signing; getCameraImageBean reads its id when flagPath is 3.
     */
    private PatrolCheckReport checkReport = null;
    /**
     * The signature role last tapped; getCameraImageBean reads its role name when flagPath is 4.
     */
    private ReportSign reportSign = null;
	private TextView patrol_dianpu,patrol_type,patrol_yetai,patrol_top_text;
	private TextView patrol_check_time,patrol_check_cishu;
    private String recoreId = "";
    /**
     * Local path of the saved watermark photo; while empty, clickSignItemImg and
     * clickReportSignItemImg refuse to open the signature screen, and openFiveMarkCamera may open
     * the camera.
     */
    private String waterMarkLocal="";
    /**
     * Uploaded path of the watermark photo, set in updateUi; while empty, saveCheckReporet reopens
     * the camera instead of submitting.
     */
    private String waterMarkUp="";

    /**
     * The same array is passed to addEventHandler and removeEventHandler, so the subscribe and
     * unsubscribe calls stay paired.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
    		EventHandler.Event.onLoadReportFinished,
    		EventHandler.Event.onSubmitReportFinished};
    
    /**
     * Both callbacks read obj[0] as a status code (0 success with a DTO in obj[1], 1 failure with
     * a message in obj[1], 2 ignored). Each returns early once the fragment is detached, so no
     * view is touched.
     */
    private EventHandler eventHandler = new EventHandler() {
        public void onLoadReportFinished(Object... obj) {
           if(getActivity() == null) {
        	   return;
           }
           PatrolDialogUtils.hiddenDialogProgress();
           if ((Integer)obj[0] == 0) { // 成功
				if(obj[1] instanceof PatrolReportDto){
					checkReport((PatrolReportDto)obj[1]);
				}
           } else if((Integer)obj[0] == 1) {// 失败
        	   if(obj[1] instanceof String){
        		   showMyMessgae(obj[1].toString());
        	   }
           } else if((Integer)obj[0] == 2) {

           }
        }

		@Override
		public void onSubmitReportFinished(Object... obj) {
           if(getActivity() == null) {
          	   return;
             }
             // Re-enables the save button that saveCheckReporet disabled, whatever the outcome, so
             // a failed submit can be retried.
             self_next_save.setClickable(true);
             PatrolDialogUtils.hiddenDialogProgress();
             if ((Integer)obj[0] == 0) { // 成功
  				if(obj[1] instanceof PatrolBackBaseDto){
  					initCheckReport((PatrolBackBaseDto)obj[1]);
  				}
             } else if((Integer)obj[0] == 1) {// 失败
          	   if(obj[1] instanceof String){
          		   showMyMessgae(obj[1].toString());
          	   }
             } else if((Integer)obj[0] == 2) {

             }
			
		}
        
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts before any view exists; a later fix schedules the watermark camera,
        // which needs the camera instance created in initView.
        getLocationAddress();
        // Lets EventControler deliver SignEvent to onEventMainThread; it is unregistered in
        // onDestroy.
        EventControler.getDefault().register(this);
        EventHandler.addEventHandler(evts, eventHandler);
        getSysNum(getActivity());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_check_self_report,null);  
        return view;
	}

	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no id the fragment only shows an error: views, listeners and the data request are
		// all skipped.
		recoreId = getActivity().getIntent().getStringExtra("reportId");
		if(TextUtils.isEmpty(recoreId)){
			showMyMessgae("获取自查记录异常");
		}else{
			initView(view);
			initListener();
		}
         
	}
	
	private void initView(View view){
		  	String title =  getResources().getString(R.string.patrol_self_check_report);
	    	int titlecolor = getResources().getColor(R.color.patrol_self_FFFFFF);
	    	initTitle(view, false, true, title, titlecolor, R.drawable.patrol_baifanhui, 0);
	    	backImage.setOnClickListener(this);
           check_self_top = (RelativeLayout)view.findViewById(R.id.check_self_top);
		   report_rootview = (LinearLayout)view.findViewById(R.id.report_rootview);
           patrol_dianpu = (TextView)view.findViewById(R.id.patrol_dianpu);
           patrol_type = (TextView)view.findViewById(R.id.patrol_type);
           patrol_top_text = (TextView)view.findViewById(R.id.patrol_top_text);
           patrol_check_time = (TextView)view.findViewById(R.id.patrol_check_time);
           patrol_check_cishu = (TextView)view.findViewById(R.id.patrol_check_cishu);
           patrol_yetai = (TextView)view.findViewById(R.id.patrol_yetai);
           patrol_sign_self = (SimpleDraweeView)view.findViewById(R.id.patrol_sign_self);
           patrol_top_img = (SimpleDraweeView)view.findViewById(R.id.patrol_top_img);
           
           patrol_des = (EditText)view.findViewById(R.id.patrol_des);
           self_scrollview = (ScrollView)view.findViewById(R.id.self_scrollview);
           // The description box only displays the report's remark and is never edited here.
           patrol_des.setEnabled(false);
            self_next_save = (TextView)view.findViewById(R.id.self_next_save);
            listView = (CountListView)view.findViewById(R.id.check_self_two_list);
             signListView = (CountListView)view.findViewById(R.id.check_self_sign_list);
           report_line = (LinearLayout)view.findViewById(R.id.report_line);
           selfCheckAdapter = new PatrolSelfCheckSignAdapter(getActivity(),PatrolCheckSelfReportFragment.this);
           listView.setAdapter(selfCheckAdapter);
           
           // getCameraImpl registers this fragment as the camera service; the watermark text is
           // the user name and the current date separated by two spaces.
           CameraImpl cameraImpl = getCameraImpl();
           PatrolUserInfoUtils.getInstance();
           if(cameraImpl!=null){
               cameraImpl.watermark(PatrolUserInfoUtils.getUserName()+"  "+PatrolStrUtils.getNowDate());
           }
    	
	}
	
	
	private void initListener(){
		self_next_save.setOnClickListener(this);
		
		// Gives initial focus to the store-name text instead of another field.
		patrol_dianpu.setFocusable(true);
		patrol_dianpu.setFocusableInTouchMode(true);
		patrol_dianpu.requestFocus();
		
        // The image lists start empty for every report; initGridAdapter walks list to reattach
        // captured images to items.
        list = new ArrayList<PatrolCompressImageBean>();
        uploadList = new ArrayList<PatrolCompressImageBean>();
        imageList = new ArrayList<PatrolCompressImageBean>();
        
        list_grid = new ArrayList<PatrolCompressImageBean>();
        imageList_grid = new ArrayList<PatrolCompressImageBean>();
        uploadList_grid = new ArrayList<PatrolCompressImageBean>();
        
		// Must run after the lists above exist, because the load callback calls initGridAdapter,
		// which clears and iterates them.
		initData();
		
	}
	
	public void initData(){
		PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
		 // Wraps the app id and report id in the request; the answer arrives as
		 // onLoadReportFinished through the EventHandler.
		 PatrolCheckReportServiceProcessing.getReport(new PatrolBaseOutParam<PatrolReportParam>(new PatrolReportParam(AppSystem.getInstance().getAppId(),recoreId)), getActivity(), EventHandler.Event.onLoadReportFinished, PatrolManagerContants.GetSelfInspectReformInfo());
	}
	
    private void checkReport(PatrolReportDto reportDto){
    	// A null content leaves the screen unfilled and the previous lists untouched.
    	CheckReport checkReport = reportDto.getContent();
		if(checkReport != null){
			checkList = checkReport.getInsOpts();
			signList = checkReport.getReformSignature();
			initGridAdapter("1",PatrolPicView.PublishAttachType.TYPE_PIC);
			initDataView(checkReport);
		}
    }
	
	private void initDataView(CheckReport checkReport) {
		patrol_check_time.setText(checkReport.getInspectDate());
		// For example, yearTimes 3 gives "本年度第3次检查".
		patrol_check_cishu.setText("本年度第"+checkReport.getYearTimes()+"次检查");
		patrol_dianpu.setText(checkReport.getStoreName());
		patrol_type.setText(checkReport.getInspectTypeName());
		// Shows store type and subtype as "type(subtype)".
		patrol_yetai.setText(checkReport.getStoreTypeName()+"("+checkReport.getStoreSecTypeName()+")");
		patrol_des.setText(TextUtils.isEmpty(checkReport.getRemark())?"":checkReport.getRemark());
		PatrolImageLoadUtils.loadImage(patrol_sign_self, checkReport.getSignature());
	}
	
	  @Override
	    public void onClick(View v) {
	        // Save submits, the title cancel closes the activity, and the right title image opens
	        // the inspection info for the same id with isEdit false.
	        if (v.getId() == R.id.self_next_save) {
	        	 saveCheckReporet();
	        } else if (v.getId() == R.id.patrol_title_cancel) {
	             getActivity().finish();
	      //自检信息
	        } else if(v.getId() == R.id.patrol_title_rightimg){
	        		Intent tent = new Intent(getActivity(),PatrolCheckSelfInfoActivity.class);
	        		tent.putExtra("checkId", recoreId);
	        		tent.putExtra("isEdit", false);
	        		startActivity(tent);
	        }
	    }
	  

	    @Override
	    public void initGridAdapter(String flag,PatrolPicView.PublishAttachType uploadType) {
	    	// For flag "1" every captured bean is matched: flag "3" beans go to each check item
	    	// whose id equals the bean's imgTypeId, and every other flag goes to each signature
	    	// whose role name equals it. A type-5 bean with id "5" thus binds only to a role named
	    	// "5". When several beans match one item, the last in list wins, because setImageBean
	    	// overwrites. Both adapters are then refreshed from the current lists.
	    	super.initGridAdapter(flag,uploadType);
	    	if("1".equals(flag)){
	    		list_grid.clear();
	    		imageList_grid.clear();
	    		uploadList_grid.clear();
	    		for(PatrolCompressImageBean bean:list){
	    			if("3".equals(bean.getImageFlag())){
	    				for(PatrolCheckReport report:checkList){
	    					if(report.getId().equals(bean.getImgTypeId())){
	    						report.setImageBean(bean);
	    					}
	    				}
	    			}else{
	    				for(ReportSign sign:signList){
	    					if(sign.getRoleName().equals(bean.getImgTypeId())){
	    						sign.setImageBean(bean);
	    					}
	    				}
	    			}
	    		}
	    		
	    		
	    		
	    	}
	    	// initView normally creates this adapter, so this branch only runs if initGridAdapter
	    	// is reached first.
	    	if(selfCheckAdapter == null){
	  		    selfCheckAdapter = new PatrolSelfCheckSignAdapter(getActivity(),PatrolCheckSelfReportFragment.this);
	  		    listView.setAdapter(selfCheckAdapter);
	  	    }
	  	    selfCheckAdapter.setData(checkList);
	  	    
	  	    if(reportCheckAdapter == null){
	  	    	reportCheckAdapter = new PatrolSelfCheckReportSignAdapter(getActivity(),PatrolCheckSelfReportFragment.this);
	  	    	signListView.setAdapter(reportCheckAdapter);
	  		 }
	  	    reportCheckAdapter.setData(signList);
	  	   
	    }

	    
	    private String getDate(int flag){
	        return PatrolViewUtil.getDate(flag);
	    }
	    
	    /**
	     * The type string ("3" or "4") is returned in the SignEvent and decides which list the
	     * signature image is bound to.
	     */
	    private void turnToSign(String fileName,String type){
	    	SignatureActivity.startSignatureActivity(getActivity(),
	    			getResources().getColor(R.color.patrol_self_grey_color),
	    			getResources().getColor(R.color.white),
	    			15, fileName,type);
	    }
	    
	    @SuppressWarnings("unused")
		public void onEventMainThread(SignEvent event){
	    String signPath = event.getSignBackImgPath();
	    flagPath = Integer.parseInt(event.getType());
	     imageResult(signPath);
	    }
	    
	  //处理签名或拍照得到的图片：加入列表、旋转保存并压缩
	    private void imageResult(String imagepath ){
	         if (!TextUtils.isEmpty(imagepath)) {
	             String imagePath = imagepath;
	             File cameraImg = null;
	             if (imagePath != null) {
	                 cameraImg = new File(imagePath);
	             }
	             if (cameraImg != null && cameraImg.exists()) {
	                 PatrolCompressImageBean bean = getCameraImageBean(imagePath);
	                 if (bean != null) {
	                	 list.add(bean);
	                	 uploadList.add(bean);
	                	 imageList.add(bean);
	                	 updateUi(bean, false,"1");

	                     int degree = 0;
	                     try {
	                         degree = readPictureDegree(imagePath);  //图片角度
	                     } catch (Exception e1) {
	                         e1.printStackTrace();
	                     }
	                     BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	                     //将图片按比例压缩
	                     long fileLength = cameraImg.length() / 1024; //文件大小(KB)
	                     if (fileLength > 2048) {  //大于2M的压缩4倍
	                         bitmapOptions.inSampleSize = 2;  //比例因子为 2(宽/2，高/2)
	                     } else if (fileLength <= 2048 && fileLength > 400) {  //400K~2M不压缩
	                         bitmapOptions.inSampleSize = 1;
	                     } else {
	                         bitmapOptions.inSampleSize = 0;
	                     }
	                     
	                     Bitmap cameraBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);   //根据路径返回图片
	                     // The bitmap is rotated by the angle read from the file; if reading fails
	                     // the angle stays 0.
	                     Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);   //根据角度和图片返回旋转好角度的图片

	                     try {
	                         // Writes the rotated bitmap back to the same path, so the listed bean
	                         // now points at the corrected image.
	                         saveMyBitmap(imagePath, newBitmap);  //将图片以指定的图片格式将图片输出
	                     } catch (IOException e) {
	                         e.printStackTrace();
	                     }

	                     compressImages(50,200);
	                 }
	             }
	         }
	     }
	  
	  /**
	   * Returns null when the fragment is detached, so imageResult skips the image. imgTypeId
	   * depends on flagPath: 3 takes the tapped check item's id, 4 the tapped role name, and 5 the
	   * literal "5". Any other value, or a null selection, leaves it unset.
	   */
	  private PatrolCompressImageBean getCameraImageBean(String imagePath) {
	        if (getActivity() == null) {
	            return null;
	        }
	        String path = imagePath;

	        PatrolCompressImageBean bean = new PatrolCompressImageBean();
	        bean.setLocalPath(path);
	        bean.setLocalPath_temp(path);
	        bean.setUploadStatus(PatrolPicView.UploadStatus.pre);   // 上传状态
	        bean.setUploadType(uploadType);   // 上传类型
	        bean.setProgress(0);
	        bean.setImageFlag(flagPath+"");
	        bean.setIsCompress("0");
	        if(flagPath == 3){
	        	if(checkReport!=null){
	        		bean.setImgTypeId(checkReport.getId());
	        	}
	        }else if(flagPath == 4){
	        	if(reportSign!=null){
	        		bean.setImgTypeId(reportSign.getRoleName());
	        	}
	        }else if(flagPath == 5){
	        	bean.setImgTypeId("5");
	        }
	        
	        return bean;
	    }
	  
	  @Override
	    public void updateUi(PatrolCompressImageBean bean, boolean del,String gridflag) {
	        if(getActivity() == null) {
	            return;
	        }
	        
	        // Only the watermark bean (id "5") that has reached the uploaded state supplies
	        // waterMarkUp, and that unlocks submission in saveCheckReporet.
	        if("5".equals(bean.getImgTypeId())&&bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded){
	        	waterMarkUp = bean.getUploadPath();
	        }
	        initGridAdapter(gridflag,bean.getUploadType());     
	        
	    }
	  
	  /**
	   * Undoes onCreate and initView: it drops both event subscriptions, cancels the pending
	   * location timeout, removes the location listener and unregisters the camera.
	   */
	  @Override
	    public void onDestroy() {
	        EventControler.getDefault().unregister(this);
	        EventHandler.removeEventHandler(evts, eventHandler);
	        mHandler.removeCallbacks(delayCallBack);
	        unregisterLocationListener();
	     try {
			if (cameraImpl != null)
				cameraImpl.unregister();
		} catch (Exception e) {
			e.printStackTrace();
		}
	        super.onDestroy();
	    }
    
    /**
     * Created lazily and cached; if register throws it stays null, and the next getCameraImpl call
     * tries again.
     */
    CameraImpl cameraImpl = null;
    private CameraImpl getCameraImpl(){
		  if(cameraImpl==null){
			  try {
				 cameraImpl = CameraImpl.newInstance().register(getActivity(), this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		  }
		  return cameraImpl;
	  }

	@Override
	public void clickSignItemImg(PatrolCheckReport checkItem) {
		// The signature screen opens only once the watermark photo has been saved locally.
		if(TextUtils.isEmpty(waterMarkLocal)){
			showMyMessgae("正在五定拍照中，请稍后...");
		}else{
			checkReport = checkItem;
			// Type "3" routes the returned signature to the check item stored in checkReport.
			turnToSign("customer"+getDate(1),"3");
		}
	}
	@Override
	public void clickCheckItemImg(PatrolCheckReport checkItem) {
		// Opens an image viewer over the item's own pictures; no capture is involved.
		PatrolImageLoadUtils.startImageListShow(getActivity(), checkItem.getPics());
	}

	@Override
	public void clickReportSignItemImg(ReportSign checkItem) {
		if(TextUtils.isEmpty(waterMarkLocal)){
			showMyMessgae("正在五定拍照中，请稍后...");
		}else{
			reportSign = checkItem;
			// Type "4" routes the returned signature to the role stored in reportSign.
			turnToSign("customer"+getDate(1),"4");
		}
	}

	//类型判断
	private static int flagPath = 3;
	@Override
	public void setWatermark(Bitmap bitmap, String url) {
		 if(bitmap!=null){
			check_self_top.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap),getActivity()));
		 }
	}
	@Override
	public ViewGroup getRootView() {
		return check_self_top;
	}
	
	@Override
	public void setPhotograph(Bitmap bitmap, String url, Object tag) {
		if(getActivity() == null) {
            return;
        }
		flagPath = Integer.parseInt(tag.toString());
		if(bitmap!=null){
			String imagePath = PatrolViewUtil.saveBitmap(getActivity(),bitmap);
			waterMarkLocal  = imagePath;
			PatrolImageLoadUtils.setControllerListener(patrol_top_img, waterMarkLocal, width/2,patrol_top_text);
			imageResult(imagePath);
		}
	}
	
	  /**
	   * It does nothing once a local watermark photo exists, so the delayed call after a location
	   * fix and the call from saving cannot open the camera twice. It passes tag "5", the user
	   * name, a fixed label and the location text, which is empty until a fix arrives.
	   */
	  private void openFiveMarkCamera(String location){
		  if(TextUtils.isEmpty(waterMarkLocal)){
			  CameraImpl cameraImpl = this.cameraImpl;
			  PatrolUserInfoUtils.getInstance();
			  PatrolStrUtils.OpenWaterMarkAutomatic(cameraImpl,"5",""+PatrolUserInfoUtils.getUserName(),"自检自查", ""+location);
		  }
	  }
	  
	  private void saveCheckReporet(){
		  // A non-empty message means the items or signatures failed validation, and nothing is
		  // sent.
		  String checkMessage = ParamUtils.checkReportSaveParam(checkList, signList);
		  if(!TextUtils.isEmpty(checkMessage)){
			  showMyMessgae(checkMessage);
		  }else{
			  // With no uploaded watermark, tapping save only opens the camera with the current
			  // address; the user must save again after the upload.
			  if(TextUtils.isEmpty(waterMarkUp)){
				  showMyMessgae("五定拍照中...");
				  openFiveMarkCamera(address);
			  }else{
			    // The button stays disabled until onSubmitReportFinished, which prevents a second
			    // submit while one is pending.
			    self_next_save.setClickable(false);         
		        PatrolReportSaveParam saveParam = ParamUtils.getReportSaveParam(checkList,signList,recoreId,waterMarkUp);
		        PatrolDialogUtils.showDialogProgress(
		                getActivity(), "提交中，请稍后... ");
		        PatrolReportSaveServiceProcessing.AddSelfReport(saveParam, getActivity());
			  }
		  }
	  }
	  
	  	/**
	  	 * On success it closes the activity; on failure it shows the server's message, if there is
	  	 * one.
	  	 */
	  	private synchronized void initCheckReport(PatrolBackBaseDto backDto){
		if(backDto == null || getActivity() == null){
			return;
		}
		if(backDto.getIsSuccess()){
			showMyMessgae("保存成功");
			getActivity().finish();
		}else{
			if(!TextUtils.isEmpty(backDto.getMessage())){
				showMyMessgae(backDto.getMessage());
			}
			
		}
		
	}
	  
	  // 地理位置
	  private void getLocationAddress() {
	        // Only ACCESS_FINE_LOCATION is checked; without it address stays empty and no timeout
	        // is posted.
	        if (checkLocationPermission()) {
	            isGetCurrentAddress = false;
	            getCurrentAddress();
	        } else {
	        	showMyMessgae("未开启获取地理位置权限，定位失败");
	        }
	    }
	  private boolean isGetCurrentAddress = true;
	  private JHLocationListener locationListener = null;
	  private String address = "";
	  private LocationInfo mLocation = null;
	  public boolean checkLocationPermission() {
	        String permission = "android.permission.ACCESS_FINE_LOCATION";
	        int res = getActivity().checkCallingOrSelfPermission(permission);
	        return (res == PackageManager.PERMISSION_GRANTED);
	    }
	  
	  /**
	   * Counts location timeouts; delayCallBack stops retrying once it reaches 2.
	   */
	  int localNum = 0;
	  private String addressText = "";
	  private void getCurrentAddress() {
	        // A 10-second timeout (1000*10 ms) is posted before registering, and any fix cancels
	        // it.
	        mHandler.postDelayed(delayCallBack, 1000*10);
	        if (locationListener == null) {
	            locationListener = new JHLocationListener() {

	                public void onComponentNotExisted() {

	                }

	                public void onError(String errorCode, String errorContent) {
	                    LocationStatus.showLocationErrorMsg(errorContent);
	                }

	                // The first fix ends the lookup: it cancels the timeout, unregisters the
	                // listener and takes the first address with spaces removed. If no addresses
	                // come back, address keeps its previous value. Two seconds later the watermark
	                // camera opens with that address.
	                public void onLocationChanged(LocationInfo aLocation, boolean toBeContinue) {
	                	mLocation = aLocation;
	                    mHandler.removeCallbacks(delayCallBack);
	                    unregisterLocationListener();
	                    List<String> addresses = aLocation.getAddresses();
	                    if (null != addresses && addresses.size() > 0) {
	                        address = addresses.get(0).replace(" ", "");
	                    }
	                    addressText = address;
	                    aLocation.getCity();
	                    isGetCurrentAddress = false;
	                    new Handler().postDelayed(new Runnable(){
	                    	public void run(){
	                    		openFiveMarkCamera(address);
	                    	}
	                    }, 2*1000);
	                    
	                }
	            };
	        }
	        // Registration is posted to mHandler, so it runs after the current work on that
	        // handler's thread.
	        mHandler.post(new Runnable() {
	            public void run() {
	                    try {
	                        LocationService.getInstance().registerListener(getActivity().getApplicationContext(), -1, locationListener);
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }
	                
	            }
	        });
	    }
	  /**
	   * For example, the first timeout makes localNum 1 and retries; the second makes it 2 and
	   * only shows the failure message.
	   */
	  private Runnable delayCallBack = new Runnable() {
	        public void run() {
	            unregisterLocationListener();
	            localNum++;
	            showMyMessgae("地理位置定位失败");
	            getActivity().runOnUiThread(new Runnable() {
	                public void run() {
	                	if(localNum < 2){
	                		getLocationAddress();
	                	}
	                }
	            });
	        }
	    };
	    
	    /**
	     * Nulling the listener makes repeated calls harmless and lets getCurrentAddress build a
	     * fresh one on retry.
	     */
	    private void unregisterLocationListener() {
	        if (locationListener != null) {
	            LocationService.getInstance().unregisterListener(locationListener);
	            locationListener = null;
	        }
	    }
	    
	    /**
	     * Used only to post the location registration and the timeout; handleMessage ignores every
	     * message.
	     */
	    private Handler mHandler = new Handler() {

	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                default:
	                    return;
	            }
	        }

	    };
}
