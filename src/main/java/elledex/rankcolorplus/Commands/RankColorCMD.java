/*
 * Handles the rankcolor command. Console senders are turned away. Players with rankcolorplus.use
 * get the colour menu plus an opening sound and message, and other players get the no-permission
 * message and sound. Every branch returns true, so Bukkit never prints the command's usage text.
 */
package elledex.rankcolorplus.Commands;

import elledex.rankcolorplus.Inventory.RankColorInventory;
import elledex.rankcolorplus.RankColorPlus;
import elledex.rankcolorplus.Utils.Files;
import elledex.rankcolorplus.Utils.FilesManager;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RankColorCMD implements CommandExecutor {

    private FilesManager filesManager;
    private RankColorPlus plugin;

    public RankColorCMD(RankColorPlus plugin, FilesManager filesManager) {
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    /**
     * Turns & codes into section-sign colour codes, so language messages can be written with &.
     */
    private String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)){
            sender.sendMessage("Only players.");
            return true;
        }

        Player player = (Player) sender;

        Files lang = filesManager.getLang();

        RankColorInventory inv;

        if (player.hasPermission("rankcolorplus.use")){

            // The menu is rebuilt from the current config on each call, so nothing carries over
            // between openings.
            inv = new RankColorInventory(filesManager, plugin);

            inv.openColorInventory(player);

            // The sound name must match a Sound constant exactly. An unknown name makes valueOf
            // throw, and that is only logged, so the open message below still goes out.
            try {
                player.playSound(player.getLocation(), Sound.valueOf(lang.getString("Inventory.OpenSound")), 1.0F, 8.0F);
            } catch(Exception es){
                plugin.getLogger().info("Error with sound " + lang.getString("Inventory.OpenSound"));
            }
            player.sendMessage(color(lang.getString("Inventory.OpenMessage")));

            return true;
        }

        // The message is sent before the sound inside the same try, so a bad sound name still lets
        // the message reach the player.
        try {
            player.sendMessage(color(lang.getString("Messages.NoPermission")));
            player.playSound(player.getLocation(), Sound.valueOf(lang.getString("Inventory.NoPermSound")), 1.0F, 8.0F);
        } catch(Exception es){
            plugin.getLogger().info("Error with sound " + lang.getString("Inventory.NoPermSound"));
        }

        return true;

    }

}
