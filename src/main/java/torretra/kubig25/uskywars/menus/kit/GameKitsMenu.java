/*
 * Shows every configured kit as an icon at the kit's own slot, styled by whether the player owns
 * it, and handles clicks to select or buy a kit. The constructor and update apply one rendering
 * rule: owned kits show the unlocked lore with a durability enchantment, and unowned kits show the
 * locked lore plainly. A click on an owned kit sets it as the player's kit and closes the menu. A
 * click on an unowned kit, outside a game, checks the shop permission and then the score before
 * charging the cost and granting the kit's usage permission.
 */
package torretra.kubig25.uskywars.menus.kit;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.base.GameKit;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class GameKitsMenu extends OreoUI {
	
	/**
	 * Kept for update, which takes no player and needs this one's owned kits to pick each icon's
	 * style.
	 */
	private GamePlayer gamePlayer;
	
	public GameKitsMenu(GamePlayer gamePlayer) {
		super(Settings.getMessages().getString(StringDecoder.decode("", -1927522903)),
				Settings.getMessages().getInt(StringDecoder.decode("", -1442262994)));
		this.gamePlayer = gamePlayer;		
		for(GameKit gameKit : KitsManager.getManager().getKitsList()) {
			// The icon array holds the material name at index 0 and a data value at index 1, which
			// must parse as a short.
			final String[] material = gameKit.getIcon();
			ItemStack item = null;
			if(gamePlayer.getOwnedKits().contains(gameKit)) {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]), 
						StringDecoder.decode("", -636182602) + 
						gameKit.getName(), gameKit.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("", -261896627) + 
						gameKit.getName(), gameKit.getLocked(),
						null, false);
			}
			setItem(gameKit.getPosition(), item);
		}
	}
	
	@Override
	public boolean update() {
		// Rebuilds every kit icon against the current owned list; an empty kits list makes this
		// return false.
		for(GameKit gameKit : KitsManager.getManager().getKitsList()) {
			final String[] material = gameKit.getIcon();
			ItemStack item = null;
			if(gamePlayer.getOwnedKits().contains(gameKit)) {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]), 
						StringDecoder.decode("", -392043161) + 
						gameKit.getName(), gameKit.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("", -875499558) + 
						gameKit.getName(), gameKit.getLocked(),
						null, false);
			}
			setItem(gameKit.getPosition(), item);
		}
		return !KitsManager.getManager().getKitsList().isEmpty();
	}
	
	@Override
	public boolean onClick(GamePlayer gamePlayer, int slot, ItemStack item) {
		// The first kit in list order whose position matches the slot wins; kits with no matching
		// slot leave the click unhandled.
		for(GameKit gameKit : KitsManager.getManager().getKitsList()) {
			if(slot == gameKit.getPosition()) {
				if(gamePlayer.getOwnedKits().contains(gameKit)) {
					gamePlayer.setGameKit(gameKit);
					close(gamePlayer);
					gamePlayer.sendMessage(true, Settings.getMessages()
							.getString(StringDecoder.decode("", 611096144))
							.replace(StringDecoder.decode("", -1177709149), gameKit.getName()));
				} else {
					// While the player is in a game an unowned kit cannot be bought, and the
					// method falls through to return true silently.
					if(!gamePlayer.isPlaying()) {
						if(gamePlayer.getPlayer().hasPermission(gameKit.getShop())) {
							// The score must be at least the cost, so a kit costing 0 passes for
							// any non-negative score.
							if(gamePlayer.getScore() >= gameKit.getCost()) {
								// Passes the negated cost to setScore and then adds the kit's
								// usage permission through Vault with a null world.
								gamePlayer.setScore(-gameKit.getCost());
								VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), gameKit.getUsage());
								close(gamePlayer);
								gamePlayer.sendMessage(true, Settings.getMessages()
										.getString(StringDecoder.decode("", 348888441))
										.replace(StringDecoder.decode("", 1082963839), gameKit.getName()));
							} else {
								gamePlayer.sendMessage(false, Settings.getMessages()
										.getString(StringDecoder.decode("", -210334172)));
							}
						} else {
							gamePlayer.sendMessage(false, Settings.getMessages()
									.getString(StringDecoder.decode("", 717713355)));
						}	
					}
				}
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
