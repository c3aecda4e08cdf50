/*
 * Shows the signed-in user's membership code screen, with avatar, name, a partly masked phone
 * number and a QR code image fetched from a remote service. onCreate caches the basic user info,
 * which setViews reads for the avatar and name. Each onStart submits a GetQRUrlTask that posts the
 * app id, user id and avatar URL as JSON. Its response text is parsed with Gson into ReqDto:
 * Message is loaded as the QR image when IsSuccess is true and shown as a toast otherwise. Request
 * failures that carry a message are also shown as a toast.
 */
package com.jh.qgp.goodsmine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.exception.JHException;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.net.JHHttpClient;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class QGPMembershipCodeActivity extends BaseQGPActivity implements View.OnClickListener{
    private ImageView menber_head_iamge;
    private ImageView menber_code_image_;
    private TextView menber_name;
    private TextView menber_number;
    private BasicUserInfo userInfo;
    /**
     * Last parsed QR response, replaced each time the callback receives non-empty text.
     */
    private ReqDto reqDto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, so setViews and getUserBaseInfo can use it; when it is
        // null no QR request is made.
        userInfo = UserInfoController.getDefault().getBasicUserInfo();
        setContentView(R.layout.activity_membership_code);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen requests the QR code again.
        getUserBaseInfo();
    }

    @Override
    public void getViews() {
        menber_head_iamge = (ImageView) findViewById(R.id.menber_code_image);
        menber_code_image_ = (ImageView) findViewById(R.id.menber_ship_code);
        menber_name = (TextView) findViewById(R.id.menber_name);
        menber_number = (TextView) findViewById(R.id.menber_number);
        initTitle();
    }

    @Override
    public void setViews() {
        ImageLoader.load(this,menber_head_iamge, userInfo.getHeadIcon(),R.drawable.userheaddefault);//头像
        menber_name.setText(userInfo.getName());//名字

        // The login user name is shown only when it is an 11-digit mobile number; any other
        // account hides the number view.
        String menber_number_code = ContextDTO.getUserName();
        if (verifyTelNum(menber_number_code)){//判断是用户输入的还是手机号
            if (!TextUtils.isEmpty(menber_number_code)){
                // Characters at zero-based positions 3 to 6 become '*', so 13812345678 is shown as
                // 138****5678.
                if (menber_number_code.length() > 6){
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0 ; i < menber_number_code.length() ; i++){
                        char c = menber_number_code.charAt(i);
                        if (i < 3 || i > 6){//把4-7位数替换成*
                            sb.append(c);
                        } else {
                            sb.append('*');
                        }
                    }
                    menber_number.setText(sb.toString());
                }
            }
        } else {
            menber_number.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the request task from the avatar URL and a result callback, then submits it to the
     * shared executor through executeTaskIfNotExist.
     */
    private void getUserBaseInfo() {
        if (userInfo != null) {
            GetQRUrlTask task = new GetQRUrlTask(userInfo.getHeadIcon(), new IResultCallBack<String>() {
                @Override
                public void success(String result) {
                    // Empty response text is ignored, and malformed JSON is caught as
                    // GsonUtil.JSONException and only printed.
                    if(!TextUtils.isEmpty(result)){
                        try {
                            reqDto = GsonUtil.parseMessage(result, ReqDto.class);
                            Log.e("TAG", "会员"+reqDto.getMessage());
                            if (reqDto!= null && reqDto.isIsSuccess()){
                                // On success, Message is used as the address of the QR image, and
                                // 0 is passed as the default image resource.
                                ImageLoader.load(QGPMembershipCodeActivity.this, menber_code_image_, reqDto.getMessage(),0);
                                Log.e("TAG", "二维码的一个地址"+reqDto.getMessage());
                            } else if (reqDto != null){
                                // When IsSuccess is false, Message carries the text that is shown
                                // to the user.
                                Toast.makeText(getApplicationContext(), reqDto.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (GsonUtil.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void fail(String errorMes) {
                    // Failures without a message produce no feedback.
                    if (!TextUtils.isEmpty(errorMes)) {
                        Toast.makeText(getApplicationContext(), errorMes, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
        }
    }

    private void initTitle(){
        JHTopTitle topTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        IWidget iWidget = topTitle.getWidget(1);//返回键显示设置
        iWidget.setVisible(View.VISIBLE);
        iWidget.setOnDefaultClickListener(0);
        topTitle.setText(0, "会员码");//设置文本
    }

    @Override
    public void setListeners() {
        menber_head_iamge.setOnClickListener(this);menber_code_image_.setOnClickListener(this);menber_name.setOnClickListener(this);menber_number.setOnClickListener(this);
    }

    @Override
    public IBaseModel getIBaseModel() {
        return null;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * desc:判断是否是手机号
     */
    private boolean verifyTelNum(String account) {
        // matches requires the whole string to fit, so exactly 11 digits starting with 1 pass:
        // 13812345678 passes, while 1381234567 and +8613812345678 do not.
        String num = "[1][0-9]\\d{9}";// "[1]"代表第1位为数字1，"[0-9]"代表第二位可以为0-9的数字，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        return account.matches(num);
    }

    /**
     * Posts one JSON request for the QR code and keeps the raw response in colomns until success
     * hands it to the callback.
     */
    public class GetQRUrlTask extends BaseTask {
        private String colomns;
        /**
         * The endpoint is the address configured under the PIPAddress key with the GetQRCode
         * service path appended.
         */
        private String url = AddressConfig.getInstance().getAddress(
                "PIPAddress")
                + "Pelmedor.AMP.PIP.SV.QRCodeSV.svc/GetQRCode";
        private IResultCallBack<String> callback;
        private String imgUrl;
        public GetQRUrlTask(String imgUrl, IResultCallBack<String> iResultCallBack) {
            this.imgUrl = imgUrl;
            callback = iResultCallBack;
        }


        @Override
        public void doTask() throws JHException {
            // Any exception while building or sending the request is printed and rethrown wrapped
            // in JHException.
            try {
                JHHttpClient client = ContextDTO.getWebClient();
                // The request body has the shape
                // {"CodeInfoDTO":{"AppId":...,"UserId":...,"ImgUrl":...}}.
                JsonObject CodeInfoDTO = new JsonObject();
                JsonObject Req = new JsonObject();
                //组装json字符串
                CodeInfoDTO.addProperty("AppId", AppSystem.getInstance().getAppId());
                CodeInfoDTO.addProperty("UserId", ContextDTO.getCurrentUserIdWithEx());
                CodeInfoDTO.addProperty("ImgUrl", imgUrl);
                Req.add("CodeInfoDTO", CodeInfoDTO);
                // The string returned by requestGzip is stored so that success can pass it on.
                colomns = client.requestGzip(url, Req.toString());

            } catch (Exception e) {
                e.printStackTrace();
                throw new JHException(e);
            }

        }

        // 成功时调用
        @Override
        public void success() {
            super.success();
            if (callback != null) {
                callback.success(colomns);
            }
        }

        // 失败时调用
        @Override
        public void fail(String errorMessage) {
            super.fail(errorMessage);
            // The error message is passed on to the callback unchanged.
            if (callback != null) {
                callback.fail(errorMessage);
            }
        }

    }

    /**
     * Gson target for the QR response; the capitalised field names IsSuccess and Message match the
     * JSON keys as they are.
     */
    public class ReqDto {
        private boolean IsSuccess;
        private String Message;

        public boolean isIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(boolean isSuccess) {
            IsSuccess = isSuccess;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }

}
