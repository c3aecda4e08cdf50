/*
 * An empty public class in the model package, with no fields or methods.
 */
package com.jh.business.model;

public class PatorlOnlineImageModel{
}
