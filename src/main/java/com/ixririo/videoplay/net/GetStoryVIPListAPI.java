/*
 * Fetches, as a background task, the list of category ids the user may watch as VIP, and hands it
 * to a callback. doTask checks connectivity, then posts the JSON of the request that the subclass
 * builds in initRequest. The target is the address stored under the key MVPAddress plus a fixed
 * service path, and the parsed reply is kept in mResult. success passes mResult to the callback,
 * and fail passes the error message on after the base class has handled it; neither calls a null
 * callback.
 */
package com.ixririo.videoplay.net;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.ixririo.videoplay.entity.MvpChargeDto;
import com.ixririo.videoplay.entity.MvpVipListRequest;
import com.ixririo.videoplay.interfaces.IMVPChargeCallBack;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.List;

/**
 * 获取可观看的VIP分类ID列表
 *
 */
public abstract class GetStoryVIPListAPI extends JHBaseTask {
    private static final String GET_VIDEO_CHARGE_INFO_PATH = "Pelmedor.AMP.MVP.SV.CategorySV.svc/GetCanViewCategoryIds";
    private static final String ERRMSG = "获取视频VIP数据失败";
    private Context mContext;
    private IMVPChargeCallBack<MvpListDto> mCallback;
    private MvpListDto mResult;

    public GetStoryVIPListAPI(Context context, IMVPChargeCallBack<MvpListDto> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // With no network the task fails at once with a localized message, before the subclass's
        // request is built or sent.
        if(!NetStatus.hasNet(mContext)) {
            throw new JHException(mContext.getString(R.string.video_errcode_network_unavailable));
        }
        try {
            // getWebClient can throw UnInitiateException, which is caught below and turned into a
            // JHException.
            JHHttpClient jhHttpClient = ContextDTO.getWebClient();
            String response = jhHttpClient.request(AddressConfig.getInstance().getAddress("MVPAddress")
                    + GET_VIDEO_CHARGE_INFO_PATH, GsonUtil.format(initRequest()));
            System.out.println("返回数据为：" + response);
            // mResult keeps whatever parseMessage returns for the reply; success hands it to the
            // callback unchanged.
            mResult = GsonUtil.parseMessage(response, MvpListDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }

    }

    public class MvpListDto implements Serializable{
        private static final long serialVersionUID = 1L;

        private List<String> Data;// ["CategoryId1","CategoryId2"],

        private String message;// "",

        public List<String> getData() {
            return Data;
        }

        public void setData(List<String> data) {
            Data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public MvpListDto(List<String> content, String message) {
            this.Data = content;
            this.message = message;
        }

        public MvpListDto() {
            super();
        }

        public final Parcelable.Creator<MvpChargeDto> CREATOR = new Parcelable.Creator<MvpChargeDto>() {

            @Override
            public MvpChargeDto[] newArray(int size) {
                return new MvpChargeDto[size];
            }

            @Override
            public MvpChargeDto createFromParcel(Parcel source) {
                return new MvpChargeDto(source);
            }
        };
    }

    /**
     * Subclasses build the request body here; doTask calls it and serializes the result to JSON
     * for every request.
     */
    public abstract MvpVipListRequest initRequest();


    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    @Override
    public void fail(String errorMessage) {
        // The base class's handling runs first, then the callback receives the same message.
        super.fail(errorMessage);
        if (mCallback != null) {
            mCallback.fail(errorMessage);
        }
    }
}
