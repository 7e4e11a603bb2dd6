/*
 * Builds one player's colour-selection chest from config and opens it. It adds an item for each
 * entry under Inventory.Colors, a barrier close button, and grey panes in every slot left empty.
 * The click listener recognises this menu by the same Inventory.title and slot numbers, so those
 * config values tie the two classes together.
 */
package elledex.rankcolorplus.Inventory;

import elledex.rankcolorplus.Methods.HexColor;
import elledex.rankcolorplus.RankColorPlus;
import elledex.rankcolorplus.Utils.Files;
import elledex.rankcolorplus.Utils.FilesManager;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RankColorInventory {

    private FilesManager filesManager;
    private RankColorPlus plugin;

    public RankColorInventory(FilesManager filesManager, RankColorPlus plugin) {
        this.filesManager = filesManager;
        this.plugin = plugin;
    }

    public void openColorInventory(Player player) {

        Files config = filesManager.getConfig();

        HexColor hexColor = new HexColor();

        // Bukkit only accepts chest sizes that are multiples of 9 up to 54, so rows is expected to
        // be 1 to 6.
        Inventory inv = Bukkit.createInventory(null, (config.getInt("Inventory.rows")*9), config.getString("Inventory.title"));

        for (String rcitem : config.getConfigurationSection("Inventory.Colors").getKeys(false)) {
            // An unknown item name makes XMaterial.valueOf throw, and then the menu never opens.
            ItemStack item = new ItemStack(XMaterial.valueOf(config.getString("Inventory.Colors."+ rcitem + ".item")).parseItem());
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(hexColor.applyColor(config.getString("Inventory.Colors."+ rcitem + ".name")));
            List<String> list = new ArrayList<>();
            for (String line : config.getStringList("Inventory.Colors."+ rcitem + ".lore")) {
                list.add(hexColor.applyColor(line));
            }
            meta.setLore(list);

            item.setItemMeta(meta);

            // Two entries with the same slot overwrite each other, and the later key wins.
            inv.setItem(config.getInt("Inventory.Colors." + rcitem + ".slot"), item);

        }

        ItemStack closeItem = new ItemStack(Material.BARRIER);
        ItemMeta closeItemMeta = closeItem.getItemMeta();
        closeItemMeta.setDisplayName(hexColor.applyColor(config.getString("Inventory.closeitem")));
        closeItem.setItemMeta(closeItemMeta);

        // This puts the close button in the middle of the bottom row. For example, 3 rows give
        // size 27, and 27 - 5 = 22, the centre of slots 18 to 26. It replaces any colour item
        // configured for that slot.
        inv.setItem((config.getInt("Inventory.rows")*9)-5, closeItem);

        ItemStack panel = new ItemStack(XMaterial.GRAY_STAINED_GLASS_PANE.parseItem());
        ItemMeta panelmeta = panel.getItemMeta();
        panelmeta.setDisplayName(" ");
        panel.setItemMeta(panelmeta);

        // Filling runs last, so panes only take slots that no colour or close button claimed.
        for (int slot = 0; slot < inv.getSize(); slot++) {
            if (inv.getItem(slot) == null) {
                inv.setItem(slot, panel);
            }
        }

        player.openInventory(inv);

    }

}
