/*
 * Declares a one-method callback through which an implementer receives a boolean flag.
 */
package com.jh.publish.interfaces;

public interface IPicNum {
	void setNum(boolean b);
}
