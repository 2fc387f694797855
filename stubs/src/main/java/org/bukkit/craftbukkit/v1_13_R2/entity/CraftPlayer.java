// Stand-in for CraftBukkit's CraftPlayer: holds a player's state and records everything the player is sent
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final CraftServer server;
    private final String name;
    private boolean online;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final InventoryView ownView;
    private InventoryView view;
    private GameMode mode = GameMode.SURVIVAL;
    private int food = 20, level;
    private float saturation = 5, exp;
    private boolean allowFlight, flying;
    private Scoreboard scoreboard;
    private final Set<Player> hidden = new HashSet<>();
    private final List<String> records = new ArrayList<>(), messages = new ArrayList<>(), titles = new ArrayList<>();
    private List<String> shownBoard = Collections.emptyList();
    private int teleports;

    public CraftPlayer(CraftServer server, String name, Location location, boolean online) {
        super(EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), 20);
        this.server = server;
        this.name = name;
        this.online = online;
        ownView = new InventoryView(new CraftInventory(5, "container.crafting"), inventory, this);
        scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    // test side: what the player was sent (colour codes stripped)
    public List<String> getMessages() { return messages; }
    public List<String> getTitles() { return titles; }

    public void record(String text) {
        records.add(text);
        server.print("[" + name + "] " + text);
    }

    // the sidebar as shown: the title, then the lines by score, highest first (empty when there is no sidebar)
    public List<String> getSidebar() {
        Objective o = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        List<String> lines = new ArrayList<>();
        if (o == null) return lines;
        List<String> entries = new ArrayList<>();
        for (String e : scoreboard.getEntries()) if (o.getScore(e).isScoreSet()) entries.add(e);
        entries.sort((a, b) -> o.getScore(a).getScore() != o.getScore(b).getScore() ? o.getScore(b).getScore() - o.getScore(a).getScore() : a.compareToIgnoreCase(b));
        lines.add(ChatColor.stripColor(o.getDisplayName()));
        for (String e : entries) {
            Team t = scoreboard.getEntryTeam(e);
            lines.add(ChatColor.stripColor(t == null ? e : t.getPrefix() + e + t.getSuffix()));
        }
        return lines;
    }

    public void showBoardChanges() {
        List<String> board = getSidebar();
        if (board.equals(shownBoard)) return;
        shownBoard = board;
        for (int i = 0; i < board.size(); i++) record(i == 0 ? "board: " + board.get(0) : "  " + board.get(i));
    }

    public static String describe(ItemStack item) {
        return item.getType() + " x" + item.getAmount() + (item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? " \"" + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "\"" : "");
    }

    public static List<String> slots(Inventory inv) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) lines.add("  slot " + i + ": " + describe(inv.getItem(i)));
        return lines;
    }

    // host side: a click on raw slot n of the open view; if not cancelled the item moves to the other inventory (as a shift-click)
    public void click(int n) {
        InventoryView v = getOpenInventory();
        int top = view == null ? 0 : v.getTopInventory().getSize();
        Inventory clicked = n < top ? v.getTopInventory() : inventory;
        int slot = n < top || view == null ? n : n - top < 27 ? n - top + 9 : n - top - 27;
        InventoryClickEvent e = new InventoryClickEvent(v, clicked, slot);
        server.getPluginManager().callEvent(e);
        ItemStack item = clicked.getItem(slot);
        if (e.isCancelled() || view == null || view != v || item == null) return;
        Inventory other = clicked == inventory ? v.getTopInventory() : inventory;
        clicked.setItem(slot, other.addItem(item).get(0));
    }

    public int getTeleports() { return teleports; }
    public void setLocation(Location location) { this.location = location.clone(); }
    public void setOnline(boolean online) { this.online = online; }

    public String getName() { return name; }
    public boolean isOnline() { return online; }
    public boolean isOp() { return server.isOp(name); }
    public void setOp(boolean op) { server.setOp(name, op); }
    public boolean hasPermission(String node) { return server.hasPermission(this, node); }
    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    public void sendMessage(String message) {
        for (String line : ChatColor.stripColor(message).split("\n")) {
            messages.add(line);
            record(line);
        }
    }

    /**
     * The fade-in, stay and fade-out timings are ignored, and only the text is recorded.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        String t = ChatColor.stripColor(title == null ? "" : title) + " | " + ChatColor.stripColor(subtitle == null ? "" : subtitle);
        titles.add(t);
        record("title: " + t);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { record("sound: " + sound); }
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        StringBuilder text = new StringBuilder("plugin message " + channel);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (in.available() > 0) text.append(' ').append(in.readUTF());
        } catch (IOException e) {
            text.append(" (").append(e).append(')');
        }
        record(text.toString());
    }

    /**
     * Always moves the player and returns true with no PlayerTeleportEvent. In CraftBukkit a
     * teleport fires that event and returns false when it is cancelled.
     */
    @Override
    public boolean teleport(Location to) {
        super.teleport(to);
        teleports++;
        record("teleported: " + (to.getWorld() == null ? null : to.getWorld().getName()) + " " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }

    public GameMode getGameMode() { return mode; }

    public void setGameMode(GameMode mode) {
        if (this.mode == mode) return;
        this.mode = mode;
        record("game mode: " + mode);
    }

    public CraftInventoryPlayer getInventory() { return inventory; }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public InventoryView getOpenInventory() { return view == null ? ownView : view; }

    /**
     * Opens at once with no InventoryOpenEvent. CraftBukkit fires one, and cancelling it stops the
     * opening.
     */
    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        view = new InventoryView(inv, inventory, this);
        inv.getViewers().add(this);
        record("opened: " + ChatColor.stripColor(inv.getTitle()));
        for (String line : slots(inv)) record(line);
        return view;
    }

    public void closeInventory() {
        if (view == null) return;
        InventoryView v = view;
        // The view is cleared before the close event fires, so a handler calling getOpenInventory
        // sees the player's own crafting view. In CraftBukkit the closing view is still open while
        // InventoryCloseEvent runs.
        view = null;
        v.getTopInventory().getViewers().remove(this);
        server.getPluginManager().callEvent(new InventoryCloseEvent(v));
    }

    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    public void showPlayer(Player player) { hidden.remove(player); }
    public void hidePlayer(Player player) { hidden.add(player); }
    public int getFoodLevel() { return food; }
    public void setFoodLevel(int level) { food = level; }
    public void setSaturation(float saturation) { this.saturation = saturation; }
    public void setExp(float exp) { this.exp = exp; }
    public void setLevel(int level) { this.level = level; }
    public void setAllowFlight(boolean flight) { allowFlight = flight; }
    /**
     * Accepts true even when flight is not allowed, where CraftBukkit's player throws
     * IllegalArgumentException.
     */
    public void setFlying(boolean flying) { this.flying = flying; }
    /**
     * Does nothing here; on a real server it resends the inventory to the client.
     */
    public void updateInventory() {}

    // host side: damage that got through the events; at 0 health the player dies and respawns at the default spawn
    public void damage(double amount) {
        // Fires no damage, death or respawn event and drops nothing. In CraftBukkit, damage fires
        // EntityDamageEvent and a death fires PlayerDeathEvent.
        health = Math.max(0, health - amount);
        if (health > 0) return;
        record("died");
        health = maxHealth;
        food = 20;
        location = server.getWorlds().get(0).getSpawnLocation();
    }

    @Override
    public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
