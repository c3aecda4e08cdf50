package com.jh.live.reflection;

/**
 * The contact and customer-service calls of the live pages: the same lookups as the goods pages'.
 */
public class ContactReflection extends com.jh.qgp.refelect.ContactReflection {
}
