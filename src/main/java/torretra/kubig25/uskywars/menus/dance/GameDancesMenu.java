/*
 * Builds an inventory menu that lists every win dance from the dances manager at its configured
 * slot and lets the player pick or buy one by clicking. The constructor and update draw the same
 * icons: owned dances get the unlocked lore plus a durability enchantment, and the others get the
 * locked lore without one. onClick maps the clicked slot back to a dance. An owned dance becomes
 * the selected one, while an unowned dance can be bought only outside a game, with the shop
 * permission and enough score.
 */
package torretra.kubig25.uskywars.menus.dance;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.DancesManager;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class GameDancesMenu extends OreoUI {
	
	/**
	 * The player whose owned dances decide how each icon looks, kept so that update can redraw
	 * without being passed a player.
	 */
	private GamePlayer gamePlayer;
	
	public GameDancesMenu(GamePlayer gamePlayer) {
		// Both the title and the slot count come from the messages file, read under decoded keys.
		super(Settings.getMessages().getString(StringDecoder.decode("", -658111537)),
				Settings.getMessages().getInt(StringDecoder.decode("", -622501041)));
		this.gamePlayer = gamePlayer;		
		for(WinDanceAPI winDance : DancesManager.getManager().getDanceList()) {
			// Index 0 of the icon is the material name and index 1 is parsed as the short data
			// value, so a non-numeric second entry throws NumberFormatException.
			final String[] material = winDance.getIcon();
			ItemStack item = null;
			if(gamePlayer.getOwnedDance().contains(winDance)) {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]), 
						StringDecoder.decode("", 2100906320) + 
						winDance.getName(), winDance.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("", -1218846725) + 
						winDance.getName(), winDance.getLocked(),
						null, false);
			}
			setItem(winDance.getPosition(), item);
		}
	}
	
	@Override
	public boolean update() {
		// Redraws with the constructor's rules so that ownership changes made while the menu is
		// open show up; it returns false only when no dances are configured.
		for(WinDanceAPI winDance : DancesManager.getManager().getDanceList()) {
			final String[] material = winDance.getIcon();
			ItemStack item = null;
			if(gamePlayer.getOwnedDance().contains(winDance)) {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]), 
						StringDecoder.decode("", 1560097359) + 
						winDance.getName(), winDance.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("", -1516073856) + 
						winDance.getName(), winDance.getLocked(),
						null, false);
			}
			setItem(winDance.getPosition(), item);
		}
		return !DancesManager.getManager().getDanceList().isEmpty();
	}
	
	@Override
	public boolean onClick(GamePlayer gamePlayer, int slot, ItemStack item) {
		// Scans the dances in list order, and the first one whose position equals the clicked slot
		// handles the click.
		for(WinDanceAPI winDance : DancesManager.getManager().getDanceList()) {
			if(slot == winDance.getPosition()) {
				if(gamePlayer.getOwnedDance().contains(winDance)) {
					gamePlayer.setWinDance(winDance);
					close(gamePlayer);
					gamePlayer.sendMessage(true, Settings.getMessages()
							.getString(StringDecoder.decode("", 546462990))
							.replace(StringDecoder.decode("", 1745513432), winDance.getName()));
				} else {
					// Buying is skipped during a game; the click still counts as handled, but no
					// message is sent.
					if(!gamePlayer.isPlaying()) {
						if(gamePlayer.getPlayer().hasPermission(winDance.getShop())) {
							if(gamePlayer.getScore() >= winDance.getCost()) {
								// Charges the player by passing the negated cost to setScore, then
								// grants the dance's usage permission through Vault with a null
								// world.
								gamePlayer.setScore(-winDance.getCost());
								VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), winDance.getUsage());
								close(gamePlayer);
								gamePlayer.sendMessage(true, Settings.getMessages()
										.getString(StringDecoder.decode("", -952085566))
										.replace(StringDecoder.decode("", -739165012), winDance.getName()));
							} else {
								gamePlayer.sendMessage(false, Settings.getMessages()
										.getString(StringDecoder.decode("", 1619967975)));
							}
						} else {
							gamePlayer.sendMessage(false, Settings.getMessages()
									.getString(StringDecoder.decode("", 155179466)));
						}	
					}
				}
				// Any slot that holds a dance reports true whichever branch ran; false means no
				// dance sits at that slot.
				return true;
			}
		}
		return false;
	}
	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
