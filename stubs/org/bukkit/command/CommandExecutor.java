// Stand-in for the Bukkit 1.16 API: CommandExecutor.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
