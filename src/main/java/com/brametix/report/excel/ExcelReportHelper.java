/*
 * Holds no state or behaviour beyond a public no-argument constructor.
 */
package com.brametix.report.excel;

public class ExcelReportHelper {

	public ExcelReportHelper() {
		
	}
}
