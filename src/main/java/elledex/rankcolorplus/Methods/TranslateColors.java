/*
 * Turns a stored color value into either a formatting code or a display name taken from the lang
 * file. Both methods accept the same inputs: any value containing "HEX", or one of sixteen
 * upper-case color names. Every other value, including lower-case names, yields an empty string. A
 * null color throws NullPointerException at the contains check.
 */
package elledex.rankcolorplus.Methods;

import elledex.rankcolorplus.RankColorPlus;
import elledex.rankcolorplus.Utils.Files;
import elledex.rankcolorplus.Utils.FilesManager;

public class TranslateColors {
    private final RankColorPlus plugin;
    private final FilesManager filesManager;

    public TranslateColors(RankColorPlus plugin, FilesManager filesManager) {
        this.plugin = plugin;
        this.filesManager = filesManager;
    }

    /**
     * Named colors map to an ampersand followed by one character from 0–9 or a–f. For example
     * "RED" gives "&4" and "LIGHT_RED" gives "&c".
     */
    public String colorsFormat(String color) {
        // Hex colors are stored with a "HEX" marker that is stripped for formatting
        if(color.contains("HEX")) {
            // Every occurrence of "HEX" is removed, wherever it appears, so "HEXabc" gives "abc"
            // and "aHEXbHEX" gives "ab".
            return color.replace("HEX", "");
        }

        // The match is exact and case-sensitive. The HEX check above runs first, so a name
        // containing "HEX" never reaches this switch.
        switch(color) {
            case "BLUE":
                return "&1";
            case "GREEN":
                return "&2";
            case "AQUA":
                return "&3";
            case "RED":
                return "&4";
            case "PURPLE":
                return "&5";
            case "ORANGE":
                return "&6";
            case "LIGHT_GRAY":
                return "&7";
            case "GRAY":
                return "&8";
            case "CYAN":
                return "&9";
            case "BLACK":
                return "&0";
            case "LIGHT_GREEN":
                return "&a";
            case "LIGHT_BLUE":
                return "&b";
            case "LIGHT_RED":
                return "&c";
            case "PINK":
                return "&d";
            case "YELLOW":
                return "&e";
            case "WHITE":
                return "&f";
        }

        // An empty string, not null, marks an unrecognised color, so callers can concatenate the
        // result without a null check.
        return "";
    }

    public String colorsName(String color) {
        Files lang = filesManager.getLang();

        if(color.contains("HEX")) {
            // The full value, marker included, becomes the key, so "HEXabc" reads "Colors.HEXabc"
            // and each hex color needs its own lang entry.
            return lang.getString("Colors." + color);
        }

        // Each case reads "Colors." plus the same name, which matches the HEX branch's key pattern
        // but only for these sixteen names.
        switch(color) {
            case "BLUE":
                return lang.getString("Colors.BLUE");
            case "GREEN":
                return lang.getString("Colors.GREEN");
            case "AQUA":
                return lang.getString("Colors.AQUA");
            case "RED":
                return lang.getString("Colors.RED");
            case "PURPLE":
                return lang.getString("Colors.PURPLE");
            case "ORANGE":
                return lang.getString("Colors.ORANGE");
            case "LIGHT_GRAY":
                return lang.getString("Colors.LIGHT_GRAY");
            case "GRAY":
                return lang.getString("Colors.GRAY");
            case "CYAN":
                return lang.getString("Colors.CYAN");
            case "BLACK":
                return lang.getString("Colors.BLACK");
            case "LIGHT_GREEN":
                return lang.getString("Colors.LIGHT_GREEN");
            case "LIGHT_BLUE":
                return lang.getString("Colors.LIGHT_BLUE");
            case "LIGHT_RED":
                return lang.getString("Colors.LIGHT_RED");
            case "PINK":
                return lang.getString("Colors.PINK");
            case "YELLOW":
                return lang.getString("Colors.YELLOW");
            case "WHITE":
                return lang.getString("Colors.WHITE");
        }

        return "";
    }
}
