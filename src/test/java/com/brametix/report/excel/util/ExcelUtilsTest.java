/*
 * Checks the text ExcelUtils.getCellValue gives for each cell kind: a number as "90.0", a string
 * trimmed, a boolean as "true", and "" for a blank cell.
 */
package com.brametix.report.excel.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class ExcelUtilsTest {

	@Test
	void readsEachKindOfCellAsTrimmedText() throws Exception {
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			XSSFRow row = workbook.createSheet().createRow(0);
			row.createCell(0).setCellValue(90);
			row.createCell(1).setCellValue("  Alpha ");
			row.createCell(2).setCellValue(true);
			row.createCell(3);

			assertEquals("90.0", ExcelUtils.getCellValue(row.getCell(0)));
			assertEquals("Alpha", ExcelUtils.getCellValue(row.getCell(1)));
			assertEquals("true", ExcelUtils.getCellValue(row.getCell(2)));
			assertEquals("", ExcelUtils.getCellValue(row.getCell(3)));
			// Cell 4 was never created, so getCell gives null and the result is still "".
			assertEquals("", ExcelUtils.getCellValue(row.getCell(4)));
		}
	}
}
