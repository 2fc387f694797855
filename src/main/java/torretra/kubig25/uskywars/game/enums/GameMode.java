/*
 * Game modes whose display name is read from the messages config on each getName call; for
 * example, TEAM reads mode-team.
 */
package torretra.kubig25.uskywars.game.enums;

import torretra.kubig25.uskywars.utils.Settings;

public enum GameMode {
	SOLO("mode-solo"), TEAM("mode-team");

	private final String key;

	GameMode(String key) {
		this.key = key;
	}

	public String getName() {
		return Settings.getMessages().getString(key);
	}
}
