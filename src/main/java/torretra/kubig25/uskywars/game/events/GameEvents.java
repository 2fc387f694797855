/*
 * Base for timed game events. Each has a name given at construction, plus seconds and priority
 * that start at 0 until set. Subclasses supply a display name through toName, and repeat and run
 * actions that receive the Game.
 */
package torretra.kubig25.uskywars.game.events;

import torretra.kubig25.uskywars.game.Game;

public abstract class GameEvents {

    private String name;
    private int seconds;
    private int priority;

    public GameEvents(String name) {
        this.name = name;
    }

    public abstract String toName();

    public abstract void repeat(Game game);

    public abstract void run(Game game);

    public String getName() {
        return name;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
