/*
 * Finds the application's install directory through the Eclipse platform and caches it in a static
 * field. From it, gets a "report" subdirectory and creates that folder when needed. Both path
 * methods are synchronized on the class, so only one caller fills the cache or creates the folder
 * at a time. Also turns a POI cell into trimmed text.
 */
package com.brametix.report.excel.util;

import com.brametix.logger.Log;
import com.brametix.util.Utils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;

/**
 * Contains useful utility methods.
 */
public class ExcelUtils {
	static Log log = Log.getLog(ExcelUtils.class);

	/**
	 * An empty value means the path is not resolved yet. It stays empty after a failure, so the
	 * next call tries again.
	 */
	public static String appInstallDir = "";
	
	public synchronized static String getAppInstallDirPath(){
		try {
			if(Utils.isEmpty(appInstallDir)) {
				URL url = Platform.getInstallLocation().getURL();
				// Turns the platform's install URL into a file URL that File can read.
				URL resolvedURL = FileLocator.resolve(url);
				File rootDir = new File(resolvedURL.getFile());
				if(rootDir.exists()){
					appInstallDir = rootDir.getCanonicalPath();
				}
			}
		} catch (IOException ioe) {
			log.error(ioe);
		}
		return appInstallDir;
	}
	
	public synchronized static String getReportDirPath(){
		try {
			File reportDir = new File(getAppInstallDirPath(), "report");
			if(!reportDir.exists()){
				// mkdir creates only this last folder, and its result is not checked.
				reportDir.mkdir();
			}
			return reportDir.getCanonicalPath();
		} catch (IOException ioe) {
			log.error(ioe);
		}
		// Reached only when getCanonicalPath throws.
		return null;
	}	
	
	public static String getCellValue(XSSFCell cell) {
		String value="";
		if(cell==null)
			return "";
		
		// FORMULA and _NONE cells yield an empty value
		switch(cell.getCellType()) {
		case NUMERIC: 
			// Numbers become double text, so 5 gives "5.0".
			value = cell.getNumericCellValue() + ""; 
			break;
		case STRING:
			value = cell.getStringCellValue() + ""; 
			break;
		case BLANK : 
			value = ""; 
			break;
		case BOOLEAN: 
			value = cell.getBooleanCellValue() + ""; 
			break;
		case ERROR: 
			// Gives the cell's error code as a number.
			value = cell.getErrorCellValue() + ""; 
			break;
		default:
			break;
		}
		return value.trim();
	}	
}
