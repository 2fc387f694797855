/*
 * Keeps players' trail set-up sessions and writes trail entries into the trails settings file,
 * with each trail's name as its top-level key. create seeds a new entry with a default icon, two
 * numbers and two string lists, and records the player as editing it in the shared player-to-name
 * map. setIcon, setCost and setPosition overwrite single values. save stores the effect, ends the
 * session and registers the name with TrailsManager, while delete removes the entry and
 * unregisters it. Each method first checks the name with isSet on the same config, and each
 * successful write is followed by saveConfig.
 */
package torretra.kubig25.uskywars.controller;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class TrailsController {
	
	/**
	 * Created on the first getController call and reused after that.
	 */
	private static TrailsController controller;
	/**
	 * Maps a player to the trail name they are creating or editing. create and edit add entries,
	 * save removes them, and delete leaves them in place.
	 */
	private HashMap<Player, String> trails = new HashMap<Player, String>();
	
	public static TrailsController getController() {
		if(controller == null)
			controller = new TrailsController();
		return controller;
	}
	
	public boolean create(GamePlayer gamePlayer, String name) {
		SettingsConfig config = Settings.getTrails();
		// An existing name gets a failure message, and nothing is written.
		if(config.isSet(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -444601068)));
			return true;
		}
		// Icon value is the lowercase material name "arrow" followed by a decoded suffix, the same
		// layout setIcon writes with the held item's data byte.
		config.set(name + StringDecoder.decode("", 1495405037), Material.ARROW.toString().toLowerCase() + StringDecoder.decode("", 1402599547));
		config.set(name + StringDecoder.decode("", -1022621927), Integer.parseInt(StringDecoder.decode("", -997374932)));
		// Uses the current count of registered trails, so with three trails registered the new
		// entry gets 3.
		config.set(name + StringDecoder.decode("", 95036472), TrailsManager.getManager().getTrailsList().size());
		config.set(name + StringDecoder.decode("", 1804700366), StringDecoder.decode("", 656216891));
		// Reads a list from a root-level key and appends seven fixed entries before storing it
		// under the new name. Any items already in that root list come first.
		List<String> locked = Settings.getTrails().getStringList(StringDecoder.decode("", -1531688531));
		locked.add(StringDecoder.decode("", -1434097459));
		locked.add(StringDecoder.decode("", 1905270280));
		locked.add(StringDecoder.decode("", -449907245));
		locked.add(StringDecoder.decode("", -740977263));
		locked.add(StringDecoder.decode("", -861730241));
		locked.add(StringDecoder.decode("", -30958629));
		locked.add(StringDecoder.decode("", -993549442));
		config.set(name + StringDecoder.decode("", 1788794937), locked);
		config.saveConfig();
		List<String> unlocked = Settings.getTrails().getStringList(StringDecoder.decode("", -263489244));
		unlocked.add(StringDecoder.decode("", 198119819));
		unlocked.add(StringDecoder.decode("", 484255299));
		unlocked.add(StringDecoder.decode("", -336235795));
		unlocked.add(StringDecoder.decode("", 446075668));
		unlocked.add(StringDecoder.decode("", 1579624369));
		config.set(name + StringDecoder.decode("", 818416812), unlocked);
		config.saveConfig();
		// Only marks the player as in session after the entry has been written and saved.
		trails.put(gamePlayer.getPlayer(), name);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1137576450)).replace(StringDecoder.decode("", -315255225), name));
		return false;
	}
	
	public boolean setIcon(GamePlayer gamePlayer, String name) {
		SettingsConfig config = Settings.getTrails();
		if(!config.isSet(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1931520921)));
			return true;
		}
		// An empty hand (AIR) writes nothing and returns false, with no message sent.
		ItemStack icon = gamePlayer.getPlayer().getItemInHand();
		if(icon.getType() != Material.AIR) {
			// The data byte is appended after the suffix, so a held item of material STONE with
			// data 3 is stored as "stone", the suffix, then "3".
			Byte data = icon.getData().getData();
			config.set(name + StringDecoder.decode("", 1395249919), icon.getType().toString().toLowerCase() + StringDecoder.decode("", -183196795) + data);
			config.saveConfig();
			gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -95031522)).replace(StringDecoder.decode("", 1697285453), icon.getType().toString().toLowerCase()));
			return true;
		}
		return false;
	}
	
	public boolean setCost(GamePlayer gamePlayer, String name, String number) {
		SettingsConfig config = Settings.getTrails();
		if(!config.isSet(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 480469767)));
			return true;
		}
		try {
			// Non-numeric input such as "abc" goes to the catch, which sends a failure message and
			// returns false. Negative numbers are accepted.
			int cost = Integer.parseInt(number);
			config.set(name + StringDecoder.decode("", -1325248127), cost);
			config.saveConfig();
			gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -1377103137)).replace(StringDecoder.decode("", 494161270), cost + ""));
			return true;
		} catch(NumberFormatException e) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1667933000)));
			return false;
		} 
	}
	
	public boolean setPosition(GamePlayer gamePlayer, String name, String number) {
		SettingsConfig config = Settings.getTrails();
		if(!config.isSet(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1436795829)));
			return true;
		}
		try {
			// Parsed and validated the same way as the cost in setCost.
			int position = Integer.parseInt(number);
			config.set(name + StringDecoder.decode("", 1260204875), position);
			config.saveConfig();
			gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -1302826735)).replace(StringDecoder.decode("", -1609735667), position + ""));
			return true;
		} catch(NumberFormatException e) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 860516994)));
			return false;
		} 
	}
	
	public boolean save(GamePlayer gamePlayer, String name, String effect) {
		SettingsConfig config = Settings.getTrails();
		if(!config.isSet(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 383527078)));
			return true;
		}
		try {
			// valueOf throws IllegalArgumentException for an unknown effect name. The catch below
			// only logs it and sends the player nothing.
			if(Effect.valueOf(effect.toUpperCase()) == null)
				return false;
			// The effect is stored lowercase, while the uppercase form is used only for the enum
			// lookup.
			config.set(name + StringDecoder.decode("", 185297773), effect.toLowerCase());
			config.saveConfig();
			// Ends the player's session before the trail is handed to TrailsManager.
			trails.remove(gamePlayer.getPlayer());
			TrailsManager.getManager().register(name);
			gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 58090164)).replace(StringDecoder.decode("", 668002428), name).replace(StringDecoder.decode("", 1329708525), effect));
			return true;
		} catch(IllegalArgumentException | NullPointerException e) {
			Utils.getUtils().log(true, StringDecoder.decode("", -500834386) + effect + StringDecoder.decode("", 793044379));
			return false;
		}
	}
	
	public boolean delete(GamePlayer gamePlayer, String name) {
		SettingsConfig config = Settings.getTrails();
		if(!config.isSet(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1043415443)));
			return true;
		}
		// Setting the top-level name to null removes the whole section, including every sub-key
		// that create wrote.
		config.set(name, null);
		config.saveConfig();
		TrailsManager.getManager().unregister(name);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -1486489542)).replace(StringDecoder.decode("", 1829343910), name));
		return false;
	}
	
	public boolean edit(GamePlayer gamePlayer, String name) {
		SettingsConfig config = Settings.getTrails();
		if(!config.isSet(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -736833058)));
			return true;
		}
		trails.put(gamePlayer.getPlayer(), name);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1947136690)).replace(StringDecoder.decode("", 1520262913), name));
		return true;
	}
	
	/**
	 * Returns true only when all six decoded sub-keys are set under the name. The first missing
	 * key makes it return false.
	 */
	public boolean isValid(String name) {
		if(!Settings.getTrails().isSet(name + StringDecoder.decode("", 1518572566)) ||
		   !Settings.getTrails().isSet(name + StringDecoder.decode("", 628910484)) ||
		   !Settings.getTrails().isSet(name + StringDecoder.decode("", -766510792)) ||
		   !Settings.getTrails().isSet(name + StringDecoder.decode("", -1155891479)) ||
		   !Settings.getTrails().isSet(name + StringDecoder.decode("", 1606567393)) ||
		   !Settings.getTrails().isSet(name + StringDecoder.decode("", 688369702)))
			return false;
		return true;
	}
	
	/**
	 * Returns the live map, so changes made by callers affect the controller's sessions.
	 */
	public HashMap<Player, String> getTrails() {
		return trails;
	}
	
}
