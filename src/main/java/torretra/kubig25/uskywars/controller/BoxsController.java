package torretra.kubig25.uskywars.controller;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.utils.DirectionUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class BoxsController {

    private HashMap<Player, String> boxs;
    private static BoxsController controller;

    public BoxsController() {
        boxs = new HashMap<>();
    }

    public static BoxsController getController() {
        if (controller == null) {
            controller = new BoxsController();
        }
        return controller;
    }

    public HashMap<Player, String> getBoxs() {
        return boxs;
    }

    public boolean create(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", 2069839463) + name + WorldsController$GameRefill._____7("", 1287785533));
        if (file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -902055338)));
            return true;
        }
        try {
            file.createNewFile();
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            config.set(WorldsController$GameRefill._____7("", -800319500), Material.FLINT.toString().toLowerCase() + WorldsController$GameRefill._____7("", 1937551230));
            config.set(WorldsController$GameRefill._____7("", -414230597), Integer.parseInt(WorldsController$GameRefill._____7("", 56239514)));
            config.set(WorldsController$GameRefill._____7("", 231855965), BoxsManager.getManager().getBoxsList().size());
            List<String> empty = config.getStringList(WorldsController$GameRefill._____7("", -77514919));
            empty.add(WorldsController$GameRefill._____7("", -1454658074));
            empty.add(WorldsController$GameRefill._____7("", 1605771218));
            empty.add(WorldsController$GameRefill._____7("", -490080977));
            empty.add(WorldsController$GameRefill._____7("", 1944420792));
            empty.add(WorldsController$GameRefill._____7("", -186314297));
            empty.add(WorldsController$GameRefill._____7("", 1751099868));
            empty.add(WorldsController$GameRefill._____7("", -345552959));
            config.set(WorldsController$GameRefill._____7("", 1335139962), empty);
            saveConfig(file, config);
            List<String> up = config.getStringList(WorldsController$GameRefill._____7("", 997021784));
            up.add(WorldsController$GameRefill._____7("", 163291080));
            up.add(WorldsController$GameRefill._____7("", -248912014));
            up.add(WorldsController$GameRefill._____7("", 1051403171));
            up.add(WorldsController$GameRefill._____7("", -17415011));
            up.add(WorldsController$GameRefill._____7("", -591603032));
            config.set(WorldsController$GameRefill._____7("", 1344034006), up);
            saveConfig(file, config);
            boxs.put(gamePlayer.getPlayer(), name);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 973047868)).replace(WorldsController$GameRefill._____7("", -1338852218), name));
            return true;
        } catch (IOException e) {
            Utils.getUtils().log(true, WorldsController$GameRefill._____7("", -1162448954) + e.getMessage());
            return false;
        }

    }

    public boolean setIcon(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", 969661187) + name + WorldsController$GameRefill._____7("", -96300));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1532916651)));
            return true;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        ItemStack icon = gamePlayer.getPlayer().getItemInHand();
        if (icon.getType() != Material.AIR) {
            Byte data = icon.getData().getData();
            config.set(WorldsController$GameRefill._____7("", 962299801), icon.getType().toString().toLowerCase() + WorldsController$GameRefill._____7("", 1030815664) + data);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -2144210879)).replace(WorldsController$GameRefill._____7("", 383633884), icon.getType().toString().toLowerCase()));
            return true;
        }
        return false;
    }

    public boolean setCost(GamePlayer gamePlayer, String name, String number) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", -125790878) + name + WorldsController$GameRefill._____7("", 382160763));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 713239893)));
            return true;
        }
        try {
            int cost = Integer.parseInt(number);
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            config.set(WorldsController$GameRefill._____7("", 1169371621), cost);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1204555660)).replace(WorldsController$GameRefill._____7("", 1423120164), String.valueOf(cost)));
            return true;
        } catch (NumberFormatException e) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -431612080)));
            return false;
        }
    }

    public boolean setPosition(GamePlayer gamePlayer, String name, String number) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", 359941795) + name + WorldsController$GameRefill._____7("", -243610792));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -772556190)));
            return true;
        }
        try {
            int position = Integer.parseInt(number);
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            config.set(WorldsController$GameRefill._____7("", 839361711), position);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -2000877125)).replace(WorldsController$GameRefill._____7("", -346941727), String.valueOf(position)));
            return true;
        } catch (NumberFormatException e) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1238411052)));
            return false;
        }
    }

    public boolean saveStructureBox(GamePlayer gamePlayer, String name, String type) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", 1588190628) + name + WorldsController$GameRefill._____7("", -1194101453));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 993050058)));
            return true;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        Location pos1 = gamePlayer.getLocation().clone().add(5, 5, 5);
        Location pos2 = gamePlayer.getLocation().clone().add(-5, -1, -5);
        Location center = gamePlayer.getLocation().clone();
        int xMin, yMin, zMin;
        int xMax, yMax, zMax;
        if (pos1.getBlockX() > pos2.getBlockX()) {
            xMax = pos1.getBlockX();
        } else {
            xMax = pos2.getBlockX();
        }
        if (pos1.getBlockX() < pos2.getBlockX()) {
            xMin = pos1.getBlockX();
        } else {
            xMin = pos2.getBlockX();
        }
        if (pos1.getBlockY() > pos2.getBlockY()) {
            yMax = pos1.getBlockY();
        } else {
            yMax = pos2.getBlockY();
        }
        if (pos1.getBlockY() < pos2.getBlockY()) {
            yMin = pos1.getBlockY();
        } else {
            yMin = pos2.getBlockY();
        }
        if (pos1.getBlockZ() > pos2.getBlockZ()) {
            zMax = pos1.getBlockZ();
        } else {
            zMax = pos2.getBlockZ();
        }
        if (pos1.getBlockZ() < pos2.getBlockZ()) {
            zMin = pos1.getBlockZ();
        } else {
            zMin = pos2.getBlockZ();
        }
        // Non-air blocks around the player, stored relative to the player's block position
        List<String> blocks = Lists.newArrayList();
        for (int j = xMin; (j <= xMax); ++j) {
            for (int k = yMin; (k <= yMax); ++k) {
                for (int l = zMin; (l <= zMax); ++l) {
                    final Block block = gamePlayer.getLocation().getWorld().getBlockAt(j, k, l);
                    if (!(block.getType() == Material.AIR)) {
                        blocks.add((j - center.getBlockX()) + WorldsController$GameRefill._____7("", 1435728140) + (k - center.getBlockY()) + WorldsController$GameRefill._____7("", -406434858) + (l - center.getBlockZ()) + WorldsController$GameRefill._____7("", -537273926) + block.getType().toString().toLowerCase() + WorldsController$GameRefill._____7("", -302662388) + block.getData());
                    }
                }
            }
        }
        if (type.equalsIgnoreCase(WorldsController$GameRefill._____7("", 188735137))) {
            config.set(WorldsController$GameRefill._____7("", -158630120), null);
            config.set(WorldsController$GameRefill._____7("", 255120579), blocks);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1608474328)).replace(WorldsController$GameRefill._____7("", -1250026461), WorldsController$GameRefill._____7("", -738902688)));
            return true;
        } else if (type.equalsIgnoreCase(WorldsController$GameRefill._____7("", 1251586919))) {
            config.set(WorldsController$GameRefill._____7("", 1117876866), null);
            config.set(WorldsController$GameRefill._____7("", 1299170119), blocks);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1497717324)).replace(WorldsController$GameRefill._____7("", 2106996537), WorldsController$GameRefill._____7("", -154354803)));
            return true;
        }
        return false;
    }

    public boolean loadStructureBox(GamePlayer gamePlayer, String name, String type) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", -332823319) + name + WorldsController$GameRefill._____7("", 1059521548));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1455179398)));
            return true;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (type.equalsIgnoreCase(WorldsController$GameRefill._____7("", 2099277132)) && config.getString(WorldsController$GameRefill._____7("", 210461168)) != null) {
            List<String> blocks = config.getStringList(WorldsController$GameRefill._____7("", -365550743));
            for (String list : blocks) {
                String[] box = list.split(WorldsController$GameRefill._____7("", 1864050616));
                int x = Integer.valueOf(box[0]);
                int y = Integer.valueOf(box[1]);
                int z = Integer.valueOf(box[2]);
                Material material = Material.getMaterial(box[3].toUpperCase());
                byte data = Byte.parseByte(box[4]);
                DirectionUtils.getUtils().setDirection(gamePlayer.getLocation(), WorldsController$GameRefill._____7("", 505572062), x, y, z, material, data);
            }
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -45978646)).replace(WorldsController$GameRefill._____7("", 2105735542), type));
            return true;
        } else if (type.equalsIgnoreCase(WorldsController$GameRefill._____7("", -761312975)) && config.getString(WorldsController$GameRefill._____7("", 1426805434)) != null) {
            List<String> blocks = config.getStringList(WorldsController$GameRefill._____7("", 2023817744));
            for (String list : blocks) {
                String[] box = list.split(WorldsController$GameRefill._____7("", -254568342));
                int x = Integer.valueOf(box[0]);
                int y = Integer.valueOf(box[1]);
                int z = Integer.valueOf(box[2]);
                Material material = Material.getMaterial(box[3].toUpperCase());
                byte data = Byte.parseByte(box[4]);
                DirectionUtils.getUtils().setDirection(gamePlayer.getLocation(), WorldsController$GameRefill._____7("", 1266192378), x, y, z, material, data);
            }
            gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 36795736)).replace(WorldsController$GameRefill._____7("", -303355474), type));
            return true;
        }
        return false;
    }

    public boolean save(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", -140731563) + name + WorldsController$GameRefill._____7("", -496304611));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -272210564)));
            return true;
        }
        if (!isValids(name)) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1976986299)));
            return true;
        }
        boxs.remove(gamePlayer.getPlayer());
        BoxsManager.getManager().register(name);
        gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 477812693)).replace(WorldsController$GameRefill._____7("", -1622300611), name));
        return false;
    }

    public boolean delete(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", -2045261557) + name + WorldsController$GameRefill._____7("", 616420821));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1070956222)));
            return true;
        }
        BoxsManager.getManager().unregister(name);
        file.delete();
        boxs.remove(gamePlayer.getPlayer());
        gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 2047392558)).replace(WorldsController$GameRefill._____7("", -1300940144), name));
        return false;
    }

    public boolean edit(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", -1380673632) + name + WorldsController$GameRefill._____7("", -1724768311));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1920830003)));
            return true;
        }
        boxs.put(gamePlayer.getPlayer(), name);
        gamePlayer.sendMessage(true, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -970437390)).replace(WorldsController$GameRefill._____7("", -825397873), name));
        return false;
    }

    private static boolean isBoxName(String name) {
        return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    public boolean isValids(String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), WorldsController$GameRefill._____7("", 1660320706) + name + WorldsController$GameRefill._____7("", -1210726811));
        if (!file.exists()) {
            return false;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (config.isSet(WorldsController$GameRefill._____7("", -1617599655))
                && config.isSet(WorldsController$GameRefill._____7("", -1316912796))
                && config.isSet(WorldsController$GameRefill._____7("", 1492228358))
                && config.isSet(WorldsController$GameRefill._____7("", 1745912156))
                && config.isSet(WorldsController$GameRefill._____7("", -770933511))
                && config.isSet(WorldsController$GameRefill._____7("", 701702211))
                && config.isSet(WorldsController$GameRefill._____7("", -1972937762))) {
            return true;
        }
        return false;
    }

    public void saveConfig(File file, FileConfiguration config) {
        try {
            config.save(file);
        } catch (IOException e) {
            Utils.getUtils().log(true, WorldsController$GameRefill._____7("", -700454594) + e.getMessage());
        }
    }
}
