/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message.
 */
package com.ixririo.videorecord.ui;

@SuppressWarnings("serial")
public class GLOutOfMemoryException extends Exception {

}
