// Stand-in for org.bukkit.event.block.SignChangeEvent
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class SignChangeEvent extends BlockEvent implements Cancellable {
    private final Player player;
    private final String[] lines;
    private boolean cancel;

    public SignChangeEvent(Block block, Player player, String[] lines) { super(block); this.player = player; this.lines = lines; }

    public Player getPlayer() { return player; }
    public String getLine(int index) { return lines[index]; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
