/*
 * Fixed string keys for red-dot categories; interface fields are implicitly public, static and
 * final.
 */
package com.jh.reddotcomponentinterface;

public interface RedDotContacts {
	String FRIENDS_NOTICE = "friends_notice";
	String CPLUS = "tallelin";
	String MESSAGE = "message";
	String NEWS = "news";
	String PLACER = "Placer";
	String ZPO2O = "zpo2o";
}
