package org.bukkit.command;

/**
 * Stand-in for the game server's commands: a named command.
 */
public class Command {
    final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
