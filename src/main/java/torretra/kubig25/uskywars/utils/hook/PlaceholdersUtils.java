/*
 * A PlaceholderAPI expansion under the identifier "uskywars", so a placeholder such as
 * %uskywars_kills% is answered from the requesting player's stats and chosen cosmetics.
 */
package torretra.kubig25.uskywars.utils.hook;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class PlaceholdersUtils extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "uskywars";
    }

    @Override
    public String getAuthor() {
        return "kubig25";
    }

    @Override
    public String getVersion() {
        return SkyWars.getSkywars().getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // A player without a record gets null, which leaves the placeholder unreplaced.
        GamePlayer gamePlayer = PlayerController.getController().get(player);
        if (gamePlayer == null) {
            return null;
        }
        // The parameter is lower-cased, so KILLS and kills both match; an unknown name returns
        // null.
        switch (params.toLowerCase()) {
            case "coins":
                // "coins" is answered from the player's score.
                return gamePlayer.getScore() + "";
            case "souls":
                return gamePlayer.getSouls() + "";
            case "kills":
                return gamePlayer.getKills() + "";
            case "kd":
                return gamePlayer.getKD() + "";
            case "deaths":
                return gamePlayer.getDeaths() + "";
            case "wins":
                return gamePlayer.getGamesWon() + "";
            case "played":
                return gamePlayer.getGamesPlayed() + "";
            case "kit":
                // Cosmetic placeholders give an empty string when nothing is chosen.
                return gamePlayer.getGameKit() == null ? "" : gamePlayer.getGameKit().getName();
            case "box":
                return gamePlayer.getGameBox() == null ? "" : gamePlayer.getGameBox().getName();
            case "trail":
                return gamePlayer.getGameTrail() == null ? "" : gamePlayer.getGameTrail().getName();
            default:
                return null;
        }
    }
}
