/*
 * An empty model class with no fields or methods.
 */
package com.jh.live.models;

public class RefreshMsgListModel {

}
