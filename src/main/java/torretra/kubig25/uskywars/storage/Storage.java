/*
 * Holds the single player-data backend. setStorage picks SQLStorage for MYSQL and FileStorage for
 * any other value, including YML and null. get returns null until setStorage has been called.
 */
package torretra.kubig25.uskywars.storage;

import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.storage.type.FileStorage;
import torretra.kubig25.uskywars.storage.type.SQLStorage;

public abstract class Storage {

	private static Storage storage;

	public static Storage get() {
		return storage;
	}

	public static void setStorage(StorageType type) {
		if (type == StorageType.MYSQL) {
			storage = new SQLStorage();
		} else {
			storage = new FileStorage();
		}
	}

	public abstract boolean exist(GamePlayer gamePlayer);

	public abstract void load(GamePlayer gamePlayer);

	public abstract void save(GamePlayer gamePlayer);

	public enum StorageType {
		MYSQL, YML
	}
}
