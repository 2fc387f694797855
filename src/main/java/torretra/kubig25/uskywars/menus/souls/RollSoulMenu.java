/*
 * Runs a soul-well roll for one player: a chest menu opens, a repeating task redraws a reward icon
 * every 4 ticks, the icon freezes on the 25th run, and on the 30th run the frozen reward is
 * granted and announced. The constructor starts the timer and registers the click listener before
 * opening the menu. run drives the animation through getRandomItem and hands the final reward to
 * action, which dispatches on the reward's action type. Clicks in the menu are cancelled until the
 * task stops and unregisters the listener.
 */
package torretra.kubig25.uskywars.menus.souls;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.manager.DancesManager;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.manager.SoulWellManager;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameBox;
import torretra.kubig25.uskywars.utils.base.GameKit;
import torretra.kubig25.uskywars.utils.base.GameTrail;
import torretra.kubig25.uskywars.utils.base.SoulRewards;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class RollSoulMenu implements Runnable, Listener {

	private Inventory inventory;
	private GamePlayer gamePlayer;
	private BukkitTask task;
	/**
	 * Reward locked in on the 25th run and null before that, so earlier runs keep drawing fresh
	 * random rewards; once set, run shows it on every later run.
	 */
	private SoulRewards win;
	/**
	 * Counts the runs that found the player online: 25 locks the reward and 30 ends the roll, so
	 * at 4 ticks per run the roll lasts 120 ticks, about six seconds at the normal 20 ticks per
	 * second.
	 */
	private int count = 0;

	public RollSoulMenu(GamePlayer gamePlayer) {
		this.gamePlayer = gamePlayer;
		// The configured value is a row count multiplied by 9 slots per row, so a value of 3 gives
		// a 27-slot menu; Bukkit expects a multiple of 9 no larger than 54.
		this.inventory = Bukkit.createInventory(null, 9 * Settings.getSoulWell().getInt(StringDecoder.decode("",-1021335281)),
				Settings.getSoulWell().getString(StringDecoder.decode("",872555753))
						.replace(StringDecoder.decode("",-900279248),StringDecoder.decode("",2027867288)));
		// The first run comes after 4 ticks and then every 4 ticks; the task handle is kept so run
		// can cancel itself.
		this.task = Bukkit.getScheduler().runTaskTimer(SkyWars.getSkywars(), this, 4L, 4L);
		Bukkit.getPluginManager().registerEvents(this, SkyWars.getSkywars());
		gamePlayer.getPlayer().openInventory(inventory);
	}

	@Override
	public void run() {
		SoulRewards rewards = win != null ? win : getRandomItem();
		// Only going offline ends the roll early; nothing here reacts to the menu being closed, so
		// the task keeps running and still grants the reward.
		if (gamePlayer.getPlayer().isOnline() && gamePlayer.getPlayer() != null) {
			// The same configured slot is overwritten on each run, which makes the icon appear to
			// spin.
			inventory.setItem(Settings.getSoulWell().getInt(StringDecoder.decode("",787709480)), rewards.getIcon());
			count += 1;
			if (count == 25) {
				// From here rewards equals win on runs 26 to 29, so the player sees the final
				// reward for four runs before it is granted.
				win = rewards;
			} else if (count == 30) {
				// Cancelling and unregistering come first so that, if a later step throws, the
				// timer does not fire again and repeat the grant.
				task.cancel();
				HandlerList.unregisterAll(this);
				action(gamePlayer, win);
				gamePlayer.getPlayer().closeInventory();
				gamePlayer.sendMessage(true,
						Settings.getMessages().getString(StringDecoder.decode("",1789197795))
								.replace(StringDecoder.decode("",1227611707), gamePlayer.getName())
								.replace(StringDecoder.decode("",1935630570), win.getSubname()));
				Utils.getUtils().playSound(gamePlayer.getPlayer(), gamePlayer.getLocation(),
						Settings.getSoulWell().getString(StringDecoder.decode("",-1066655227)), 10.0F, 1.0F);
			}
		} else {
			// An offline player gets no reward; souls are set to a configured value and both the
			// task and the listener are stopped.
			gamePlayer.setSouls(Settings.getSoulWell().getInt(StringDecoder.decode("",-103223541)));
			task.cancel();
			HandlerList.unregisterAll(this);
		}
	}

	/**
	 * action[0] selects the reward type, compared case-insensitively, and action[1] names the item
	 * or holds the command; the four item branches look the item up by name in their manager.
	 * Returns true for every recognised type, even when the named item is missing, and false only
	 * for an unknown type, which is logged.
	 */
	public boolean action(GamePlayer gamePlayer, SoulRewards reward) {
		String action[] = reward.getAction();
		if (action[0].equalsIgnoreCase(StringDecoder.decode("",479254145))) {
			GameBox gameBox = BoxsManager.getManager().getByName(action[1]);
			List<GameBox> owned = gamePlayer.getOwnedBoxs();
			if (gameBox != null) {
				// An already owned item is not granted again; its cost is passed to setScore
				// instead, the call GameTrailsMenu makes with a negated cost to charge a purchase.
				if (owned.contains(gameBox)) {
					gamePlayer.setScore(gameBox.getCost());
					return true;
				}
				// Ownership is granted by adding the item's usage permission through Vault, with
				// null as the world argument.
				VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), gameBox.getUsage());
				return true;
			} else {
				gamePlayer.sendMessage(false,
						Settings.getMessages().getString(StringDecoder.decode("",1051638171)));
				return true;
			}
		}else if (action[0].equalsIgnoreCase(StringDecoder.decode("",-676050150))) {
			GameKit gameKit = KitsManager.getManager().getByName(action[1]);
			List<GameKit> owned = gamePlayer.getOwnedKits();
			if (gameKit != null) {
				if (owned.contains(gameKit)) {
					gamePlayer.setScore(gameKit.getCost());
					return true;
				}
				VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), gameKit.getUsage());
				return true;
			} else {
				gamePlayer.sendMessage(false,
						Settings.getMessages().getString(StringDecoder.decode("",-1468540839)));
				return true;
			}
		} else if (action[0].equalsIgnoreCase(StringDecoder.decode("",-1864334415))) {
			GameTrail gameTrail = TrailsManager.getManager().getByName(action[1]);
			List<GameTrail> owned = gamePlayer.getOwnedTrails();
			if (gameTrail != null) {
				if (owned.contains(gameTrail)) {
					gamePlayer.setScore(gameTrail.getCost());
					return true;
				}
				VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), gameTrail.getUsage());
				return true;
			} else {
				gamePlayer.sendMessage(false,
						Settings.getMessages().getString(StringDecoder.decode("",-565003617)));
				return true;
			}
		} else if (action[0].equalsIgnoreCase(StringDecoder.decode("",-1599488792))) {
			WinDanceAPI winDance = DancesManager.getManager().getByName(action[1]);
			List<WinDanceAPI> owned = gamePlayer.getOwnedDance();
			if (winDance != null) {
				if (owned.contains(winDance)) {
					gamePlayer.setScore(winDance.getCost());
					return true;
				}
				VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), winDance.getUsage());
				return true;
			} else {
				gamePlayer.sendMessage(false,
						Settings.getMessages().getString(StringDecoder.decode("",187119352)));
				return true;
			}

		}else if (action[0].equalsIgnoreCase(StringDecoder.decode("", 1048895500))) {
			// Runs as the console. replaceAll treats the decoded placeholder as a regular
			// expression and the player name as a replacement string, in which $ and backslash
			// have special meaning.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
					action[1].replaceAll(StringDecoder.decode("", -497446618), gamePlayer.getName()));
			return true;
		} else if (action[0].equalsIgnoreCase(StringDecoder.decode("",-1348060079))) {
			// This type grants nothing, yet still counts as a recognised action.
			return true;
		} else {
			Utils.getUtils().log(false,StringDecoder.decode("", -1186542495));
			return false;
		}
	}

	/**
	 * Requires a non-empty rewards list, since if no roll hits, nextInt with a size of 0 throws
	 * IllegalArgumentException. Earlier entries are favoured: with two rewards at chance 50, the
	 * first wins 0.5 directly plus 0.125 from the fallback (0.625 in total), and the second wins
	 * 0.375.
	 */
	public SoulRewards getRandomItem() {
		// Each reward gets a chance roll in list order; if none hits, pick one uniformly.
		for (SoulRewards rewardsItem : SoulWellManager.getManager().getRewardsList()) {
			// nextInt(100) + 1 yields 1 to 100, so a chance of 30 hits on 30 of the 100 values; a
			// chance of 0 or less never hits and 100 or more always hits.
			if ((new Random().nextInt(100) + 1) <= rewardsItem.getChance()) {
				return rewardsItem;
			}
		}
		return SoulWellManager.getManager().getRewardsList()
				.get(new Random().nextInt(SoulWellManager.getManager().getRewardsList().size()));
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Cancelling every click in this menu stops the player taking the displayed icons; the
		// handler is active only until run unregisters the listener.
		if (e.getInventory().equals(inventory)) {
			e.setCancelled(true);
		}
	}
}
