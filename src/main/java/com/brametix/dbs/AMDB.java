/*
 * Lazily builds one MyBatis SqlSessionFactory over an unpooled SQLite data source. On that first
 * build only, it runs the MovieFile.sql resource to create the tables. The factory and a single
 * MovieFileDB are static state shared by every caller.
 */
package com.brametix.dbs;

import com.brametix.logger.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

/**
 * The program's SQLite database: the file named by the system property amdb.path (default amdb.db).
 */
public class AMDB {
	static Log log = Log.getLog(AMDB.class);

	private static SqlSessionFactory sqlSessionFactory;
	private static MovieFileDB movieFileDB = new MovieFileDB();

	/**
	 * Synchronized so two first callers cannot both build a factory and run the script twice;
	 * dbType is not read.
	 */
	public synchronized static SqlSessionFactory getConnection(IDBConnection.DBType dbType) {
		if(sqlSessionFactory == null) {
			// amdb.path is read only here, so it must be set before the first call to take effect.
			String url = "jdbc:sqlite:" + System.getProperty("amdb.path", "amdb.db");
			Environment environment = new Environment("amdb", new JdbcTransactionFactory(), new UnpooledDataSource("org.sqlite.JDBC", url, null, null));
			sqlSessionFactory = new SqlSessionFactoryBuilder().build(new Configuration(environment));
			// createTables opens its session from the static field, so it must run after the
			// assignment above.
			createTables();
		}
		return sqlSessionFactory;
	}

	public static MovieFileDB getMovieFileDB() {
		return movieFileDB;
	}

	private static void createTables() {
		// An autocommit session, so the script's changes persist without a commit; an I/O or SQL
		// failure is only logged and getConnection still returns the factory.
		try (SqlSession session = sqlSessionFactory.openSession(true);
				InputStream is = AMDB.class.getResourceAsStream("MovieFile.sql");
				Statement stmt = session.getConnection().createStatement()) {
			stmt.executeUpdate(new String(is.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | SQLException e) {
			log.error(e);
		}
	}
}
