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

    private static BoardController controller;
    private SkyWars plugin;

    private HashMap<GamePlayer, Integer> task = new HashMap<GamePlayer, Integer>();

    public BoardController() {
        this.plugin = SkyWars.getSkywars();
    }

    public static BoardController getController() {
        if (controller == null) controller = new BoardController();
        return controller;
    }

    public void setLobby(GamePlayer player) {
        removeScoreBoard(player);

        OreoBoard oreoboard = new OreoBoard(player, WorldsController$GameRefill._____7("", -985897388)) {

            @Override
            public String chars(String replace) {
                replace = replace.replace(WorldsController$GameRefill._____7("", 1682405254), new SimpleDateFormat(WorldsController$GameRefill._____7("", -985810819)).format(new Date()))
                        .replace(WorldsController$GameRefill._____7("", -710578040), player.getName())
                        .replace(WorldsController$GameRefill._____7("", 19324602), player.getScore() + "")
                        .replace(WorldsController$GameRefill._____7("", -293168938), player.getSouls() + "")
                        .replace(WorldsController$GameRefill._____7("", 707978889), player.getKills() + "")
                        .replace(WorldsController$GameRefill._____7("", 1715575768), player.getKD() + "")
                        .replace(WorldsController$GameRefill._____7("", -555106559), player.getDeaths() + "")
                        .replace(WorldsController$GameRefill._____7("", 1218851614), player.getGamesWon() + "")
                        .replace(WorldsController$GameRefill._____7("", -1829075387), player.getGamesPlayed() + "")
                        .replace(WorldsController$GameRefill._____7("", -592710962), player.getGameKit() == null ? "" : player.getGameKit().getName())
                        .replace(WorldsController$GameRefill._____7("", -475801704), player.getGameBox() == null ? "" : player.getGameBox().getName())
                        .replace(WorldsController$GameRefill._____7("", 507112790), player.getGameTrail() == null ? "" : player.getGameTrail().getName());

                if (MainConfig.getPAPI())
                    replace = PlaceholderAPI.setPlaceholders(player.getPlayer(), replace);

                return replace;
            }

        };

        oreoboard.setName(Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", -456471943)));
        int id = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            // lines are numbered from the list size down to 1
            int line = Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", -372647813)).size();
            for (String key : Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", 1299605307))) {
                oreoboard.add(line, key);
                line--;
            }
            oreoboard.updateScoreboard();
        }, 20, 20).getTaskId();
        task.put(player, id);
        oreoboard.build();
    }

    public void setGame(GamePlayer player) {
        removeScoreBoard(player);
        OreoBoard oreoboard = new OreoBoard(player, WorldsController$GameRefill._____7("", -1148565675)) {
            @Override
            public String chars(String replace) {
                return BoardController.this.charsArena(player, replace);
            }
        };
        oreoboard.setName(Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", 1156378929)));
        int id = Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            oreoboard.clear();
            if (player.getGame().getGameState() == GameState.WAITING || player.getGame().getGameState() == GameState.STARTING || player.getGame().getGameState() == GameState.PREGAME) {
                int line = Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", -791546492)).size();
                for (String text : Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", -1082022060))) {
                    oreoboard.add(line, text);
                    line--;
                }
            } else if (player.getGame().getGameState() == GameState.PLAYING || player.getGame().getGameState() == GameState.ENDING) {
                if (player.getGame().getGameMode() == GameMode.TEAM) {
                    int line = Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", 932298993)).size();
                    for (String text : Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", -588729450))) {
                        oreoboard.add(line, text);
                        line--;
                    }
                } else {
                    int line = Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", 569095233)).size();
                    for (String text : Settings.getScoreboard().getStringList(WorldsController$GameRefill._____7("", 655317527))) {
                        oreoboard.add(line, text);
                        line--;
                    }
                }
            }

            oreoboard.updateScoreboard();
        }, 20, 20).getTaskId();
        task.put(player, id);
        oreoboard.build();
    }

    public void removeScoreBoard(GamePlayer player) {
        player.getPlayer().setScoreboard(Bukkit.getServer().getScoreboardManager().getNewScoreboard());
        if (task.containsKey(player))
            Bukkit.getScheduler().cancelTask(task.get(player));
    }

    public String charsArena(GamePlayer gamePlayer, String text) {
        Game game = gamePlayer.getGame();
        if (gamePlayer.getGame().getGameState() == GameState.WAITING || gamePlayer.getGame().getGameState() == GameState.STARTING || gamePlayer.getGame().getGameState() == GameState.PREGAME) {
            text = text.replace(WorldsController$GameRefill._____7("", 1848105806), WorldsController$GameRefill._____7("", -682109761))
                    .replace(WorldsController$GameRefill._____7("", -337731245), new SimpleDateFormat(WorldsController$GameRefill._____7("", 299842659)).format(new Date()))
                    .replace(WorldsController$GameRefill._____7("", -1692531258), game.getGameMode().getName())
                    .replace(WorldsController$GameRefill._____7("", 884966754), gamePlayer.getGameKills() + "")
                    .replace(WorldsController$GameRefill._____7("", 522889977), game.getAlive().size() + "")
                    .replace(WorldsController$GameRefill._____7("", 881716162), game.getMaximum() + "")
                    .replace(WorldsController$GameRefill._____7("", -606127401), game.getName())
                    .replace(WorldsController$GameRefill._____7("", 1765477247), events(game));
        } else if (gamePlayer.getGame().getGameState() == GameState.PLAYING || gamePlayer.getGame().getGameState() == GameState.ENDING) {
            if (game.getGameMode() == GameMode.TEAM) {
                text = text.replace(WorldsController$GameRefill._____7("", 312734605), WorldsController$GameRefill._____7("", -1959873128))
                        .replace(WorldsController$GameRefill._____7("", -1950640110), new SimpleDateFormat(WorldsController$GameRefill._____7("", 1110579930)).format(new Date()))
                        .replace(WorldsController$GameRefill._____7("", -12267718), game.getGameMode().getName())
                        .replace(WorldsController$GameRefill._____7("", 1150957384), gamePlayer.getGameKills() + "")
                        .replace(WorldsController$GameRefill._____7("", 296757232), game.getAlive().size() + "")
                        .replace(WorldsController$GameRefill._____7("", 1979665095), game.getMaximum() + "")
                        .replace(WorldsController$GameRefill._____7("", 1595555147), game.getName())
                        .replace(WorldsController$GameRefill._____7("", 1650303805), gamePlayer.getGameTeam().getId())
                        .replace(WorldsController$GameRefill._____7("", 1153102377), events(game));
            } else if (game.getGameMode() == GameMode.SOLO) {
                text = text.replace(WorldsController$GameRefill._____7("", -618904228), WorldsController$GameRefill._____7("", -466329601))
                        .replace(WorldsController$GameRefill._____7("", -1134530637), new SimpleDateFormat(WorldsController$GameRefill._____7("", -71848162)).format(new Date()))
                        .replace(WorldsController$GameRefill._____7("", 1471782460), game.getGameMode().getName())
                        .replace(WorldsController$GameRefill._____7("", -1554533686), gamePlayer.getGameKills() + "")
                        .replace(WorldsController$GameRefill._____7("", 612118622), game.getAlive().size() + "")
                        .replace(WorldsController$GameRefill._____7("", 1640016769), game.getMaximum() + "")
                        .replace(WorldsController$GameRefill._____7("", -1984227177), game.getName())
                        .replace(WorldsController$GameRefill._____7("", -1095436980), events(game));
            }
        }
        if (MainConfig.getPAPI())
            text = PlaceholderAPI.setPlaceholders(gamePlayer.getPlayer(), text);
        return text;
    }

    public String events(Game game) {
        if (game.getGameState() == GameState.WAITING) {
            return Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", 1249438394))
                    .replace(WorldsController$GameRefill._____7("", -1018910387), WorldsController$GameRefill._____7("", 185576945))
                    .replace(WorldsController$GameRefill._____7("", 1289287319), WorldsController$GameRefill._____7("", -798858100));
        } else if (game.getGameState() == GameState.STARTING) {
            return Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", 723421817))
                    .replace(WorldsController$GameRefill._____7("", -1251713763), WorldsController$GameRefill._____7("", 1666760820))
                    .replace(WorldsController$GameRefill._____7("", 714308055), Utils.getUtils().toFormat(game.getStarting()));
        } else if (game.getGameState() == GameState.PREGAME) {
            return Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", 1170635991))
                    .replace(WorldsController$GameRefill._____7("", 211102090), WorldsController$GameRefill._____7("", 11829984))
                    .replace(WorldsController$GameRefill._____7("", 1617135752), Utils.getUtils().toFormat(game.getOpenBox()));
        } else if (game.getGameState() == GameState.PLAYING) {
            if (game.getGameEventPriority() == null) {
                return Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", 477415589))
                        .replace(WorldsController$GameRefill._____7("", 1134193505), WorldsController$GameRefill._____7("", -2088583609))
                        .replace(WorldsController$GameRefill._____7("", 184395098), WorldsController$GameRefill._____7("", -2014557158));
            }
            return game.getGameEventPriority().toName();
        } else if (game.getGameState() == GameState.ENDING) {
            return Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", -418293863))
                    .replace(WorldsController$GameRefill._____7("", -578990733), WorldsController$GameRefill._____7("", 87561326))
                    .replace(WorldsController$GameRefill._____7("", -221041735), WorldsController$GameRefill._____7("", -1733340043));
        }
        return WorldsController$GameRefill._____7("", -345802654);
    }

}
