/*
 * Holds a page object, code, msg and a device list whose getter leaves out devices that lack an
 * rtmp value.
 */
package com.jh.live.tasks.dtos.results;

import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class ResEZiveDeviceDto extends BaseDto{

    private  ResEZiveDevicePageDto page;

    public ResEZiveDevicePageDto getPage() {
        return page;
    }

    public void setPage(ResEZiveDevicePageDto page) {
        this.page = page;
    }

    //只返回有rtmp地址的设备
    public List<ResEZiveDeviceDataDto> getData() {
        List<ResEZiveDeviceDataDto>dataReal=new ArrayList<>();
        if(data==null){
            return dataReal;
        }
        // Copying first and iterating the original lets entries leave the copy without a
        // ConcurrentModificationException. Order is kept, so [A, B with empty rtmp, C] becomes [A,
        // C].
        dataReal.addAll(data);
        for(ResEZiveDeviceDataDto dto:data){
            if(TextUtils.isEmpty(dto.getRtmp())){
                // remove takes out the first equal element, so a duplicate with empty rtmp is
                // removed once for each time it appears.
                dataReal.remove(dto);
            }
        }
        return dataReal;
    }

    public void setData(List<ResEZiveDeviceDataDto> data) {
        this.data = data;
    }

    private String code;
    private List<ResEZiveDeviceDataDto> data;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }



    private String msg;


}
