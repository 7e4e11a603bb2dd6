/*
 * Rewrites every #RRGGBB token in one regex pass, copying the text between matches unchanged, then
 * runs Bukkit's '&' translation over the whole result.
 */
package elledex.rankcolorplus.Methods;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

public class HexColor {

    private static final Pattern HEX = Pattern.compile("#([0-9a-fA-F]{6})");

    /**
     * Turns each #RRGGBB into the hex colour code of 1.16+ clients, then translates the '&' codes.
     */
    public String applyColor(String message) {
        Matcher matcher = HEX.matcher(message);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            // Worked example: #12ABef becomes §x§1§2§a§b§e§f, which is a §x marker followed by
            // each lower-cased digit prefixed with §.
            StringBuilder code = new StringBuilder("\u00A7x");
            for (char c : matcher.group(1).toLowerCase().toCharArray()) {
                code.append('\u00A7').append(c);
            }
            matcher.appendReplacement(buffer, code.toString());
        }
        matcher.appendTail(buffer);
        return ChatColor.translateAlternateColorCodes('&', buffer.toString());
    }
}
