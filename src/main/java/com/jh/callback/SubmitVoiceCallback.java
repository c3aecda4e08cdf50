/*
 * Marker interface that inherits BaseCallback's raw success and fail pair.
 */
package com.jh.callback;

public interface SubmitVoiceCallback extends BaseCallback{
}
