package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sqlite.DatabaseCursor;
import com.badlogic.gdx.sqlite.DatabaseHandler;
import com.badlogic.gdx.sqlite.DatabaseHandlerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static registry of drumkit.db handlers keyed by table name; the create SQL is kept so a handler
 * can be rebuilt.
 */
public class ScoreDatabase {
	
	// these contain details of the database handlers for the different tables that are being used. 
	static Map handlers = new HashMap();
	static Map sqlByTable = new HashMap();

	/**
	 * Always the most recently created handler; after createTables it is the drumkit_sound one.
	 */
	static DatabaseHandler currentHandler;	
	
	/**
	 * Can be called again: every statement uses "if not exists", and handlers are only registered
	 * on the first call.
	 */
	public static void createTables()
	{
		
		Gdx.app.log("DatabaseTest", "creation started");
		currentHandler = DatabaseHandlerFactory.getNewDatabaseHandler("drumkit.db", 1, 
		"create table if not exists drumkit_score(_id integer primary key autoincrement, name VARCHAR(200) not null," +
		"date VARCHAR(200) not null, score integer not null );", null);
		currentHandler.setupDatabase();
		currentHandler.openOrCreateDatabase();

		// The table is also created directly, so it exists whether or not the handler ran its own
		// create statement.
		currentHandler.execSQL("create table if not exists drumkit_score(_id integer primary key autoincrement, name VARCHAR(200) not null," +
		"date VARCHAR(200) not null, score integer not null );");
		
		if( handlers.get( "drumkit_score") == null)
		{

			// keep track of the SQL used to create the table, so we can re-create the handler if it becomes null. 
			sqlByTable.put("drumkit_score", "create table if not exists drumkit_score(_id integer primary key autoincrement, " + 
		"name VARCHAR(200) not null,date VARCHAR(200) not null, score integer not null );");

			handlers.put( "drumkit_score", new DatabaseEntry("create table if not exists drumkit_score(_id integer primary key autoincrement, " + 
					"name VARCHAR(200) not null,date VARCHAR(200) not null, score integer not null );", currentHandler));
		}

		// Reassigns currentHandler, so later getHandler calls return this handler.
		currentHandler = DatabaseHandlerFactory.getNewDatabaseHandler("drumkit.db", 1, 
				"create table if not exists drumkit_sound(_id integer primary key autoincrement, name VARCHAR(200) not null );", null);
		currentHandler.setupDatabase();
		currentHandler.openOrCreateDatabase();
		
		if( handlers.get( "drumkit_sound") == null)
		{

			// keep track of the SQL used to create the table, so we can re-create the handler if it becomes null. 
			sqlByTable.put("drumkit_sound", "create table if not exists drumkit_sound(_id integer primary key autoincrement, " + 
					"name VARCHAR(200) not null );");


			handlers.put( "drumkit_sound", new DatabaseEntry("create table if not exists drumkit_sound(_id integer primary key autoincrement, " + 
					"name VARCHAR(200) not null );", currentHandler));
		}
		
			currentHandler.execSQL( "create table if not exists drumkit_sound(_id integer primary key autoincrement, " + 
					"name VARCHAR(200) not null );");
	}
	
	public DatabaseHandler getHandler( String tableName)
	{
		// Only presence in handlers is checked; the handler returned is currentHandler whatever
		// table is named. An unknown table passes a null create statement.
		if( handlers.get( tableName) == null)
		{
			// re-create the handler from the SQL stored for the table
			currentHandler = DatabaseHandlerFactory.getNewDatabaseHandler("drumkit.db", 1, 
					(String) sqlByTable.get( tableName), null);
				currentHandler.setupDatabase();
				currentHandler.openOrCreateDatabase();
		}
		
		return currentHandler;
	}

	// doubles single quotes so a value can be placed inside an SQL string literal
	private static String escape( String value)
	{
		// Example: it's becomes it''s; null passes through unchanged.
		return value == null ? null : value.replace( "'", "''");
	}

	/**
	 * add a score entry to the scores database
	 * @param se record to add
	 */
	public void insertScore(ScoreEntry se, String tableName) 
	{
		DatabaseHandler handler = getHandler( tableName);
		
		// Always writes drumkit_score, whatever tableName is. Text values are escaped; the score
		// is an int and needs no quoting.
		handler.execSQL("INSERT INTO drumkit_score "
				+ "('name' ," + "'date' , 'score') VALUES " + "('" + escape( se.getName())
				+ "'," + "'" + escape( se.getDate()) + "'" + "," + se.getScore()
				+ ")");

		Gdx.app.log("DatabaseTest", "insert  Score successfully --score="
				+ se.toString());
	}

	/**
	 * read scores for a player out of the database
	 * @param queryValue name of the player
	 * @return the scores found, or null if the query failed
	 */
	public List queryByName( String tableName, String queryValue) 
	{
		DatabaseHandler handler = getHandler( tableName);
		
		DatabaseCursor result = handler
				.rawQuery("SELECT * FROM drumkit_score where name = '" + escape( queryValue)
						+ "';");
		if (result != null) 
		{
			List<ScoreEntry> list = new ArrayList<ScoreEntry>();

			while (result.next())
			{
				// Column indexes follow the create statement: _id, name, date, score.
				ScoreEntry score = new ScoreEntry( result.getInt(0)/*id*/, result.getString(1)/*name*/, result.getString(2)/* date */, result
						.getInt(3));

				list.add(score);

				Gdx.app.log("FromDb", score.toString());
			}
			result.close();

			return list;
		}
		// Callers must tell null (query failed) from an empty list (no matches).
		return null;
	}

	/**
	 * delete all the scores from the database
	 */
	public void deleteAllScores() 
	{
		DatabaseHandler handler = getHandler( "drumkit_score");		
		// Removes every row; the table itself stays.
		handler.execSQL("delete from drumkit_score");
		Gdx.app.log(null, "t------------删除score表的所有数据!!!");
	}

	/**
	 * Find the best scores for all players in the database
	 * @return the best score of each player, or null if the query failed
	 */
	public List queryBestScores() 
	{
		DatabaseHandler handler = getHandler( "drumkit_score");

		// One row per name; in SQLite the bare _id and date columns come from the row holding the
		// maximum score.
		DatabaseCursor result = handler.rawQuery( "SELECT _id,name,date, MAX(score)"
						+ "FROM drumkit_score group by name;");

		if (result != null) 
		{
			List<ScoreEntry> list = new ArrayList<ScoreEntry>();

			while (result.next()) 
			{
				ScoreEntry score = new ScoreEntry( result.getInt(0), result.getString(1), result.getString(2), result
						.getInt(3));
				list.add(score);
				Gdx.app.log("FromDb", score.toString());
			}
			result.close();

			return list;
		}
		return null;
	}

}
