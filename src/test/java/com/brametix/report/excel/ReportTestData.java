package com.brametix.report.excel;

import com.brametix.dbs.AMDB;
import com.brametix.dbs.IDBConnection;
import com.brametix.report.excel.util.ExcelUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.apache.ibatis.session.SqlSession;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A temporary SQLite file and install folder for the reports, and the rows the tests put into it. */
abstract class ReportTestData {
	static {
		// Set in a static block so amdb.path is in place before any test opens a connection.
		try {
			Path db = Files.createTempFile("amdb", ".db");
			// The file is removed when the JVM exits.
			db.toFile().deleteOnExit();
			System.setProperty("amdb.path", db.toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A monitor that the user cancels once the first file has been written. */
	static class CancelAfterFirstFile extends NullProgressMonitor {
		@Override
		public void worked(int work) {
			// Only sets the flag; the report has to see it and stop on its own.
			setCanceled(true);
		}
	}

	@TempDir
	Path installDir;

	/** Empties the MovieFile table and makes installDir the program's install folder. */
	@BeforeEach
	void reset() throws SQLException {
		// A static field, so each test points it at its own temporary folder.
		ExcelUtils.appInstallDir = installDir.toString();
		// The database file is shared by all tests in the JVM, so earlier rows are removed first.
		execute("delete from MovieFile");
	}

	/** Inserts one MovieFile row from column and value pairs. */
	static void insert(Object... columnsAndValues) throws SQLException {
		StringBuilder columns = new StringBuilder();
		// Names sit at even indexes and their values at the next odd one: ("a", 1, "b", 2) gives
		// "a,b", "?,?" and [1, 2].
		for(int i = 0; i < columnsAndValues.length; i += 2) {
			columns.append(i == 0 ? "" : ",").append(columnsAndValues[i]);
		}
		String marks = String.join(",", Collections.nCopies(columnsAndValues.length / 2, "?"));
		Object[] values = new Object[columnsAndValues.length / 2];
		for(int i = 0; i < values.length; i++) {
			values[i] = columnsAndValues[i * 2 + 1];
		}
		execute("insert into MovieFile (" + columns + ") values (" + marks + ")", values);
	}

	static byte[] png() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// A blank 40x60 RGB image encoded as PNG, used as cover and thumb bytes.
			ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void execute(String sql, Object... values) throws SQLException {
		// openSession(true) turns on auto-commit, so each statement is committed at once.
		try (SqlSession session = AMDB.getConnection(IDBConnection.DBType.AMDB).openSession(true);
				PreparedStatement ps = session.getConnection().prepareStatement(sql)) {
			for(int i = 0; i < values.length; i++) {
				// JDBC parameter indexes start at 1.
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		}
	}
}
