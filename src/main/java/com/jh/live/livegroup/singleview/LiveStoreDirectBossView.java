/*
 * Shows a bar of up to three store actions: contact the boss directly, pay with points, and sign
 * in at the store. The bar starts hidden. A request for area info, and then setAreaView, decide
 * which buttons appear by combining the server flags with which components are installed. The bar
 * becomes visible only when at least one button does. Each tap checks the network, and where
 * needed the login state, before handing off to a component looked up through ImplerControl or
 * CompenetUtils. isStoreSign records a completed sign-in and disables further sign taps.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.integralpayinterface.contants.IntegralPayContants;
import com.jh.integralpayinterface.interfaces.IIntegralPayInterface;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveAreaInfo;
import com.jh.live.utils.CompenetUtils;
import com.jh.net.NetStatus;
import com.jh.signininterface.callback.ISignInCallBack;
import com.jh.signininterface.callback.ToStoreSignRes;
import com.jh.signininterface.interfaces.ISignInInterface;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;
import com.pelmedor.commonlib.R;

import java.io.File;

/**
 * 直接老板
 * 
 * 
 */

public class LiveStoreDirectBossView extends ALiveStoreView implements
        View.OnClickListener {

    private Context context;
    private LinearLayout shop_sign;
    private TextView lsd_tv_sign;
    /**
     * Request code passed to the supervise component when starting the direct-boss activity, so
     * the host can match the result.
     */
    public static final int REQUSE_DIRECT_BOSS = 0x111;
    private LinearLayout direct_boss;
    private LinearLayout jifen_buy;
    private LiveStoreDetailModel mModel;
    /**
     * These three ids are copied from the model in the constructor and passed to each component
     * launch.
     */
    private String shopAppId;
    private String storeAppId;
    private String storeId;
    /**
     * Host callback; may be null, and both places that use it check for that.
     */
    private IDirectBossViewCallBack dirctBoss;
    /**
     * Becomes true in setAlreaySignState, either after a sign-in or when the server reports one;
     * from then on the sign button's taps are ignored.
     */
    private boolean isStoreSign=false;
    /**
     * onDirectVisibilty fires when the boss button is shown; onDirectClick receives the image path
     * prepared before launch, which is empty when external storage is not mounted.
     */
    public interface IDirectBossViewCallBack{
        /**可以直接找老板*/
        void onDirectVisibilty();
        /**返回图片地址*/
        void onDirectClick(String path);
    }

    public LiveStoreDirectBossView(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * Hides the whole view first, so nothing is shown until setAreaView finds at least one button
     * to display; then wires the three buttons to onClick.
     */
    private void InitViews(){
        setThisVisibility(View.GONE);
        LayoutInflater.from(context).inflate(R.layout.view_live_store_toboss, this,true);
        direct_boss=(LinearLayout) findViewById(R.id.direct_boss_bt);
        direct_boss.setOnClickListener(this);
        jifen_buy=(LinearLayout) findViewById(R.id.llayout_lsd_jifen);
        jifen_buy.setOnClickListener(this);
        shop_sign=(LinearLayout) findViewById(R.id.llayout_lsd_sign);
        shop_sign.setOnClickListener(this);
        lsd_tv_sign=(TextView) findViewById(R.id.text_livestore_sign);
    }

    /**
     * InitViews must run before initData, because the area-info callback changes the visibility of
     * the buttons it finds.
     */
    public LiveStoreDirectBossView(Context context, LiveStoreDetailModel mModel,int h,int type,IDirectBossViewCallBack dirctBoss) {
       this(context);
       this.mModel=mModel;
       this.hight=h;
       this.type=type;
       this.dirctBoss=dirctBoss;
       shopAppId=mModel.getShopAppId();
       storeAppId=mModel.getAppId();
       storeId=mModel.getStoreId();
       InitViews();
       initData();
    }
    private void initData() {
        // Only a non-null, successful reply changes anything; on failure the bar stays hidden.
        // Each flag is true when it equals "1", ignoring case, and boss access is always requested
        // as true.
        mModel.getToBossAreaInfo(new ICallBack<ResLiveAreaInfo>() {
            
            @Override
            public void success(ResLiveAreaInfo obj) {
                if(obj!=null&&obj.getIsSuccess()){
                    setAreaView(true, obj.getIsPay().equalsIgnoreCase("1"),obj.getIsSign().equalsIgnoreCase("1"));
                }
            }
            
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                
            }
        });
    }
    @Override
    public void onViewCreate() {
        
    }

    @Override
    public void onViewResume() {
        
    }

    @Override
    public void onViewStop() {
        
    }

    @Override
    public void onViewDestory() {
        
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.direct_boss_bt){
            // Without a network a short toast is shown; without a login the login screen opens;
            // only then is the direct-boss flow started.
            if (NetStatus.hasNet(context)) {
                if (!ILoginService.getIntance().isUserLogin()) {
                    context.startActivity(new Intent(context,
                            LoginActivity.class));
                } else {
                    String imageDir="";
                    // When external storage is mounted, the path points to direct.jpg in a
                    // jhDirectBoss folder at the storage root. The folder is created if missing,
                    // and an existing direct.jpg is deleted so the path refers to no old file.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        imageDir = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/jhDirectBoss/";
                        File file = new File(imageDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        imageDir = imageDir + "direct.jpg";
                        File jpgfile=new File(imageDir);
                        if (jpgfile.exists()) {
                            jpgfile.delete();
                        }
                    }
                    // The host gets the path before the supervise activity starts.
                    if(dirctBoss!=null){
                        dirctBoss.onDirectClick(imageDir);
                    }
                    ISuperviseInterfacce superviseInte = (ISuperviseInterfacce) ImplerControl.getInstance().getImpl(
                            SuperviseContants.SUPERVISECONTANTS, "ISuperviseInterfacce", null);
                    // If no supervise implementation is registered, nothing is launched after the
                    // host callback.
                    if (superviseInte != null) {
                        superviseInte.startDirectBossActivity(context, REQUSE_DIRECT_BOSS, storeAppId, storeId, shopAppId,
                                mModel.getLatitude(), mModel.getLongitude(),imageDir);
                    }
                }
            }else {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            }
        }else if(v.getId()==R.id.llayout_lsd_jifen){
            // Points payment checks only the network, not the login, and passes storeAppId as both
            // of its first two app-id arguments.
            if (NetStatus.hasNet(context)) {
                IIntegralPayInterface payintegral = (IIntegralPayInterface) ImplerControl.getInstance()
                        .getImpl(IntegralPayContants.INTEGRALPAYCONTANTS,
                                "IIntegralPayInterface", null);
                if (payintegral != null) {
                    payintegral.startPayActivity(context, storeAppId,
                            storeAppId,storeId, mModel.getStoreName());
                }
            }else {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            }
        }else if(v.getId()==R.id.llayout_lsd_sign&&!isStoreSign){
            if (NetStatus.hasNet(context)) {
                if (!ILoginService.getIntance().isUserLogin()) {
                    context.startActivity(new Intent(context,
                            LoginActivity.class));
                } else {
                    ISignInInterface superviseInte = CompenetUtils.getSigncom();
                    // Passes the store ids and the logged-in user's id, account and name to the
                    // sign-in component.
                    superviseInte.goToStoreSign(context, storeAppId, ILoginService.getIntance().getLoginUserId(),
                            storeAppId, storeId, ILoginService.getIntance().getAccount(), ILoginService.getIntance().getLoginUserName(),
                      new  ISignInCallBack<ToStoreSignRes>() {

                            @Override
                            public void success(ToStoreSignRes obj) {
                                    // Any success callback marks the store as signed. The points
                                    // dialog also needs the integral component, a true success
                                    // flag and a non-empty code.
                                    setAlreaySignState();
                                    IIntegralInterface integralInterface = (IIntegralInterface) ImplerControl
                                            .getInstance().getImpl(IntegralContants.INTEGRALCOMCONTANTS,
                                                    "IIntegralInterface", null);
                                    if (integralInterface != null&&obj.isIsSuccess()&&!TextUtils.isEmpty(obj.getCode())) {
                                        showIntegratDialog(obj.getCode(),
                                                integralInterface);
                                    }
                               }
                            
                            @Override
                            public void fail(String errMsg, boolean isNoNetWork) {
                                // Shows a network-error text when the failure is a lack of
                                // network, and the server's message otherwise.
                                Toast.makeText(context, isNoNetWork?
                                        "网络错误" : errMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                }
            }else {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            }
        }
    }
    /**
     * Sets the flag that blocks further sign taps and changes the label text and colour to the
     * signed state.
     */
    protected void setAlreaySignState() {
        isStoreSign=true;
        lsd_tv_sign.setText("已签到");
        lsd_tv_sign.setTextColor(getResources().getColor(R.color.text_store_sign_bg));
    }
    public void showIntegratDialog(String jf,IIntegralInterface integralInterface) {
        // 显示积分数据
        integralInterface.showIntegraltDialog(context).showIntegralView(jf, null);
    }
    /**
     * The boss button needs both the flag and the boss component, and the sign button needs its
     * flag, a sign component and the points component. For example, if isToBoss is true but the
     * boss component is missing and the other flags are false, no button shows and the bar stays
     * hidden.
     */
    public void setAreaView(boolean isToBoss,boolean isBuy,boolean isSign){
        boolean isboss=isToBoss&&CompenetUtils.getIsToBossCompent();
        direct_boss.setVisibility(isboss?View.VISIBLE:View.GONE);
        if(isboss&&dirctBoss!=null){
            dirctBoss.onDirectVisibilty();
        }
        jifen_buy.setVisibility(isBuy?View.VISIBLE:View.GONE);
        ISignInInterface singInter = CompenetUtils.getSigncom();
        boolean isSignState= isSign&&singInter!=null&&CompenetUtils.getIsJfCompent();
        shop_sign.setVisibility(isSignState?View.VISIBLE:View.GONE);
        if(isSignState){
            // Asks the sign component whether the last user has already signed at this shop app
            // id; a successful answer marks the button as signed.
            singInter.getLiveStoreSignState(context,mModel.getShopAppId() ,ILoginService.getIntance().getLastUserId(), new ISignInCallBack<ToStoreSignRes>() {
                
                @Override
                public void success(ToStoreSignRes obj) {
                    if(obj.isIsSuccess()){
                        setAlreaySignState();
                    }
                }
                
                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    
                }
            });
        }
        // Never hides the bar here, it only reveals it once some button is visible.
        if(isboss||isBuy||isSignState){
            setThisVisibility(View.VISIBLE);
        }
    }
}
