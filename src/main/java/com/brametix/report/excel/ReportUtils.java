/*
 * Builds SQL text that reads movie file rows from the MovieFile table and runs a count version of
 * that query. getReportSql always filters by media type, and adds an optional filter for the given
 * entity and one for the report content type. In count mode it selects only a count column named
 * cnt, and getReportCount reads that column. getReportCount runs its query through the JDBC
 * connection of a newly opened session and returns -1 when it gets no row or hits an SQLException.
 */
package com.brametix.report.excel;

import com.brametix.dbs.AMDB;
import com.brametix.dbs.IDBConnection;
import com.brametix.dbs.helper.DBUtil;
import com.brametix.entity.AMEntity;
import com.brametix.entity.CategoryEntity;
import com.brametix.entity.EntEntity;
import com.brametix.entity.MyFileFolder;
import com.brametix.entity.SeriesEntity;
import com.brametix.entity.StudioEntity;
import com.brametix.model.type.MediaType;
import com.brametix.util.DateUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.session.SqlSession;

public class ReportUtils {
	/**
	 * The name is stdName, an underscore, the current date as eight digits (year, month, day),
	 * then ".xlsx".
	 */
	public static String getOutputFileName(String stdName){
        return stdName + "_" + DateUtils.getCurrentDate("yyyyMMdd") + ".xlsx";
	}
	
	public static String getReportSql(MediaType mediaType, AMEntity entity, ReportContentType reportContentType){
		return getReportSql(mediaType, entity, reportContentType, false);
	}	
	
	public static String getReportSql(MediaType mediaType, AMEntity entity, ReportContentType reportContentType, boolean isCount) {
		// thumbSize and coverSize are the byte lengths of thumb and cover, and ifnull makes them 0
		// when the column is null.
		String col = " volumeSN, folderPath, filePath,dirPath,fileName,fileExt,partNo,partGubun,fileSize,fileDate,myRate,netRate,coverUrl,title,maker,makerUrl,releasedDate,entName,category, flag, codec, refUrl,region, mediaType, mediaGroup,desc,director,label,myTag, subTitle, fileHash, viewDate, viewCnt, videoLength,videoLengthFile,metaAudioCodec,metaVideoCodec,metaScreenSize,metaEncoder,metaCreationTime,metaTitle,metaComment,lastModifiedTime, mygroup, fileUUID, regDate, indexStatus, ifnull(length(thumb),0) thumbSize, ifnull(length(cover),0) coverSize ,thumb,cover ";
		
		if(isCount){
			// The alias cnt must match the column name that getReportCount reads.
			col = "count(filePath) cnt ";
		}
		
		String sql = "select "+ col +" from MovieFile ";
		
		// Uses the enum constant's name, so a null mediaType throws a NullPointerException here.
		sql += "where mediaType ='"+ mediaType.name() +"' ";
		
		// Entity types not matched below add no filter.
		if(entity != null){
			if(entity instanceof EntEntity){
				String name = ((EntEntity) entity).getEntName();
				// Doubling each single quote keeps the name inside the SQL string literal, so
				// O'Neil becomes O''Neil.
				name = name.replace("'","''");
				// The stored value holds names in double quotes, so %"O''Neil"% matches the whole
				// quoted name anywhere in that list.
				name = "%\""+ name +"\"%";
				sql += "and entName like '"+ name +"' ";
			}else if(entity instanceof StudioEntity){
				String name = ((StudioEntity) entity).getStudioName();
				name = name.replace("'","''");
				// Studio and series names must match exactly, with no wildcard.
				sql += "and maker = '"+ name +"' ";
			}else if(entity instanceof CategoryEntity){
				String name = ((CategoryEntity) entity).getCategoryName();
				name = name.replace("'","''");
				name = "%\"" + name + "\"%";
				if(((CategoryEntity) entity).isMyTagType()){
					sql += "and myTag like '"+ name +"' ";
				}else{
					sql += "and category like '"+ name +"' ";
				}
			}else if(entity instanceof SeriesEntity){
				String name = ((SeriesEntity) entity).getSeries();
				name = name.replace("'","''");
				sql += "and label = '"+ name +"' ";
			}else if(entity instanceof MyFileFolder) {
				String name = ((MyFileFolder) entity).getPath();
				name = name.replace("'","''");
				// A trailing % matches the folder and everything below it.
				name = name + "%";
				sql += "and dirPath like '"+ name +"' ";
			}
				
		}
		
		// Sync needs a part number and a cover, plus a maker for Adult or an entName or release
		// date for other types. The two NotSync cases are the opposite, split by whether partNo is
		// set. Any other content type adds no condition.
		if(reportContentType == ReportContentType.Sync){
			if(MediaType.Adult.name().equals(mediaType.name())){
				sql += " and (partNo != '' and cover is not null and maker != '') ";
			}else{
				sql += " and (partNo != '' and cover is not null and (entName != '' or releasedDate != '')) ";
			}
		}else if(reportContentType == ReportContentType.NotSync_HasPartNo){
			if(MediaType.Adult.name().equals(mediaType.name())){
				sql += " and partNo != '' and ( cover is null or maker = '') "; 
			}else{
				sql += " and partNo != '' and ( cover is null or (entName = '' and releasedDate = '')) ";
			}
		}else if(reportContentType == ReportContentType.NotSync_NoPartNo){
			if(MediaType.Adult.name().equals(mediaType.name())){
				sql += " and partNo = '' and ( cover is null or maker = '') ";
			}else{
				sql += " and partNo = '' and ( cover is null or (entName = '' and releasedDate = '')) ";
			}
		}
		
		return sql;
		
	}
	
	public static int getReportCount(MediaType mediaType, AMEntity entity, ReportContentType reportContentType) throws InterruptedException {
		SqlSession session = AMDB.getConnection(IDBConnection.DBType.AMDB).openSession();

		Connection conn = session.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql = getReportSql(mediaType, entity, reportContentType, true);

		try {
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			if (rs.next()) {
				// The finally block still runs before this value is returned.
				return rs.getInt("cnt");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// Closes the JDBC objects first, then commits and closes the session that owns the
			// connection.
			DBUtil.close(rs, ps, conn);
			session.commit();
			session.close();
		}
		
		return -1;
	}	
}
