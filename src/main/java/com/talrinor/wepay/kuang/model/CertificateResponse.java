package com.talrinor.wepay.kuang.model;

import java.io.Serializable;

public class CertificateResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/** RSA-encrypted 3DES key, base64 */
	public String desKey;
	/** 3DES-encrypted certificate, hex */
	public String certificateData;
}
