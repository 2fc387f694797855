/*
 * Keeps in-game players who are flagged dead, acting as spectators, from changing the world or the
 * match. Each handler looks up the GamePlayer through PlayerController and acts only when both
 * isPlaying() and isDead() are true. Most handlers just cancel the event: block place and break,
 * item drop and pickup, hunger loss, damage, block clicks and inventory clicks. Three handlers
 * also move the player or run actions. Void damage sends the player to their team's spawn, falling
 * below a map bound during PLAYING sends them to the game's spectator point, and right-clicking
 * the configured teleport or quit item opens a tracker menu or runs a command.
 */
package torretra.kubig25.uskywars.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.menus.normal.TrackerMenu;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.base.GameItem;

public class SpectatorListener implements Listener {

	@EventHandler
	public void onPlaceEvent(BlockPlaceEvent e) {
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()) e.setCancelled(true);
	}
	
	@EventHandler
	public void onBreakEvent(BlockBreakEvent e) {
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()) e.setCancelled(true);
	}
	
	@EventHandler
	public void onDropItem(PlayerDropItemEvent e){
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()){
			ItemStack item = e.getItemDrop().getItemStack();
			// The drop is cancelled only when the stack's type is non-null, so the item stays with
			// the spectator instead of landing in the arena.
			if(!(item.getType() == null)) e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPickupItem(PlayerPickupItemEvent e) {
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()) e.setCancelled(true);
	}
	
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e) {
		GamePlayer gamePlayer = PlayerController.getController().get((Player) e.getEntity());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()) e.setCancelled(true);
	}

	@EventHandler
	public void onDamageAll(EntityDamageEvent e) {
		// Non-player entities return here and take damage normally.
		if(!(e.getEntity() instanceof Player)) return;
		GamePlayer gamePlayer = PlayerController.getController().get((Player) e.getEntity());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()) {
			if(e.getCause() == EntityDamageEvent.DamageCause.VOID) {
				// Fall distance is reset before the teleport so the height fallen into the void is
				// not counted as fall damage after landing at the team spawn; the damage itself is
				// cancelled on the next step either way.
				gamePlayer.getPlayer().setFallDistance(0.0f);
				gamePlayer.teleport(gamePlayer.getGameTeam().getGameSpawn().getLocation(), PlayerTeleportEvent.TeleportCause.PLUGIN);
			}
			e.setCancelled(true);
		}
	}
	
	/**
	 * At HIGH priority this runs after NORMAL handlers, so its cancel comes later than theirs.
	 * Besides a dead victim, it blocks a dead attacker from hurting a living player, and it acts
	 * only when both sides resolve to playing GamePlayers.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onDamage(EntityDamageByEntityEvent e) {
		if(!(e.getEntity() instanceof Player)) return;
		if(!(e.getDamager() instanceof Player)) return;
		GamePlayer victim = PlayerController.getController().get((Player) e.getEntity()), attacker = PlayerController.getController().get((Player) e.getDamager());
		if(victim != null && attacker != null && victim.isPlaying() && attacker.isPlaying()) {
			if(victim.isDead()) e.setCancelled(true);
			if(attacker.isDead()) e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onClickBlock(PlayerInteractEvent e) {
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		// Only interactions that target a block are cancelled; clicks in the air still pass
		// through, so onUseItem's air right-click path is unaffected.
		if(gamePlayer.isPlaying() && e.getClickedBlock() != null && gamePlayer.isDead()) e.setCancelled(true);
	}
	
	@EventHandler
	public void onInventoryItem(InventoryClickEvent e) {
		GamePlayer gamePlayer = PlayerController.getController().get((Player) e.getWhoClicked());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()){
			ItemStack item = e.getCurrentItem();
			if(!(item == null)) e.setCancelled(true);
		}
	}
	
	/**
	 * This also receives PlayerInteractEvent and does not set ignoreCancelled, so it still runs
	 * when onClickBlock has cancelled the same event.
	 */
	@EventHandler
	public void onUseItem(PlayerInteractEvent e){
		Player player = e.getPlayer();
		GamePlayer gamePlayer = PlayerController.getController().get(player);
		ItemStack item = player.getItemInHand();
		if(item.getType() != null && gamePlayer.isPlaying() && gamePlayer.isDead()) {
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				// An item counts as the teleport or quit item only if both its type and its full
				// ItemMeta equal the base GameItem's. A renamed or plain item of the same type
				// does nothing, and each action also needs its boolean flag in the items settings.
				if(item.getType().equals(GameItem.getBase().getTeleport().getType()) && item.hasItemMeta() && item.getItemMeta().equals(GameItem.getBase().getTeleport().getItemMeta()) && Settings.getItems().getBoolean(StringDecoder.decode("",1536559793))) {
					new TrackerMenu(gamePlayer).open(gamePlayer);
				}else if(item.getType().equals(GameItem.getBase().getQuit().getType()) && item.hasItemMeta() && item.getItemMeta().equals(GameItem.getBase().getQuit().getItemMeta()) && Settings.getItems().getBoolean(StringDecoder.decode("",-590254999))) {
					player.performCommand(StringDecoder.decode("",1798416362));
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		if(gamePlayer.isPlaying() && gamePlayer.isDead()){
			if(gamePlayer.getGame().getGameState() == GameState.PLAYING) {
				// Whole-block Y values are compared: with a bound at Y 10 and a player at Y 10.7,
				// getBlockY() gives 10, and 10 <= 10 triggers the teleport.
				if(gamePlayer.getPlayer().getLocation().getBlockY() <= gamePlayer.getGame().getBoundsMap(StringDecoder.decode("",-1057548386)).getBlockY()){
					gamePlayer.teleport(gamePlayer.getGame().getSpectator(), PlayerTeleportEvent.TeleportCause.PLUGIN);
				}
			}
		}
	}
}
