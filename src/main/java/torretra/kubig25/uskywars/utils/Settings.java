/*
 * Lazily creates one SettingsConfig per config name and keeps it in a static field, so later calls
 * return the same object. The menu configs use names under menus/.
 */
package torretra.kubig25.uskywars.utils;

import torretra.kubig25.uskywars.config.SettingsConfig;

public class Settings {

    /**
     * Each field stays null until its getter first runs; after that the same SettingsConfig is
     * returned on every call.
     */
    private static SettingsConfig messages;
    private static SettingsConfig gameSettings;
    private static SettingsConfig trails;
    private static SettingsConfig scoreboard;
    private static SettingsConfig items;
    private static SettingsConfig dances;
    private static SettingsConfig soulWell;
    private static SettingsConfig shop;
    private static SettingsConfig settings;
    private static SettingsConfig options;
    private static SettingsConfig chest;
    private static SettingsConfig health;
    private static SettingsConfig finalVote;
    private static SettingsConfig time;
    private static SettingsConfig weather;

    /**
     * Messages config, read by keys such as unknown-command, no-permission, mode-solo, and state-
     * plus a game state name.
     */
    public static SettingsConfig getMessages() {
        if (messages == null) {
            messages = new SettingsConfig("messages");
        }
        return messages;
    }

    /**
     * Game config; CombatLog reads combat-time from it in seconds.
     */
    public static SettingsConfig getGameSettings() {
        if (gameSettings == null) {
            gameSettings = new SettingsConfig("game");
        }
        return gameSettings;
    }

    /**
     * Trails config with one section per trail; GameTrail reads that section and its effect key.
     */
    public static SettingsConfig getTrails() {
        if (trails == null) {
            trails = new SettingsConfig("trails");
        }
        return trails;
    }

    public static SettingsConfig getScoreboard() {
        if (scoreboard == null) {
            scoreboard = new SettingsConfig("scoreboard");
        }
        return scoreboard;
    }

    /**
     * Hotbar items config with settings, options, quit and teleport entries, each having icon,
     * name, lore, slot and enabled.
     */
    public static SettingsConfig getItems() {
        if (items == null) {
            items = new SettingsConfig("items");
        }
        return items;
    }

    /**
     * Dances config; each WinDanceAPI reads the section named after its dance.
     */
    public static SettingsConfig getDances() {
        if (dances == null) {
            dances = new SettingsConfig("dances");
        }
        return dances;
    }

    public static SettingsConfig getSoulWell() {
        if (soulWell == null) {
            // First of the menu configs kept under menus/; SoulRewards reads rewards.<name> here.
            soulWell = new SettingsConfig("menus/soulwell");
        }
        return soulWell;
    }

    public static SettingsConfig getShop() {
        if (shop == null) {
            shop = new SettingsConfig("menus/shop");
        }
        return shop;
    }

    public static SettingsConfig getSettings() {
        if (settings == null) {
            settings = new SettingsConfig("menus/settings");
        }
        return settings;
    }

    public static SettingsConfig getOptions() {
        if (options == null) {
            options = new SettingsConfig("menus/options");
        }
        return options;
    }

    public static SettingsConfig getChest() {
        if (chest == null) {
            chest = new SettingsConfig("menus/chest");
        }
        return chest;
    }

    public static SettingsConfig getHealth() {
        if (health == null) {
            health = new SettingsConfig("menus/health");
        }
        return health;
    }

    /**
     * The field is finalVote because final is a Java keyword; the config name is menus/final.
     */
    public static SettingsConfig getFinal() {
        if (finalVote == null) {
            finalVote = new SettingsConfig("menus/final");
        }
        return finalVote;
    }

    public static SettingsConfig getTime() {
        if (time == null) {
            time = new SettingsConfig("menus/time");
        }
        return time;
    }

    public static SettingsConfig getWeather() {
        if (weather == null) {
            weather = new SettingsConfig("menus/weather");
        }
        return weather;
    }
}
