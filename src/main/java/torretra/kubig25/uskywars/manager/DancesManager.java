/*
 * Lazily created singleton that builds win-dance objects from the dances config. create() walks
 * the top-level keys and keeps only those where isValid finds all six required subkeys. It reads a
 * class name from one subkey, loads the class by reflection and instantiates it through its public
 * no-argument constructor. Load errors are logged and that dance is skipped, and the list is never
 * cleared, so calling create() twice duplicates entries.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.util.List;

import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class DancesManager {

	private static DancesManager manager;
	private List<WinDanceAPI> danceList = Lists.newArrayList();
	
	public static DancesManager getManager() {
		if (manager == null) manager = new DancesManager();
		return manager;
	}
	
	public void create() {
		for(String name : Settings.getDances().getKeys(false)) {
			if(isValid(name)) {
				String path = Settings.getDances().getString(name + StringDecoder.decode("",-209720534));
				try {
					Class<?> clazz = Class.forName(path);
					// A class that loads but does not implement WinDanceAPI is skipped without a
					// log line.
					if(WinDanceAPI.class.isAssignableFrom(clazz)) {
						this.danceList.add((WinDanceAPI) clazz.getConstructor().newInstance());
					}
				}catch(Exception e) {
					Utils.getUtils().log(true, StringDecoder.decode("",-1381299847) + e.getMessage());
				}
			}
		}
		Utils.getUtils().log(true, StringDecoder.decode("",-677577801) + danceList.size());
	}
	
	public WinDanceAPI getByName(String name) {
		// This is a linear scan that returns the first dance whose getName() matches, or null when
		// none does.
		for(int i = 0; i < danceList.size(); i++) if(danceList.get(i).getName().equals(name)) return danceList.get(i);
		return null;
	}
	
	public List<WinDanceAPI> getDanceList() {
		return danceList;
	}
	
	public boolean isValid(String name) {
		SettingsConfig config = Settings.getDances();
		// A dance is valid only if all six subkeys are set; any single missing key rejects it.
		if(config.isSet(name + StringDecoder.decode("",895255006)) && config.isSet(name + StringDecoder.decode("",789846375)) && config.isSet(name + StringDecoder.decode("",1322817251)) && config.isSet(name + StringDecoder.decode("",-1575320222)) && config.isSet(name + StringDecoder.decode("",1567662444)) && config.isSet(name + StringDecoder.decode("",-692326018))) {
			return true;
		}
		return false;
	}
}
