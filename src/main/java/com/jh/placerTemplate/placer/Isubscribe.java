package com.jh.placerTemplate.placer;

public interface Isubscribe {
	void subscribe(INotifyData notifyData);
}
