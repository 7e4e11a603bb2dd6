// Stand-in for Bukkit's Material: the items that the menu and config.yml use.
package org.bukkit;

public enum Material {
    AIR, BARRIER, GRAY_STAINED_GLASS_PANE, WHITE_WOOL, ORANGE_WOOL, MAGENTA_WOOL, LIGHT_BLUE_WOOL, YELLOW_WOOL, LIME_WOOL,
    PINK_WOOL, GRAY_WOOL, LIGHT_GRAY_WOOL, CYAN_WOOL, PURPLE_WOOL, BLUE_WOOL, GREEN_WOOL, RED_WOOL, BLACK_WOOL;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
