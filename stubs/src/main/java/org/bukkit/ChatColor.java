// Stand-in for Bukkit's ChatColor: only the translation of alternate colour codes.
package org.bukkit;

public final class ChatColor {
    private static final String CODES = "0123456789abcdefklmnorx";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder out = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < out.length(); i++) {
            char code = Character.toLowerCase(out.charAt(i + 1));
            if (out.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
                out.setCharAt(i, '\u00A7');
                out.setCharAt(i + 1, code);
            }
        }
        return out.toString();
    }
}
