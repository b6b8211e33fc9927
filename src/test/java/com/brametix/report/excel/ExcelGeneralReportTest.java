/*
 * Runs ExcelGeneralReport against rows in the temporary database. A Movie report for one studio
 * must keep only that studio's Movie files and put each on the sheet of its state. It must write
 * the file under the install folder's report directory with the chosen name and throw
 * InterruptedException once the monitor is cancelled.
 */
package com.brametix.report.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brametix.entity.StudioEntity;
import com.brametix.model.type.MediaType;
import com.brametix.report.excel.util.ExcelUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

class ExcelGeneralReportTest extends ReportTestData {
	@Test
	void writesEachFileOfTheMediaTypeAndStudioOnTheSheetOfItsState() throws Exception {
		// Part number and cover, so it is expected on the first sheet; the Other studio and the
		// Adult row must be left out.
		insert("filePath", "/m/synced.mkv", "fileName", "synced", "mediaType", "Movie", "maker", "Studio", "partNo", "MV-1", "cover", png(), "videoLength", 5400);
		// A part number without a cover, so the second sheet.
		insert("filePath", "/m/partOnly.mkv", "fileName", "partOnly", "mediaType", "Movie", "maker", "Studio", "partNo", "MV-2");
		// A cover without a part number, so the third sheet.
		insert("filePath", "/m/noPart.mkv", "fileName", "noPart", "mediaType", "Movie", "maker", "Studio", "cover", png());
		insert("filePath", "/m/other.mkv", "fileName", "otherStudio", "mediaType", "Movie", "maker", "Other", "partNo", "MV-3");
		insert("filePath", "/a/adult.mkv", "fileName", "adult", "mediaType", "Adult", "maker", "Studio", "partNo", "AD-1", "cover", png());

		ExcelGeneralReport report = new ExcelGeneralReport(MediaType.Movie, new StudioEntity("Studio"));
		report.setFileName("files");
		report.report(new NullProgressMonitor());

		assertEquals(installDir.resolve("report").resolve("files.xlsx").toFile().getCanonicalPath(), report.getOutputFilePath());
		try (XSSFWorkbook workbook = new XSSFWorkbook(report.getOutputFilePath())) {
			assertEquals(List.of("synced"), fileNames(workbook.getSheetAt(0)));
			assertEquals(List.of("partOnly"), fileNames(workbook.getSheetAt(1)));
			assertEquals(List.of("noPart"), fileNames(workbook.getSheetAt(2)));
			// part number, cover mark, minutes
			assertEquals("MV-1", ExcelUtils.getCellValue(workbook.getSheetAt(0).getRow(3).getCell(7)));
			assertEquals("O", ExcelUtils.getCellValue(workbook.getSheetAt(0).getRow(3).getCell(8)));
			// videoLength 5400 divided by 60 gives 90, read back from the numeric cell as "90.0".
			assertEquals("90.0", ExcelUtils.getCellValue(workbook.getSheetAt(0).getRow(3).getCell(15)));
		}
	}

	@Test
	void stopsWhenCancelled() throws Exception {
		insert("filePath", "/m/1.mkv", "mediaType", "Movie", "partNo", "MV-1");
		insert("filePath", "/m/2.mkv", "mediaType", "Movie", "partNo", "MV-2");

		ExcelGeneralReport report = new ExcelGeneralReport(MediaType.Movie, null);
		// Two rows, so a file is still left when the first worked call cancels the monitor.
		assertThrows(InterruptedException.class, () -> report.report(new CancelAfterFirstFile()));
	}

	private static List<String> fileNames(XSSFSheet sheet) {
		List<String> names = new ArrayList<>();
		// Data rows start at row index 3 with the file name in column 2; rows with a blank name
		// are skipped.
		for(int i = 3; i <= sheet.getLastRowNum(); i++) {
			String name = ExcelUtils.getCellValue(sheet.getRow(i).getCell(2));
			if(!name.isEmpty()) {
				names.add(name);
			}
		}
		return names;
	}
}
