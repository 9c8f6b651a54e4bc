// Stand-in for Paper's PluginCommand.
package org.bukkit.command;

/**
 * Holds only the executor, with no execute method, unlike Bukkit's PluginCommand, which passes
 * commands to it.
 */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
