/*
 * Manages box definitions, each kept as its own YAML file in the plugin data folder, with the path
 * built from fixed prefix and suffix strings around a user-supplied name. Every public operation
 * first checks the name with isBoxName, then builds the path and usually requires the file to
 * exist. It then loads the YAML, writes settings, saves them through saveConfig and messages the
 * player. A shared instance tracks which box each player is editing: create and edit add to that
 * map, while save and delete remove from it. save registers a box with BoxsManager only once
 * isValids finds all required keys present, and structure capture and load round-trip blocks as
 * offset strings placed back through DirectionUtils.
 */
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

    /**
     * Maps each player to the box name they are currently editing. create and edit put entries
     * here, and save and delete remove them. An entry stays as long as the player never saves or
     * deletes, and a second edit replaces the name for that player.
     */
    private HashMap<Player, String> boxs;
    /**
     * Lazily created shared instance that getController hands out.
     */
    private static BoxsController controller;

    public BoxsController() {
        boxs = new HashMap<>();
    }

    /**
     * Creates the instance on first call and returns that same instance afterwards. The
     * constructor is public, so any instance built directly has its own separate editing map.
     */
    public static BoxsController getController() {
        if (controller == null) {
            controller = new BoxsController();
        }
        return controller;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter this controller's
     * editing state.
     */
    public HashMap<Player, String> getBoxs() {
        return boxs;
    }

    /**
     * Returns false for a rejected name, and true after only messaging the player if the file
     * already exists. Otherwise it creates the file, writes the defaults and puts the player into
     * editing state for the new box.
     */
    public boolean create(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 2069839463) + name + StringDecoder.decode("", 1287785533));
        if (file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -902055338)));
            return true;
        }
        try {
            file.createNewFile();
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            // The default icon uses the same form setIcon writes: a lowercase material name
            // followed by a fixed suffix.
            config.set(StringDecoder.decode("", -800319500), Material.FLINT.toString().toLowerCase() + StringDecoder.decode("", 1937551230));
            config.set(StringDecoder.decode("", -414230597), Integer.parseInt(StringDecoder.decode("", 56239514)));
            // The default position equals the number of boxes the manager currently lists, so with
            // three registered boxes a new one gets 3.
            config.set(StringDecoder.decode("", 231855965), BoxsManager.getManager().getBoxsList().size());
            // The freshly created file has no such key, and Bukkit's getStringList returns an
            // empty list for a missing path, so the list holds exactly the seven fixed entries
            // added below.
            List<String> locked = config.getStringList(StringDecoder.decode("", -77514919));
            locked.add(StringDecoder.decode("", -1454658074));
            locked.add(StringDecoder.decode("", 1605771218));
            locked.add(StringDecoder.decode("", -490080977));
            locked.add(StringDecoder.decode("", 1944420792));
            locked.add(StringDecoder.decode("", -186314297));
            locked.add(StringDecoder.decode("", 1751099868));
            locked.add(StringDecoder.decode("", -345552959));
            config.set(StringDecoder.decode("", 1335139962), locked);
            // The file is saved once after the first list and again after the second, so it ends
            // up holding both lists.
            saveConfig(file, config);
            List<String> unlocked = config.getStringList(StringDecoder.decode("", 997021784));
            unlocked.add(StringDecoder.decode("", 163291080));
            unlocked.add(StringDecoder.decode("", -248912014));
            unlocked.add(StringDecoder.decode("", 1051403171));
            unlocked.add(StringDecoder.decode("", -17415011));
            unlocked.add(StringDecoder.decode("", -591603032));
            config.set(StringDecoder.decode("", 1344034006), unlocked);
            saveConfig(file, config);
            // The player enters editing state only after the file was created, because an
            // exception from createNewFile jumps to the catch before this line.
            boxs.put(gamePlayer.getPlayer(), name);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 973047868)).replace(StringDecoder.decode("", -1338852218), name));
            return true;
        } catch (IOException e) {
            Utils.getUtils().log(true, StringDecoder.decode("", -1162448954) + e.getMessage());
            return false;
        }

    }

    /**
     * Copies the type and data byte of the item in the player's hand into the icon key. An empty
     * hand (AIR) leaves the file unchanged and returns false without sending a message.
     */
    public boolean setIcon(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 969661187) + name + StringDecoder.decode("", -96300));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1532916651)));
            return true;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        ItemStack icon = gamePlayer.getPlayer().getItemInHand();
        if (icon.getType() != Material.AIR) {
            // Takes the legacy MaterialData byte. For example, a held item of type WOOL with data
            // 14 is stored as "wool", then the fixed separator, then "14".
            Byte data = icon.getData().getData();
            config.set(StringDecoder.decode("", 962299801), icon.getType().toString().toLowerCase() + StringDecoder.decode("", 1030815664) + data);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -2144210879)).replace(StringDecoder.decode("", 383633884), icon.getType().toString().toLowerCase()));
            return true;
        }
        return false;
    }

    /**
     * Parses the text before touching the file, so input such as "abc" only triggers the error
     * message and returns false. There is no range check, so zero and negative costs are stored as
     * given.
     */
    public boolean setCost(GamePlayer gamePlayer, String name, String number) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -125790878) + name + StringDecoder.decode("", 382160763));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 713239893)));
            return true;
        }
        try {
            int cost = Integer.parseInt(number);
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            config.set(StringDecoder.decode("", 1169371621), cost);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1204555660)).replace(StringDecoder.decode("", 1423120164), String.valueOf(cost)));
            return true;
        } catch (NumberFormatException e) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -431612080)));
            return false;
        }
    }

    /**
     * Works the same way as setCost but writes the position key. No comparison is made with other
     * boxes, so two boxes can hold the same position.
     */
    public boolean setPosition(GamePlayer gamePlayer, String name, String number) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 359941795) + name + StringDecoder.decode("", -243610792));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -772556190)));
            return true;
        }
        try {
            int position = Integer.parseInt(number);
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            config.set(StringDecoder.decode("", 839361711), position);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -2000877125)).replace(StringDecoder.decode("", -346941727), String.valueOf(position)));
            return true;
        } catch (NumberFormatException e) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1238411052)));
            return false;
        }
    }

    /**
     * Snapshots every non-air block in a fixed region around the player into one of two lists,
     * chosen by type.
     */
    public boolean saveStructureBox(GamePlayer gamePlayer, String name, String type) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 1588190628) + name + StringDecoder.decode("", -1194101453));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 993050058)));
            return true;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // pos1 lies 5 blocks up and 5 along +x and +z, and pos2 lies 1 block down and 5 along -x
        // and -z. For a player at block (100, 64, 200) the region spans x 95..105, y 63..69 and z
        // 195..205, which is 11 × 7 × 11 = 847 blocks checked.
        Location pos1 = gamePlayer.getLocation().clone().add(5, 5, 5);
        Location pos2 = gamePlayer.getLocation().clone().add(-5, -1, -5);
        // The center's block coordinates are subtracted from each captured block, so a block at
        // (103, 63, 198) is stored with offsets 3, -1 and -2.
        Location center = gamePlayer.getLocation().clone();
        int xMin, yMin, zMin;
        int xMax, yMax, zMax;
        // Each axis orders the two corners separately, so the loops below always run from the
        // smaller coordinate to the larger.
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
        // Both bounds are inclusive, which gives 11 values along x and z and 7 along y.
        for (int j = xMin; (j <= xMax); ++j) {
            for (int k = yMin; (k <= yMax); ++k) {
                for (int l = zMin; (l <= zMax); ++l) {
                    final Block block = gamePlayer.getLocation().getWorld().getBlockAt(j, k, l);
                    if (!(block.getType() == Material.AIR)) {
                        // Each entry holds five fields: the x, y and z offsets, the lowercase
                        // material name and the data byte. They are joined by the fixed separators
                        // that loadStructureBox splits on.
                        blocks.add((j - center.getBlockX()) + StringDecoder.decode("", 1435728140) + (k - center.getBlockY()) + StringDecoder.decode("", -406434858) + (l - center.getBlockZ()) + StringDecoder.decode("", -537273926) + block.getType().toString().toLowerCase() + StringDecoder.decode("", -302662388) + block.getData());
                    }
                }
            }
        }
        // The type picks which of two keys receives the list. Any other type writes nothing and
        // returns false.
        if (type.equalsIgnoreCase(StringDecoder.decode("", 188735137))) {
            // Setting the key to null clears the earlier capture before the new list is written
            // under the same type.
            config.set(StringDecoder.decode("", -158630120), null);
            config.set(StringDecoder.decode("", 255120579), blocks);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -1608474328)).replace(StringDecoder.decode("", -1250026461), StringDecoder.decode("", -738902688)));
            return true;
        } else if (type.equalsIgnoreCase(StringDecoder.decode("", 1251586919))) {
            config.set(StringDecoder.decode("", 1117876866), null);
            config.set(StringDecoder.decode("", 1299170119), blocks);
            saveConfig(file, config);
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1497717324)).replace(StringDecoder.decode("", 2106996537), StringDecoder.decode("", -154354803)));
            return true;
        }
        return false;
    }

    /**
     * Replays a captured list around the player's current location. Each branch runs only when the
     * chosen type matches and its key holds a value; otherwise the method returns false.
     */
    public boolean loadStructureBox(GamePlayer gamePlayer, String name, String type) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -332823319) + name + StringDecoder.decode("", 1059521548));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1455179398)));
            return true;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (type.equalsIgnoreCase(StringDecoder.decode("", 2099277132)) && config.getString(StringDecoder.decode("", 210461168)) != null) {
            List<String> blocks = config.getStringList(StringDecoder.decode("", -365550743));
            for (String line : blocks) {
                String[] parts = line.split(StringDecoder.decode("", 1864050616));
                // Fields 0 to 2 are the integer offsets. Field 3 is uppercased back into a
                // Material constant, and field 4 is the data byte. Each block is placed by
                // DirectionUtils from the player's location with a fixed direction string for this
                // type.
                int x = Integer.valueOf(parts[0]);
                int y = Integer.valueOf(parts[1]);
                int z = Integer.valueOf(parts[2]);
                Material material = Material.getMaterial(parts[3].toUpperCase());
                byte data = Byte.parseByte(parts[4]);
                DirectionUtils.getUtils().setDirection(gamePlayer.getLocation(), StringDecoder.decode("", 505572062), x, y, z, material, data);
            }
            // The placeholder is replaced with the type exactly as the caller typed it, keeping
            // its original case.
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -45978646)).replace(StringDecoder.decode("", 2105735542), type));
            return true;
        } else if (type.equalsIgnoreCase(StringDecoder.decode("", -761312975)) && config.getString(StringDecoder.decode("", 1426805434)) != null) {
            List<String> blocks = config.getStringList(StringDecoder.decode("", 2023817744));
            for (String line : blocks) {
                String[] parts = line.split(StringDecoder.decode("", -254568342));
                int x = Integer.valueOf(parts[0]);
                int y = Integer.valueOf(parts[1]);
                int z = Integer.valueOf(parts[2]);
                Material material = Material.getMaterial(parts[3].toUpperCase());
                byte data = Byte.parseByte(parts[4]);
                DirectionUtils.getUtils().setDirection(gamePlayer.getLocation(), StringDecoder.decode("", 1266192378), x, y, z, material, data);
            }
            gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 36795736)).replace(StringDecoder.decode("", -303355474), type));
            return true;
        }
        return false;
    }

    /**
     * Finishes editing a box. The file must exist and pass isValids before the player leaves
     * editing state and the name is registered with BoxsManager.
     */
    public boolean save(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -140731563) + name + StringDecoder.decode("", -496304611));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -272210564)));
            return true;
        }
        // An incomplete box stays in the player's editing state and is not registered, so the
        // player can keep setting values and call save again.
        if (!isValids(name)) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1976986299)));
            return true;
        }
        boxs.remove(gamePlayer.getPlayer());
        BoxsManager.getManager().register(name);
        gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 477812693)).replace(StringDecoder.decode("", -1622300611), name));
        return false;
    }

    /**
     * Unregisters the name from the manager, deletes the file and clears only the caller's editing
     * entry. Other players mapped to the same name keep their entries.
     */
    public boolean delete(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -2045261557) + name + StringDecoder.decode("", 616420821));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1070956222)));
            return true;
        }
        BoxsManager.getManager().unregister(name);
        file.delete();
        boxs.remove(gamePlayer.getPlayer());
        gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 2047392558)).replace(StringDecoder.decode("", -1300940144), name));
        return false;
    }

    /**
     * Only records the player-to-name pair. No file contents are read, and any box the player was
     * already editing is replaced.
     */
    public boolean edit(GamePlayer gamePlayer, String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -1380673632) + name + StringDecoder.decode("", -1724768311));
        if (!file.exists()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1920830003)));
            return true;
        }
        boxs.put(gamePlayer.getPlayer(), name);
        gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -970437390)).replace(StringDecoder.decode("", -825397873), name));
        return false;
    }

    /**
     * Rejects null and any name containing a forward slash, backslash or NUL character, so the
     * name cannot add directory separators to the file path. The empty string passes this check.
     */
    private static boolean isBoxName(String name) {
        return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    /**
     * Returns true only when the file exists and all seven fixed keys are present. isSet checks
     * presence only, not the type or content of the values.
     */
    public boolean isValids(String name) {
        if (!isBoxName(name)) {
            return false;
        }
        File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 1660320706) + name + StringDecoder.decode("", -1210726811));
        if (!file.exists()) {
            return false;
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (config.isSet(StringDecoder.decode("", -1617599655))
                && config.isSet(StringDecoder.decode("", -1316912796))
                && config.isSet(StringDecoder.decode("", 1492228358))
                && config.isSet(StringDecoder.decode("", 1745912156))
                && config.isSet(StringDecoder.decode("", -770933511))
                && config.isSet(StringDecoder.decode("", 701702211))
                && config.isSet(StringDecoder.decode("", -1972937762))) {
            return true;
        }
        return false;
    }

    /**
     * Writes the configuration to the file and logs any IOException with a fixed prefix instead of
     * rethrowing it. Callers therefore carry on to their success messages whether or not the write
     * went through.
     */
    public void saveConfig(File file, FileConfiguration config) {
        try {
            config.save(file);
        } catch (IOException e) {
            Utils.getUtils().log(true, StringDecoder.decode("", -700454594) + e.getMessage());
        }
    }
}
