package torretra.kubig25.uskywars.menus.trail;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.base.GameTrail;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class GameTrailsMenu extends OreoUI {

	private GamePlayer gamePlayer;

	public GameTrailsMenu(GamePlayer gamePlayer) {
		super(Settings.getMessages().getString(WorldsController$GameRefill._____7("",-119941952)),
				Settings.getMessages().getInt(WorldsController$GameRefill._____7("",-1672979730)));
		this.gamePlayer = gamePlayer;
		for (GameTrail gameTrail : TrailsManager.getManager().getTrailsList()) {
			String[] material = gameTrail.getIcon();
			ItemStack item = null;
			List<GameTrail> owned = gamePlayer.getOwnedTrails();
			if (owned.contains(gameTrail)) {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						WorldsController$GameRefill._____7("",-740645560) + gameTrail.getName(), gameTrail.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						WorldsController$GameRefill._____7("",-188671709) + gameTrail.getName(), gameTrail.getLocked(),
						null, false);
			}
			setItem(gameTrail.getPosition(), item);
		}
	}

	@Override
	public boolean update() {
		for (GameTrail gameTrail : TrailsManager.getManager().getTrailsList()) {
			String[] material = gameTrail.getIcon();
			ItemStack item = null;
			List<GameTrail> owned = gamePlayer.getOwnedTrails();
			if (owned.contains(gameTrail)) {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						WorldsController$GameRefill._____7("",-23922307) + gameTrail.getName(), gameTrail.getUnlocked(),
						Enchantment.DURABILITY, true);
			} else {
				item = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]),
						WorldsController$GameRefill._____7("",823717353) + gameTrail.getName(), gameTrail.getLocked(),
						null, false);
			}
			setItem(gameTrail.getPosition(), item);
		}
		return !TrailsManager.getManager().getTrailsList().isEmpty();
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int position, ItemStack item) {
		for (GameTrail gameTrail : TrailsManager.getManager().getTrailsList()) {
			if (position == gameTrail.getPosition()) {
				List<GameTrail> trail = gamePlayer.getOwnedTrails();
				if (trail.contains(gameTrail)) {
					gamePlayer.setGameTrail(gameTrail);
					close(gamePlayer);
					gamePlayer.sendMessage(true,
							Settings.getMessages().getString(WorldsController$GameRefill._____7("",1623182343))
									.replace(WorldsController$GameRefill._____7("",-2084703093), gameTrail.getName()));
					return true;
				} else {
					if (!gamePlayer.isPlaying()) {
						if (gamePlayer.getPlayer().hasPermission(gameTrail.getShop())) {
							if (gamePlayer.getScore() >= gameTrail.getCost()) {
								gamePlayer.setScore(-gameTrail.getCost());
								VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(),
										gameTrail.getUsage());
								close(gamePlayer);
								gamePlayer.sendMessage(true,
										Settings.getMessages().getString(WorldsController$GameRefill._____7("",825441338))
												.replace(WorldsController$GameRefill._____7("",-1234234203), gameTrail.getName()));
								return true;
							} else {
								gamePlayer.sendMessage(false,
										Settings.getMessages().getString(WorldsController$GameRefill._____7("",-1674303870)));
								return true;
							}
						} else {
							gamePlayer.sendMessage(false,
									Settings.getMessages().getString(WorldsController$GameRefill._____7("",961435469)));
							return true;
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
