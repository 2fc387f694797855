/*
 * Builds a selector menu from the main settings config and routes clicks on its configured buttons
 * to actions. The constructor turns each key of a config section into an item placed at that key's
 * slot. onClick finds the key whose slot matches the click, splits its action string and passes it
 * to the public action method. That method closes the inventory, ignores the click, runs a console
 * command or opens one of four cosmetic menus.
 */
package torretra.kubig25.uskywars.menus.normal;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.menus.box.GameBoxsMenu;
import torretra.kubig25.uskywars.menus.dance.GameDancesMenu;
import torretra.kubig25.uskywars.menus.kit.GameKitsMenu;
import torretra.kubig25.uskywars.menus.trail.GameTrailsMenu;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class SelectorMenu
  extends OreoUI
{
  public SelectorMenu(GamePlayer player)
  {
    // Both title and size come from the settings config, not the options config, and are read
    // inside the mandatory first superclass call.
    super(Settings.getSettings().getString(StringDecoder.decode("", -615735941)), Settings.getSettings().getInt(StringDecoder.decode("", -1192378194)));
    SettingsConfig config = Settings.getSettings();
    // With the section unset, no items are placed.
    if (config.isSet(StringDecoder.decode("", 632581960)))
    {
      Iterator<String> iterator = config.getConfigurationSection(StringDecoder.decode("", 1881156300)).getKeys(false).iterator();
      while (iterator.hasNext())
      {
        String key = iterator.next();
        if (key != null)
        {
          // The first part of the icon string is passed as the item identifier and the second must
          // parse as a short, or Short.parseShort throws.
          String[] icon = config.getString(new StringBuilder(StringDecoder.decode("", 1263491569)).append(key).append(StringDecoder.decode("", -1940027410)).toString()).split(StringDecoder.decode("", -1694340007));
          List<String> lore = config.getStringList(new StringBuilder(StringDecoder.decode("", -1923791277)).append(key).append(StringDecoder.decode("", -1993562736)).toString());
          // Colour codes written with '&' are converted in place; "&cKits" would show as "Kits" in
          // red.
          for (int l1 = 0; l1 < lore.size(); l1++) {
            lore.set(l1, ChatColor.translateAlternateColorCodes('&', lore.get(l1)));
          }
          ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), config.getString(new StringBuilder(StringDecoder.decode("", -1198301781)).append(key).append(StringDecoder.decode("", 1490430634)).toString()), lore, null, false);
          // The slot path here is the one onClick matches clicks against.
          setItem(config.getInt(new StringBuilder(StringDecoder.decode("", 2041858544)).append(key).append(StringDecoder.decode("", -1314825204)).toString()), item);
        }
      }
    }
  }
  
  /**
   * Always returns false; items are placed only during construction.
   */
  @Override
  public boolean update()
  {
    return false;
  }
  
  /**
   * Keys are checked in section order and the first slot match wins; a matched slot returns true
   * even when action falls through to its closing branch.
   */
  @Override
  public boolean onClick(GamePlayer player, int position, ItemStack item)
  {
    SettingsConfig config = Settings.getSettings();
    // Find the configured entry placed in the clicked slot
    for (String key : config.getConfigurationSection(StringDecoder.decode("", 1476008308)).getKeys(false)) {
      if (position == config.getInt(new StringBuilder(StringDecoder.decode("", -926801769)).append(key).append(StringDecoder.decode("", 664126326)).toString()))
      {
        String[] action = config.getString(new StringBuilder(StringDecoder.decode("", -1793389489)).append(key).append(StringDecoder.decode("", 1787039714)).toString()).split(StringDecoder.decode("", -706916067));
        action(player, action);
        return true;
      }
    }
    return false;
  }
  
  /**
   * Unlike the private version in the options menu, this is public, so other code can run an
   * action array directly; index 1 is read only by the command and submenu branches.
   */
  public boolean action(GamePlayer player, String[] action)
  {
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", 679725005)))
    {
      player.getPlayer().closeInventory();
      return true;
    }
    // This action consumes the click with no effect.
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", 135848170))) {
      return true;
    }
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", -39085091)))
    {
      // Each regex match of the decoded pattern becomes the player's name before the console runs
      // the command.
      Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", 1103969945), player.getName()));
      return true;
    }
    // The second token selects which of the four menus opens, after the current inventory is
    // closed.
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", -1788184068)))
    {
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1396127623)))
      {
        player.getPlayer().closeInventory();
        new GameBoxsMenu(player).open(player);
        return true;
      }
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", 1852791743)))
      {
        player.getPlayer().closeInventory();
        new GameKitsMenu(player).open(player);
        return true;
      }
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", 1597721699)))
      {
        player.getPlayer().closeInventory();
        new GameTrailsMenu(player).open(player);
        return true;
      }
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1464407965)))
      {
        player.getPlayer().closeInventory();
        new GameDancesMenu(player).open(player);
        return true;
      }
    }
    // Unknown actions, and submenu actions naming none of the four menus, close this menu and log
    // a message.
    close(player);
    Utils.getUtils().log(false, StringDecoder.decode("", -1255490730));
    return false;
  }
  
  @Override
  public void onClose(GamePlayer player) {}
}
