/*
 * Contract for Excel reports: set a file name, run with progress, then read the written path.
 */
package com.brametix.report.excel;

import org.eclipse.core.runtime.IProgressMonitor;

public interface  ExcelReport{
	void setFileName(String fileName);
	String getOutputFilePath();
	void report(IProgressMonitor monitor) throws InterruptedException;
}
