/*
 * Declares an empty request type with no fields or methods, so its instances carry no data.
 */
package com.jh.precisecontrolcom.randomexamine.dto.req;

public class ReqPushPath {
}
