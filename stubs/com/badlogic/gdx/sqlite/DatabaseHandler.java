// A small working replacement for the database handler of the libGDX SQLite extension (gdx-sqlite),
// which no registry serves: it hands the SQL to sqlite-jdbc over a file in Gdx.files.local storage.
// Like the extension's handler it logs a failed statement instead of throwing; a failed query gives
// null. Only the members the game calls are here.
package com.badlogic.gdx.sqlite;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import com.badlogic.gdx.Gdx;

public class DatabaseHandler {
	final String dbName;
	final int dbVersion;
	final String dbOnCreateQuery;
	final String dbOnUpgradeQuery;
	String url;
	Connection connection;

	DatabaseHandler(String dbName, int dbVersion, String dbOnCreateQuery, String dbOnUpgradeQuery) {
		this.dbName = dbName;
		this.dbVersion = dbVersion;
		this.dbOnCreateQuery = dbOnCreateQuery;
		this.dbOnUpgradeQuery = dbOnUpgradeQuery;
	}

	/** Finds the database file's place in local storage. */
	public void setupDatabase() {
		url = "jdbc:sqlite:" + Gdx.files.local(dbName).file().getAbsolutePath();
	}

	/** Opens the file, creating it if needed, and runs the create statement when one was given. */
	public void openOrCreateDatabase() {
		try {
			connection = DriverManager.getConnection(url);
		} catch (SQLException e) {
			Gdx.app.error("DatabaseHandler", "cannot open " + url, e);
			return;
		}
		if (dbOnCreateQuery != null)
			execSQL(dbOnCreateQuery);
	}

	public void execSQL(String sql) {
		try (Statement statement = connection.createStatement()) {
			statement.executeUpdate(sql);
		} catch (SQLException e) {
			Gdx.app.error("DatabaseHandler", "failed: " + sql, e);
		}
	}

	public DatabaseCursor rawQuery(String sql) {
		Statement statement = null;
		try {
			statement = connection.createStatement();
			return new DatabaseCursor(statement, statement.executeQuery(sql));
		} catch (SQLException e) {
			Gdx.app.error("DatabaseHandler", "failed: " + sql, e);
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException ignored) {
			}
			return null;
		}
	}
}
