/*
 * Holds the shared component name string for the problem-report feature.
 */
package com.jh.reprotinterface.constants;

public class ReportConstants {
	public static String COMPONENTNAME = "report_problem";
}
