package com.jh.search.dto;

import java.util.List;

/**
 * Hot-word answer: the header names the project (search type), JContent holds the words.
 */
public class HotKeyResultDTO {
	private HotKeyResultHeaderDTO Header;
	private List<HotKeyWordDTO> JContent;

	public HotKeyResultHeaderDTO getHeader() {
		return Header;
	}

	public void setHeader(HotKeyResultHeaderDTO header) {
		Header = header;
	}

	public List<HotKeyWordDTO> getJContent() {
		return JContent;
	}

	public void setJContent(List<HotKeyWordDTO> jContent) {
		JContent = jContent;
	}
}
