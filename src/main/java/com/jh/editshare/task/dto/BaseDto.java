/*
 * Common Serializable parent for the request and result data objects.
 */
package com.jh.editshare.task.dto;

import java.io.Serializable;

public class BaseDto implements Serializable {
	public BaseDto() {
		super();
	}
}
