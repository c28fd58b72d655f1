// A small working replacement for the factory of the libGDX SQLite extension (gdx-sqlite), which no
// registry serves; its handlers hand the work to sqlite-jdbc. Only the member the game calls is here.
package com.badlogic.gdx.sqlite;

public class DatabaseHandlerFactory {
	/** A handler for the database file dbName in the app's local storage; nothing is opened yet. */
	public static DatabaseHandler getNewDatabaseHandler(String dbName, int dbVersion, String dbOnCreateQuery,
			String dbOnUpgradeQuery) {
		return new DatabaseHandler(dbName, dbVersion, dbOnCreateQuery, dbOnUpgradeQuery);
	}
}
