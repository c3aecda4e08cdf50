/*
 * Declares an empty class with no fields or methods.
 */
package com.jh.precisecontrolcom.randomexamine.impl;

public class IMapImp {
}
