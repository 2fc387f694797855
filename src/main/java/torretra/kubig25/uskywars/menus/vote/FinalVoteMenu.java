package torretra.kubig25.uskywars.menus.vote;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.WorldsController;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class FinalVoteMenu extends OreoUI {

    public FinalVoteMenu(GamePlayer gamePlayer) {
        super(Settings.getFinal().getString(WorldsController$GameRefill._____7("", -432477813)), Settings.getFinal().getInt(WorldsController$GameRefill._____7("", -1581553090)));
        SettingsConfig config = Settings.getFinal();
        if (config.isSet(WorldsController$GameRefill._____7("", -1264743094))) {
            for (String key : config.getConfigurationSection(WorldsController$GameRefill._____7("", 143601776)).getKeys(false)) {
                if (key != null) {
                    String[] icon = config.getString(new StringBuilder(WorldsController$GameRefill._____7("", 1479671356)).append(key).append(WorldsController$GameRefill._____7("", -922589936)).toString()).split(WorldsController$GameRefill._____7("", 1744760166));
                    List<String> lore = config.getStringList(new StringBuilder(WorldsController$GameRefill._____7("", 1727541623)).append(key).append(WorldsController$GameRefill._____7("", -985813974)).toString());
                    for (int l1 = 0; l1 < lore.size(); l1++) {
                        lore.set(l1, ChatColor.translateAlternateColorCodes('&', lore.get(l1).replace(WorldsController$GameRefill._____7("", -958258564), new StringBuilder(String.valueOf(getVote(gamePlayer, 1))).toString()).replace(WorldsController$GameRefill._____7("", 1045674569), new StringBuilder(String.valueOf(getVote(gamePlayer, 2))).toString()).replace(WorldsController$GameRefill._____7("", 65514578), new StringBuilder(String.valueOf(getVote(gamePlayer, 3))).toString())));
                    }
                    ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), config.getString(new StringBuilder(WorldsController$GameRefill._____7("", 354514565)).append(key).append(WorldsController$GameRefill._____7("", 643477340)).toString()), lore, null, false);
                    setItem(config.getInt(new StringBuilder(WorldsController$GameRefill._____7("", 1809089031)).append(key).append(WorldsController$GameRefill._____7("", 2000457721)).toString()), item);
                }
            }
        }
    }

    @Override
    public boolean update() {
        return false;
    }

    @Override
    public boolean onClick(GamePlayer gamePlayer, final int position, ItemStack item) {
        SettingsConfig config = Settings.getFinal();
        for (String key : config.getConfigurationSection(WorldsController$GameRefill._____7("", -546598934)).getKeys(false)) {
            if (position == config.getInt(new StringBuilder(WorldsController$GameRefill._____7("", -1967438637)).append(key).append(WorldsController$GameRefill._____7("", -717230266)).toString())) {
                String[] action = config.getString(new StringBuilder(WorldsController$GameRefill._____7("", -1821367593)).append(key).append(WorldsController$GameRefill._____7("", 1744938596)).toString()).split(WorldsController$GameRefill._____7("", 103979947));

                this.action(gamePlayer, action);
                return true;
            }
        }
        return false;
    }

    private boolean action(GamePlayer gamePlayer, String[] action) {
        if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", 1908288743))) {
            gamePlayer.getPlayer().closeInventory();
            return true;
        } else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -2146281553))) {
            return true;
        } else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", 1969234051))) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(WorldsController$GameRefill._____7("", -761773434), gamePlayer.getName()));
            return true;
        } else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -596465465))) {
            if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", -1853253271))) {
                if (!gamePlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("", -712002237))) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1023514969)));
                    return true;
                }
                if (gamePlayer.getEvent() >= 1) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 2066946235)));
                    return true;
                }
                gamePlayer.setEvent(1);
                close(gamePlayer);
                gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1256840665)).replace(WorldsController$GameRefill._____7("", -221307691), Settings.getMessages().getString(WorldsController$GameRefill._____7("", -25606453))));
                return true;
            } else if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", -1995936068))) {
                if (!gamePlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("", -667607472))) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1317072550)));
                    return true;
                }
                if (gamePlayer.getEvent() >= 1) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -636960329)));
                    return true;
                }
                gamePlayer.setEvent(2);
                close(gamePlayer);
                gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -570567066)).replace(WorldsController$GameRefill._____7("", -1558762494), Settings.getMessages().getString(WorldsController$GameRefill._____7("", -487330440))));
                return true;
            } else if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", -269758316))) {
                if (!gamePlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("", -591021365))) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1695379284)));
                    return true;
                }
                if (gamePlayer.getEvent() >= 1) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -187124060)));
                    return true;
                }
                gamePlayer.setEvent(3);
                close(gamePlayer);
                gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 120425606)).replace(WorldsController$GameRefill._____7("", -2105993287), Settings.getMessages().getString(WorldsController$GameRefill._____7("", 100626841))));
                return true;
            }
        }
        close(gamePlayer);
        Utils.getUtils().log(false, WorldsController$GameRefill._____7("", -1861427829));
        return false;
    }

    @Override
    public void onClose(GamePlayer gamePlayer) {

    }

    // Counts the players in this player's game whose chosen event equals the given vote
    public int getVote(GamePlayer gamePlayer, int vote) {
        Game game;
        int votes = 0;
        if (gamePlayer.isPlaying()) {
            game = gamePlayer.getGame();
            for (GamePlayer gp : game.getGamePlayers()) {
                if (gp.getEvent() == vote) {
                    votes++;
                }
            }
            return votes;
        }
        return votes;
    }
}
