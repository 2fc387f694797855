// Stand-in for CraftBukkit's CraftServer: the small server itself (worlds, players, commands, permissions, ticks, input lines, output)
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;
import net.minecraft.server.v1_13_R2.MinecraftServer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity.CraftArrow;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftInventory;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer implements Server {
    private final File folder;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<JavaPlugin> loaded = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final MinecraftServer minecraft = new MinecraftServer();
    private final Economy economy = new Economy();
    private final Permission permission = new Permission();
    private final StringBuilder out = new StringBuilder();

    // folder: the server folder, which must be the working directory (plugins/<name> is relative to it)
    public CraftServer(File folder) {
        // Unlike CraftBukkit, the server installs itself as Bukkit's server, makes the default
        // world "world", and adds Vault and PlaceholderAPI as enabled plugins with no code of
        // their own, next to the economy and permission services held here.
        this.folder = folder;
        Bukkit.setServer(this);
        createWorld(new WorldCreator("world"));
        servicesManager.register(Economy.class, economy);
        servicesManager.register(Permission.class, permission);
        for (String name : new String[] {"Vault", "PlaceholderAPI"}) {
            JavaPlugin p = new JavaPlugin(new PluginDescriptionFile(name, "1.0", name), new File("plugins", name)) {};
            pluginManager.addPlugin(p);
            pluginManager.enablePlugin(p);
        }
    }

    // ---- output: every printed line, handed out by line(), enablePlugins() and shutdown()
    public void print(String line) {
        synchronized (out) {
            out.append(line).append('\n');
        }
    }

    private String take() {
        synchronized (out) {
            String s = out.toString();
            out.setLength(0);
            return s;
        }
    }

    public static void trace(String head, Throwable t) {
        CraftServer s = (CraftServer) Bukkit.getServer();
        // Only the message and at most six frames are printed, where CraftBukkit logs the whole
        // stack trace.
        s.print("[server] " + head + (head.endsWith(String.valueOf(t)) ? "" : ": " + t));
        StackTraceElement[] st = t.getStackTrace();
        for (int i = 0; i < Math.min(6, st.length); i++) s.print("[server]     at " + st[i]);
    }

    // ---- plugins
    public Plugin loadPlugin(File file) {
        try {
            JavaPlugin plugin = new PluginClassLoader(file, getClass().getClassLoader()).newPlugin();
            for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getCommands().entrySet()) {
                Map<String, Object> props = e.getValue() == null ? new HashMap<>() : e.getValue();
                PluginCommand c = new PluginCommand(e.getKey(), plugin);
                List<String> aliases = new ArrayList<>();
                if (props.get("aliases") instanceof List) for (Object a : (List<?>) props.get("aliases")) aliases.add(String.valueOf(a));
                else if (props.get("aliases") != null) aliases.add(String.valueOf(props.get("aliases")));
                if (props.get("usage") != null) c.setUsage(String.valueOf(props.get("usage")));
                if (props.get("permission") != null) c.setPermission(String.valueOf(props.get("permission")));
                if (props.get("permission-message") != null) c.setPermissionMessage(String.valueOf(props.get("permission-message")));
                aliases.add(0, e.getKey());
                for (String a : aliases) {
                    // Each name, lower-cased, goes to this command unless an enabled plugin
                    // already holds it, so of two plugins loaded before enabling the later one
                    // wins, where Bukkit keeps the first and also registers a "plugin:command"
                    // label.
                    PluginCommand old = commands.get(a.toLowerCase());
                    if (old == null || !old.getPlugin().isEnabled()) commands.put(a.toLowerCase(), c);
                }
            }
            for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getPermissionSection().entrySet()) {
                Object d = e.getValue() == null ? null : e.getValue().get("default");
                if (d != null) permissionDefaults.put(e.getKey().toLowerCase(), String.valueOf(d).toLowerCase());
            }
            pluginManager.addPlugin(plugin);
            loaded.add(plugin);
            return plugin;
        } catch (Exception e) {
            trace("Could not load '" + file + "'", e);
            return null;
        }
    }

    // enables the loaded plugins, then runs the first tick (a server ticks before anyone can join)
    public String enablePlugins() {
        for (JavaPlugin p : loaded) pluginManager.enablePlugin(p);
        loaded.clear();
        tick();
        return take();
    }

    public String shutdown() {
        minecraft.safeShutdown();
        List<Plugin> plugins = Arrays.asList(pluginManager.getPlugins());
        Collections.reverse(plugins);
        for (Plugin p : plugins) pluginManager.disablePlugin(p);
        for (Player p : getOnlinePlayers()) ((CraftPlayer) p).setOnline(false);
        for (World w : getWorlds()) w.save();
        return take();
    }

    // the CraftBukkit accessor of the NMS server
    public MinecraftServer getServer() { return minecraft; }

    // ---- players and permissions
    public CraftPlayer player(String name) { return players.get(name.toLowerCase()); }

    public CraftPlayer join(String name) {
        CraftPlayer p = player(name);
        if (p != null && p.isOnline()) return p;
        p = new CraftPlayer(this, name, getWorlds().get(0).getSpawnLocation(), true);
        players.put(name.toLowerCase(), p);
        PlayerJoinEvent e = new PlayerJoinEvent(p, "\u00A7e" + name + " joined the game");
        pluginManager.callEvent(e);
        if (e.getJoinMessage() != null) for (Player o : getOnlinePlayers()) o.sendMessage(e.getJoinMessage());
        return p;
    }

    public void quit(CraftPlayer p) {
        p.closeInventory();
        PlayerQuitEvent e = new PlayerQuitEvent(p, "\u00A7e" + p.getName() + " left the game");
        pluginManager.callEvent(e);
        p.setOnline(false);
        if (e.getQuitMessage() != null) for (Player o : getOnlinePlayers()) o.sendMessage(e.getQuitMessage());
    }

    private OfflinePlayer offline(String name) {
        CraftPlayer p = player(name);
        return p != null ? p : new CraftPlayer(this, name, getWorlds().get(0).getSpawnLocation(), false);
    }

    public boolean isOp(String name) { return ops.contains(name.toLowerCase()); }

    public void setOp(String name, boolean op) {
        if (op) ops.add(name.toLowerCase());
        else ops.remove(name.toLowerCase());
    }

    public boolean hasPermission(CraftPlayer p, String node) {
        node = node.toLowerCase();
        if (permission.granted(p.getName(), node)) return true;
        String d = permissionDefaults.get(node);
        if (d == null) return p.isOp();
        if (d.equals("true") || d.equals("false")) return d.equals("true");
        // Any other default counts as op unless it starts with "not" or "!", so an unknown value
        // such as "owner" means op here, while Bukkit rejects a default it does not know.
        return (d.startsWith("not") || d.startsWith("!")) != p.isOp();
    }

    // ---- input lines
    public String line(String input) {
        try {
            handle(input.trim());
        } catch (Throwable t) {
            trace("Could not process '" + input + "'", t);
        }
        for (Player p : getOnlinePlayers()) ((CraftPlayer) p).showBoardChanges();
        return take();
    }

    public void tick() {
        scheduler.heartbeat();
        for (World w : getWorlds()) w.tick();
    }

    private void handle(String l) {
        if (l.isEmpty() || l.startsWith("#")) return;
        String[] a = l.split(" +");
        switch (a[0]) {
            case "op":
                setOp(a[1], true);
                join(a[1]);
                return;
            case "tick":
                for (int i = Integer.parseInt(a[1]); i > 0; i--) tick();
                return;
            case "money":
                if (Double.parseDouble(a[2]) < 0) economy.withdrawPlayer(offline(a[1]), -Double.parseDouble(a[2]));
                else economy.depositPlayer(offline(a[1]), Double.parseDouble(a[2]));
                print("[server] balance of " + a[1] + ": " + economy.getBalance(offline(a[1])));
                return;
            case "perm":
                permission.playerAdd(null, offline(a[1]), a[2]);
                return;
            case "look":
                look(a[1]);
                return;
            default:
        }
        if (a.length > 1 && a[1].equals("quit")) {
            if (player(a[0]) != null && player(a[0]).isOnline()) quit(player(a[0]));
            return;
        }
        CraftPlayer p = join(a[0]);
        if (a.length == 1) return;
        if (a[1].startsWith("/")) {
            PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, l.substring(a[0].length()).trim());
            call(e);
            if (!e.isCancelled()) dispatchCommand(p, e.getMessage().substring(1));
        } else {
            act(p, a, l);
        }
    }

    private void act(CraftPlayer p, String[] a, String l) {
        World w = p.getWorld();
        switch (a[1]) {
            case "move": {
                Location from = p.getLocation();
                World to = a.length % 2 == 0 ? getWorld(a[a.length - 1]) : w;
                if (to == null) {
                    print("[server] Unknown world " + a[a.length - 1]);
                    return;
                }
                boolean look = a.length >= 7;
                int teleports = p.getTeleports();
                PlayerMoveEvent e = new PlayerMoveEvent(p, from, new Location(to, num(a[2]), num(a[3]), num(a[4]),
                        look ? (float) num(a[5]) : from.getYaw(), look ? (float) num(a[6]) : from.getPitch()));
                call(e);
                if (!e.isCancelled() && p.getTeleports() == teleports) p.setLocation(e.getTo());
                return;
            }
            case "place": {
                Block b = block(w, a);
                BlockState old = b.getState();
                b.setType(Material.valueOf(a[5].toUpperCase()));
                BlockPlaceEvent e = new BlockPlaceEvent(b, p);
                call(e);
                if (e.isCancelled()) old.update();
                return;
            }
            case "break": {
                Block b = block(w, a);
                BlockBreakEvent e = new BlockBreakEvent(b, p);
                call(e);
                if (!e.isCancelled()) b.setType(Material.AIR);
                return;
            }
            case "sign": {
                Block b = block(w, a);
                String[] parts = l.split(" +", 6);
                String[] lines = Arrays.copyOf((parts.length > 5 ? parts[5] : "").split("\\|", -1), 4);
                for (int i = 0; i < 4; i++) if (lines[i] == null) lines[i] = "";
                b.setType(Material.SIGN);
                SignChangeEvent e = new SignChangeEvent(b, p, lines);
                call(e);
                if (e.isCancelled()) return;
                Sign s = (Sign) b.getState();
                for (int i = 0; i < 4; i++) s.setLine(i, e.getLine(i));
                s.update();
                return;
            }
            case "click": {
                Block b = block(w, a);
                PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, hand(p), b);
                call(e);
                if (!e.isCancelled() && b.getState() instanceof Chest) p.openInventory(((Chest) b.getState()).getBlockInventory());
                return;
            }
            case "use":
                call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, hand(p), null));
                return;
            case "hold":
                p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
                return;
            case "slot":
                p.click(Integer.parseInt(a[2]));
                return;
            case "close":
                p.closeInventory();
                return;
            case "damage": {
                EntityDamageEvent.DamageCause cause = EntityDamageEvent.DamageCause.valueOf(a[2].toUpperCase());
                // a PROJECTILE hit with an attacker comes from an arrow the attacker shot
                Entity damager = a.length < 5 ? null : cause == EntityDamageEvent.DamageCause.PROJECTILE ? new CraftArrow(p.getLocation(), join(a[4])) : join(a[4]);
                EntityDamageEvent e = damager != null ? new EntityDamageByEntityEvent(damager, p, cause, num(a[3])) : new EntityDamageEvent(p, cause, num(a[3]));
                call(e);
                if (!e.isCancelled()) p.damage(e.getFinalDamage());
                return;
            }
            case "shoot": {
                CraftArrow arrow = new CraftArrow(p.getLocation().add(0, 1.62, 0), p);
                EntityShootBowEvent e = new EntityShootBowEvent(p, arrow);
                call(e);
                if (!e.isCancelled()) w.addEntity(arrow);
                return;
            }
            default:
                print("[server] Unknown input: " + l);
        }
    }

    private void look(String name) {
        CraftPlayer p = player(name);
        if (p == null && getWorld(name) != null) {
            World w = getWorld(name);
            print("[server] look: " + w.getName() + " border " + w.getWorldBorder().getSize() + " centre " + w.getWorldBorder().getCenter().getX() + " " + w.getWorldBorder().getCenter().getZ());
            for (Entity e : w.getEntities()) {
                Location l = e.getLocation();
                if (!(e instanceof Player)) print("[server]   " + e.getType() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + (e.getCustomName() == null ? "" : " \"" + e.getCustomName() + "\""));
            }
            return;
        }
        if (p == null) {
            print("[server] " + name + " has never joined");
            return;
        }
        Location l = p.getLocation();
        print("[" + p.getName() + "] look: " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + p.getGameMode()
                + " health " + p.getHealth() + " food " + p.getFoodLevel() + " held " + p.getInventory().getHeldItemSlot() + (p.isOnline() ? "" : " offline"));
        for (String s : CraftPlayer.slots(p.getInventory())) print("[" + p.getName() + "] " + s);
    }

    private static Block block(World w, String[] a) { return w.getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); }
    private static double num(String s) { return Double.parseDouble(s); }
    private static ItemStack hand(CraftPlayer p) { return p.getInventory().getItem(p.getInventory().getHeldItemSlot()); }
    private void call(Event e) { pluginManager.callEvent(e); }

    // ---- commands
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.split(" ");
        String label = parts[0].toLowerCase();
        PluginCommand c = commands.get(label);
        if (c == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // Exceptions stop here with a trace and a red message to the sender, whereas CraftBukkit's
        // command map wraps them in a CommandException that reaches the caller.
        try {
            c.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            trace("Unhandled exception executing command '" + label + "' in plugin " + c.getPlugin().getDescription().getFullName(), t);
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }

    // ---- worlds
    public World getWorld(String name) { return worlds.get(name.toLowerCase()); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public File getWorldContainer() { return folder; }

    /**
     * Only the creator's name is used, and no WorldInitEvent or WorldLoadEvent is called as in
     * CraftBukkit.
     */
    public World createWorld(WorldCreator creator) {
        World w = getWorld(creator.name());
        if (w == null) {
            w = new World(creator.name(), new File(folder, creator.name()));
            worlds.put(creator.name().toLowerCase(), w);
            w.save();
        }
        return w;
    }

    /**
     * No WorldUnloadEvent is called, unlike CraftBukkit, where a cancelled event keeps the world
     * loaded.
     */
    public boolean unloadWorld(World world, boolean save) {
        if (world == getWorlds().get(0) || !world.getPlayers().isEmpty()) return false;
        if (save) world.save();
        worlds.remove(world.getName().toLowerCase());
        return true;
    }

    // ---- the rest of Server
    public Messenger getMessenger() { return messenger; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    /**
     * The holder is ignored, unlike Bukkit, whose inventory reports the holder passed in.
     */
    public Inventory createInventory(InventoryHolder holder, int size, String title) { return new CraftInventory(size, title); }
    public Player getPlayerExact(String name) { return player(name) != null && player(name).isOnline() ? player(name) : null; }

    /**
     * The first online prefix match in join order wins; with Alexander joined before Alex2, "alex"
     * gives Alexander, where CraftBukkit picks the match closest in length and so gives Alex2.
     */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        for (Player p : getOnlinePlayers()) {
            if (found == null && p.getName().toLowerCase().startsWith(name.toLowerCase())) found = p;
        }
        return found;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        List<Player> list = new ArrayList<>();
        for (CraftPlayer p : players.values()) if (p.isOnline()) list.add(p);
        return list;
    }
}
