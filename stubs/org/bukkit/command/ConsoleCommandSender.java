// Stand-in for the Bukkit 1.16 API: ConsoleCommandSender.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
