package torretra.kubig25.uskywars.menus.vote;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class ChestVoteMenu extends OreoUI {
    public ChestVoteMenu(GamePlayer player) {
        super(Settings.getChest().getString(WorldsController$GameRefill._____7("", -2064566585)),
                Settings.getChest().getInt(WorldsController$GameRefill._____7("", -409543021)));
        SettingsConfig chest = Settings.getChest();
        if (chest.isSet(WorldsController$GameRefill._____7("", 1507868656))) {
            for (String pos : chest.getConfigurationSection(WorldsController$GameRefill._____7("", -1001548237)).getKeys(false)) {
                if (pos != null) {
                    String[] rawId = chest.getString(WorldsController$GameRefill._____7("", 1080276503)
                            + pos + (WorldsController$GameRefill._____7("", 2113906838))).split(WorldsController$GameRefill._____7("", -234530413));
                    List<String> lore = chest.getStringList(WorldsController$GameRefill._____7("", 1565024959) + pos + (WorldsController$GameRefill._____7("", 535675564)));
                    for (int loreInt = 0; loreInt < lore.size(); loreInt++) {
                        lore.set(loreInt, ChatColor.translateAlternateColorCodes('&', lore.get(loreInt)
                                .replace(WorldsController$GameRefill._____7("", 1963709572), String.valueOf(getVote(player, 1))).replace(WorldsController$GameRefill._____7("", -1602779711), String.valueOf(getVote(player, 2))).replace(WorldsController$GameRefill._____7("", 1025987338), String.valueOf(getVote(player, 3)))));
                    }
                    ItemStack item = ItemUtils.getUtils().onItemInventory(rawId[0], 1, Short.parseShort(rawId[1]), chest.getString(WorldsController$GameRefill._____7("", 1938817858) + pos + (WorldsController$GameRefill._____7("", -1479831742))), lore, null, false);
                    setItem(chest.getInt(WorldsController$GameRefill._____7("", 1158011358) + pos + (WorldsController$GameRefill._____7("", -1518068579))), item);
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
        Iterator<String> iterator = chest.getConfigurationSection(WorldsController$GameRefill._____7("", -106645784)).getKeys(false).iterator();
        while (iterator.hasNext()) {
            String pos = iterator.next();
            if (slot == chest.getInt(WorldsController$GameRefill._____7("", -1639092838) + pos + (WorldsController$GameRefill._____7("", -1038662172)))) {
                String actions = chest.getString(WorldsController$GameRefill._____7("", -1017622986) + pos + (WorldsController$GameRefill._____7("", -333587271)));
                String[] split = actions.split(WorldsController$GameRefill._____7("", 1224893668));
                action(player, split);
                return true;
            }
        }
        return false;
    }

    private boolean action(GamePlayer player, String[] action) {
        if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -598103710))) {
            player.getPlayer().closeInventory();
            return true;
        } else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -655549444))) {
            return true;
        } else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", 1254391689))) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(WorldsController$GameRefill._____7("", -318436412), player.getName()));
            return true;
        } else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -313524122))) {
            if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", -1623803076))) {
                if (!player.getPlayer().hasPermission(WorldsController$GameRefill._____7("", 417240948))) {
                    player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1257299257)));
                    return true;
                } else if (player.getChest() >= 1) {
                    player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -569870216)));
                    return true;
                }
                player.setChest(1);
                this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -420175214)).replace(WorldsController$GameRefill._____7("", -1673064154), Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1633571038))));
                return true;
            } else if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", -569015784))) {
                if (!player.getPlayer().hasPermission(WorldsController$GameRefill._____7("", -1328758343))) {
                    player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 221525936)));
                    return true;
                } else if (player.getChest() >= 1) {
                    player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -373648018)));
                    return true;
                }
                player.setChest(2);
                this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 747507723)).replace(WorldsController$GameRefill._____7("", 1237645335), Settings.getMessages().getString(WorldsController$GameRefill._____7("", 12416318))));
                return true;
            } else if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", 937052392))) {
                if (!player.getPlayer().hasPermission(WorldsController$GameRefill._____7("", -1103961690))) {
                    player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1990044201)));
                    return true;
                } else if (player.getChest() >= 1) {
                    player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -834737638)));
                    return true;
                }
                player.setChest(3);
                this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1725391587)).replace(WorldsController$GameRefill._____7("", 1971486471), Settings.getMessages().getString(WorldsController$GameRefill._____7("", -95388966))));
                return true;
            }
        }
        this.close(player);
        Utils.getUtils().log(false, WorldsController$GameRefill._____7("", 751673502));
        return false;
    }

    @Override
    public void onClose(GamePlayer player) {
    }

    public int getVote(GamePlayer player, int id) {
        int count = 0;
        if (player.isPlaying()) {
            Game game = player.getGame();
            for (GamePlayer gamePlayers : game.getGamePlayers()) {
                if (gamePlayers.getChest() == id) count++;
            }
        }
        return count;
    }
}
