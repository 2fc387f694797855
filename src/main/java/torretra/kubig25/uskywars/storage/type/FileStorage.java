/*
 * Keeps each player's stats and chosen cosmetics in one YAML file in the plugin data folder, under
 * the player's UUID string with a fixed suffix per value. Every method reloads the file from disk,
 * so nothing is cached between calls. load seeds a default entry the first time a player is seen
 * and then copies the stored values into the GamePlayer. save writes those values back, but only
 * for players whose entry already exists.
 */
package torretra.kubig25.uskywars.storage.type;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.manager.DancesManager;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.storage.Storage;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.base.GameBox;
import torretra.kubig25.uskywars.utils.base.GameKit;
import torretra.kubig25.uskywars.utils.base.GameTrail;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class FileStorage
  extends Storage
{
  /**
   * Resolved when the storage object is created, so the plugin instance must already be available
   * at that point.
   */
  File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -1614306035));
  
  @Override
  public boolean exist(GamePlayer gp)
  {
    FileConfiguration storage = YamlConfiguration.loadConfiguration(this.file);
    // A player counts as stored when the key named by their UUID string is set, whatever it holds.
    if (storage.isSet(gp.getUniqueId().toString())) {
      return true;
    }
    return false;
  }
  
  @Override
  public void load(GamePlayer gp)
  {
    // Copies the bundled default file without replacing an existing one, so the first load on a
    // new server starts from the packaged contents.
    if (!this.file.exists()) {
      SkyWars.getSkywars().saveResource(StringDecoder.decode("", -1311966548), false);
    }
    FileConfiguration storage = YamlConfiguration.loadConfiguration(this.file);
    if (!exist(gp))
    {
      // For a new player, the entry is seeded with their name and five counters set to zero before
      // anything is read back.
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 1246649846), gp.getName());
      
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 226271635), Integer.valueOf(0));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", -175995316), Integer.valueOf(0));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 1776849578), Integer.valueOf(0));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 1932679569), Integer.valueOf(0));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", -1607436670), Integer.valueOf(0));
      // Each default cosmetic is named in the game settings. When its manager finds it, the player
      // is granted its usage permission through Vault, with null passed as the world, and its name
      // is stored. An unknown or unset name skips both steps.
      GameBox def_box = BoxsManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", -1249860159)));
      if (def_box != null)
      {
        VaultUtils.getUtils().getPermission().playerAdd(null, gp.getPlayer(), def_box.getUsage());
        storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 1818994557), def_box.getName());
      }
      GameKit def_kit = KitsManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", -1764677651)));
      if (def_kit != null)
      {
        VaultUtils.getUtils().getPermission().playerAdd(null, gp.getPlayer(), def_kit.getUsage());
        storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", -1963185944), def_kit.getName());
      }
      GameTrail def_trail = TrailsManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", 834751750)));
      if (def_trail != null)
      {
        VaultUtils.getUtils().getPermission().playerAdd(null, gp.getPlayer(), def_trail.getUsage());
        storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 463631770), def_trail.getName());
      }
      WinDanceAPI def_dance = DancesManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", 1797953014)));
      if (def_dance != null)
      {
        VaultUtils.getUtils().getPermission().playerAdd(null, gp.getPlayer(), def_dance.getUsage());
        storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", -1048539268), def_dance.getName());
      }
      try
      {
        // A failed save is only printed; the values read below then come from the in-memory
        // configuration, which still holds the seeded defaults.
        storage.save(this.file);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    // getInt yields 0 for a missing key, so an absent counter loads as zero instead of failing.
    gp.setGamesPlayed(storage.getInt(gp.getUniqueId().toString() + StringDecoder.decode("", -545272228)));
    gp.setGamesWon(storage.getInt(gp.getUniqueId().toString() + StringDecoder.decode("", -1690597457)));
    gp.setKills(storage.getInt(gp.getUniqueId().toString() + StringDecoder.decode("", -1491339478)));
    gp.setDeaths(storage.getInt(gp.getUniqueId().toString() + StringDecoder.decode("", -157299982)));
    gp.setSouls(storage.getInt(gp.getUniqueId().toString() + StringDecoder.decode("", -2132415921)));
    // Cosmetics are stored by name and turned back into objects through each manager on every
    // load; a missing key passes null to getByName.
    gp.setGameBox(BoxsManager.getManager().getByName(storage.getString(gp.getUniqueId().toString() + StringDecoder.decode("", -786655832))));
    gp.setGameKit(KitsManager.getManager().getByName(storage.getString(gp.getUniqueId().toString() + StringDecoder.decode("", 1937200511))));
    gp.setGameTrail(TrailsManager.getManager().getByName(storage.getString(gp.getUniqueId().toString() + StringDecoder.decode("", -1272483648))));
    gp.setWinDance(DancesManager.getManager().getByName(storage.getString(gp.getUniqueId().toString() + StringDecoder.decode("", -1662565775))));
  }
  
  @Override
  public void save(GamePlayer gp)
  {
    if (!this.file.exists()) {
      SkyWars.getSkywars().saveResource(StringDecoder.decode("", -1572789377), false);
    }
    FileConfiguration storage = YamlConfiguration.loadConfiguration(this.file);
    // Players without an entry are skipped without notice, so load must have run for this player
    // first.
    if (exist(gp))
    {
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 346275557), Integer.valueOf(gp.getGamesPlayed()));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 442538464), Integer.valueOf(gp.getGamesWon()));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", -1968696788), Integer.valueOf(gp.getKills()));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 313177329), Integer.valueOf(gp.getDeaths()));
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 1044472151), Integer.valueOf(gp.getSouls()));
      // A null cosmetic is written as null, which removes that key from the YAML section instead
      // of storing a value.
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 1212832569), gp.getGameBox() == null ? null : gp.getGameBox().getName());
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 162160591), gp.getGameKit() == null ? null : gp.getGameKit().getName());
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", 1577610978), gp.getGameTrail() == null ? null : gp.getGameTrail().getName());
      storage.set(gp.getUniqueId().toString() + StringDecoder.decode("", -1255908710), gp.getWinDance() == null ? null : gp.getWinDance().getName());
      try
      {
        // Write errors are printed and not rethrown, so callers cannot tell whether the save
        // succeeded.
        storage.save(this.file);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
}
