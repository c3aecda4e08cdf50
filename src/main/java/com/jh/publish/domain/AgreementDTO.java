package com.jh.publish.domain;

import android.content.Context;

/**
 * Posted when the agreement screen closes: whether the user agreed, and the publish to go on with.
 */
public class AgreementDTO {
	private boolean isBand;
	private Context context;
	private IntentDTO intentDTO;

	public boolean getIsBand() {
		return isBand;
	}

	public void setIsBand(boolean isBand) {
		this.isBand = isBand;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public IntentDTO getIntentDTO() {
		return intentDTO;
	}

	public void setIntentDTO(IntentDTO intentDTO) {
		this.intentDTO = intentDTO;
	}
}
