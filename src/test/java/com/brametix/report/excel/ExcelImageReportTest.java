/*
 * Runs ExcelImageReport against rows in the temporary database and reads the workbook back. It
 * checks the per-file block layout and picture positions, and the label cell that switches between
 * director and studio with the media type. It also checks that a sheet is written only for states
 * with files and that cancelling throws InterruptedException.
 */
package com.brametix.report.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brametix.model.type.MediaType;
import com.brametix.report.excel.util.ExcelUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

class ExcelImageReportTest extends ReportTestData {
	@Test
	void writesTwoFilesABlockWithTheirPictures() throws Exception {
		// Rows one to three have a part number, a cover and an actor or release date, so the test
		// expects them on the synced sheet.
		insert("filePath", "/m/1.mkv", "fileName", "one", "fileExt", "mkv", "mediaType", "Movie", "partNo", "MV-1", "entName", "[\"Kim\",\"Lee\"]",
				"director", "Park", "maker", "Studio", "cover", png(), "thumb", png());
		insert("filePath", "/m/2.mkv", "fileName", "two", "fileExt", "mkv", "mediaType", "Movie", "partNo", "MV-2", "releasedDate", "2020-01-01", "cover", png());
		insert("filePath", "/m/3.mkv", "fileName", "three", "fileExt", "mkv", "mediaType", "Movie", "partNo", "MV-3", "entName", "[\"Kim\"]", "cover", png());
		// No cover, so it lands on the part-number sheet.
		insert("filePath", "/m/4.mkv", "fileName", "four", "fileExt", "mkv", "mediaType", "Movie", "partNo", "MV-4");

		ExcelImageReport report = new ExcelImageReport(MediaType.Movie, null);
		report.report(new NullProgressMonitor());

		assertEquals(installDir.resolve("report").resolve(ReportUtils.getOutputFileName("FileReportImage")).toFile().getCanonicalPath(), report.getOutputFilePath());
		try (XSSFWorkbook workbook = new XSSFWorkbook(report.getOutputFilePath())) {
			// Only two sheets, since every row has a part number.
			assertEquals(2, workbook.getNumberOfSheets());
			XSSFSheet synced = workbook.getSheet("싱크1");
			assertEquals("one.mkv", value(synced, 5, 6));
			// Two blocks per band: the second file sits 11 columns right of the first (6 to 17),
			// and the third starts a band 7 rows down (5 to 12). The pictures follow the same
			// steps.
			assertEquals("two.mkv", value(synced, 5, 17));
			assertEquals("three.mkv", value(synced, 12, 6));
			assertEquals("Kim, Lee", value(synced, 4, 6));
			// For Movie the label cell holds the director heading with the director beside it.
			assertEquals("감독", value(synced, 2, 8));
			assertEquals("Park", value(synced, 2, 9));
			// cover and thumbnail of the first, covers of the second and third
			assertEquals(List.of("1,1", "1,3", "1,12", "8,1"), pictures(synced));

			XSSFSheet notSynced = workbook.getSheet("미싱크(품번존재)1");
			assertEquals("four.mkv", value(notSynced, 5, 6));
			// No pictures, as that sheet's only file has no cover.
			assertEquals(List.of(), pictures(notSynced));
		}
	}

	@Test
	void showsTheStudioForMediaOtherThanMovies() throws Exception {
		insert("filePath", "/a/1.mkv", "mediaType", "Adult", "partNo", "AD-1", "director", "Park", "maker", "Studio", "cover", png());

		ExcelImageReport report = new ExcelImageReport(MediaType.Adult, null);
		report.setFileName("adult");
		report.report(new NullProgressMonitor());

		try (XSSFWorkbook workbook = new XSSFWorkbook(report.getOutputFilePath())) {
			XSSFSheet synced = workbook.getSheet("싱크1");
			// For Adult the label cell holds the studio heading and shows the maker.
			assertEquals("스튜디오", value(synced, 2, 8));
			assertEquals("Studio", value(synced, 2, 9));
			// No not-synced sheet at all when no file falls in that state.
			assertNull(workbook.getSheet("미싱크(품번존재)1"));
		}
	}

	@Test
	void stopsWhenCancelled() throws Exception {
		// Both rows are synced, so the second is still left on the picture sheet when the monitor
		// is cancelled.
		insert("filePath", "/m/1.mkv", "mediaType", "Movie", "partNo", "MV-1", "entName", "[\"Kim\"]", "cover", png());
		insert("filePath", "/m/2.mkv", "mediaType", "Movie", "partNo", "MV-2", "entName", "[\"Kim\"]", "cover", png());

		ExcelImageReport report = new ExcelImageReport(MediaType.Movie, null);
		assertThrows(InterruptedException.class, () -> report.report(new CancelAfterFirstFile()));
	}

	private static String value(XSSFSheet sheet, int row, int cell) {
		return ExcelUtils.getCellValue(sheet.getRow(row).getCell(cell));
	}

	/** Top-left row,column of each picture. */
	private static List<String> pictures(XSSFSheet sheet) {
		List<String> corners = new ArrayList<>();
		// Null when the sheet has no drawing, which gives an empty list.
		XSSFDrawing drawing = sheet.getDrawingPatriarch();
		if(drawing != null) {
			for(XSSFShape shape : drawing.getShapes()) {
				XSSFClientAnchor anchor = (XSSFClientAnchor) shape.getAnchor();
				corners.add(anchor.getRow1() + "," + anchor.getCol1());
			}
		}
		return corners;
	}
}
