/*
 * Reads the media type and an optional entity from the arguments and sets the install folder to
 * the working directory. It then runs the general and the image report in that order, each with a
 * monitor that never cancels.
 */
package com.brametix.report.excel;

import com.brametix.entity.AMEntity;
import com.brametix.entity.CategoryEntity;
import com.brametix.entity.EntEntity;
import com.brametix.entity.MyFileFolder;
import com.brametix.entity.SeriesEntity;
import com.brametix.entity.StudioEntity;
import com.brametix.model.type.MediaType;
import com.brametix.report.excel.util.ExcelUtils;

import java.io.File;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Example start: does the program window's part, running both reports and printing where they went.
 * Arguments: Movie|Adult [actor|studio|category|tag|series|folder NAME]
 */
public class ReportExample {

	public static void main(String[] args) throws InterruptedException {
		// Exactly one or three arguments; anything else exits with status 2.
		if(args.length != 1 && args.length != 3) {
			System.err.println("usage: ReportExample Movie|Adult [actor|studio|category|tag|series|folder NAME]");
			System.exit(2);
		}
		// in the program the Eclipse runtime gives the install folder
		ExcelUtils.appInstallDir = new File("").getAbsolutePath();
		// valueOf is case-sensitive and throws IllegalArgumentException for any name but Movie or
		// Adult.
		MediaType mediaType = MediaType.valueOf(args[0]);
		// With one argument the entity is null, which the tests use to select every file of the
		// media type.
		AMEntity entity = args.length == 3 ? toEntity(args[1], args[2]) : null;

		ExcelReport[] reports = { new ExcelGeneralReport(mediaType, entity), new ExcelImageReport(mediaType, entity) };
		for(ExcelReport report : reports) {
			report.report(new NullProgressMonitor());
			System.out.println(report.getOutputFilePath());
		}
	}

	static AMEntity toEntity(String kind, String name) {
		switch(kind) {
		case "actor": return new EntEntity(name);
		case "studio": return new StudioEntity(name);
		case "category": return new CategoryEntity(name, false);
		// Tag and category build the same type, told apart only by the myTagType flag.
		case "tag": return new CategoryEntity(name, true);
		case "series": return new SeriesEntity(name);
		case "folder": return new MyFileFolder(name);
		default: throw new IllegalArgumentException("unknown kind: " + kind);
		}
	}
}
