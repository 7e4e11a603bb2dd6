/*
 * Handles clicks in the colour menu, which it recognises only by a view title equal to
 * Inventory.title. A click on a colour's slot does one of two things. If the player has that
 * colour's permission, the colour is stored for them through RankColorAdd. If not, they are told
 * which colour they lack. A click on the close slot shuts the menu. Slots are read from the same
 * config the menu was built from.
 */
package elledex.rankcolorplus.Listeners;

import elledex.rankcolorplus.Methods.HexColor;
import elledex.rankcolorplus.Methods.RankColorAdd;
import elledex.rankcolorplus.Methods.TranslateColors;
import elledex.rankcolorplus.RankColorPlus;
import elledex.rankcolorplus.Utils.Files;
import elledex.rankcolorplus.Utils.FilesManager;

import java.sql.SQLException;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryLISTENER implements Listener {

    private RankColorPlus plugin;
    private FilesManager filesManager;

    public InventoryLISTENER(RankColorPlus plugin, FilesManager filesManager) {
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    @EventHandler
    public void RankColorInventoryCLICK(InventoryClickEvent e) throws SQLException {

        Player player = (Player) e.getWhoClicked();

        String uuid = player.getUniqueId().toString();

        Files config = filesManager.getConfig();

        HexColor hexColor = new HexColor();

        if (e.getView().getTitle().equals(config.getString("Inventory.title"))) {

            // Empty slots, air and shift-clicks are cancelled and ignored, which stops
            // shift-moving items into or out of the menu.
            if (e.getCurrentItem() == null || e.getSlotType() == null || e.getCurrentItem().getType() == Material.AIR || e.isShiftClick()) {
                e.setCancelled(true);
                return;
            }

            // Items without meta are not cancelled and the handler stops here. Every item the menu
            // places has a display name, so menu items never take this path.
            if (!e.getCurrentItem().hasItemMeta()) {
                e.setCancelled(false);
                return;
            }

            e.setCancelled(true);

            for (String rcitem : config.getConfigurationSection("Inventory.Colors").getKeys(false)) {
                // Raw slots number the menu first, so only clicks in the menu itself can match. A
                // click in the player's own inventory has a raw slot at or past the menu size.
                if (e.getRawSlot() == config.getInt("Inventory.Colors."+ rcitem + ".slot")){

                    Files lang = filesManager.getLang();

                    TranslateColors translateColors = new TranslateColors(plugin, filesManager);

                    // coloredName is the colour's format codes followed by its name, and it
                    // replaces %colorname% in both messages.
                    String coloredName = translateColors.colorsFormat(config.getString("Inventory.Colors."+ rcitem + ".color")) + translateColors.colorsName(config.getString("Inventory.Colors."+ rcitem + ".color"));

                    // Each colour names its own permission node. It is checked here, not in the
                    // command.
                    if (player.hasPermission(config.getString("Inventory.Colors."+ rcitem + ".permission"))){
                        RankColorAdd rankColorAdd = new RankColorAdd(plugin, filesManager);
                        rankColorAdd.addRankColor(uuid, config.getString("Inventory.Colors."+ rcitem + ".color"));
                        player.sendMessage(hexColor.applyColor(lang.getString("Messages.SelectColor").replace("%colorname%", coloredName)));
                        player.closeInventory();
                        return;
                   } else {
                        player.sendMessage(hexColor.applyColor(lang.getString("Messages.NoPermissionColor").replace("%colorname%", coloredName)));
                        return;
                    }

                }
            }

            // This uses the same formula as the close button, so 3 rows give slot 22. A colour
            // entry on that slot is matched first and returns before this check.
            if (e.getRawSlot() == (config.getInt("Inventory.rows")*9)-5){
                player.closeInventory();
                return;
            }

        }

    }

}
