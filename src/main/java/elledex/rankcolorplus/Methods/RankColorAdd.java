/*
 * Saves a player's rank color under their UUID string, either in a MySQL table or in the data
 * file, depending on which storage the plugin reports as active.
 */
package elledex.rankcolorplus.Methods;

import elledex.rankcolorplus.RankColorPlus;
import elledex.rankcolorplus.Utils.Files;
import elledex.rankcolorplus.Utils.FilesManager;
import elledex.rankcolorplus.Utils.Storage.MySQLPlayerData;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RankColorAdd {
    private final RankColorPlus plugin;
    private final FilesManager filesManager;

    public RankColorAdd(RankColorPlus plugin, FilesManager filesManager) {
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    public void addRankColor(String uuid, String rankcolor) {
        if(plugin.StorageMySQL()) {
            // An UPDATE changes only existing rows, so a missing player gets a row first; for a
            // new player the color is then written twice.
            if(!MySQLPlayerData.playerExists(plugin.getMySQL(), uuid)) {
                MySQLPlayerData.createPlayer(plugin.getMySQL(), uuid, rankcolor);
            }

            try (PreparedStatement statement = plugin.getMySQL().prepareStatement("UPDATE RankColorPlus SET Color=? WHERE (UUID=?)")) {
                statement.setString(1, rankcolor);
                statement.setString(2, uuid);
                statement.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            Files data = filesManager.getData();
            // The file path is "Players.<uuid>.color", and save() then writes it out straight
            // away.
            data.set("Players." + uuid + ".color", rankcolor);
            data.save();
        }
    }
}
