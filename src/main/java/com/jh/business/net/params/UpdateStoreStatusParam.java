package com.jh.business.net.params;

/**
 * 门店状态变更参数：门店参数加状态、备注和照片（以 ; 分隔）
 */
public class UpdateStoreStatusParam extends CommonStoreParam {
    private String Status;
    private String Remark;
    private String Photos;

    public void setStatus(String status) {
        Status = status;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setPhotos(String photos) {
        Photos = photos;
    }
}
