/*
 * Collects shared server helpers behind one lazily created instance that callers reach through
 * getUtils. Console logging, the command whitelist and the lobby checks read their text and keys
 * through StringDecoder and read the main config and game settings. inSpawn and teleportToLobby
 * call nullSpawn first, so the lobby location is read only when a spawn is set. Sounds and effects
 * are looked up by enum name, and a bad name is logged instead of thrown. Item and block creation
 * branch on the NMS legacy flag, because only legacy servers take durability or data bytes.
 */
package torretra.kubig25.uskywars.utils;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.config.MainConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;

public class Utils {
    
    /**
     * Holds the shared instance, which is filled on the first getUtils call.
     */
    private static Utils utils;
    
    /**
     * Creates the instance only while the field is still null, so every later call returns the
     * same object.
     */
    public static Utils getUtils() {
        
        if (utils == null) {
            utils = new Utils();
        }
        
        return utils;
    }
    
    /**
     * Picks one of two decoded leads, the second when perfix is true. It joins the lead to msg and
     * applies one decoded replacement to the whole joined text before sending it to the console.
     */
    public void log(boolean perfix, String msg) {
        
        String usw = StringDecoder.decode("", 525074404);
        
        if (perfix) {
            usw = StringDecoder.decode("", 859674509);
        }
        
        Bukkit.getConsoleSender().sendMessage((usw + msg).replace(StringDecoder.decode("", -419660325), StringDecoder.decode("", -1027670995)));
    }
    
    /**
     * The match against the settings list is exact and case-sensitive, so a command that is not
     * listed returns false.
     */
    public boolean isCommandWhitelisted(String command) {
        return Settings.getGameSettings().getStringList(StringDecoder.decode("", 674312152)).contains(command);
    }
    
    /**
     * Returns true when the configured spawn value equals a decoded marker, ignoring case, which
     * marks a lobby spawn as unset.
     */
    public boolean nullSpawn() {
        
        if (SkyWars.getSkywars().getConfig().getString(StringDecoder.decode("", -1633781659)).equalsIgnoreCase(StringDecoder.decode("", -379455143))) {
            return true;
        }
        
        return false;
    }
    
    public boolean inSpawn(Player player) {
        
        if (!nullSpawn()) {
            
            // Compares world names, not positions, so any spot in the lobby world counts as in
            // spawn.
            if (player.getWorld().getName().equals(MainConfig.getLobbySpawn().getWorld().getName())) {
                return true;
            }
            
            return false;
        }
        
        return false;
    }
    
    public boolean teleportToLobby(World to) {
        
        if (!nullSpawn()) {
            
            if (MainConfig.getLobbySpawn().getWorld().equals(to)) {
                return true;
            }
            
            return false;
        }
        
        return false;
    }
    
    /**
     * Returns true when either world is null or the two differ, and false only for the same world.
     */
    public boolean teleportBetweenWorlds(World to, World from) {
        
        if (to == null || from == null) {
            return true;
        }
        
        else if (to.equals(from)) {
            return false;
        }
        
        else {
            return true;
        }
    }
    
    public void playTitle(Player player, int fadein, int stay, int fadeout, String title, String subtitle) {
        SkyWars.getNMS().playTitle(player, fadein, stay, fadeout, title, subtitle);
    }
    
    /**
     * The sound name is upper-cased before the enum lookup. An unknown or null name is caught and
     * logged, and a null player plays nothing.
     */
    public void playSound(Player player, Location location, String sound, float volume, float pitch) {
        
        try {
            
            if (player != null) {
                player.playSound(location, Sound.valueOf(sound.toUpperCase()), volume, pitch);
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            log(true, StringDecoder.decode("", -1616173507) + sound + StringDecoder.decode("", -1643156067));
        }
    }

    public void playEffect(Location location, String effect) {
        
        // A decoded keyword, matched ignoring case, turns the effect off. The 5 is passed as the
        // effect's data argument.
        if (!effect.equalsIgnoreCase(StringDecoder.decode("", -676129452)) && location != null) {
            
            try {
                location.getWorld().playEffect(location, Effect.valueOf(effect.toUpperCase()), 5);
            } catch (IllegalArgumentException | NullPointerException e) {
                log(true, StringDecoder.decode("", -903386138) + effect + StringDecoder.decode("", -1641214519));
            }
        }
    }
    
    /**
     * Splits the seconds into whole minutes and a remainder by repeated subtraction. For example,
     * 125 gives minutos 2 and seconds 5 and takes the first branch. The four branches cover every
     * case, so the starting value is always replaced.
     */
    public String toFormat(int seconds) {
        
        int minutos = 0;
        String format = StringDecoder.decode("", -1701268649);
        
        while (seconds >= 60) {
            seconds -= 60;
            minutos++;
        }
        
        // Remainders under 10 and remainders of 10 or more use different decoded separators.
        if (seconds < 10 && minutos > 0) {
            format = minutos + StringDecoder.decode("", -456788376) + seconds;
        }
        else if (seconds >= 10 && minutos > 0) {
            format = minutos + StringDecoder.decode("", 746504736) + seconds;
        }
        else if (seconds >= 10 && minutos < 1) {
            format = StringDecoder.decode("", 45386816) + seconds;
        }
        else if (seconds < 10 && minutos < 1) {
            format = StringDecoder.decode("", 153239578) + seconds;
        }

        return format;
    }
    
    /**
     * On non-legacy servers the durability is ignored and only material and amount are set. On
     * legacy servers it goes into the three-argument constructor. An unknown material name throws
     * from Material.valueOf.
     */
    public ItemStack createItem(String material, int amount, short durability) {
        
        ItemStack item = null;
        
        if (!SkyWars.getNMS().isLegacy()) {
            
            item = new ItemStack(Material.valueOf(material.toUpperCase()));
            item.setAmount(amount);
            
            return item;
        }

        item = new ItemStack(Material.valueOf(material.toUpperCase()), amount, durability);
        return item;
    }
    
    @SuppressWarnings("deprecation")
    public void setBlock(Block block, String material, byte data) {
        
        // The type is set on every version. The data byte is applied only on legacy servers,
        // through the block state, and update() writes it back to the block.
        block.setType(Material.valueOf(material.toUpperCase()));
        
        if (SkyWars.getNMS().isLegacy()) {
            
            BlockState state = block.getState();
            state.setData(new MaterialData(Material.valueOf(material.toUpperCase()), data));
            state.update();
        }
    }
}
