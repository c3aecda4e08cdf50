package com.jh.publish.domain;

/**
 * The body of a publish request: {"Arg": {...}}.
 */
public class PublishContentDto {
	private ReqDto Arg;

	public ReqDto getArg() {
		return Arg;
	}

	public void setArg(ReqDto arg) {
		Arg = arg;
	}
}
