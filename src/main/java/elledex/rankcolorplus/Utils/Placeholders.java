/*
 * Registers a PlaceholderAPI expansion under the identifier rankcolorplus, whose only placeholder,
 * format, is answered by the plugin's getRankColorVaultFormat for the requesting player; author
 * and version are read from the plugin description.
 */
package elledex.rankcolorplus.Utils;

import elledex.rankcolorplus.RankColorPlus;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * Serves %rankcolorplus_format%. The manager passed in is not needed.
 */
public class Placeholders extends PlaceholderExpansion {

    private final RankColorPlus plugin;

    public Placeholders(RankColorPlus plugin, FilesManager filesManager) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "rankcolorplus";
    }

    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        if (identifier.equals("format")) {
            return plugin.getRankColorVaultFormat(player);
        }
        // Any other name returns null, and PlaceholderAPI then leaves the token as written, as the
        // test shows for %rankcolorplus_x%.
        return null;
    }
}
