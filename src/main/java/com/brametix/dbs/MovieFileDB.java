/*
 * Loads the MovieFileEntity rows a report covers. It runs the SQL that ReportUtils builds for the
 * media type and entity on a fresh session and maps each row through DBHelper. On SQLException the
 * trace is printed and the rows read so far are returned.
 */
package com.brametix.dbs;

import com.brametix.dbs.helper.DBHelper;
import com.brametix.dbs.helper.DBUtil;
import com.brametix.entity.AMEntity;
import com.brametix.entity.MovieFileEntity;
import com.brametix.model.type.MediaType;
import com.brametix.report.excel.ReportUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

public class MovieFileDB {

	public List<MovieFileEntity> getMovieFileAllExceptImage(MediaType mediaType, AMEntity entity) {
		List<MovieFileEntity> list = new ArrayList<>();
		// the report's rules for the media type and entity, with the pictures left unread
		String sql = ReportUtils.getReportSql(mediaType, entity, null).replace(",thumb,cover ", ",null thumb,null cover ");

		SqlSession session = AMDB.getConnection(IDBConnection.DBType.AMDB).openSession();
		Connection conn = session.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// If the SQL lacked the exact text ",thumb,cover " the replace did nothing and the
			// images are read after all.
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while(rs.next()) {
				list.add(DBHelper.parsingMovieFileResult(rs));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// The connection is closed through DBUtil before the session that owns it is closed.
			DBUtil.close(rs, ps, conn);
			session.close();
		}
		return list;
	}
}
