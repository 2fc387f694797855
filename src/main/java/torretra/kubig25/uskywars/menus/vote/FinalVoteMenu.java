/*
 * Builds a voting inventory from the final settings config and turns clicks on it into configured
 * actions. The constructor reads each entry of a config section: an icon string split into
 * material and data value, a name, a slot, and a lore list whose placeholders are filled with vote
 * counts from getVote for choices 1, 2 and 3. onClick finds the entry whose slot matches the
 * clicked position and passes that entry's split action string to action. action either closes the
 * menu, does nothing, runs a console command, or stores the player's event choice. That event
 * value on each GamePlayer is the shared voting state that getVote counts across the game.
 */
package torretra.kubig25.uskywars.menus.vote;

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

public class FinalVoteMenu extends OreoUI {

    /**
     * Title and size come from the config before any item is placed, and the lore counts are taken
     * once, when the menu is built.
     */
    public FinalVoteMenu(GamePlayer gamePlayer) {
        super(Settings.getFinal().getString(StringDecoder.decode("", -432477813)), Settings.getFinal().getInt(StringDecoder.decode("", -1581553090)));
        SettingsConfig config = Settings.getFinal();
        // When the section is not set the loop is skipped, so the player sees an empty inventory
        // of the configured size.
        if (config.isSet(StringDecoder.decode("", -1264743094))) {
            for (String key : config.getConfigurationSection(StringDecoder.decode("", 143601776)).getKeys(false)) {
                if (key != null) {
                    // icon[0] is the material and icon[1] is parsed as a short data value, so an
                    // icon string without the separator or with non-numeric data throws here.
                    String[] icon = config.getString(new StringBuilder(StringDecoder.decode("", 1479671356)).append(key).append(StringDecoder.decode("", -922589936)).toString()).split(StringDecoder.decode("", 1744760166));
                    List<String> lore = config.getStringList(new StringBuilder(StringDecoder.decode("", 1727541623)).append(key).append(StringDecoder.decode("", -985813974)).toString());
                    // Each lore line is changed in place: it gets three placeholder replacements
                    // and then has its & colour codes translated. For example, if two players in
                    // the game have event 1, the first placeholder becomes "2"; getVote runs three
                    // times per line.
                    for (int l1 = 0; l1 < lore.size(); l1++) {
                        lore.set(l1, ChatColor.translateAlternateColorCodes('&', lore.get(l1).replace(StringDecoder.decode("", -958258564), new StringBuilder(String.valueOf(getVote(gamePlayer, 1))).toString()).replace(StringDecoder.decode("", 1045674569), new StringBuilder(String.valueOf(getVote(gamePlayer, 2))).toString()).replace(StringDecoder.decode("", 65514578), new StringBuilder(String.valueOf(getVote(gamePlayer, 3))).toString())));
                    }
                    ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), config.getString(new StringBuilder(StringDecoder.decode("", 354514565)).append(key).append(StringDecoder.decode("", 643477340)).toString()), lore, null, false);
                    setItem(config.getInt(new StringBuilder(StringDecoder.decode("", 1809089031)).append(key).append(StringDecoder.decode("", 2000457721)).toString()), item);
                }
            }
        }
    }

    @Override
    public boolean update() {
        // Always reports no update.
        return false;
    }

    @Override
    public boolean onClick(GamePlayer gamePlayer, final int position, ItemStack item) {
        SettingsConfig config = Settings.getFinal();
        // The first key whose configured slot equals the clicked position wins, and true is
        // returned whatever action returns; clicks that match no slot return false.
        for (String key : config.getConfigurationSection(StringDecoder.decode("", -546598934)).getKeys(false)) {
            if (position == config.getInt(new StringBuilder(StringDecoder.decode("", -1967438637)).append(key).append(StringDecoder.decode("", -717230266)).toString())) {
                String[] action = config.getString(new StringBuilder(StringDecoder.decode("", -1821367593)).append(key).append(StringDecoder.decode("", 1744938596)).toString()).split(StringDecoder.decode("", 103979947));

                this.action(gamePlayer, action);
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the first token, ignoring case; the command and vote branches also read
     * action[1], so those entries need a second token.
     */
    private boolean action(GamePlayer gamePlayer, String[] action) {
        if (action[0].equalsIgnoreCase(StringDecoder.decode("", 1908288743))) {
            gamePlayer.getPlayer().closeInventory();
            return true;
        } else if (action[0].equalsIgnoreCase(StringDecoder.decode("", -2146281553))) {
            // Handled without doing anything, leaving the menu open.
            return true;
        } else if (action[0].equalsIgnoreCase(StringDecoder.decode("", 1969234051))) {
            // replaceAll treats the placeholder as a regex; the player's name is put into the
            // command, which runs with console rights.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", -761773434), gamePlayer.getName()));
            return true;
        } else if (action[0].equalsIgnoreCase(StringDecoder.decode("", -596465465))) {
            if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1853253271))) {
                if (!gamePlayer.getPlayer().hasPermission(StringDecoder.decode("", -712002237))) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1023514969)));
                    return true;
                }
                // Any event of 1 or more counts as a cast vote, so a player cannot change their
                // vote once it is stored.
                if (gamePlayer.getEvent() >= 1) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 2066946235)));
                    return true;
                }
                // The choice is stored before the menu closes, so any later getVote call counts
                // it.
                gamePlayer.setEvent(1);
                close(gamePlayer);
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1256840665)).replace(StringDecoder.decode("", -221307691), Settings.getMessages().getString(StringDecoder.decode("", -25606453))));
                return true;
            } else if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1995936068))) {
                if (!gamePlayer.getPlayer().hasPermission(StringDecoder.decode("", -667607472))) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1317072550)));
                    return true;
                }
                if (gamePlayer.getEvent() >= 1) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -636960329)));
                    return true;
                }
                gamePlayer.setEvent(2);
                close(gamePlayer);
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -570567066)).replace(StringDecoder.decode("", -1558762494), Settings.getMessages().getString(StringDecoder.decode("", -487330440))));
                return true;
            } else if (action[1].equalsIgnoreCase(StringDecoder.decode("", -269758316))) {
                if (!gamePlayer.getPlayer().hasPermission(StringDecoder.decode("", -591021365))) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1695379284)));
                    return true;
                }
                if (gamePlayer.getEvent() >= 1) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -187124060)));
                    return true;
                }
                gamePlayer.setEvent(3);
                close(gamePlayer);
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 120425606)).replace(StringDecoder.decode("", -2105993287), Settings.getMessages().getString(StringDecoder.decode("", 100626841))));
                return true;
            }
        }
        // Reached by unknown action types and by vote actions with an unrecognised second token:
        // it closes the menu and logs, returning false.
        close(gamePlayer);
        Utils.getUtils().log(false, StringDecoder.decode("", -1861427829));
        return false;
    }

    @Override
    public void onClose(GamePlayer gamePlayer) {

    }

    // Counts the players in this player's game whose chosen event equals the given vote
    public int getVote(GamePlayer gamePlayer, int vote) {
        int votes = 0;
        // A player who is not playing gets 0 without their game being read.
        if (gamePlayer.isPlaying()) {
            for (GamePlayer gp : gamePlayer.getGame().getGamePlayers()) {
                if (gp.getEvent() == vote) {
                    votes++;
                }
            }
            // Example: events 1, 1 and 2 in a game give 2 for vote 1 and 0 for vote 3.
            return votes;
        }
        return votes;
    }
}
