/*
 * Loads soul well rewards from the soul well settings. create walks the direct child keys of one
 * configuration section, keeps each name that isValid accepts as a SoulRewards, and logs how many
 * were loaded. getByName then finds a reward by its exact name.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.util.List;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.SoulRewards;

public class SoulWellManager {

	private static SoulWellManager manager;

	private List<SoulRewards> rewardsList = Lists.newArrayList();

	public static SoulWellManager getManager() {
		if (manager == null)
			manager = new SoulWellManager();
		return manager;
	}

	public void create() {
		// getKeys(false) returns only the immediate children, so each reward is one key of the
		// section and deeper keys are not visited.
		for (String name : Settings.getSoulWell()
				.getConfigurationSection(StringDecoder.decode("", 1796121130)).getKeys(false)) {
			try {
				// A reward whose constructor throws is logged and skipped, and the rest still
				// load.
				if (isValid(name)) {
					rewardsList.add(new SoulRewards(name));
				}
			} catch (Exception e) {
				Utils.getUtils().log(true,
						new StringBuilder(StringDecoder.decode("", -856572912)).append(e.getMessage()).toString());
			}
		}
		Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -830116542)).append(rewardsList.size()).toString());
	}

	/**
	 * Linear, case-sensitive scan that returns the first match, or null when none matches.
	 */
	public SoulRewards getByName(String name) {
		for (int i = 0; i < rewardsList.size(); i++) {
			if (rewardsList.get(i).getName().equals(name)) {
				return rewardsList.get(i);
			}
		}
		return null;
	}

	public List<SoulRewards> getRewardsList() {
		return rewardsList;
	}

	/**
	 * Accepts a name only when all six paths are set, each built from a decoded prefix, the name
	 * and a decoded suffix. The nested checks stop at the first missing path, so a reward that
	 * lacks its fourth path returns false without reading the last two.
	 */
	public boolean isValid(String name) {
		SettingsConfig config = Settings.getSoulWell();
		if (config.isSet(new StringBuilder(StringDecoder.decode("", -1710164585)).append(name).append(StringDecoder.decode("", 1780776551)).toString())) {
			if (config.isSet(new StringBuilder(StringDecoder.decode("", 25556482)).append(name).append(StringDecoder.decode("", -547221418))
					.toString())) {
				if (config.isSet(new StringBuilder(StringDecoder.decode("", -1808181613)).append(name)
						.append(StringDecoder.decode("", -1267706708)).toString())) {
					if (config.isSet(new StringBuilder(StringDecoder.decode("", 1087192509)).append(name)
							.append(StringDecoder.decode("", 598695058)).toString())) {
						if (config.isSet(new StringBuilder(StringDecoder.decode("", 67252039)).append(name)
								.append(StringDecoder.decode("", 1000147909)).toString())) {
							if (config.isSet(new StringBuilder(StringDecoder.decode("", 1331562601)).append(name)
									.append(StringDecoder.decode("", -237250829)).toString()))
								return true;
						}
					}
				}
			}
		}
		return false;
	}
}
