/*
 * Builds and refreshes each player's sidebar scoreboard, one layout for the lobby and one for
 * arenas. setLobby and setGame follow the same path. They first call removeScoreBoard to drop the
 * old board and stop its refresh task. Then they create an OreoBoard whose chars override swaps
 * tokens for live values, and start an async repeating task that refills the lines from scoreboard
 * settings. The task id is stored per player in a shared map, and removeScoreBoard uses that map
 * to cancel the task later.
 */
package torretra.kubig25.uskywars.controller;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.api.OreoBoard;
import torretra.kubig25.uskywars.config.MainConfig;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.enums.GameMode;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class BoardController {

    /**
     * Lazily created single instance, returned by getController.
     */
    private static BoardController controller;
    private SkyWars plugin;

    /**
     * Maps each player to the Bukkit id of their refresh task; each setLobby or setGame call puts
     * a new id for that player over the old one.
     */
    private HashMap<GamePlayer, Integer> task = new HashMap<GamePlayer, Integer>();

    /**
     * Takes the plugin instance once, since the scheduler calls below need it as the task owner.
     */
    public BoardController() {
        this.plugin = SkyWars.getSkywars();
    }

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static BoardController getController() {
        if (controller == null) controller = new BoardController();
        return controller;
    }

    /**
     * Shows the lobby board; calling removeScoreBoard first makes sure at most one refresh task
     * per player comes from this controller at a time.
     */
    public void setLobby(GamePlayer player) {
        removeScoreBoard(player);

        // The subclass supplies chars, which the board applies to its line text to fill in the
        // player's current stats.
        OreoBoard oreoboard = new OreoBoard(player, StringDecoder.decode("", -985897388)) {

            @Override
            public String chars(String text) {
                // Each decoded token is replaced with a live value. The kit, box and trail become
                // an empty string when the player has none selected, so replace never gets a null.
                text = text.replace(StringDecoder.decode("", 1682405254), new SimpleDateFormat(StringDecoder.decode("", -985810819)).format(new Date()))
                        .replace(StringDecoder.decode("", -710578040), player.getName())
                        .replace(StringDecoder.decode("", 19324602), player.getScore() + "")
                        .replace(StringDecoder.decode("", -293168938), player.getSouls() + "")
                        .replace(StringDecoder.decode("", 707978889), player.getKills() + "")
                        .replace(StringDecoder.decode("", 1715575768), player.getKD() + "")
                        .replace(StringDecoder.decode("", -555106559), player.getDeaths() + "")
                        .replace(StringDecoder.decode("", 1218851614), player.getGamesWon() + "")
                        .replace(StringDecoder.decode("", -1829075387), player.getGamesPlayed() + "")
                        .replace(StringDecoder.decode("", -592710962), player.getGameKit() == null ? "" : player.getGameKit().getName())
                        .replace(StringDecoder.decode("", -475801704), player.getGameBox() == null ? "" : player.getGameBox().getName())
                        .replace(StringDecoder.decode("", 507112790), player.getGameTrail() == null ? "" : player.getGameTrail().getName());

                // PlaceholderAPI runs after the built-in tokens, and only when it is enabled in
                // the main config.
                if (MainConfig.getPAPI())
                    text = PlaceholderAPI.setPlaceholders(player.getPlayer(), text);

                return text;
            }

        };

        oreoboard.setName(Settings.getScoreboard().getString(StringDecoder.decode("", -456471943)));
        // Runs off the main thread every 20 ticks, with a first delay of 20 ticks, so a changed
        // setting or stat appears within about a second.
        int id = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            // lines are numbered from the list size down to 1
            int line = Settings.getScoreboard().getStringList(StringDecoder.decode("", -372647813)).size();
            for (String text : Settings.getScoreboard().getStringList(StringDecoder.decode("", 1299605307))) {
                oreoboard.add(line, text);
                line--;
            }
            oreoboard.updateScoreboard();
        }, 20, 20).getTaskId();
        // The id is stored so a later removeScoreBoard, or the next setLobby or setGame, can
        // cancel this task.
        task.put(player, id);
        // The board is built right away; its configured lines are first added when the task first
        // runs, 20 ticks later.
        oreoboard.build();
    }

    /**
     * Shows the arena board; the player must already have a game, because the task and charsArena
     * read its state on every run.
     */
    public void setGame(GamePlayer player) {
        removeScoreBoard(player);
        OreoBoard oreoboard = new OreoBoard(player, StringDecoder.decode("", -1148565675)) {
            @Override
            public String chars(String replace) {
                return BoardController.this.charsArena(player, replace);
            }
        };
        oreoboard.setName(Settings.getScoreboard().getString(StringDecoder.decode("", 1156378929)));
        int id = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            // Clearing on each run means a state change, such as waiting to playing, does not
            // leave lines from the previous list behind.
            oreoboard.clear();
            // Waiting, starting and pregame all share one configured line list.
            if (player.getGame().getGameState() == GameState.WAITING || player.getGame().getGameState() == GameState.STARTING || player.getGame().getGameState() == GameState.PREGAME) {
                int line = Settings.getScoreboard().getStringList(StringDecoder.decode("", -791546492)).size();
                for (String text : Settings.getScoreboard().getStringList(StringDecoder.decode("", -1082022060))) {
                    oreoboard.add(line, text);
                    line--;
                }
            } else if (player.getGame().getGameState() == GameState.PLAYING || player.getGame().getGameState() == GameState.ENDING) {
                // In playing and ending, team games use their own list, and every other mode falls
                // to the list below.
                if (player.getGame().getGameMode() == GameMode.TEAM) {
                    int line = Settings.getScoreboard().getStringList(StringDecoder.decode("", 932298993)).size();
                    for (String text : Settings.getScoreboard().getStringList(StringDecoder.decode("", -588729450))) {
                        oreoboard.add(line, text);
                        line--;
                    }
                } else {
                    int line = Settings.getScoreboard().getStringList(StringDecoder.decode("", 569095233)).size();
                    for (String text : Settings.getScoreboard().getStringList(StringDecoder.decode("", 655317527))) {
                        oreoboard.add(line, text);
                        line--;
                    }
                }
            }

            // For a state outside the checked ones, nothing is added after the clear, so the board
            // is updated with no lines.
            oreoboard.updateScoreboard();
        }, 20, 20).getTaskId();
        task.put(player, id);
        oreoboard.build();
    }

    /**
     * Gives the player a fresh, empty scoreboard and cancels the stored refresh task if there is
     * one; the map entry stays.
     */
    public void removeScoreBoard(GamePlayer player) {
        player.getPlayer().setScoreboard(Bukkit.getServer().getScoreboardManager().getNewScoreboard());
        if (task.containsKey(player))
            Bukkit.getScheduler().cancelTask(task.get(player));
    }

    /**
     * Fills arena tokens by game state. In playing or ending, only TEAM and SOLO modes get
     * built-in values; other modes get only PlaceholderAPI, if enabled.
     */
    public String charsArena(GamePlayer gamePlayer, String text) {
        Game game = gamePlayer.getGame();
        if (gamePlayer.getGame().getGameState() == GameState.WAITING || gamePlayer.getGame().getGameState() == GameState.STARTING || gamePlayer.getGame().getGameState() == GameState.PREGAME) {
            // Pre-game values: the current time in the decoded pattern, the mode name, the
            // player's kills in this game, the alive count, the capacity, the arena name and the
            // event text.
            text = text.replace(StringDecoder.decode("", 1848105806), StringDecoder.decode("", -682109761))
                    .replace(StringDecoder.decode("", -337731245), new SimpleDateFormat(StringDecoder.decode("", 299842659)).format(new Date()))
                    .replace(StringDecoder.decode("", -1692531258), game.getGameMode().getName())
                    .replace(StringDecoder.decode("", 884966754), gamePlayer.getGameKills() + "")
                    .replace(StringDecoder.decode("", 522889977), game.getAlive().size() + "")
                    .replace(StringDecoder.decode("", 881716162), game.getMaximum() + "")
                    .replace(StringDecoder.decode("", -606127401), game.getName())
                    .replace(StringDecoder.decode("", 1765477247), events(game));
        } else if (gamePlayer.getGame().getGameState() == GameState.PLAYING || gamePlayer.getGame().getGameState() == GameState.ENDING) {
            // Team games also fill the player's team id, so the player must belong to a team here.
            if (game.getGameMode() == GameMode.TEAM) {
                text = text.replace(StringDecoder.decode("", 312734605), StringDecoder.decode("", -1959873128))
                        .replace(StringDecoder.decode("", -1950640110), new SimpleDateFormat(StringDecoder.decode("", 1110579930)).format(new Date()))
                        .replace(StringDecoder.decode("", -12267718), game.getGameMode().getName())
                        .replace(StringDecoder.decode("", 1150957384), gamePlayer.getGameKills() + "")
                        .replace(StringDecoder.decode("", 296757232), game.getAlive().size() + "")
                        .replace(StringDecoder.decode("", 1979665095), game.getMaximum() + "")
                        .replace(StringDecoder.decode("", 1595555147), game.getName())
                        .replace(StringDecoder.decode("", 1650303805), gamePlayer.getGameTeam().getId())
                        .replace(StringDecoder.decode("", 1153102377), events(game));
            } else if (game.getGameMode() == GameMode.SOLO) {
                text = text.replace(StringDecoder.decode("", -618904228), StringDecoder.decode("", -466329601))
                        .replace(StringDecoder.decode("", -1134530637), new SimpleDateFormat(StringDecoder.decode("", -71848162)).format(new Date()))
                        .replace(StringDecoder.decode("", 1471782460), game.getGameMode().getName())
                        .replace(StringDecoder.decode("", -1554533686), gamePlayer.getGameKills() + "")
                        .replace(StringDecoder.decode("", 612118622), game.getAlive().size() + "")
                        .replace(StringDecoder.decode("", 1640016769), game.getMaximum() + "")
                        .replace(StringDecoder.decode("", -1984227177), game.getName())
                        .replace(StringDecoder.decode("", -1095436980), events(game));
            }
        }
        // The same PlaceholderAPI pass as on the lobby board, applied after the arena tokens.
        if (MainConfig.getPAPI())
            text = PlaceholderAPI.setPlaceholders(gamePlayer.getPlayer(), text);
        return text;
    }

    /**
     * Returns the event text for the board, one settings string per state with two tokens filled
     * in.
     */
    public String events(Game game) {
        if (game.getGameState() == GameState.WAITING) {
            return Settings.getScoreboard().getString(StringDecoder.decode("", 1249438394))
                    .replace(StringDecoder.decode("", -1018910387), StringDecoder.decode("", 185576945))
                    .replace(StringDecoder.decode("", 1289287319), StringDecoder.decode("", -798858100));
        } else if (game.getGameState() == GameState.STARTING) {
            // While starting, the countdown from getStarting is formatted through Utils.
            return Settings.getScoreboard().getString(StringDecoder.decode("", 723421817))
                    .replace(StringDecoder.decode("", -1251713763), StringDecoder.decode("", 1666760820))
                    .replace(StringDecoder.decode("", 714308055), Utils.getUtils().toFormat(game.getStarting()));
        } else if (game.getGameState() == GameState.PREGAME) {
            // In pregame, the value from getOpenBox is formatted the same way.
            return Settings.getScoreboard().getString(StringDecoder.decode("", 1170635991))
                    .replace(StringDecoder.decode("", 211102090), StringDecoder.decode("", 11829984))
                    .replace(StringDecoder.decode("", 1617135752), Utils.getUtils().toFormat(game.getOpenBox()));
        } else if (game.getGameState() == GameState.PLAYING) {
            // With no priority event while playing, a fixed settings string is used; otherwise the
            // event's own name is shown.
            if (game.getGameEventPriority() == null) {
                return Settings.getScoreboard().getString(StringDecoder.decode("", 477415589))
                        .replace(StringDecoder.decode("", 1134193505), StringDecoder.decode("", -2088583609))
                        .replace(StringDecoder.decode("", 184395098), StringDecoder.decode("", -2014557158));
            }
            return game.getGameEventPriority().toName();
        } else if (game.getGameState() == GameState.ENDING) {
            return Settings.getScoreboard().getString(StringDecoder.decode("", -418293863))
                    .replace(StringDecoder.decode("", -578990733), StringDecoder.decode("", 87561326))
                    .replace(StringDecoder.decode("", -221041735), StringDecoder.decode("", -1733340043));
        }
        // States with no branch above get this fixed decoded value.
        return StringDecoder.decode("", -345802654);
    }

}
