package unnamed;

import com.badlogic.gdx.sqlite.DatabaseHandler;

/**
 * simple record class for storing database handlers and the sql they use
 */
class DatabaseEntry 
{
	/**
	 * The create statement, kept alongside the handler that used it.
	 */
	String sql;
	
	DatabaseHandler handler;
	
	public DatabaseEntry( String sql, DatabaseHandler handler)
	{
		super();
		
		this.sql = sql;
		this.handler = handler;
	}
}
