/*
 * Looks up and inserts rows of the RankColorPlus table over a connection the caller owns, binding
 * the UUID and colour as statement parameters.
 */
package elledex.rankcolorplus.Utils.Storage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Rows of the RankColorPlus table. SQL errors are printed, as in RankColorAdd.
 */
public class MySQLPlayerData {

    public static boolean playerExists(Connection connection, String uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT UUID FROM RankColorPlus WHERE (UUID=?)")) {
            statement.setString(1, uuid);
            return statement.executeQuery().next();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed query reports the player as absent, exactly like an empty result.
            return false;
        }
    }

    public static void createPlayer(Connection connection, String uuid, String color) {
        try (PreparedStatement statement = connection.prepareStatement("INSERT INTO RankColorPlus (UUID, Color) VALUES (?, ?)")) {
            statement.setString(1, uuid);
            statement.setString(2, color);
            // A UUID that already exists breaks the primary key; the SQLException is printed and
            // the existing row stays as it was.
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
