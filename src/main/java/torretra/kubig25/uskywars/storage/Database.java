/*
 * Opens and holds one JDBC connection built from a configuration section, and can run a bundled
 * SQL script to create tables. The constructor tries to connect once, and connection errors are
 * only logged, so callers should check isOpen before use. createTable and getConnection both work
 * on this same held connection, and close releases it.
 */
package torretra.kubig25.uskywars.storage;

import com.google.common.base.Charsets;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.configuration.ConfigurationSection;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.Utils;

public class Database
{
  private Connection connection;
  private String host;
  private String database;
  private String user;
  private String password;
  private int port;
  
  public Database(ConfigurationSection settings)
  {
    // Reads host, port, database name, user and password from the section; a missing port reads as
    // 0 through getInt.
    this.host = settings.getString(StringDecoder.decode("", 1149796631));
    this.port = settings.getInt(StringDecoder.decode("", 1614961020));
    this.database = settings.getString(StringDecoder.decode("", 1276827617));
    this.user = settings.getString(StringDecoder.decode("", 1800592203));
    this.password = settings.getString(StringDecoder.decode("", 2112779883));
    try
    {
      synchronized (this)
      {
        if ((this.connection == null) || (this.connection.isClosed()))
        {
          // Loads the JDBC driver class by name, then builds the URL by joining a fixed prefix,
          // the host, a separator, the port, another separator and the database name.
          Class.forName(StringDecoder.decode("", -152023499));
          this.connection = DriverManager.getConnection(StringDecoder.decode("", 1674280228) + this.host + StringDecoder.decode("", 194543351) + this.port + StringDecoder.decode("", -544459837) + this.database, this.user, this.password);
        }
      }
    }
    catch (SQLException e)
    {
      // Failures are logged and swallowed, so the object is still built but holds a null
      // connection.
      Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -807666593)).append(e.getMessage()).toString());
    }
    catch (ClassNotFoundException e)
    {
      Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", 1127536732)).append(e.getMessage()).toString());
    }
  }
  
  public boolean isOpen()
  {
    try
    {
      // Returns false for a never-opened or closed connection; a SQLException from isClosed also
      // ends in false.
      if ((this.connection == null) || (this.connection.isClosed())) {
        return false;
      }
      return true;
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    return false;
  }
  
  public void close()
  {
    try
    {
      if ((this.connection != null) && (!this.connection.isClosed())) {
        this.connection.close();
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
  }
  
  public Connection getConnection()
  {
    return this.connection;
  }
  
  public void createTable()
    throws IOException, SQLException
  {
    // Reads a script bundled beside the SkyWars class as UTF-8 and splits it into statements on a
    // fixed delimiter.
    URL resource = Resources.getResource(SkyWars.class, StringDecoder.decode("", -1910156710));
    
    String[] databaseStructure = Resources.toString(resource, Charsets.UTF_8).split(StringDecoder.decode("", -1831290230));
    if (databaseStructure.length == 0) {
      return;
    }
    Statement statement = null;
    try
    {
      // With auto-commit off, every statement runs in one transaction that is committed only after
      // the last one succeeds.
      this.connection.setAutoCommit(false);
      statement = this.connection.createStatement();
      int length = databaseStructure.length;
      for (int i = 0; i < length; i++)
      {
        String query = databaseStructure[i];
        query = query.trim();
        // Trimming and skipping blanks ignores empty pieces the split can leave, such as one after
        // a trailing delimiter.
        if (!query.isEmpty()) {
          statement.execute(query);
        }
      }
      this.connection.commit();
    }
    finally
    {
      // Auto-commit is restored and the statement closed even when a query throws; that exception
      // still reaches the caller.
      this.connection.setAutoCommit(true);
      if ((statement != null) && (!statement.isClosed())) {
        statement.close();
      }
    }
  }
}
