/*
 * Base for win dances. Each reads its shop entry from the dances config section named after it,
 * under the 'dance' permission type, and subclasses implement play.
 */
package torretra.kubig25.uskywars.api;

import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.base.GameCosmetic;

public abstract class WinDanceAPI extends GameCosmetic {

    public WinDanceAPI(String name) {
        super("dance", name, Settings.getDances().getConfigurationSection(name));
    }

    public abstract void play(GamePlayer gamePlayer);
}
