// Stand-in for the Bukkit 1.16 API: ChatColor, the colour-code translation alone.
package org.bukkit;

public enum ChatColor {
    ;

    /** Turns altColorChar into the section sign wherever a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder text = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < text.length(); i++) {
            char code = Character.toLowerCase(text.charAt(i + 1));
            if (text.charAt(i) == altColorChar && "0123456789abcdefklmnorx".indexOf(code) >= 0) {
                text.setCharAt(i, '\u00A7');
                text.setCharAt(i + 1, code);
            }
        }
        return text.toString();
    }
}
