/*
 * Collects a device's SN, type, place, name and alarm range with its two comparison operators,
 * then posts them as one add request. initView starts the type and place list requests. Their
 * replies, and the reply to the add request, arrive through eventHandler, which is registered in
 * onCreate and removed in onDestroy. Picks made in the popups come back through powClickBack and
 * powSignClickBack, which fill deviceType, deviceAddress, smallSign and bigSign for saveDeviceData
 * to read. Tapping a list field before its data has arrived sets a flag, so the reply opens the
 * popup itself.
 */
package com.jh.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.device.interfaces.IGetPatrolPowClickBack;
import com.jh.device.interfaces.IGetSignPowClickBack;
import com.jh.device.model.Device;
import com.jh.device.model.DeviceAddress;
import com.jh.device.net.EventHandler;
import com.jh.device.net.param.BaseParam;
import com.jh.device.net.param.CommonParam;
import com.jh.device.net.param.DeviceAddParam;
import com.jh.device.net.param.DeviceAddParamRequest;
import com.jh.device.net.param.ParamBeanUtils;
import com.jh.device.net.param.ParamUtils;
import com.jh.device.net.returndto.BaseReturnDto;
import com.jh.device.net.returndto.DeviceAddressListDto;
import com.jh.device.net.returndto.DeviceTypeListDto;
import com.jh.device.service.DeviceAddServiceProcessing;
import com.jh.device.service.DeviceAddressListServiceProcessing;
import com.jh.device.service.DeviceTypeListServiceProcessing;
import com.jh.device.utils.DevicePowAddSignUtils;
import com.jh.device.utils.OnMultiClickListener;
import com.jh.device.utils.PatrolDialogUtils;
import com.jh.device.utils.PatrolPowUtil;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.ui.JHTopTitle;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that binds a device to the store given in the "storeId" extra; it validates the form and
 * sends an add request (a change of the device deviceId when that is set), closing only when the
 * server reports success.
 */
public class DeviceModifyActivity extends PatrolBasetFragmentActivity implements View.OnClickListener, IGetPatrolPowClickBack, IGetSignPowClickBack {
	
	/**
	 * Checked in onActivityResult; startQRcodeActivityForResult always launches the scanner with
	 * this value, whatever requestCode it is given.
	 */
	private static final int REQUEST_QRCODE=1001;
	
	public JHTopTitle jhTopTitle;
	private String storeId;
	protected String deviceId;
	
	private ImageView device_scan;
	private EditText device_sn,device_name,device_small,device_big;
	private TextView device_address,device_type;
	private TextView  device_small_sign,device_text,device_big_sign,device_exm,device_save;
	/**
	 * Stays null until a type is picked in the popup, and saveDeviceData refuses to send while it
	 * is null.
	 */
	private Device deviceType=null;
	/**
	 * Taken from the picked type's unit; a type without a unit leaves the previous value, and
	 * while this is empty getFocus returns at once.
	 */
	String deviceUnit="";
	/**
	 * "1" stands for "<"; powSignClickBack stores "2" for any other returned sign. Both operators
	 * start at "1" and are sent as the min and max operators.
	 */
	private	String smallSign="1";
	private	String bigSign="1";
	  
	private  ImageView device_small_sign_img,device_big_sign_img;
	/**
	 * Stays null until a place is picked, and saveDeviceData refuses to send while it is null.
	 */
	private DeviceAddress deviceAddress=null;
	/**
	 * Filled in place by initTypeList; while it is empty, a tap on device_type requests the list
	 * again instead of opening the popup.
	 */
	private List<Device> typeList=new ArrayList<Device>();
	private List<DeviceAddress> addressList=new ArrayList<DeviceAddress>();

	/**
	 * The same array is passed to both add and remove, so onDestroy drops exactly the
	 * registrations made in onCreate.
	 */
	private EventHandler.Event evts[] = new EventHandler.Event[] {
	    EventHandler.Event.onDeviceAddFinished,
	    EventHandler.Event.onDeviceTypeListFinished,
	    EventHandler.Event.onDeviceAddressListFinished
	};
	  
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Registered before initView starts the two list requests, so their replies have a
	        // listener.
	        EventHandler.addEventHandler(evts, eventHandler);
	        setContentView(R.layout.fragment_device_bind);
	        // Sent unchanged as the store id; it is null if the caller gave no "storeId" extra.
	        storeId = getIntent().getStringExtra("storeId");
	        initView();
	 }
	 
 private void initView() {
	 jhTopTitle = (JHTopTitle) this.findViewById(R.id.device_title_top);
     jhTopTitle.setText(0, getResources().getString(R.string.device_title));
     jhTopTitle.setOnDefaultClickListener(1, 0); // its 返回 closes the form, as the device list's does

     device_scan=(ImageView)findViewById(R.id.device_scan);
	 device_scan.setOnClickListener(this);
	 device_sn=(EditText)findViewById(R.id.device_sn);
	 device_name=(EditText)findViewById(R.id.device_name);
	 device_small=(EditText)findViewById(R.id.device_small);
	 device_big=(EditText)findViewById(R.id.device_big);
	 device_address=(TextView)findViewById(R.id.device_address);
	 device_type=(TextView)findViewById(R.id.device_type);
	 device_small_sign=(TextView)findViewById(R.id.device_small_sign);
	 device_text=(TextView)findViewById(R.id.device_text);
	 device_big_sign=(TextView)findViewById(R.id.device_big_sign);
	 device_exm=(TextView)findViewById(R.id.device_exm);
	 device_save=(TextView)findViewById(R.id.device_save);
	 device_small_sign_img=(ImageView)findViewById(R.id.device_small_sign_img);
	 device_big_sign_img=(ImageView)findViewById(R.id.device_big_sign_img);
	 // Default hint in ℃ for temperature, until a type with a unit is picked and powClickBack
	 // rewrites it.
	 device_exm.setText("例如："+"-10℃"+" < "+"温度"+"  < "+"30℃");
	 initListener();
	 // Both lists load at start; the address load passes false, so only the type load shows the
	 // progress dialog, and every reply handler hides it.
	 loadTypeData();
	 loadDeviceAddressList(false);
 }
 
 	private void initListener() {
	 	device_type.setOnClickListener(this);
	 	device_address.setOnClickListener(this);
	 	device_small_sign.setOnClickListener(this);
		device_big_sign.setOnClickListener(this);
		device_big_sign_img.setOnClickListener(this);
		device_small_sign_img.setOnClickListener(this);
		device_save.setOnClickListener(new OnMultiClickListener() {
			
			@Override
			public void onMultiClick(View v) {
				saveDeviceData();
			}
		});
	}

	private void loadTypeData() {
		// The dialog is hidden by onDeviceTypeListFinished, whatever the outcome.
		PatrolDialogUtils.showDialogProgress(this,"加载中，请稍后...");
		DeviceTypeListServiceProcessing.getStorePower(new BaseParam<CommonParam>(CommonParam.getCommonParam()),this);
 	}
 	private void loadDeviceAddressList(boolean isShow){
 		// Only a tap on the place field passes true; the startup load stays silent.
 		if(isShow)
 			PatrolDialogUtils.showDialogProgress(this,"加载中，请稍后...");
		DeviceAddressListServiceProcessing.getStorePower(new BaseParam<CommonParam>(CommonParam.getCommonParam()),this);
 	}
	/**
	 * clear and addAll keep the same list object. isShowPow is true only when a tap found the list
	 * empty, so the popup opens once the data lands.
	 */
	private void initTypeList(DeviceTypeListDto mTypeList) {
		if (mTypeList != null && mTypeList.getContent() != null) {
			typeList.clear();
			typeList.addAll(mTypeList.getContent());
			if(isShowPow){
				PatrolPowUtil.getInStance().showPatrolPow(this,device_type,typeList,changeToString(typeList),this);
			}
		}
	}
	/**
	 * The server's message is shown whether or not the add succeeded; the screen closes only on
	 * success, and a null reply shows nothing.
	 */
	private void saveDevice(BaseReturnDto returnDto) {
		if(returnDto!=null){
			showMessage(this, returnDto.getMessage());
			if(returnDto.isIsSuccess()){
				finish();
			}
		}
	}
	private void initAddressList(DeviceAddressListDto mTypeList) {
		if (mTypeList != null && mTypeList.getInfos() != null) {
			// Replaces the list reference instead of copying it; a reply without a list keeps
			// the previous one.
			addressList = mTypeList.getInfos();
			// Mirrors initTypeList: the popup opens only when a tap on an empty list started this
			// load.
			if(isShowAddressPow){
				PatrolPowUtil.getInStance().showPatrolPow(this, device_address, addressList,changeToString1(addressList), this);
			}
		}
	}
	@Override
    public void onDestroy() {
        // Removed here so that replies arriving later are no longer delivered to this screen.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    /**
     * The scanner is looked up at run time by name; a null result means it is not available, and a
     * toast says so instead.
     */
    public void startQRcodeActivityForResult(Activity context, int requestCode) {
    	IStartQRcodeActivity qrcode = (IStartQRcodeActivity) ImplerControl.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
    	if(qrcode!=null){
    		qrcode.startQRcodeActivityForResult(context,REQUEST_QRCODE);
    	}else{
    		BaseToastV.getInstance(context).showToastShort("未集成二维码扫描功能！");
    	}
	}
    
	 @Override
	    public void onClick(View v) {
		 	// Runs before every branch below, whichever view was tapped.
		 	getFocus();
			if(v.getId() == R.id.device_scan) {
				startQRcodeActivityForResult(this,REQUEST_QRCODE);
			}else if (v.getId() ==R.id.device_type) {
				// For example, a first tap before the type reply arrives sets isShowPow and
				// reloads, and initTypeList then opens the popup. Later taps open it directly and
				// clear the flag, so a later reply does not pop it up again.
				if(typeList.size()<=0){
					isShowPow=true;
					loadTypeData();
				}else{
					isShowPow=false;
					PatrolPowUtil.getInStance().showPatrolPow(this,device_type,typeList,changeToString(typeList),this);
				}
			}else if (v.getId() ==R.id.device_address) {
				if(addressList.size()<=0){
					isShowAddressPow=true;
					// Passes true so the user sees progress while the tapped list loads.
					loadDeviceAddressList(true);
				}else{
					isShowAddressPow=false;
					PatrolPowUtil.getInStance().showPatrolPow(this, device_address, addressList,changeToString1(addressList), this);
				}
			}
			else if (v.getId() ==R.id.device_small_sign) {
				// The sign text and its arrow image open the same popup.
				showSignPow("small");
			}
			else if (v.getId() ==R.id.device_big_sign) {
				showSignPow("big");
			}else if (v.getId() ==R.id.device_small_sign_img) {
				showSignPow("small");
			}else if (v.getId() ==R.id.device_big_sign_img) {
				showSignPow("big");
			}
	 }
	 private void getFocus() {
		if(TextUtils.isEmpty(deviceUnit)){
			return ;	
		}
		String smallStr=device_small.getText().toString();
		if(!TextUtils.isEmpty(smallStr)){
			
		}
		String bigStr=device_big.getText().toString();
		if(!TextUtils.isEmpty(bigStr)){
			
		}
	}
	String signFlag="small";
	/**
	 * The int passed to the dialog (1 for small, 2 for big) is what powSignClickBack branches on;
	 * any flag other than "small" is handled as big.
	 */
	private void showSignPow(String flag){
		 signFlag=flag;
		 if(flag.equals("small")){
			 // The popup offers the other sign: with "1" ("<") chosen it offers "≤", as
			 // powSignClickBack stores "1" for "<".
			 DevicePowAddSignUtils.showPowDialog(this,device_small_sign,this,smallSign.equals("1")?"≤":"<",1);
		 }else{
			 DevicePowAddSignUtils.showPowDialog(this,device_big_sign,this,bigSign.equals("1")?"≤":"<",2);
		 }
	}
	
	 /**
	  * Set only by taps in onClick and read in initTypeList and initAddressList.
	  */
	 private boolean isShowPow=false;
	 private boolean isShowAddressPow=false;
	 /**
	  * Builds the popup labels, one name per entry, in list order.
	  */
	 private List<String> changeToString(List<Device> scaleList) {
	    	List<String> strList = new ArrayList<String>();
			for (Device result : scaleList) {
				strList.add(result.getName());
			}
			return strList;
			
	}
	 private List<String> changeToString1(List<DeviceAddress> scaleList) {
	    	List<String> strList = new ArrayList<String>();
			for (DeviceAddress result : scaleList) {
				strList.add(result.getName());
			}
			return strList;
			
	}
	/**
	 * Checks run in a fixed order (SN, type, place, name, minimum, maximum), and the first missing
	 * one shows its toast and stops the save. The bounds go out as the typed text.
	 */
	private void saveDeviceData(){
		 	String deviceSn =device_sn.getText().toString();
		 	if(TextUtils.isEmpty(deviceSn)){
		 		showMessage(this, "请先输入设备SN号");
		 		return;
		 	}
			if(deviceType==null){
		 		showMessage(this, "请先选择设备类型");
		 		return;
		 	}
			if(deviceAddress==null){
		 		showMessage(this, "请先选择设备场所");
		 		return;
		 	} 
			String deviceName =device_name.getText().toString();
		 	if(TextUtils.isEmpty(deviceName)){
		 		showMessage(this, "请先输入设备名称");
		 		return;
		 	} 
		 	String deviceSmall =device_small.getText().toString();
		 	if(TextUtils.isEmpty(deviceSmall)){
		 		showMessage(this, "请输入警戒线的最小值");
		 		return;
		 	} 
		 	String deviceBig =device_big.getText().toString();
		 	if(TextUtils.isEmpty(deviceBig)){
		 		showMessage(this, "请输入警戒线的最大值");
		 		return;
		 	} 
		 	DeviceAddParam param=new DeviceAddParam();
		 	// Runs before the setters below, so any field both of them set keeps the value from
		 	// the setters below.
		 	new ParamBeanUtils<DeviceAddParam>().setParamValue(param);
		 	param.setSN(deviceSn);
		 	param.setDeviceType(deviceType.getType());
		 	// The place is sent twice, by name here and by code as placeId.
		 	param.setPlace(deviceAddress.getName());
		 	param.setName(deviceName);
		 	param.setStoreId(storeId);
		 	param.setSubId(ParamUtils.getUserId());
		 	param.setMinValue(deviceSmall);
		 	param.setMaxValue(deviceBig);
		 	param.setMinOperator(smallSign);
		 	param.setMaxOperator(bigSign);
		 	param.setPlaceId(deviceAddress.getCode());
		 	// deviceId is not assigned anywhere in this class.
		 	param.setId(deviceId);
		 	
		 	DeviceAddParamRequest request =new DeviceAddParamRequest(param);
			// Hidden again by onDeviceAddFinished on success, failure or no network.
			PatrolDialogUtils.showDialogProgress(this,"设备绑定中，请稍后。。。");
		 	DeviceAddServiceProcessing.getStorePower(request,this);
	 }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only a successful scanner result with data is used, and an empty code leaves the
			// typed SN as it was.
			if(resultCode==RESULT_OK&&requestCode==REQUEST_QRCODE&&data!=null){
				String deviceCode=	data.getStringExtra("result_qrcode");
				if(!TextUtils.isEmpty(deviceCode))
				device_sn.setText(deviceCode);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	// args[0]: 0 success, 1 failure, 2 no network
	private EventHandler eventHandler= new EventHandler(){
	    @Override
	    public void onDeviceAddFinished(Object... objects) {
	        if(DeviceModifyActivity.this != null){
	        	 PatrolDialogUtils.hiddenDialogProgress();
	            if((Integer)objects[0] == 0){
	            	if(objects[1] instanceof BaseReturnDto){
	            		saveDevice((BaseReturnDto) objects[1]);
	            	}
	            }else if((Integer)objects[0] == 1){
	                if(objects[1] instanceof String) {
	                	showMessage(DeviceModifyActivity.this, (String) objects[1]);
	                }
	            }else if((Integer)objects[0] == 2){
	            	showMessage(DeviceModifyActivity.this, "网络异常，请检查网络");
	            }
	        }
	    }
	    @Override
	    public void onDeviceTypeListFinished(Object... objects) {
	        if(DeviceModifyActivity.this != null){
	        	 PatrolDialogUtils.hiddenDialogProgress();
	            if((Integer)objects[0] == 0){
	            	if(objects[1] instanceof DeviceTypeListDto)
	            		initTypeList((DeviceTypeListDto)objects[1]);
	            }else if((Integer)objects[0] == 1){
	                if(objects[1] instanceof String) {
	                }
	            }else if((Integer)objects[0] == 2){
	            }
	        }
	    }
	    @Override
	    public void onDeviceAddressListFinished(Object... objects) {
	        if(DeviceModifyActivity.this != null){
	        	 PatrolDialogUtils.hiddenDialogProgress();
	            if((Integer)objects[0] == 0){
	            	if(objects[1] instanceof DeviceAddressListDto)
	            		initAddressList((DeviceAddressListDto)objects[1]);
	            }else if((Integer)objects[0] == 1){
	                if(objects[1] instanceof String) {
	                }
	            }else if((Integer)objects[0] == 2){
	            }
	        }
	    }
	};
	/**
	 * The picked object's class decides the branch, and flag is not read. Picking a type with a
	 * unit clears both bounds; for example, unit "%" and legend "湿度" give the hint "例如：-10% < 湿度 <
	 * 30%".
	 */
	@Override
	public void powClickBack(Object t, int flag) {
		if(t instanceof Device){
			deviceType=(Device)t;
			device_type.setText(deviceType.getName());
			device_text.setText(deviceType.getLegendName());
							if(!TextUtils.isEmpty(deviceType.getUnit())){
		deviceUnit=deviceType.getUnit();
	device_small.setText("");device_big.setText("");
		  					 device_exm.setText("例如："+"-10"+deviceUnit+" < "+deviceType.getLegendName()+" < "+"30"+deviceUnit);
							}
				   
		}else if(t instanceof DeviceAddress){			
			deviceAddress=(DeviceAddress)t;
			device_address.setText(deviceAddress.getName());
		}
	}
	@Override
	public void powClickCancle() {
		
	}
	/**
	 * flag 1 updates the minimum sign and any other flag the maximum. The label shows the chosen
	 * sign, while the stored code is "1" for "<" and "2" otherwise.
	 */
	@Override
	public void powSignClickBack(Object t,int flag) {
		if(flag==1){
			device_small_sign.setText(t.toString());
			smallSign=t.toString().equals("<")?"1":"2";
		}else{
			device_big_sign.setText(t.toString());
			bigSign=t.toString().equals("<")?"1":"2";
		}
	}
 
}
