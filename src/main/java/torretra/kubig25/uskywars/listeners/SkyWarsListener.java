/*
 * Restricts players who are inside a game while that game is not in the PLAYING state. In the
 * lobby states, held items open the selector or options menus or run a decoded quit command,
 * commands outside the whitelist are blocked, and item drops, inventory clicks, block changes,
 * damage and hunger changes are cancelled. During PLAYING the listener only raises void damage and
 * pushes players back when they move outside the map. During ENDING it sends players at or below a
 * map bound to the spectator point. Each handler first looks up the GamePlayer through
 * PlayerController and acts only when isPlaying is true.
 */
package torretra.kubig25.uskywars.listeners;

import static torretra.kubig25.uskywars.controller.StringDecoder.decode;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.menus.normal.OptionsMenu;
import torretra.kubig25.uskywars.menus.normal.SelectorMenu;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameItem;

public class SkyWarsListener implements Listener {

	@EventHandler
	public void onUseItem(final PlayerInteractEvent e) {

		final Player player = e.getPlayer();
		GamePlayer gamePlayer = PlayerController.getController().get(player);
		ItemStack item = player.getItemInHand();

		if (item.getType() == null) {
			return;
		}

		if (!gamePlayer.isPlaying()) {
			return;
		}

		// Lobby items work only while the game is WAITING or STARTING, so they do nothing once the
		// match is running or ending.
		if (gamePlayer.getGame().getGameState() != GameState.WAITING
				&& gamePlayer.getGame().getGameState() != GameState.STARTING) {
			return;
		}

		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// An item counts as a lobby item only when both its type and its full item meta equal
			// the configured GameItem, and the matching decoded toggle in the items settings is
			// on. Checks run in the order settings, options, quit, and the first match wins.
			if (item.getType().equals(GameItem.getBase().getSettings().getType()) && item.hasItemMeta()
					&& item.getItemMeta().equals(GameItem.getBase().getSettings().getItemMeta())
					&& Settings.getItems().getBoolean(decode("", -1857459654))) {
				new SelectorMenu(gamePlayer).open(gamePlayer);
			} else if (item.getType().equals(GameItem.getBase().getOptions().getType()) && item.hasItemMeta()
					&& item.getItemMeta().equals(GameItem.getBase().getOptions().getItemMeta())
					&& Settings.getItems().getBoolean(decode("", 161982691))) {
				new OptionsMenu(gamePlayer).open(gamePlayer);
			} else if (item.getType().equals(GameItem.getBase().getQuit().getType()) && item.hasItemMeta()
					&& item.getItemMeta().equals(GameItem.getBase().getQuit().getItemMeta())
					&& Settings.getItems().getBoolean(decode("", 327726061))) {
				(new BukkitRunnable() {
					@Override
					public void run() {
						// Running the command two ticks later lets the current interact event
						// finish before the quit command acts on the player.
						player.performCommand(decode("", -1078471935));
					}
				}).runTaskLater(SkyWars.getSkywars(), 2L);
			}
		}
	}

	@EventHandler
	public void onCommandExecute(final PlayerCommandPreprocessEvent e) {

		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());

		if (gamePlayer.isPlaying()) {
			// Only the first token of the message, split on a decoded separator and lower-cased,
			// is checked, so arguments never affect the whitelist.
			String command =
					e.getMessage().split(decode("", -1256995428))[0].toLowerCase();
			// One decoded command is always allowed in a game without consulting the whitelist.
			if (!command.equals(decode("", 43406514))) {

				if (!Utils.getUtils()
						.isCommandWhitelisted(command.replace(decode("", -563620188), decode("", 159407462)).toLowerCase())) {
					gamePlayer.sendMessage(false,
							Settings.getMessages().getString(decode("", -1162195294)));
					// Cancelling the preprocess event stops the command from running at all.
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onDropItem(final PlayerDropItemEvent e) {

		final GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());

		if (gamePlayer.isPlaying() && gamePlayer.getGame().getGameState() != GameState.PLAYING) {

			ItemStack item = e.getItemDrop().getItemStack();

			if (item.getType() != null) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onInventoryItem(final InventoryClickEvent e) {

		final Player player = (Player) e.getWhoClicked();
		GamePlayer gamePlayer = PlayerController.getController().get(player);

		if (gamePlayer.isPlaying() && gamePlayer.getGame().getGameState() != GameState.PLAYING) {

			ItemStack item = e.getCurrentItem();

			// Clicks on an empty slot, where getCurrentItem is null, are not cancelled.
			if (item != null) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onBreakEvent(BlockBreakEvent e) {

		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());

		// Block breaking and placing are both blocked in every game state except PLAYING, which
		// protects the lobby and end areas.
		if (gamePlayer.isPlaying() && gamePlayer.getGame().getGameState() != GameState.PLAYING) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlaceEvent(BlockPlaceEvent e) {

		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());

		if (gamePlayer.isPlaying() && gamePlayer.getGame().getGameState() != GameState.PLAYING) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDamageEntity(final EntityDamageEvent e) {

		if (e.getEntity() instanceof Player) {

			final GamePlayer gamePlayer = PlayerController.getController().get((Player) e.getEntity());

			if (gamePlayer.isPlaying()) {
				if (gamePlayer.getGame().getGameState() == GameState.PLAYING) {
					// Void damage is set to 200, far above normal health, so a player who falls
					// into the void dies at once instead of dropping slowly.
					if (e.getCause().equals(EntityDamageEvent.DamageCause.VOID)) {
						e.setDamage(200.0D);
					}
					return;
				}
				// Any damage taken by an in-game player outside PLAYING is cancelled, so lobby and
				// ending phases never hurt players.
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onFoodChange(final FoodLevelChangeEvent e) {

		if (!(e.getEntity() instanceof Player)) {
			return;
		}

		final Player player = (Player) e.getEntity();

		GamePlayer gamePlayer = PlayerController.getController().get(player);

		// Food level changes are cancelled outside PLAYING, so hunger stays unchanged while
		// waiting or ending.
		if (gamePlayer.isPlaying() && gamePlayer.getGame().getGameState() != GameState.PLAYING) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerMove(final PlayerMoveEvent e) {

		final GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());

		if (gamePlayer.isPlaying()) {

			// This if and the one below have no braces, so each nested if is their whole body.
			if (gamePlayer.getGame().getGameState() == GameState.PLAYING)
				if (!gamePlayer.getGame().isWithinMap(e.getTo())) {
					gamePlayer.sendMessage(false,
							Settings.getMessages().getString(decode("", -1337393618)));
					// Teleporting back to the move's starting point undoes any step that would
					// leave the map bounds.
					gamePlayer.teleport(e.getFrom(), PlayerTeleportEvent.TeleportCause.PLUGIN);
				}
			if (gamePlayer.getGame().getGameState() == GameState.ENDING)
				if (gamePlayer.getPlayer().getLocation().getBlockY() <= gamePlayer.getGame().getBoundsMap(decode("", 382336056)).getBlockY()) {
					gamePlayer.teleport(gamePlayer.getGame().getSpectator(), PlayerTeleportEvent.TeleportCause.PLUGIN);
				}
		}
	}

	@EventHandler
	public void onShotBow(final EntityShootBowEvent e) {

		if ((e.getProjectile()) instanceof Projectile) {
			final Projectile projectile = (Projectile) e.getProjectile();
			if (projectile instanceof Arrow && e.getEntity() instanceof Player) {
				GamePlayer gamePlayer = PlayerController.getController().get((Player) e.getEntity());
				// Arrows get a trail only when the player has a trail selected, and any other
				// projectile from a bow is ignored.
				if (gamePlayer.isPlaying() && gamePlayer.getGameTrail() != null) {
					gamePlayer.getGameTrail().shot(gamePlayer, projectile);
				}
			}
		}
	}
	
}
