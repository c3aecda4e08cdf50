package com.ixririo.publiccomponent.util;

import com.jh.common.app.application.AddressConfig;

/**
 * Addresses of the story service.
 */
public class Constants {
    /** The story service's address, without the closing "/". */
    public static final String HTTP_BASE = AddressConfig.getInstance().getAddress("MVPAddress").replaceAll("/+$", "");
    /** Where the shares of a story are reported. */
    public static final String COLLECT_SHAREINFO_URL = HTTP_BASE + "/Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CollectShareInfo";
}
