/*
 * Builds an inventory menu whose title, size and buttons come from the options config, then turns
 * clicks on those buttons into actions. The constructor places one item for each key of a config
 * section at that key's configured slot. onClick maps a clicked slot back to its key and passes
 * the key's split action string to action. action then closes the inventory, does nothing, runs a
 * console command or opens one of five vote menus.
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
import torretra.kubig25.uskywars.menus.vote.ChestVoteMenu;
import torretra.kubig25.uskywars.menus.vote.FinalVoteMenu;
import torretra.kubig25.uskywars.menus.vote.HealthVoteMenu;
import torretra.kubig25.uskywars.menus.vote.TimeVoteMenu;
import torretra.kubig25.uskywars.menus.vote.WeatherVoteMenu;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class OptionsMenu
  extends OreoUI
{
  public OptionsMenu(GamePlayer player)
  {
    // Title and slot count are read from the options config inside the superclass call, because
    // Java requires that call before any other statement.
    super(Settings.getOptions().getString(StringDecoder.decode("", -1250410511)), Settings.getOptions().getInt(StringDecoder.decode("", -1244749612)));
    SettingsConfig config = Settings.getOptions();
    // When the section is not set, the menu is left with no items, and clicks on it find no key to
    // act on.
    if (config.isSet(StringDecoder.decode("", 1210324167)))
    {
      Iterator<String> iterator = config.getConfigurationSection(StringDecoder.decode("", -1589455762)).getKeys(false).iterator();
      while (iterator.hasNext())
      {
        String key = iterator.next();
        if (key != null)
        {
          // The icon value is split into two parts: the first is passed as the item identifier and
          // the second is parsed as a short data value, so every entry needs both parts with a
          // numeric second one.
          String[] icon = config.getString(new StringBuilder(StringDecoder.decode("", -199302283)).append(key).append(StringDecoder.decode("", -427762433)).toString()).split(StringDecoder.decode("", -1275122959));
          List<String> lore = config.getStringList(new StringBuilder(StringDecoder.decode("", -447261339)).append(key).append(StringDecoder.decode("", -1483589919)).toString());
          // Lore lines are rewritten in place so '&' colour codes become real colours; for example
          // "&aReady" becomes "Ready" shown in green.
          for (int l1 = 0; l1 < lore.size(); l1++) {
            lore.set(l1, ChatColor.translateAlternateColorCodes('&', lore.get(l1)));
          }
          // The stack amount is fixed at 1; the fourth argument is a further per-key string,
          // followed by the colour-translated lore.
          ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), config.getString(new StringBuilder(StringDecoder.decode("", -2082565781)).append(key).append(StringDecoder.decode("", -1033065755)).toString()), lore, null, false);
          // The slot is read from the same per-key path that onClick compares against, which is
          // what ties a later click back to this entry.
          setItem(config.getInt(new StringBuilder(StringDecoder.decode("", 975063499)).append(key).append(StringDecoder.decode("", 2110085874)).toString()), item);
        }
      }
    }
  }
  
  /**
   * Always returns false; the items are set only in the constructor.
   */
  @Override
  public boolean update()
  {
    return false;
  }
  
  /**
   * Returns true as soon as a key's slot matches, whatever action reports, and false for slots
   * with no entry. With key A at slot 11 and key B at slot 15, a click on slot 15 skips A, matches
   * B and runs B's action.
   */
  @Override
  public boolean onClick(GamePlayer player, int position, ItemStack item)
  {
    SettingsConfig config = Settings.getOptions();
    // Find the configured entry placed in the clicked slot
    for (String key : config.getConfigurationSection(StringDecoder.decode("", 850939420)).getKeys(false)) {
      if (position == config.getInt(new StringBuilder(StringDecoder.decode("", -1264453156)).append(key).append(StringDecoder.decode("", 1244319577)).toString()))
      {
        String[] action = config.getString(new StringBuilder(StringDecoder.decode("", 853676760)).append(key).append(StringDecoder.decode("", -1492820693)).toString()).split(StringDecoder.decode("", 903717503));
        action(player, action);
        return true;
      }
    }
    return false;
  }
  
  /**
   * Dispatches on the first token, compared case-insensitively; the first matching branch returns
   * true.
   */
  private boolean action(GamePlayer player, String[] action)
  {
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", 739648962)))
    {
      player.getPlayer().closeInventory();
      return true;
    }
    // This branch accepts the click and does nothing.
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", -1935294930))) {
      return true;
    }
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", -1356492564)))
    {
      // The command runs as the console, with every match of the decoded pattern replaced by the
      // clicker's name; replaceAll treats that pattern as a regular expression.
      Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", -1970402470), player.getName()));
      return true;
    }
    // The second token picks the vote menu, and the current inventory is closed before the new
    // menu opens.
    if (action[0].equalsIgnoreCase(StringDecoder.decode("", -1656247887)))
    {
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", 66221380)))
      {
        player.getPlayer().closeInventory();
        new ChestVoteMenu(player).open(player);
        return true;
      }
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", 493833804)))
      {
        player.getPlayer().closeInventory();
        new HealthVoteMenu(player).open(player);
        return true;
      }
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1934457645)))
      {
        player.getPlayer().closeInventory();
        new FinalVoteMenu(player).open(player);
        return true;
      }
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", -328461311)))
      {
        player.getPlayer().closeInventory();
        new TimeVoteMenu(player).open(player);
        return true;
      }
      if (action[1].equalsIgnoreCase(StringDecoder.decode("", 31934338)))
      {
        player.getPlayer().closeInventory();
        new WeatherVoteMenu(player).open(player);
        return true;
      }
    }
    // Reached for an unknown first token, and also when the first token selects the submenu branch
    // but the second token names none of the five menus; the menu is closed and a message is
    // logged.
    close(player);
    Utils.getUtils().log(false, StringDecoder.decode("", 728314216));
    return false;
  }
  
  @Override
  public void onClose(GamePlayer player) {}
}
