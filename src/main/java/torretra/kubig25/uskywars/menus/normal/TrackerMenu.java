/*
 * Shows one head for each living player in the viewer's game and teleports the viewer to the
 * player whose head they click. The constructor fills slots from 0 upward in the order of the
 * alive list, skipping null entries so no gap is left. onClick gets the target back from the
 * head's colour-stripped display name.
 */
package torretra.kubig25.uskywars.menus.normal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.Settings;

public class TrackerMenu extends OreoUI {

	public TrackerMenu(GamePlayer gamePlayer) {
		super(Settings.getMessages().getString(StringDecoder.decode("", -1421063347)), Settings.getMessages().getInt(StringDecoder.decode("", -1296272631)));
		int i = 0;
		for (GamePlayer alive : gamePlayer.getGame().getAlive()) {
			if (alive == null) {
				continue;
			}
			setItem(i, alive.getHead());
			i += 1;
		}
	}

	@Override
	public boolean update() {
		return false;
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int slot, ItemStack item) {
		// A click is acted on only while this menu's inventory is the viewer's open top inventory.
		if (!getInventory().equals(gamePlayer.getPlayer().getOpenInventory().getTopInventory())) {
			return false;
		}

		// each head is named after the player it shows
		String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
		Player target = Bukkit.getPlayer(name);
		// A target who is no longer online is skipped without a teleport, yet the click still
		// counts as handled.
		if (target == null) {
			return true;
		}
		gamePlayer.teleport(target.getLocation(), PlayerTeleportEvent.TeleportCause.PLUGIN);
		return true;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
