/*
 * Holds one public, mutable, process-wide int that starts at -1.
 */
package com.ixvera.base.widget.title;

public class Constant {
	public static int DEVICE_FIRM = -1;
	
}
