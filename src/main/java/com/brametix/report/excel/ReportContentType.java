/*
 * The three record categories a report covers; each carries a display label that toString and
 * getDisplay return for sheet names and progress text.
 */
package com.brametix.report.excel;

public enum ReportContentType {
	Sync("싱크")
	, NotSync_HasPartNo("미싱크(품번존재)")
	, NotSync_NoPartNo("미싱크(품번없음)");
	
	private String display = "";
	
	ReportContentType(String display) {
		this.display = display;
	}

	public String getDisplay() {
		return display;
	}
	
	@Override
	public String toString() {
		return this.display;
	}
}
