// Stand-in for the Bukkit 1.16 API: CommandSender.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
