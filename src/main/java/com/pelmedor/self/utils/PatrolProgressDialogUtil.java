/*
 * Declares a utility class that has no fields or methods.
 */
package com.pelmedor.self.utils;

public class PatrolProgressDialogUtil {
}
