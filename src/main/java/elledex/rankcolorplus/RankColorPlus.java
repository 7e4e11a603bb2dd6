/*
 * Plugin entry point. On enable it loads the plugin's files and registers the placeholders, both
 * commands, the menu listener and the Vault chat hook. When storage is set to MySQL, it then opens
 * a database connection. It also builds each player's chat format from their Vault prefix and
 * chosen colour, reading the colour from MySQL or the data file according to the same storage
 * switch.
 */
package elledex.rankcolorplus;

import elledex.rankcolorplus.Commands.RankColorCMD;
import elledex.rankcolorplus.Commands.ReloadFilesCMD;
import elledex.rankcolorplus.Listeners.InventoryLISTENER;
import elledex.rankcolorplus.Methods.HexColor;
import elledex.rankcolorplus.Methods.TranslateColors;
import elledex.rankcolorplus.Utils.Files;
import elledex.rankcolorplus.Utils.FilesManager;
import elledex.rankcolorplus.Utils.Placeholders;
import elledex.rankcolorplus.Utils.Storage.MySQL;
import elledex.rankcolorplus.Utils.Storage.MySQLPlayerData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class RankColorPlus extends JavaPlugin {

  /**
   * Set in onEnable and handed out by getInstance to code without a plugin reference.
   */
  private static RankColorPlus instance;
  private FilesManager filesManager;
  /**
   * Filled by setupChat; getRankColorVaultFormat reads player prefixes from it.
   */
  public Chat vaultChat;
  private MySQL mySQL;

  @Override
  public void onEnable() {

    instance = this;

    this.filesManager = new FilesManager(this);
    // Files are set up before the placeholder, commands and listeners are registered, because each
    // of them receives this manager.
    filesManager.setup();
    new Placeholders(this, filesManager).register();

    registerCommands();
    registerEvents();
    setupChat();

    if (StorageMySQL()){
      Files config = filesManager.getConfig();
      try {
        mySQL = new MySQL(config.getString("Config.Storage.MySQL.host"), config.getString("Config.Storage.MySQL.port"), config.getString("Config.Storage.MySQL.database"), config.getString("Config.Storage.MySQL.username"), config.getString("Config.Storage.MySQL.password"));
      } catch (Exception e){
        // A failed connection is printed, and enabling carries on with data.yml storage.
        e.printStackTrace();
        // This only changes the in-memory plugin config, so StorageMySQL returns false for the
        // rest of this run and lookups use the data file.
        getConfig().set("Config.Storage.MySQL.enabled", false);
      }
    }

    getLogger().info("RankColorPlus " + this.getDescription().getVersion() + " by Jordan Vale enabled");

  }

  /**
   * Looks up the Chat service registered through Vault and stores its provider in vaultChat.
   */
  private boolean setupChat(){

    RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
    vaultChat = rsp.getProvider();
    return vaultChat != null;

  }

  private void registerCommands(){

    this.getCommand("rankcolor").setExecutor(new RankColorCMD(this, filesManager));
    this.getCommand("rcp-reload").setExecutor(new ReloadFilesCMD(this, filesManager));

  }

  private void registerEvents(){

    Bukkit.getServer().getPluginManager().registerEvents(new InventoryLISTENER(this, filesManager), this);

  }

  /**
   * Reads the switch from the plugin's own Bukkit config rather than FilesManager, so the fallback
   * set in onEnable is seen here.
   */
  public boolean StorageMySQL(){

    if (this.getConfig().getBoolean("Config.Storage.MySQL.enabled")){
      return true;
    } else {
      return false;
    }

  }
  /**
   * mySQL is assigned only after a successful connection, so callers first check StorageMySQL.
   */
  public Connection getMySQL(){
    return mySQL.getConnection();
  }

  public static RankColorPlus getInstance() {
    return instance;
  }

  /**
   * Builds the Vault prefix, then the colour's format codes, then "+", and passes the whole string
   * through HexColor. A player with no stored row or entry gets Config.DefaultColor. The result is
   * null when the row is gone by the time of the query, or when the query fails.
   */
  public String getRankColorVaultFormat(Player player){

    Files data = filesManager.getData();
    Files config = filesManager.getConfig();
    TranslateColors translateColors = new TranslateColors(this, filesManager);
    HexColor hexColor = new HexColor();

    if (StorageMySQL()){
      if (!MySQLPlayerData.playerExists(getMySQL(), player.getUniqueId().toString())) {
        return hexColor.applyColor(vaultChat.getPlayerPrefix(player) + translateColors.colorsFormat(config.getString("Config.DefaultColor")) + "+");
      } else {
        // The UUID is bound as a parameter, and only the Color column of the first row is used.
        try (PreparedStatement p = getMySQL().prepareStatement("SELECT * FROM RankColorPlus WHERE (UUID=?)")) {
          p.setString(1, player.getUniqueId().toString());
          ResultSet rs = p.executeQuery();

          if (rs.next()){
            String color = rs.getString("Color");
            return hexColor.applyColor(vaultChat.getPlayerPrefix(player) + translateColors.colorsFormat(color) + "+");
          } else {
            return null;
          }
        } catch (SQLException e) {
          e.printStackTrace();
          return null;
        }
      }
    } else {
      if (!data.contains("Players." + player.getUniqueId().toString())) {
        return hexColor.applyColor(vaultChat.getPlayerPrefix(player) + translateColors.colorsFormat(config.getString("Config.DefaultColor")) + "+");
      } else {
        return hexColor.applyColor(vaultChat.getPlayerPrefix(player) + translateColors.colorsFormat(data.getString("Players." + player.getUniqueId().toString() + ".color")) + "+");
      }
    }

  }

}
