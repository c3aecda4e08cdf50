/*
 * Wraps one MvpVipRequest as the field named arg, which is null when built with the empty
 * constructor.
 */
package com.ixririo.videoplay.entity;

public class MvpVipListRequest {

	private MvpVipRequest arg;

	public MvpVipListRequest(){	}

	public MvpVipListRequest(MvpVipRequest arg) {
		super();
		this.arg = arg;
	}

	public MvpVipRequest getArg() {
		return arg;
	}

	public void setArg(MvpVipRequest arg) {
		this.arg = arg;
	}

}
