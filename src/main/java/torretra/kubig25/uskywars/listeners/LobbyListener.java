package torretra.kubig25.uskywars.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import torretra.kubig25.uskywars.controller.PlayerController;

public class LobbyListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		PlayerController.getController().register(e.getPlayer());
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		PlayerController.getController().unregister(e.getPlayer());
	}
}
