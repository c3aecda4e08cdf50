/*
 * Reports a copy outcome: success with the hasOrcHandWrittenFile flag, or failure with a message.
 */
package com.pelmedor.cordova.Interface;

public interface CopyStateInterface {
	
	public void onCopySuccess(Boolean hasOrcHandWrittenFile);
	public void onCopyFailed(String msg);
}
