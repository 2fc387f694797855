// Stand-in for org.bukkit.ChatColor: the two static helpers the plugin calls
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    private static final Pattern STRIP = Pattern.compile("(?i)\u00A7[0-9A-FK-OR]");

    public static String translateAlternateColorCodes(char alt, String text) {
        char[] b = text.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == alt && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
                b[i] = '\u00A7';
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }

    public static String stripColor(String text) { return text == null ? null : STRIP.matcher(text).replaceAll(""); }
}
