/*
 * Builds an .xlsx workbook in which each movie-file record from the database appears as a bordered
 * card with cover and thumbnail pictures and labelled fields. report(IProgressMonitor) first
 * creates two cell styles held in fields, then makes three passes, one per ReportContentType, each
 * running its own query and writing to its own sheets. Each pass streams result rows, resizes the
 * images to fit 250 by 250, and places cards two per block of rows, starting a new sheet every
 * 1000 records. The finished workbook is saved into the report directory, and its canonical path
 * is kept for getOutputFilePath. settingMovieData relies on the style fields, so it must only run
 * after report has set them.
 */
package com.brametix.report.excel;

import com.brametix.dbs.AMDB;
import com.brametix.dbs.IDBConnection;
import com.brametix.dbs.helper.DBHelper;
import com.brametix.dbs.helper.DBUtil;
import com.brametix.entity.AMEntity;
import com.brametix.entity.MovieFileEntity;
import com.brametix.model.type.MediaType;
import com.brametix.report.excel.util.ExcelUtils;
import com.brametix.util.ImageUtil;
import com.brametix.util.Utils;
import com.brametix.util.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.session.SqlSession;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class ExcelImageReport implements ExcelReport {
	/**
	 * Passed to ReportUtils to choose the record count and SQL for each pass; mediaType also
	 * decides whether a card shows the director or the maker.
	 */
	MediaType mediaType;
	AMEntity entity;
	/**
	 * Set by setFileName without an extension; if it is empty, report generates a name, otherwise
	 * it appends ".xlsx".
	 */
	String outputFileName = "";
	/**
	 * Stays empty until report reaches the file-writing step.
	 */
	String outputFilePath = "";
	
	/**
	 * Shared by every value and border cell: thin blue-grey borders, vertically centred, black
	 * 10-point text.
	 */
	CellStyle outlineStyle;
	/**
	 * Shared by every label cell: the same borders, centred, bold, on a solid 25 percent grey
	 * fill.
	 */
	CellStyle attrStyle;
	
	
	/**
	 * Only stores the arguments; styles, sheets and the file are all produced in report.
	 */
	public ExcelImageReport(MediaType mediaType, AMEntity entity) {
		this.mediaType = mediaType;
		this.entity = entity;
		
	}

	@Override
	public void setFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	@Override
	public String getOutputFilePath() {
		return this.outputFilePath;
	}

	@Override
	public void report(IProgressMonitor monitor) throws InterruptedException {
		try {
			XSSFWorkbook workbook = new XSSFWorkbook();
			System.out.println("extract complete");
			
			

			outlineStyle = workbook.createCellStyle();
			outlineStyle.setBottomBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			outlineStyle.setTopBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			outlineStyle.setLeftBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			outlineStyle.setRightBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			outlineStyle.setBorderRight(BorderStyle.THIN);
			outlineStyle.setBorderLeft(BorderStyle.THIN);
			outlineStyle.setBorderTop(BorderStyle.THIN);
			outlineStyle.setBorderBottom(BorderStyle.THIN);
			outlineStyle.setVerticalAlignment(VerticalAlignment.CENTER);
			Font outlineFont = workbook.createFont();
			outlineFont.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
			// Font height is in twentieths of a point, so 200 gives 10-point text.
			outlineFont.setFontHeight((short) 200);
			
			outlineStyle.setFont(outlineFont);
			
			attrStyle = workbook.createCellStyle();
			attrStyle.setAlignment(HorizontalAlignment.CENTER);
			attrStyle.setVerticalAlignment(VerticalAlignment.CENTER);
			attrStyle.setFillForegroundColor( IndexedColors.GREY_25_PERCENT.getIndex() );
			attrStyle.setFillPattern( FillPatternType.SOLID_FOREGROUND );
			attrStyle.setBottomBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			attrStyle.setTopBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			attrStyle.setLeftBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			attrStyle.setRightBorderColor( IndexedColors.BLUE_GREY.getIndex() );
			attrStyle.setBorderRight(BorderStyle.THIN);
			attrStyle.setBorderLeft(BorderStyle.THIN);
			attrStyle.setBorderTop(BorderStyle.THIN);
			attrStyle.setBorderBottom(BorderStyle.THIN);
			Font attrFont = workbook.createFont();
			attrFont.setFontName("돋음");
			attrFont.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
			attrFont.setFontHeight((short) 200);
			attrFont.setBold(true);
			
			attrStyle.setFont(attrFont);
			

			
			// The monitor is split into 100 units: the Sync pass gets 50 and each not-synced pass
			// gets 25. Each child is then rescaled to its own record count.
			SubMonitor subMonitor = SubMonitor.convert(monitor, 100);
			
			SubMonitor child1 = subMonitor.split(50);
			// Call order fixes sheet order in the workbook: Sync sheets come first, then the
			// part-number and no-part-number sheets.
			this.report(child1, workbook, ReportContentType.Sync);
			
			SubMonitor child2 = subMonitor.split(25);
			this.report(child2, workbook, ReportContentType.NotSync_HasPartNo);
			
			SubMonitor child3 = subMonitor.split(25);
			this.report(child3, workbook, ReportContentType.NotSync_NoPartNo );
			
			subMonitor.done();

			
			String reportDirPath = ExcelUtils.getReportDirPath();
			
			// Example: a name of "stock" becomes "stock.xlsx"; an empty name is replaced by one
			// that ReportUtils builds from "FileReportImage".
			if(Utils.isEmpty(outputFileName)) {
				this.outputFileName = ReportUtils.getOutputFileName("FileReportImage");
			} else {
				this.outputFileName = outputFileName + ".xlsx";
			}
			
			File file = new File(reportDirPath, outputFileName);
			// The canonical path is stored before the write, so it points at the intended file
			// even if writing then fails.
			this.outputFilePath = file.getCanonicalPath();
			FileOutputStream fileOut = new FileOutputStream(file);
			workbook.write(fileOut);
			fileOut.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
	}
	
	/**
	 * Writes every record of one content type. It gets the count first so the progress bar and the
	 * "[n/total]" label match. It then runs the ReportUtils SQL on the raw JDBC connection of a
	 * new SqlSession. The finally block closes the JDBC objects, commits and closes the session,
	 * and finishes the monitor, even when the pass is cancelled.
	 */
	private void report(SubMonitor monitor , XSSFWorkbook workbook, ReportContentType reportContentType) throws InterruptedException {
		
		int total = ReportUtils.getReportCount(mediaType , entity , reportContentType );
		monitor.setTaskName(reportContentType.getDisplay() + " reporting..");
		monitor.setWorkRemaining(total);
		
		SqlSession session = AMDB.getConnection(IDBConnection.DBType.AMDB).openSession();
		Connection conn = session.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String sql = ReportUtils.getReportSql(mediaType, entity, reportContentType);
		
		try {
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			// Starts at -6 so that adding 7 for the first card gives row 1, which leaves row 0
			// blank. Each card uses six rows plus one spacer row, hence the step of 7.
			int rowNo = -6;
			// Position of the record within the current sheet, counted from 1; odd values go on
			// the left and even values on the right.
			int k = 1;
			XSSFSheet sheet = null;
			int cnt = 0;
			int pageSize = 1000;
			
			while(rs.next()) {
				MovieFileEntity file = DBHelper.parsingMovieFileResult(rs);
				
				// Checked once per record; the InterruptedException is not caught by the
				// SQLException handler, but the finally block still runs.
				if (monitor.isCanceled()) throw new InterruptedException();
				monitor.setTaskName("["+(cnt+1)+"/"+total+"] " + reportContentType.getDisplay() +" Reporting : " + file.getFileName());
				// start a new sheet every pageSize entries
				if(cnt % pageSize == 0 || cnt == 0) {
					// Example: cnt 0 gives sheet 1, cnt 1000 gives sheet 2, cnt 2000 gives sheet
					// 3. The sheet name is the display label followed by that number.
					int sheetNo = 1;
					if(cnt ==0) {
						sheetNo = 1;	
					} else {
						sheetNo = (cnt/pageSize) + 1;
					}
					
					sheet = workbook.createSheet(reportContentType.getDisplay() + sheetNo);
					sheet.setDisplayGridlines(false);
					// Column 0 acts as a narrow margin; the width is in 1/256ths of a character,
					// so 600 is about two characters.
					sheet.setColumnWidth(0, 600);
					// Resetting k and rowNo puts the first record of each new sheet on the left,
					// at row 1.
					k = 1;
					rowNo = -6;
				}
					
				
				// two entries per block of rows: odd ones start at column 1, even ones at column 12
				int checkNo = k % 2;
				int cellNo = (checkNo == 1 ? 1 : 12);
				// Only the left card advances rowNo, so the right card shares its rows. Trace: k=1
				// goes to column 1 at row 1, k=2 to column 12 at row 1, and k=3 to column 1 at row
				// 8.
				if(cellNo == 1) {
					rowNo += 7;
				}
				
				// Resized bytes replace the originals on the entity, so settingMovieData and
				// addPicture see only the smaller images.
				int imgSize = 250;
				
				if(file.getCover() != null) {
					byte[] cover = ImageUtil.toImageByte(file.getCover(), imgSize,imgSize, false);
					file.setCover(cover);
				}
				
				if(file.getThumb() != null) {
					byte[] thumb = ImageUtil.toImageByte(file.getThumb(), imgSize,imgSize, false);
					file.setThumb(thumb);
				}
				
				
				settingMovieData(workbook, sheet, rowNo, cellNo, file);
				k++;
				cnt++;
				// One unit per record, matching setWorkRemaining(total) above.
				monitor.worked(1);
			}
			
			
			
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			DBUtil.close(rs, ps, conn);
			session.commit();
			session.close();
			monitor.done();
		}
	}
	
	// the right-hand entry reuses the rows created by the left-hand entry
	private XSSFRow getRow(XSSFSheet sheet, int rowNo, int startCellNo) {
		// Column 1 creates the row; any other start column fetches it instead. This relies on the
		// left card having already built the same rows, because sheet.getRow returns null for a
		// row that was never created.
		XSSFRow row = null;
		if(startCellNo != 1) {
			row = sheet.getRow(rowNo);
		} else {
			row = sheet.createRow(rowNo);
		}
		
		return row;
	}
	
	
	/**
	 * Fills a six-row by ten-column card whose top-left corner is at startRowNo, startCellNo.
	 * Offsets +0 to +3 are the picture areas, +4 holds labels and +5 to +9 hold values, and some
	 * rows have a second label at +7. Every cell in the rectangle gets a style so that borders
	 * also show inside merged ranges. From top to bottom the rows hold title, part number with
	 * director or studio, region with release date, performers, file name, and size with codec.
	 */
	private void settingMovieData(XSSFWorkbook workbook, XSSFSheet sheet, int startRowNo, int startCellNo, MovieFileEntity entity) {
		int rowNo = startRowNo;
		int cellNo = startCellNo;
		
		XSSFRow row = getRow(sheet, rowNo, startCellNo);
		XSSFCell cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle  );
		cell.setCellValue("제목");
		// The value goes into the first cell of the merged range, because that cell's content is
		// what the merged area displays.
		cellNo = startCellNo + 5;
		sheet.addMergedRegion( new CellRangeAddress(
						rowNo, //first row (0-based)
						rowNo, //last row  (0-based)
						startCellNo + 5, //first column (0-based)
						startCellNo + 9  //last column  (0-based)
		));
		cell = row.createCell(cellNo);
		
		cell.setCellStyle(outlineStyle);
		cell.setCellValue(entity.getTitle());
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);

		// Cells +5 to +6 are merged for the part number and +8 to +9 for the second value, with a
		// second label at +7.
		rowNo = startRowNo + 1;
		cellNo = startCellNo;
		row = getRow(sheet, rowNo, startCellNo);
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle);
		cell.setCellValue("품번");

		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 5, //first column (0-based)
				startCellNo + 6  //last column  (0-based)
		));
		
		
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cell.setCellValue(entity.getPartNo());
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle);

		// For MediaType.Movie the second field is labelled and filled as director; for any other
		// type the maker is shown.
		cell.setCellValue(mediaType == MediaType.Movie ? "감독" : "스튜디오");
		
		String maker =  mediaType == MediaType.Movie ? entity.getDirector() : entity.getMaker();
		
		
		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 8, //first column (0-based)
				startCellNo + 9  //last column  (0-based)
		));
		
		cellNo++;
		
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cell.setCellValue(maker);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		
		// Same split as the previous row: region in +5 to +6, then a label at +7 and the release
		// date in +8 to +9.
		rowNo = startRowNo + 2;
		cellNo = startCellNo;
		row = getRow(sheet, rowNo, startCellNo);
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle);
		cell.setCellValue("국가");
		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 5, //first column (0-based)
				startCellNo + 6  //last column  (0-based)
		));
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cell.setCellValue(entity.getRegion());
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle);
		cell.setCellValue("출시일");
		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 8, //first column (0-based)
				startCellNo + 9  //last column  (0-based)
		));
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cell.setCellValue(entity.getReleasedDate());
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);

		// The performer text spans the full value width, +5 to +9.
		rowNo = startRowNo + 3;
		cellNo = startCellNo;
		row = getRow(sheet, rowNo, startCellNo);
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle);
		cell.setCellValue("배우");

		String entName = entity.getEntNameDisplay();   
		
		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 5, //first column (0-based)
				startCellNo + 9  //last column  (0-based)
		));
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cell.setCellValue(entName );
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);

		rowNo = startRowNo + 4 ;
		cellNo = startCellNo;
		row = getRow(sheet, rowNo, startCellNo);
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle);
		cell.setCellValue("파일명");
		
		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 5, //first column (0-based)
				startCellNo + 9  //last column  (0-based)
		));
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		// Example: a name of "clip" with extension "mp4" shows as "clip.mp4".
		cell.setCellValue(entity.getFileName() + "." + entity.getFileExt());
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);

		rowNo = startRowNo + 5 ;
		cellNo = startCellNo;
		row = getRow(sheet, rowNo, startCellNo);
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle);
		cell.setCellValue("크기");

		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 5, //first column (0-based)
				startCellNo + 6  //last column  (0-based)
		));
		
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		// The raw file size is turned into readable text by FileUtil.getHumanSize before it is
		// written.
		cell.setCellValue(FileUtil.getHumanSize(entity.getFileSize() ));
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(attrStyle  );
		cell.setCellValue("코덱");

		sheet.addMergedRegion( new CellRangeAddress(
				rowNo, //first row (0-based)
				rowNo, //last row  (0-based)
				startCellNo + 8, //first column (0-based)
				startCellNo + 9  //last column  (0-based)
		));
		
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);
		cell.setCellValue(entity.getCodec());
		cellNo++;
		cell = row.createCell(cellNo);
		cell.setCellStyle(outlineStyle);

		
		// cover and thumbnail areas span all six rows of the block
		sheet.addMergedRegion( new CellRangeAddress(
			startRowNo, //first row (0-based)
			startRowNo + 5, //last row  (0-based)
			startCellNo, //first column (0-based)
			startCellNo + 1  //last column  (0-based)
		));

		// Thumbnail area, the two columns just right of the cover area, likewise merged over the
		// card's six rows.
		sheet.addMergedRegion( new CellRangeAddress(
				startRowNo , //first row (0-based)
				startRowNo + 5, //last row  (0-based)
				startCellNo + 2 , //first column (0-based)
				startCellNo + 3  //last column  (0-based)
		));

		
		// A null image leaves its merged area empty; the cover goes at +0 and the thumbnail at +2.
		if(entity.getCover() != null)
			addPicture(workbook, sheet, entity.getCover()  , startRowNo , startCellNo );
		
		if(entity.getThumb() != null)
			addPicture(workbook, sheet, entity.getThumb()  , startRowNo , startCellNo + 2);

	}
	
	private void genStyle4Section() {
	}
	
	/**
	 * Stores the bytes in the workbook as a PNG picture and anchors it over the two-column,
	 * six-row area that starts at rowStart, cellStart.
	 */
	private void addPicture(XSSFWorkbook workbook, XSSFSheet sheet, byte[] imgData, int rowStart, int cellStart) {
		int pictureIdx = workbook.addPicture(imgData, XSSFWorkbook.PICTURE_TYPE_PNG);
		CreationHelper helper = workbook.getCreationHelper();

		//Create the drawing patriarch.  This is the top level container for all shapes.
		Drawing drawing = sheet.createDrawingPatriarch();

		//add a picture shape    
		ClientAnchor anchor = helper.createClientAnchor();
		//set the corners of the picture
		
		anchor.setRow1(rowStart);
		// The end corner lies on the spacer row and the next column, with small offsets, so the
		// picture covers the whole merged area.
		anchor.setRow2(rowStart + 6);
		anchor.setCol1(cellStart);
		anchor.setCol2(cellStart + 2);
		
		anchor.setDx1(0);
		anchor.setDx2(1000);
		anchor.setDy1(0);
		anchor.setDy2(1000);
		drawing.createPicture(anchor, pictureIdx);
	}
	
	
	
}
