/*
 * Builds an inventory menu from the chest settings and applies the actions bound to its slots. The
 * constructor walks every key under a configured section, reading for each an item id split into
 * two parts, a name, lore and a slot, and fills lore placeholders with live vote counts from
 * getVote. onClick finds the key whose configured slot matches the click and passes that key's
 * split action string to action. Depending on the action, action closes the inventory, does
 * nothing, runs a console command, or records a vote of 1, 2 or 3 on the GamePlayer through
 * setChest.
 */
package torretra.kubig25.uskywars.menus.vote;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class ChestVoteMenu extends OreoUI {
    public ChestVoteMenu(GamePlayer player) {
        // The title string and an integer read from the chest settings go to the OreoUI
        // constructor before any item is placed.
        super(Settings.getChest().getString(StringDecoder.decode("", -2064566585)),
                Settings.getChest().getInt(StringDecoder.decode("", -409543021)));
        SettingsConfig chest = Settings.getChest();
        // If the section is not set, the menu is built with no items.
        if (chest.isSet(StringDecoder.decode("", 1507868656))) {
            for (String key : chest.getConfigurationSection(StringDecoder.decode("", -1001548237)).getKeys(false)) {
                if (key != null) {
                    // The first part names the item and the second is parsed as a short at the
                    // item call, so the value needs at least two parts with a numeric second part,
                    // or construction throws.
                    String[] rawId = chest.getString(StringDecoder.decode("", 1080276503)
                            + key + (StringDecoder.decode("", 2113906838))).split(StringDecoder.decode("", -234530413));
                    List<String> lore = chest.getStringList(StringDecoder.decode("", 1565024959) + key + (StringDecoder.decode("", 535675564)));
                    // Each lore line is replaced in place. Three placeholders become the counts
                    // for options 1, 2 and 3, and then '&' colour codes are translated. getVote is
                    // called three times per line, and each call walks the whole game's player
                    // list.
                    for (int loreInt = 0; loreInt < lore.size(); loreInt++) {
                        lore.set(loreInt, ChatColor.translateAlternateColorCodes('&', lore.get(loreInt)
                                .replace(StringDecoder.decode("", 1963709572), String.valueOf(getVote(player, 1))).replace(StringDecoder.decode("", -1602779711), String.valueOf(getVote(player, 2))).replace(StringDecoder.decode("", 1025987338), String.valueOf(getVote(player, 3)))));
                    }
                    // Builds a single item whose data value is the parsed second part and whose
                    // name is read from the same key.
                    ItemStack item = ItemUtils.getUtils().onItemInventory(rawId[0], 1, Short.parseShort(rawId[1]), chest.getString(StringDecoder.decode("", 1938817858) + key + (StringDecoder.decode("", -1479831742))), lore, null, false);
                    setItem(chest.getInt(StringDecoder.decode("", 1158011358) + key + (StringDecoder.decode("", -1518068579))), item);
                }
            }
        }
    }

    @Override
    public boolean update() {
        return false;
    }

    @Override
    public boolean onClick(GamePlayer player, int slot, ItemStack click) {
        SettingsConfig chest = Settings.getChest();
        // Keys are checked in order and the first whose slot equals the clicked slot wins. Later
        // keys sharing that slot are never reached.
        Iterator<String> iterator = chest.getConfigurationSection(StringDecoder.decode("", -106645784)).getKeys(false).iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (slot == chest.getInt(StringDecoder.decode("", -1639092838) + key + (StringDecoder.decode("", -1038662172)))) {
                String[] action = chest.getString(StringDecoder.decode("", -1017622986) + key + (StringDecoder.decode("", -333587271))).split(StringDecoder.decode("", 1224893668));
                action(player, action);
                // The click counts as handled whatever action returns.
                return true;
            }
        }
        return false;
    }

    private boolean action(GamePlayer player, String[] action) {
        // action[0] picks the branch, compared case-insensitively. This branch only closes the
        // player's inventory.
        if (action[0].equalsIgnoreCase(StringDecoder.decode("", -598103710))) {
            player.getPlayer().closeInventory();
            return true;
        } else if (action[0].equalsIgnoreCase(StringDecoder.decode("", -655549444))) {
            // This branch changes nothing but still reports the click as handled.
            return true;
        } else if (action[0].equalsIgnoreCase(StringDecoder.decode("", 1254391689))) {
            // replaceAll treats the placeholder as a regular expression and swaps it for the
            // player's name. The result runs with console permissions.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", -318436412), player.getName()));
            return true;
        } else if (action[0].equalsIgnoreCase(StringDecoder.decode("", -313524122))) {
            // action[1] selects vote option 1, 2 or 3. Each option first checks its own
            // permission, then checks for an existing vote, and only then stores the vote, closes
            // the menu and sends a message with a placeholder filled from another message entry.
            if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1623803076))) {
                if (!player.getPlayer().hasPermission(StringDecoder.decode("", 417240948))) {
                    player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1257299257)));
                    return true;
                } else if (player.getChest() >= 1) {
                    player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -569870216)));
                    return true;
                }
                player.setChest(1);
                this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -420175214)).replace(StringDecoder.decode("", -1673064154), Settings.getMessages().getString(StringDecoder.decode("", 1633571038))));
                return true;
            } else if (action[1].equalsIgnoreCase(StringDecoder.decode("", -569015784))) {
                if (!player.getPlayer().hasPermission(StringDecoder.decode("", -1328758343))) {
                    player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 221525936)));
                    return true;
                } else if (player.getChest() >= 1) {
                    player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -373648018)));
                    return true;
                }
                player.setChest(2);
                this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 747507723)).replace(StringDecoder.decode("", 1237645335), Settings.getMessages().getString(StringDecoder.decode("", 12416318))));
                return true;
            } else if (action[1].equalsIgnoreCase(StringDecoder.decode("", 937052392))) {
                if (!player.getPlayer().hasPermission(StringDecoder.decode("", -1103961690))) {
                    player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1990044201)));
                    return true;
                } else if (player.getChest() >= 1) {
                    player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -834737638)));
                    return true;
                }
                player.setChest(3);
                this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1725391587)).replace(StringDecoder.decode("", 1971486471), Settings.getMessages().getString(StringDecoder.decode("", -95388966))));
                return true;
            }
        }
        // Reached for an unknown action[0] or an unknown vote option. It closes the menu and logs,
        // and onClick ignores the false that is returned.
        this.close(player);
        Utils.getUtils().log(false, StringDecoder.decode("", 751673502));
        return false;
    }

    @Override
    public void onClose(GamePlayer player) {
    }

    /**
     * Counts the players in this player's game whose chest equals id, returning 0 when the player
     * is not playing. For example, chest values 1, 1 and 3 give getVote(p, 1) = 2.
     */
    public int getVote(GamePlayer player, int id) {
        int count = 0;
        if (player.isPlaying()) {
            for (GamePlayer gp : player.getGame().getGamePlayers()) {
                if (gp.getChest() == id) count++;
            }
        }
        return count;
    }
}
