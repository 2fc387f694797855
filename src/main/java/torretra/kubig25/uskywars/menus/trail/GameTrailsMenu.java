/*
 * Shows every configured trail in a menu, marked as owned or locked, and handles clicks that
 * either select an owned trail or buy a locked one with score. The constructor and update fill the
 * same slots with the same icons, so update can redraw the menu after ownership changes. onClick
 * matches the clicked slot to a trail by its position.
 */
package torretra.kubig25.uskywars.menus.trail;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.base.GameTrail;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class GameTrailsMenu extends OreoUI {

	/**
	 * Kept so update can rebuild the icons for the menu's owner; onClick uses the player passed to
	 * it instead.
	 */
	private GamePlayer gamePlayer;

	public GameTrailsMenu(GamePlayer gamePlayer) {
		super(Settings.getMessages().getString(StringDecoder.decode("",-119941952)),
				Settings.getMessages().getInt(StringDecoder.decode("",-1672979730)));
		this.gamePlayer = gamePlayer;
		for (GameTrail gameTrail : TrailsManager.getManager().getTrailsList()) {
			String[] material = gameTrail.getIcon();
			ItemStack item = null;
			// Owned trails get the unlocked lore, the durability enchantment and a true flag;
			// locked trails get the locked lore with no enchantment.
			if (gamePlayer.getOwnedTrails().contains(gameTrail)) {
				// The first icon entry is passed as the material and the second is parsed as a
				// short data value, so a non-numeric second entry throws NumberFormatException.
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("",-740645560) + gameTrail.getName(), gameTrail.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("",-188671709) + gameTrail.getName(), gameTrail.getLocked(),
						null, false);
			}
			// If two trails share a position, the later one in the list is shown, while onClick
			// acts on the earlier one.
			setItem(gameTrail.getPosition(), item);
		}
	}

	@Override
	public boolean update() {
		for (GameTrail gameTrail : TrailsManager.getManager().getTrailsList()) {
			String[] material = gameTrail.getIcon();
			ItemStack item = null;
			if (gamePlayer.getOwnedTrails().contains(gameTrail)) {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("",-23922307) + gameTrail.getName(), gameTrail.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						StringDecoder.decode("",823717353) + gameTrail.getName(), gameTrail.getLocked(),
						null, false);
			}
			setItem(gameTrail.getPosition(), item);
		}
		// Returns true only when at least one trail exists.
		return !TrailsManager.getManager().getTrailsList().isEmpty();
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int position, ItemStack item) {
		for (GameTrail gameTrail : TrailsManager.getManager().getTrailsList()) {
			if (position == gameTrail.getPosition()) {
				// Selecting an owned trail is allowed even while playing; only buying is blocked
				// then.
				if (gamePlayer.getOwnedTrails().contains(gameTrail)) {
					gamePlayer.setGameTrail(gameTrail);
					close(gamePlayer);
					gamePlayer.sendMessage(true,
							Settings.getMessages().getString(StringDecoder.decode("",1623182343))
									.replace(StringDecoder.decode("",-2084703093), gameTrail.getName()));
					return true;
				} else {
					// While the player is in a game, a click on a locked trail is consumed with
					// true and no message.
					if (!gamePlayer.isPlaying()) {
						if (gamePlayer.getPlayer().hasPermission(gameTrail.getShop())) {
							// The >= check means a score equal to the cost, such as 100 against a
							// cost of 100, is enough; the negated cost is then passed to setScore.
							if (gamePlayer.getScore() >= gameTrail.getCost()) {
								gamePlayer.setScore(-gameTrail.getCost());
								VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(),
										gameTrail.getUsage());
								close(gamePlayer);
								gamePlayer.sendMessage(true,
										Settings.getMessages().getString(StringDecoder.decode("",825441338))
												.replace(StringDecoder.decode("",-1234234203), gameTrail.getName()));
								return true;
							} else {
								gamePlayer.sendMessage(false,
										Settings.getMessages().getString(StringDecoder.decode("",-1674303870)));
								return true;
							}
						} else {
							gamePlayer.sendMessage(false,
									Settings.getMessages().getString(StringDecoder.decode("",961435469)));
							return true;
						}
					}
					return true;
				}
			}
		}
		// False means no trail occupies the clicked slot.
		return false;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
