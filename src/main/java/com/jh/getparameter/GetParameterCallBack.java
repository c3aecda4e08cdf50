/*
 * Receives the parsed parameter response or a failure message.
 */
package com.jh.getparameter;

public interface GetParameterCallBack {
		public void success(GetParameterResponseDTO res);
		public void fail(String strMsg);
}
