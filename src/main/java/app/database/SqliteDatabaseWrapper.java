package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.appcompat.widget.m_2;

import db.SqlDatabase;
import db.SqlQuery;

import java.io.IOException;

/**
 * Adapts a platform SQLiteDatabase to the SqlDatabase interface. Closing this wrapper closes the
 * underlying database.
 */
public class SqliteDatabaseWrapper
  implements SqlDatabase
{
  /**
   * This is always an empty array. Query arguments are bound by the SqlQuery itself inside the
   * cursor factory.
   */
  public static final String[] NO_ARGS = new String[0];
  public final SQLiteDatabase database;
  
  public SqliteDatabaseWrapper(SQLiteDatabase paramSQLiteDatabase)
  {
    database = paramSQLiteDatabase;
  }
  
  @Override
  public void close()
    throws IOException
  {
    database.close();
  }
  
  public String getDatabasePath()
  {
    return database.getPath();
  }
  
  public Cursor rawQuery(String paramString)
  {
    return runQuery(new m_2(paramString));
  }
  
  public Cursor runQuery(final SqlQuery paramSqlQuery)
  {
    // The custom factory gives each SqlQuery access to the platform SQLiteQuery, which is needed
    // to bind values.
    return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory()
    {
      @Override
      public Cursor newCursor(SQLiteDatabase paramAnonymousSQLiteDatabase, SQLiteCursorDriver paramAnonymousSQLiteCursorDriver, String paramAnonymousString, SQLiteQuery paramAnonymousSQLiteQuery)
      {
        // Let the query bind its arguments before the cursor is created
        paramSqlQuery.bindTo(new SqliteQueryWrapper(paramAnonymousSQLiteQuery));
        return new SQLiteCursor(paramAnonymousSQLiteCursorDriver, paramAnonymousString, paramAnonymousSQLiteQuery);
      }
    }, paramSqlQuery.getSql(), NO_ARGS, null);
  }
}
