/*
 * Maps the current ResultSet row to a new MovieFileEntity by column label, so the query must
 * select every label read here.
 */
package com.brametix.dbs.helper;

import com.brametix.entity.MovieFileEntity;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBHelper {

	public static MovieFileEntity parsingMovieFileResult(ResultSet rs) throws SQLException {
		MovieFileEntity file = new MovieFileEntity();
		file.setDirPath(rs.getString("dirPath"));
		file.setFileName(rs.getString("fileName"));
		file.setFileExt(rs.getString("fileExt"));
		// getLong gives 0 for SQL NULL, so a missing size reads as 0 rather than null.
		file.setFileSize(rs.getLong("fileSize"));
		file.setFileDate(rs.getString("fileDate"));
		file.setPartNo(rs.getString("partNo"));
		file.setTitle(rs.getString("title"));
		file.setEntName(rs.getString("entName"));
		file.setMaker(rs.getString("maker"));
		file.setLabel(rs.getString("label"));
		file.setCategory(rs.getString("category"));
		file.setDirector(rs.getString("director"));
		file.setRegion(rs.getString("region"));
		file.setReleasedDate(rs.getString("releasedDate"));
		file.setCodec(rs.getString("codec"));
		// Also 0 for NULL; the long is boxed into the entity's Long.
		file.setVideoLength(rs.getLong("videoLength"));
		file.setVideoLengthFile(rs.getString("videoLengthFile"));
		file.setCoverSize(rs.getLong("coverSize"));
		file.setThumbSize(rs.getLong("thumbSize"));
		// Null when the column is NULL, as with the image columns MovieFileDB selects as null.
		file.setCover(rs.getBytes("cover"));
		file.setThumb(rs.getBytes("thumb"));
		return file;
	}
}
