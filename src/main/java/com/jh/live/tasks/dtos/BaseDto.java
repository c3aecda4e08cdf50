/*
 * Empty Serializable base type; subclasses inherit serializability without adding fields here.
 */
package com.jh.live.tasks.dtos;

import java.io.Serializable;

public class BaseDto implements Serializable {
}
