/*
 * Serves the reload command. Senders with rankcolorplus.admin get the config, data and language
 * files reloaded on the main thread after a delay, and everyone else gets a red refusal.
 */
package elledex.rankcolorplus.Commands;

import elledex.rankcolorplus.RankColorPlus;
import elledex.rankcolorplus.Utils.FilesManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadFilesCMD implements CommandExecutor {

    private FilesManager filesManager;
    private RankColorPlus plugin;

    public ReloadFilesCMD(RankColorPlus plugin, FilesManager filesManager) {

        this.plugin = plugin;
        this.filesManager = filesManager;

    }


    private String color(String s) {

        return ChatColor.translateAlternateColorCodes('&', s);

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Both branches return true, so the command's usage text never appears.
        if (sender.hasPermission("rankcolorplus.admin")){
            filesReload(sender);
            return true;
        } else {
            sender.sendMessage(color("&4Insufficient permissions"));
        }

        return true;

    }

    private void filesReload(CommandSender sender) {

            // The reload runs as a synchronous task 60 ticks later, so the sender sees nothing
            // until it runs. The three files reload in a fixed order, and the confirmation is sent
            // only afterward.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                public void run() {

                    FilesManager files = getFiles();
                    files.getConfig().reload();
                    files.getData().reload();
                    files.getLang().reload();

                    sender.sendMessage(color("&aConfiguration reloaded"));

                }
            }, 60);

    }

    private FilesManager getFiles() {

        return filesManager;

    }

}
