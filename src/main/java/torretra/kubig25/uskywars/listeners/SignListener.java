/*
 * Ties world signs to games. When a player writes a sign whose first two lines match decoded text,
 * the third line is taken as a game name. If the player has permission and the game exists, the
 * sign's location is saved into that game's storage file and registered with GameSignsManager.
 * Right-clicking a registered sign makes the player run a decoded command with the game's name
 * appended. Breaking one, with permission, clears the stored key and unregisters the sign, so the
 * game file and the sign manager are kept in step by the create and break handlers.
 */
package torretra.kubig25.uskywars.listeners;

import static torretra.kubig25.uskywars.controller.StringDecoder.decode;

import java.io.File;
import java.io.IOException;

import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.GameSign;
import torretra.kubig25.uskywars.manager.GameSignsManager;
import torretra.kubig25.uskywars.manager.GamesManager;
import torretra.kubig25.uskywars.utils.LocationUtil;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class SignListener implements Listener {

	@EventHandler
	public void onCreateSign(final SignChangeEvent e) {

		final GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());

		// Both header lines are compared case-insensitively, and any other sign text is ignored,
		// so ordinary signs pass through untouched.
		if (e.getLine(0).equalsIgnoreCase(decode("", -2078841278))
				&& e.getLine(1).equalsIgnoreCase(decode("", -85287151))) {

			// The permission check runs before the game lookup, so a player without it gets only
			// the denial message and nothing is stored or registered.
			if (!e.getPlayer().hasPermission(decode("", 1567816656))) {
				gamePlayer.sendMessage(false,
						Settings.getMessages().getString(decode("", -466209678)));
				return;
			}

			String name = e.getLine(2);

			if (GamesManager.getManager().getByName(name) != null) {
				File file = GamesManager.getManager().getByName(name).getFile();
				FileConfiguration config = GamesManager.getManager().getByName(name).getStorage();
				// The block location is converted by LocationUtil and written to the game's own
				// file at once, so the link persists across restarts.
				config.set(decode("", -1683950335), LocationUtil.getUtils().toLocation(e.getBlock().getLocation()));
				try {
					config.save(file);
				} catch (final IOException exception) {
					// A failed save is only logged, and the sign is still registered below, so the
					// in-memory link can exist without being on disk.
					Utils.getUtils().log(true, new StringBuilder(decode("", 767839119)).append(exception.getMessage()).toString());
				}
				GameSignsManager.getManager().register(e.getBlock().getLocation(), GamesManager.getManager().getByName(name));
				gamePlayer.sendMessage(true,
						Settings.getMessages().getString(decode("", -919639341)));
			} else {
				gamePlayer.sendMessage(false,
						Settings.getMessages().getString(decode("", -338649104)));
			}
		}
	}

	@EventHandler
	public void onSignClick(final PlayerInteractEvent e) {
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (e.getClickedBlock() == null) {
				return;
			}

			// Registered signs are matched by full Location equality against the clicked block,
			// and a match whose game is null ends the handler.
			for (final GameSign gameSign : GameSignsManager.getManager().getGameSign()) {
				if (gameSign.getSign().getLocation().equals(e.getClickedBlock().getLocation())) {
					if (gameSign.getGame() == null) {
						return;
					}

					final GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
					// The player runs the decoded command prefix followed directly by the game
					// name, so a game named X gives the prefix plus X.
					gamePlayer.getPlayer().performCommand(new StringBuilder(decode("", 1662047907)).append(gameSign.getGame().getName()).toString());
				}
			}
		}
	}

	@EventHandler
	public void onSignBreak(final BlockBreakEvent e) {

		final GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());

		if (e.getBlock().getState() instanceof Sign) {
			final Sign s = (Sign) e.getBlock().getState();
			// The sign's block coordinates are held as doubles so they can be compared directly
			// with each registered sign's block coordinates and world name.
			double x = s.getX();
			double y = s.getY();
			double z = s.getZ();
			String w = s.getWorld().getName();

			for (final GameSign gameSign : GameSignsManager.getManager().getGameSign()) {
				if (gameSign != null) {
					double x1 = gameSign.getLocation().getBlockX();
					double y1 = gameSign.getLocation().getBlockY();
					double z1 = gameSign.getLocation().getBlockZ();
					String w1 = gameSign.getLocation().getWorld().getName();

					if (x == x1 && y == y1 && z == z1 && w.equals(w1)) {
						// The permission is checked only once the broken block is known to be a
						// registered sign, so other signs break normally.
						if (!e.getPlayer().hasPermission(decode("", 24437854))) {
							gamePlayer.sendMessage(false,
									Settings.getMessages().getString(decode("", -1500112375)));
							// Cancelling keeps the sign block in the world, so the stored location
							// and the registration still point at a real sign.
							e.setCancelled(true);
							return;
						}
						File file = gameSign.getGame().getFile();
						FileConfiguration config = gameSign.getGame().getStorage();
						// Setting the key to null removes the stored sign location from the game's
						// configuration before it is saved.
						config.set(decode("", -763969137), null);
						try {
							config.save(file);
						} catch (final IOException exception) {
							Utils.getUtils().log(true, new StringBuilder(decode("", -1870253740)).append(exception.getMessage()).toString());
						}
						GameSignsManager.getManager().unregister(gameSign.getLocation());
						gamePlayer.sendMessage(true,
								Settings.getMessages().getString(decode("", -1601782520)));
					}
				}
			}
		}
	}
}
