package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the game server's plug-in commands: a command of plugin.yml, run by its executor and
 * completed by its tab completer.
 */
public class PluginCommand extends Command {
    CommandExecutor executor;
    TabCompleter tabCompleter;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return tabCompleter == null ? null : tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
