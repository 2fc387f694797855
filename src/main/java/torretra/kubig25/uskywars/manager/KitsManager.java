/*
 * Keeps the list of kits loaded from a data subfolder. create makes the folder on first run and
 * copies two bundled resources into it, then builds a GameKit for each file whose derived name
 * passes KitsController validation. getByName searches that list, register adds one kit, and
 * unregister removes one after checking for a file under the data folder.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.KitsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameKit;

public class KitsManager {

	private static KitsManager manager;

	private List<GameKit> kitsList = Lists.newArrayList();

	public static KitsManager getManager() {
		if (manager == null) {
			manager = new KitsManager();
		}
		return manager;
	}

	public void create() {
		File kits = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -2085509940));
		if (!kits.exists()) {
			kits.mkdirs();
			// saveResource with false never overwrites an existing file, and these copies happen
			// only when the folder was just created.
			SkyWars.getSkywars().saveResource(StringDecoder.decode("", 220440610), false);
			SkyWars.getSkywars().saveResource(StringDecoder.decode("", 594804756), false);
		}
		if (kits.exists() && kits.isDirectory()) {
			for (File kitsFile : kits.listFiles()) {
				// The kit name is the file name with a decoded pattern replaced, the same way as
				// in the games loader.
				String name = kitsFile.getName().replaceAll(StringDecoder.decode("", 835914640),
						StringDecoder.decode("", -1482369514));
				try {
					if (KitsController.getController().isValids(name)) {
						kitsList.add(new GameKit(name));
					}
				} catch (Exception e) {
					Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", 1260492349)).append(e.getMessage()).toString());
				}
			}
		}
		Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -1466697785)).append(kitsList.size()).toString());
	}

	public GameKit getByName(String name) {
		for (int i = 0; i < kitsList.size(); i++) {
			if (kitsList.get(i).getName().equals(name)) {
				return kitsList.get(i);
			}
		}
		return null;
	}

	/**
	 * Adds without checking getByName, so registering an existing name leaves two entries.
	 */
	public boolean register(String name) {
		try {
			if (!KitsController.getController().isValids(name)) {
				return false;
			}
			kitsList.add(new GameKit(name));
		} catch (Exception e) {
			Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -520883905)).append(e.getMessage()).toString());
			return false;
		}
		return true;
	}

	public boolean unregister(String name) {
		// The path is a decoded prefix, then the kit name, then a decoded suffix, relative to the
		// data folder.
		File file = new File(SkyWars.getSkywars().getDataFolder(),
				new StringBuilder(StringDecoder.decode("", 1046217519)).append(name).append(StringDecoder.decode("", -946053110)).toString());
		if (!file.exists()) {
			return true;
		}
		// Only the in-memory entry is dropped and the file stays. If no kit matches, remove
		// receives null and the list is left unchanged.
		kitsList.remove(getByName(name));
		return false;
	}

	public List<GameKit> getKitsList() {
		return kitsList;
	}

}
