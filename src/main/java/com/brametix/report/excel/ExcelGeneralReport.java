/*
 * Builds an .xlsx report of movie files by copying a bundled template into the report directory,
 * reading the copy back, filling it and saving it over the same path. report splits the files into
 * three groups and sends each non-empty group to writeExcel with one of the template's first three
 * sheets. writeExcel reads the styles for all 16 columns from each sheet's row index 3 into the
 * shared style fields through initCellStyle, and setCellValue then applies them by column number.
 * So initCellStyle must run before any cell of that sheet is written.
 */
package com.brametix.report.excel;

import com.brametix.dbs.AMDB;
import com.brametix.entity.AMEntity;
import com.brametix.entity.MovieFileEntity;
import com.brametix.model.type.MediaType;
import com.brametix.report.excel.util.ExcelUtils;
import com.brametix.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.core.runtime.IProgressMonitor;

public class ExcelGeneralReport implements ExcelReport {

  /**
   * Passed to the database query in report to choose which movie files are listed.
   */
  MediaType mediaType;
  AMEntity entity;
  
  /**
   * Filled by initCellStyle from the template's first data row; setCellValue applies the field
   * that matches its column number, 1 through 16.
   */
  CellStyle rowStyle = null;
  CellStyle folderCellStyle = null;
  CellStyle fileNameCellStyle = null;
  CellStyle fileExtCellStyle = null;
  CellStyle fileSizeCellStyle = null;
  CellStyle fileModifyCellStyle = null;
  CellStyle blankCellStyle = null;
  CellStyle partNoCellStyle = null;
  CellStyle coverCellStyle = null;
  CellStyle thumbCellStyle = null;
  CellStyle titleCellStyle = null;
  CellStyle actorCellStyle = null;
  CellStyle studioCellStyle = null;
  CellStyle labelCellStyle = null;
  CellStyle myTagCellStyle = null;
  CellStyle vlMediaCellStyle = null;
  CellStyle vlFileCellStyle = null;

  /**
   * When empty, report uses a generated name; otherwise report appends ".xlsx" to it, so "june"
   * becomes "june.xlsx".
   */
  String outputFileName = "";
  /**
   * Set by report to the canonical path of the written file, before any content is written.
   */
  String outputFilePath = "";
  
  public ExcelGeneralReport(MediaType mediaType, AMEntity entity) {
    this.mediaType = mediaType;
    this.entity = entity;
  }
  
  @Override
  public void setFileName(String fileName) {
    outputFileName = fileName;
  }
  
  @Override
  public String getOutputFilePath() {
    return this.outputFilePath;
  }

  @Override
  public void report(IProgressMonitor monitor) throws InterruptedException {

    FileInputStream fis = null;
    try {
      String dirPath = ExcelUtils.getReportDirPath();
      if(Utils.isEmpty(outputFileName)) {
        outputFileName = ReportUtils.getOutputFileName("FileReport");
      } else {
        outputFileName += ".xlsx";
      }

      File file = new File(dirPath, outputFileName);
      this.outputFilePath = file.getCanonicalPath();
      
      // Copying the template keeps its header rows and formatting; FileUtils overwrites any file
      // already at that path.
      InputStream is = ExcelGeneralReport.class.getResourceAsStream("brametix_templete.xlsx");
      FileUtils.copyInputStreamToFile(is, file);
      
      fis = new FileInputStream(file);

      XSSFWorkbook workbook = new XSSFWorkbook(fis);
      List<MovieFileEntity> syncList = new ArrayList<>();
      List<MovieFileEntity> notSyncList = new ArrayList<>();
      List<MovieFileEntity> notSyncNoPartNoList = new ArrayList<>();
      List<MovieFileEntity> movieList = AMDB.getMovieFileDB().getMovieFileAllExceptImage(mediaType, this.entity);
      // The task total is the file count, and writeExcel reports one unit per row written, so all
      // groups together reach the total.
      monitor.beginTask("출력중..", movieList.size());
      // A file goes to the first sheet only with a positive cover size and a non-empty part
      // number. An empty part number sends it to the third sheet whatever its cover. Example:
      // cover size 0 with part number "A-1" goes to the second sheet.
      for(MovieFileEntity entity : movieList) {
        if(entity.getCoverSize() > 0 && Utils.isNotEmpty(entity.getPartNo()) ) {
          syncList.add(entity);
        } else if(Utils.isEmpty(entity.getPartNo())) {
          notSyncNoPartNoList.add(entity);
        } else {
          notSyncList.add(entity);
        }
      }
      
      // A sheet whose group is empty is left exactly as in the template.
      if(!Utils.isEmpty(syncList))
        writeExcel(monitor, workbook.getSheetAt(0), syncList);
      
      if(!Utils.isEmpty(notSyncList))
        writeExcel(monitor, workbook.getSheetAt(1), notSyncList);
      
      if(!Utils.isEmpty(notSyncNoPartNoList))
        writeExcel(monitor, workbook.getSheetAt(2), notSyncNoPartNoList);
      
      FileOutputStream fileOut = new FileOutputStream(file.getCanonicalPath());
      workbook.write(fileOut);
      fileOut.close();
      workbook.close();
      
    } catch (IOException ioe) {
      ioe.printStackTrace();
    } finally {
      // fis is still null if the failure came before it was opened; any close error is ignored.
      try { fis.close(); } catch(Exception e) {}
    }
  }

  public void writeExcel(IProgressMonitor monitor, XSSFSheet sheet, List<MovieFileEntity> movieList) throws InterruptedException {
    for(int i=0; i<movieList.size(); i++) {
      if(monitor.isCanceled()) {
        throw new InterruptedException();
      }
      
      MovieFileEntity entity = movieList.get(i);
      // Rows 0 to 2 are left to the template, so list element i lands on row i + 3. For example,
      // the third file (i = 2) goes to row 5.
      int rowIndex = i + 3;
      int cellIndex = 0;
      
      XSSFRow row = sheet.getRow(rowIndex);
      // Each call starts at i = 0, so every sheet takes its styles from its own row 3 before that
      // row is overwritten.
      if(rowIndex == 3) {
        initCellStyle(row);
      }
      
      // Rows past the template's prepared rows are created and given the captured row style.
      if(row == null) {
        row = sheet.createRow(rowIndex);
        row.setRowStyle(rowStyle);
      }
      
      // Pre-increment makes the first written column 1, so column 0 is never touched.
      setCellValue(row, ++cellIndex, entity.getDirPath());
      setCellValue(row, ++cellIndex, entity.getFileName());
      setCellValue(row, ++cellIndex, entity.getFileExt());
      setCellValue(row, ++cellIndex, entity.getFileSize());
      setCellValue(row, ++cellIndex, entity.getFileDate());
      setCellValue(row, ++cellIndex, "");
      setCellValue(row, ++cellIndex, entity.getPartNo());
      // "O" marks that a cover exists; an empty string marks none.
      setCellValue(row, ++cellIndex, entity.getCoverSize() > 0 ? "O" : "");
      setCellValue(row, ++cellIndex, entity.getThumbSize() > 0 ? "O" : "");
      setCellValue(row, ++cellIndex, entity.getTitle());
      
      String entName = entity.getEntNameDisplay();
      
      setCellValue(row, ++cellIndex, entName);
      setCellValue(row, ++cellIndex, entity.getMaker());
      setCellValue(row, ++cellIndex, entity.getLabel());
      setCellValue(row, ++cellIndex, entity.getCategoryDisplay());

      // Integer division by 60 drops any remainder, so a length of 5430 becomes 90.
      setCellValue(row, ++cellIndex, entity.getVideoLength().intValue()/60);
      setCellValue(row, ++cellIndex, entity.getVideoLengthFile());
      
      monitor.worked(1);
    }
  }
  
  /**
   * Reuses or creates the cell and styles it by column number. Only String, Long and Integer
   * values are written, so a null or any other type leaves the cell's previous content.
   */
  public void setCellValue(XSSFRow row, int cellIndex, Object value) { 
    XSSFCell cell = row.getCell(cellIndex);
    if(cell == null)
      cell = row.createCell(cellIndex);

    if(cellIndex == 1) {
      cell.setCellStyle(folderCellStyle);
    } else if(cellIndex == 2) {
      cell.setCellStyle(fileNameCellStyle);
    } else if(cellIndex == 3) {
      cell.setCellStyle(fileExtCellStyle);
    } else if(cellIndex == 4) {
      cell.setCellStyle(fileSizeCellStyle);
    } else if(cellIndex == 5) {
      cell.setCellStyle(fileModifyCellStyle);
    } else if(cellIndex == 6) {
      cell.setCellStyle(blankCellStyle);
    } else if(cellIndex == 7) {
      cell.setCellStyle(partNoCellStyle);
    } else if(cellIndex == 8) {
      cell.setCellStyle(coverCellStyle);
    } else if(cellIndex == 9) {
      cell.setCellStyle(thumbCellStyle);
    } else if(cellIndex == 10) {
      cell.setCellStyle(titleCellStyle);
    } else if(cellIndex == 11) {
      cell.setCellStyle(actorCellStyle);
    } else if(cellIndex == 12) {
      cell.setCellStyle(studioCellStyle);
    } else if(cellIndex == 13) {
      cell.setCellStyle(labelCellStyle);
    } else if(cellIndex == 14) {
      cell.setCellStyle(myTagCellStyle);
    } else if(cellIndex == 15) {
      cell.setCellStyle(vlMediaCellStyle);
    } else if(cellIndex == 16) {
      cell.setCellStyle(vlFileCellStyle);
    } 
    
    if(value instanceof String) {
      cell.setCellValue((String)value);
    } else if (value instanceof Long) {
      cell.setCellValue((long)value);
    } else if (value instanceof Integer) {
      cell.setCellValue((int)value);
    }
  }

  /**
   * Requires the row and its cells 1 through 16 to exist. It reads them in the same column order
   * that writeExcel writes them.
   */
  public void initCellStyle(XSSFRow row) {
    rowStyle = row.getRowStyle();
    
    int cellIndex = 0;
    
    folderCellStyle = row.getCell(++cellIndex).getCellStyle();
    fileNameCellStyle = row.getCell(++cellIndex).getCellStyle();
    fileExtCellStyle = row.getCell(++cellIndex).getCellStyle();
    fileSizeCellStyle = row.getCell(++cellIndex).getCellStyle();
    fileModifyCellStyle = row.getCell(++cellIndex).getCellStyle();
    blankCellStyle = row.getCell(++cellIndex).getCellStyle();
    partNoCellStyle = row.getCell(++cellIndex).getCellStyle();
    coverCellStyle = row.getCell(++cellIndex).getCellStyle();
    thumbCellStyle = row.getCell(++cellIndex).getCellStyle();
    titleCellStyle = row.getCell(++cellIndex).getCellStyle();
    actorCellStyle = row.getCell(++cellIndex).getCellStyle();
    studioCellStyle = row.getCell(++cellIndex).getCellStyle();
    labelCellStyle = row.getCell(++cellIndex).getCellStyle();
    myTagCellStyle = row.getCell(++cellIndex).getCellStyle();
    vlMediaCellStyle = row.getCell(++cellIndex).getCellStyle();
    vlFileCellStyle = row.getCell(++cellIndex).getCellStyle();
  }
}
