/*
 * Lazily created singleton that holds the GameBox list. create() makes the boxes directory from a
 * bundled resource if it is missing. It then turns each file name there, after a regex
 * replacement, into a box name and adds it only if BoxsController accepts it. Failures are logged
 * and that file is skipped. Nothing clears the list, so a second create() or register() of the
 * same name adds duplicates.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.BoxsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameBox;

public class BoxsManager {

	private static BoxsManager manager;
	private List<GameBox> boxsList = Lists.newArrayList();
	
	public static BoxsManager getManager() {
		if (manager == null) manager = new BoxsManager();
		return manager;
	}
	
	public void create() {
		File boxs = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("",-1085387019));
		if(!boxs.exists()) {
			boxs.mkdirs();
			SkyWars.getSkywars().saveResource(StringDecoder.decode("",1147942172), false);
		}
		if(boxs.exists() && boxs.isDirectory()) for(File boxsFile : boxs.listFiles()) {
			// replaceAll treats the first argument as a regular expression.
			String name = boxsFile.getName().replaceAll(StringDecoder.decode("",194567557), StringDecoder.decode("",-1027262318));
			try {
				if(BoxsController.getController().isValids(name)) boxsList.add(new GameBox(name));
			}catch(Exception e) {
				Utils.getUtils().log(true, StringDecoder.decode("",-227891896) + e.getMessage());
			}
		}
		Utils.getUtils().log(true, StringDecoder.decode("",214967390) + boxsList.size());
	}
	
	public GameBox getByName(String name) {
		for(int i = 0; i < boxsList.size(); i++) if(boxsList.get(i).getName().equals(name)) return boxsList.get(i);
		return null;
	}
	
	public boolean register(String name) {
		try {
			if(BoxsController.getController().isValids(name)) {
				boxsList.add(new GameBox(name));
				return true;
			}
		}catch(Exception e) {
			Utils.getUtils().log(true, StringDecoder.decode("",973972404) + e.getMessage());
		}
		return false;
	}
	
	public boolean unregister(String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("",-188676588) + name + StringDecoder.decode("",847181263));
		// A missing file returns true and leaves the list untouched. Otherwise the matching box is
		// removed and false is returned; if no box matches, remove(null) changes nothing.
		if(!file.exists()) return true;
		boxsList.remove(getByName(name));
		return false;
	}
	
	/**
	 * This returns the live list, so callers' edits change the registry.
	 */
	public List<GameBox> getBoxsList() {
		return boxsList;
	}
}
