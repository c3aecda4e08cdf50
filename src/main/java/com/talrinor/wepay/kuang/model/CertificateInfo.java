package com.talrinor.wepay.kuang.model;

import java.io.Serializable;

public class CertificateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String certNum;
	public String publicKey;
	public String expireTime;
}
