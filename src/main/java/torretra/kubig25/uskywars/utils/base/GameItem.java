package torretra.kubig25.uskywars.utils.base;

import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.entity.GamePlayer;

public class GameItem {

	private static GameItem base;

	public static GameItem getBase() {
		if (base == null) base = new GameItem();
		return base;
	}

	public ItemStack getSettings() {
		return null;
	}

	public ItemStack getOptions() {
		return null;
	}

	public ItemStack getQuit() {
		return null;
	}

	public ItemStack getTeleport() {
		return null;
	}

	public void giveMe(GamePlayer gamePlayer, boolean spectator) {
	}

	public void removeMe(GamePlayer gamePlayer, boolean spectator) {
	}
}
