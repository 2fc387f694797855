package torretra.kubig25.uskywars.listeners;

import org.bukkit.event.Listener;

public class ChestListener implements Listener {
}
