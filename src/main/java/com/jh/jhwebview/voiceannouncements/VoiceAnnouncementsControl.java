/*
 * Handles a page request to start a voice announcement. onStart parses the request JSON into a
 * WVBusinessDTO, then parses its businessJson into a BusinessContentDTO. It passes that DTO and
 * the business type to an IVoiceControllerInterface looked up through ImplerControl. onStart
 * stores the context and request that dealMethods reads, so it must run first. onBack and
 * onDestory do nothing.
 */
package com.jh.jhwebview.voiceannouncements;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;
import com.jh.voiceannouncementinterface.IVoiceControllerInterface;
import com.jh.voiceannouncementinterface.dto.BusinessContentDTO;

/**
 * 调用语音播报
 */
public class VoiceAnnouncementsControl implements IBusinessDeal {

    /**
     * Set on each onStart call and read by dealMethods; it is replaced on every request.
     */
    private WVBusinessDTO req;
    private Context context;

    @Override
    public void onStart(Activity activity, String strJson, String urlTag) {
        context = activity;
        // Empty or unparsable JSON ends the request silently, with no toast and no call to the
        // voice component.
        if (!TextUtils.isEmpty(strJson)) {
            req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
            if (req != null) {
                dealMethods();
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    private void dealMethods() {
        String businessJson = req.getBusinessJson();
        int businessType = req.getBusinessType();
        // An empty businessJson also ends silently. Only a businessJson that parses to null shows
        // the short toast below.
        if (!TextUtils.isEmpty(businessJson)) {
            BusinessContentDTO dto = GsonUtil.parseMessage(businessJson, BusinessContentDTO.class);
            if (dto == null) {// 如果内容为空直接返回
                Toast.makeText(context, "内容为空", Toast.LENGTH_SHORT).show();
                return;
            }
            IVoiceControllerInterface mIgetYozoController = (IVoiceControllerInterface) ImplerControl.getInstance().getImpl("VoiceAnnouncementComponent", "IVoiceControllerInterface", null);
            // The lookup returns null when the voice announcement component is not in the app, and
            // then the request is dropped without feedback.
            if (mIgetYozoController != null) {
                mIgetYozoController.getVoiceController(businessType, dto);//调这个方法，如果有导入语音播报组件就实体化成功，否则为空
            }
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }
}
