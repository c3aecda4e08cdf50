/*
 * Adds a single ContentDto, not a list, to the members of PatrolCreateReformDto; it holds five
 * String values: NormalCount, OverTaskCount, NoTask, SuggestPatrol and SuggestSupervise.
 * ContentDto is a non-static inner class, so building one needs an enclosing TMSelfTypeStoreSumDto
 * instance.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;

public class TMSelfTypeStoreSumDto extends PatrolCreateReformDto implements Serializable {


	private static final long serialVersionUID = 1L;
	private ContentDto Content;


	public ContentDto getContent() {
		return Content;
	}

	public void setContent(ContentDto content) {
		Content = content;
	}

	public class ContentDto{
		/**
		 * These counts are Strings, so arithmetic on them needs parsing, and Integer.parseInt
		 * throws NumberFormatException on a null or non-numeric value, so check them first.
		 */
		private String NormalCount;
		private String OverTaskCount;
		private String NoTask;
		private String SuggestPatrol;
		private String SuggestSupervise;
		public String getSuggestPatrol() {
			return SuggestPatrol;
		}
		public void setSuggestPatrol(String suggestPatrol) {
			SuggestPatrol = suggestPatrol;
		}
		public String getSuggestSupervise() {
			return SuggestSupervise;
		}
		public void setSuggestSupervise(String suggestSupervise) {
			SuggestSupervise = suggestSupervise;
		}
		public String getNormalCount() {
			return NormalCount;
		}
		public void setNormalCount(String normalCount) {
			NormalCount = normalCount;
		}
		public String getOverTaskCount() {
			return OverTaskCount;
		}
		public void setOverTaskCount(String overTaskCount) {
			OverTaskCount = overTaskCount;
		}
		public String getNoTask() {
			return NoTask;
		}
		public void setNoTask(String noTask) {
			NoTask = noTask;
		}
	}

}
