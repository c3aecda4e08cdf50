package com.jh.qgp.goodsinterface.dto;

import java.io.Serializable;

/**
 * Carries an advertisement's goods ids, id and name to the advertised goods list.
 */
public class AdsGoodsListTransInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String advertise_Ids;
    private String advertise_Id;
    private String advertise_Name;

    public String getAdvertise_Ids() {
        return advertise_Ids;
    }

    public String getAdvertise_Id() {
        return advertise_Id;
    }

    public String getAdvertise_Name() {
        return advertise_Name;
    }
}
