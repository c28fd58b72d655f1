// A small working replacement for the query cursor of the libGDX SQLite extension (gdx-sqlite), which
// no registry serves: a forward-only walk over a sqlite-jdbc result set, columns counted from 0 as on
// Android. Only the members the game calls are here.
package com.badlogic.gdx.sqlite;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseCursor {
	final Statement statement;
	final ResultSet resultSet;

	DatabaseCursor(Statement statement, ResultSet resultSet) {
		this.statement = statement;
		this.resultSet = resultSet;
	}

	public boolean next() {
		try {
			return resultSet.next();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public int getInt(int columnIndex) {
		try {
			return resultSet.getInt(columnIndex + 1);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public String getString(int columnIndex) {
		try {
			return resultSet.getString(columnIndex + 1);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void close() {
		try {
			statement.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
