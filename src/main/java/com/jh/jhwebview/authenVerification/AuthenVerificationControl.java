/*
 * Turns a JSON request from the web page into an Aliyun authentication action, choosing the action
 * by business type. It parses the outer request into a WVBusinessDTO and then parses its business
 * JSON into an AliyunAuthenDTO. Type 0 posts a login verification event and type 1 posts a
 * register verification event, both on the shared EventControler bus. Type -1 shows a "network
 * busy, try later" toast, and any other type does nothing.
 */
package com.jh.jhwebview.authenVerification;

import android.app.Activity;
import android.widget.Toast;

import com.jh.common.regisiter.bean.AliyunAuthenDTO;
import com.jh.event.LoginAuthenVerificationEvent;
import com.jh.event.RegisterAuthenVerificationEvent;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;

/**
 * <p>
 * description ：阿里云身份认证控制类
 * </p>
 */
public class AuthenVerificationControl implements IBusinessDeal {

    @Override
    public void onStart(Activity context, String strJson, String urlTag) {
        // Null input ends the call without any event or toast.
        if (strJson != null) {
            WVBusinessDTO mFaceRecognition = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
            // Returning here when the outer JSON parses to null means no event is posted and no
            // toast is shown.
            if (mFaceRecognition == null) {
                return;
            }
            String json = mFaceRecognition.getBusinessJson();
            int type = mFaceRecognition.getBusinessType();
            // The inner payload is parsed before the type is checked, so both event types carry
            // the same DTO built from the business JSON.
            AliyunAuthenDTO aliyunAuthenDTO = GsonUtil.parseMessage(json, AliyunAuthenDTO.class);
            if (type == 0) {
                LoginAuthenVerificationEvent loginAuthenVerificationEvent = new LoginAuthenVerificationEvent();
                loginAuthenVerificationEvent.setAliyunAuthenDTO(aliyunAuthenDTO);
                EventControler.getDefault().post(loginAuthenVerificationEvent);
            } else if (1 == type) {
                RegisterAuthenVerificationEvent registerAuthenVerificationEvent = new RegisterAuthenVerificationEvent();
                registerAuthenVerificationEvent.setAliyunAuthenDTO(aliyunAuthenDTO);
                EventControler.getDefault().post(registerAuthenVerificationEvent);
            } else if (-1 == type) {
                TagDTO tagDTO = GsonUtil.parseMessage(urlTag,TagDTO.class);
                Toast.makeText(context,"网络繁忙，请稍后再试",Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onDestory() {

    }

    @Override
    public void onBack() {

    }

    /**
     * Holder for a single tag string, filled by parsing the urlTag argument as JSON.
     */
    class TagDTO{
        private  String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
