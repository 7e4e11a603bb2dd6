/*
 * Opens one JDBC connection to a MySQL database built from host, port and database name, then
 * creates the RankColorPlus table if absent, keyed by a 36-character UUID with a colour of up to
 * 32 characters.
 */
package elledex.rankcolorplus.Utils.Storage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The connection used when Config.Storage.MySQL.enabled is true.
 */
public class MySQL {

    private final Connection connection;

    public MySQL(String host, String port, String database, String username, String password) throws SQLException {
        connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
        // Only the statement is closed here; the connection stays open for getConnection callers.
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS RankColorPlus (UUID VARCHAR(36) NOT NULL PRIMARY KEY, Color VARCHAR(32))");
        }
    }

    public Connection getConnection() {
        return connection;
    }
}
