/*
 * Application subclass that prepares shared singletons and per-process setup. onCreate only hands
 * the application context to both AppSystem singletons; the rest lives in jhApplicationInit, which
 * this class does not call itself. That method loads AddressConfig, then picks its work by process
 * name: the main process and two named child processes load ApprovalAddress, the child processes
 * also initialize selected components, and a GuardService process stops early. Only the main
 * process then starts the IP lookup task, sets the location update distance and registers a
 * login-state callback, which onTerminate unregisters.
 */
package com.jh.common.app.application;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.CollectService;
import com.jh.common.collect.LocationRegesiter;
import com.jh.common.collect.db.UpLoadData;
import com.jh.common.collect.db.task.GetIPAddressTaskNew;
import com.jh.common.collect.db.task.bean.CollectUpLoadContentBase;
import com.jh.common.collect.db.task.bean.userinfo.UpLoadDataForLoginContentAi;
import com.jh.common.collect.db.task.bean.userinfo.UpLoadDataForLoginContentBody;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.common.update.AutoCheckUpdateTask;
import com.jh.component.Configuration;
import com.jh.exception.JHException;
import com.jh.location.JHLocationService;
import com.jh.log.Logger;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.task.MultiDexTask;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 应用程序基类
 * 
 * 
 */
public class JHApplication extends MultiDexApplication {
    public static UpdateReponse UpdateResponse;
    private Logger log;
    /**
     * Defaults to true and is read and written only through isAutoUpdate and setAutoUpdate here.
     */
    private boolean autoUpdate = true;
    /**
     * Becomes true only when jhApplicationInit finds the process name equal to the package name. A
     * null name leaves it at whatever it held before, false unless the setter changed it.
     */
    public boolean defaultProcess = false;

    public boolean isDefaultProcess() {
        return defaultProcess;
    }

    public void setDefaultProcess(boolean defaultProcess) {
        this.defaultProcess = defaultProcess;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context must be set before anything touches AddressConfig, whose static instance
        // reads ipfile.xml through AppSystem during class initialization.
        AppSystem.getInstance().setContext(getApplicationContext());
        com.jh.system.application.AppSystem.getInstance().setContext(getApplicationContext());
        log = Logger.getLogger(JHApplication.class, "JHApplication执行");
        long initTimestamp = System.currentTimeMillis();
        long initTimeCost = initTimestamp - MultiDexTask.initTimestamp;
    }
    
    public void jhApplicationInit(){
        String procName = getProcessName(this, android.os.Process.myPid());
        AppSystem.getInstance().setContext(getApplicationContext());
        com.jh.system.application.AppSystem.getInstance().setContext(getApplicationContext());
        // Called only for its effect: this first reference builds the instance and parses
        // ipfile.xml, so the address getters are ready for the branches below.
        AddressConfig.getInstance();
        if (procName != null) {
            // The main process is recognised by its name equalling the package name; the other
            // processes are told apart by how their names end.
            defaultProcess = procName.equals(AppSystem.getInstance().getPackageName());
            if (defaultProcess) {
                ApprovalAddress.getInstance().init(this);
            }else if(procName.endsWith("NewsContentActivity_forVideo")){
                 ApprovalAddress.getInstance().init(this);
                 // 所有组件声明对象获取
                 Configuration configuration = Configuration.getInstance(this);
                 // Component objects are created for all declared components before any is
                 // initialized, and only the components listed below are initialized in this
                 // process.
                 configuration.initEachComponentObj(this);
                 ////////供NewsContentActivity_forVideo单独进程使用的组件////////
                 
                 // 初始化指定的组件(admanager)
                 configuration.initEachCompont(this, configuration.getComponentByName("admanager"));
                 
                 // 初始化指定的组件(bdad)
                 configuration.initEachCompont(this, configuration.getComponentByName("bdad"));
                 
                 // 初始化指定的组件(tcad)
                 configuration.initEachCompont(this, configuration.getComponentByName("tcad"));
                 
                 // 初始化指定的组件(share)
                 configuration.initEachCompont(this, configuration.getComponentByName("share"));
                 
                 // 初始化指定的组件(advertisement)
                 configuration.initEachCompont(this, configuration.getComponentByName("advertisement"));
                 
                 // 初始化指定的组件(jhweb)
                 configuration.initEachCompont(this, configuration.getComponentByName("jhweb"));
                 
                 // 初始化指定的组件(ContactpublicComponent)
                 configuration.initEachCompont(this, configuration.getComponentByName("ContactpublicComponent"));
                 
                 // 初始化指定的组件(gold)
                 configuration.initEachCompont(this, configuration.getComponentByName("gold"));
            }else if (procName.endsWith("GuardService")) {
                // This process gets no approval data or components, and since defaultProcess is
                // false here, skipping the block below loses nothing.
                return;
            }else if(procName.endsWith("FootMark")){
                ApprovalAddress.getInstance().init(this);
                // 所有组件声明对象获取
                Configuration configuration = Configuration.getInstance(this);
                configuration.initEachComponentObj(this);
                ////////供FootMark单独进程使用的组件////////
                
                // 初始化指定的组件(AMapLocation)
                configuration.initEachCompont(this, configuration.getComponentByName("AMapLocation"));
                // 初始化指定的组件(BDMapLocation)
                configuration.initEachCompont(this, configuration.getComponentByName("BDMapLocation"));
            }
        }
        // Runs only in the main process; a null process name leaves defaultProcess at its earlier
        // value.
        if (defaultProcess) {
            
            // 添加任务，获取当前外网IP
            JHTaskExecutor.getInstance().addTask(new GetIPAddressTaskNew(JHApplication.this));
            // 设置定位更新距离
            JHLocationService.mDistance = CollectConfig.getUpdateDistance(100);
            
            // 注册登录状态改变回调
            LoginReceiver.registerCallBack(JHApplication.this, new UpLoadData());
            long initTimestamp = System.currentTimeMillis();
            long initTimeCost = initTimestamp - MultiDexTask.initTimestamp;
        }
    }
    
    /**
     * 初始化用户信息。
     */
    private List<UpLoadDataForLoginContentBody> initUserInfo() {
        // Builds exactly one record. Network type and account name go into the ai part; app id,
        // session id, time and user ids go into the bi part.
        List<UpLoadDataForLoginContentBody> mLoginDOs = new ArrayList<UpLoadDataForLoginContentBody>();
        UpLoadDataForLoginContentBody body = new UpLoadDataForLoginContentBody();
        CollectUpLoadContentBase base = new CollectUpLoadContentBase();
        UpLoadDataForLoginContentAi contentai = new UpLoadDataForLoginContentAi();
        HardwareInfo hardWare = new HardwareInfo(getApplicationContext());
        contentai.setNettype(hardWare.getNetType());
        // A null account name becomes an empty string.
        String iuaccount = ContextDTO.getUserName();
        if (iuaccount == null) {
            iuaccount = "";
        }
        contentai.setIuaccount(iuaccount);
        body.setAi(contentai);
        base.setAppid(AppSystem.getInstance().getAppId());
        base.setSessionid(CollectConfig.getInstanceId());
        String recoredtime = System.currentTimeMillis() + "";
        base.setRecoredtime(recoredtime);
        String userid = getLastUserId();
        base.setUserid(userid);
        // userid is always the last stored session's id, while realuserid repeats it only when a
        // user is logged in and is empty otherwise.
        if (ILoginService.getIntance().isUserLogin()) {
            base.setRealuserid(userid);
        } else {
            base.setRealuserid("");
        }
        // Joins user id and time as strings: user id abc at 123 ms gives abc123. With no stored
        // session, msgid is just the time.
        base.setMsgid(userid + recoredtime);
        body.setBi(base);
        mLoginDOs.add(body);
        return mLoginDOs;
    }
    
    public String getLastUserId(){
        String orignStr = SharedPreferencesUtil.getInstance().getSession();
        String userId = "";
        // A null or empty stored session gives an empty id without any parsing.
        if(orignStr == null || orignStr.equals("")){
            userId = "";
        }else{
            // The parsed result is not kept; the id is then read from ContextDTO's static
            // getUserId.
            GsonUtil.parseMessage(orignStr, ContextDTO.ReturnInfo.class).getContextDTO();
            userId = ContextDTO.getUserId();
        }
        return userId;
    }
    
    /**
     * 上传用户信息
     * 
     * @param mLoginDOs
     */
    private void uploadUserInfo(final List<UpLoadDataForLoginContentBody> mLoginDOs) {
        // A null or empty list skips the upload. Otherwise the upload runs inside a BaseTask
        // handed to ConcurrenceExcutor instead of being called directly here.
        if ((null != mLoginDOs) && (mLoginDOs.size() != 0)) {
            BaseTask uploadUserInfo = new BaseTask() {
                @Override
                public void doTask() throws JHException {
                    CollectService.uploadDataForLogin(mLoginDOs);
                }

                @Override
                public void success() {
                    super.success();
                }
            };
            // 启动线程，上传用户信息
            ConcurrenceExcutor.getInstance().executeTaskIfNotExist(uploadUserInfo);
        }
    }
    
    /**
     * 注册系统监听
     */
    @SuppressWarnings("unused")
    private void registerListener() {
        LocationRegesiter.regesiterListener(this);
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public static final int UnInit = -1;
    /**
     * Starts at UnInit, which is -1.
     */
    public static int UpdateFlag = UnInit;
    private AutoCheckUpdateTask checkUpdateTask;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance(this).clearLoad();
    }

    @Override
    public void onTerminate() {
        // Undoes the login callback registration made in the main-process block of
        // jhApplicationInit.
        LoginReceiver.unregisterCallBack(this, new UpLoadData());
    }

}
