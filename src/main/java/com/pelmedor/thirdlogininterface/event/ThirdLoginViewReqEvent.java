/*
 * Empty marker type with no fields or methods, so only its class identifies it.
 */
package com.pelmedor.thirdlogininterface.event;

public class ThirdLoginViewReqEvent {

}
