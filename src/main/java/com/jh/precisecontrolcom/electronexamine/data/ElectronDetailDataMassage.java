package com.jh.precisecontrolcom.electronexamine.data;

/**
 * Detail response: Data is the inspection result, Detail the next steps allowed ("1", "2", "3",
 * or several joined by commas).
 */
public class ElectronDetailDataMassage {
    private ElectronDetailDataInfo Data;
    private String Detail;

    public ElectronDetailDataInfo getData() {
        return Data;
    }

    public void setData(ElectronDetailDataInfo Data) {
        this.Data = Data;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }
}
