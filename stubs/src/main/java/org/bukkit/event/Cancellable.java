// Stand-in for org.bukkit.event.Cancellable
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
