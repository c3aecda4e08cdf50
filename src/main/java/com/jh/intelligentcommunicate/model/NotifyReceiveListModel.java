/*
 * Declares NotifyReceiveListModel, a class with no fields or methods.
 */
package com.jh.intelligentcommunicate.model;

public class NotifyReceiveListModel {

}
