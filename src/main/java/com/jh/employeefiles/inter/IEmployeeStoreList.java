/*
 * Empty interface in this package; it declares no methods for implementers.
 */
package com.jh.employeefiles.inter;

public interface IEmployeeStoreList {
	
}
