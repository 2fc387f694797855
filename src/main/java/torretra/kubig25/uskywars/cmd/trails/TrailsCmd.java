/*
 * Handles the trails command by routing the second argument to TrailsController. Before any
 * parsing it stops with a configured message when Utils reports a missing spawn, and a lone
 * argument prints the help text. The first keyword branch creates a trail from args[2]. The other
 * branches share one lookup of the trail the controller has recorded for this player, and the
 * icon, cost, position and save calls act on that recorded trail rather than on a name typed by
 * the player.
 */
package torretra.kubig25.uskywars.cmd.trails;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.TrailsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class TrailsCmd extends BaseCmd {

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        // The spawn check comes first so that no subcommand runs without a spawn; its reply comes
        // from the messages config rather than from a decoded literal.
        if (Utils.getUtils().nullSpawn()) {
            gamePlayer.sendMessage(false,
                    Settings.getMessages().getString(StringDecoder.decode("",
                            935247239)));
            return true;
        }
        // With only one element there is no subcommand at index 1, so the help list is shown
        // instead.
        if (args.length == 1) {
            printHelp(gamePlayer);
            return true;
        }

        // Keywords are compared ignoring case. For example, three elements whose second matches
        // this keyword pass the third to create as the new name, while two elements get only the
        // usage reply.
        if (args[1].equalsIgnoreCase(StringDecoder.decode("",
                -1439170117))) {
            if (args.length < 3) {
                gamePlayer.sendMessage(false,
                        StringDecoder.decode("",
                                571932709));
                return true;
            }
            TrailsController.getController().create(gamePlayer, args[2]);
            return true;
        } else {
            // Trail currently being edited by this player
            String name = TrailsController.getController().getTrails().get(gamePlayer.getPlayer());

            // Unlike the other branches, the icon branch needs no third argument and uses only the
            // looked-up trail name.
            if (args[1].equalsIgnoreCase(StringDecoder.decode("",
                    910033970))) {
                TrailsController.getController().setIcon(gamePlayer, name);
                return true;
            } else if (args[1].equalsIgnoreCase(StringDecoder.decode("",
                    -1185874449))) {
                // Each remaining branch checks for args[2] before calling the controller, and
                // replies with its own usage line when it is missing.
                if (args.length < 3) {
                    gamePlayer.sendMessage(false,
                            StringDecoder.decode("",
                                    -468122821));
                    return true;
                }
                TrailsController.getController().setCost(gamePlayer, name, args[2]);
                return true;
            } else if (args[1].equalsIgnoreCase(StringDecoder.decode("",
                    -892047205))) {
                if (args.length < 3) {
                    gamePlayer.sendMessage(false,
                            StringDecoder.decode("",
                                    775207557));
                    return true;
                }
                TrailsController.getController().setPosition(gamePlayer, name, args[2]);
                return true;
            } else if (args[1].equalsIgnoreCase(StringDecoder.decode("",
                    -593124288))) {
                if (args.length < 3) {
                    gamePlayer.sendMessage(false,
                            StringDecoder.decode("",
                                    1234644144));
                    return true;
                }
                TrailsController.getController().save(gamePlayer, name, args[2]);
                return true;
            } else if (args[1].equalsIgnoreCase(StringDecoder.decode("",
                    444910097))) {
                if (args.length < 3) {
                    gamePlayer.sendMessage(false,
                            StringDecoder.decode("",
                                    -2120704165));
                    return true;
                }
                // Delete and edit take the trail name from args[2] and ignore the looked-up name.
                TrailsController.getController().delete(gamePlayer, args[2]);
                return true;
            } else if (args[1].equalsIgnoreCase(StringDecoder.decode("",
                    -1509729176))) {
                if (args.length < 3) {
                    gamePlayer.sendMessage(false,
                            StringDecoder.decode("",
                                    597654587));
                    return true;
                }
                TrailsController.getController().edit(gamePlayer, args[2]);
                return true;
            }
        }

        // Reached only when args[1] matched none of the keywords.
        return false;
    }

    @Override
    public String permission() {
        return StringDecoder.decode("",
                1007464065);
    }

    /**
     * Sends ten help lines in a fixed order; only the first has the plugin's version, read from
     * its description, appended.
     */
    public void printHelp(GamePlayer gamePlayer) {
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -1592485354) + SkyWars.getSkywars().getDescription().getVersion());
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -176736071));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        1512087161));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -346430253));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -998627007));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -1151487585));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -1585940122));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -281826515));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        1781699250));
        gamePlayer.sendMessage(false,
                StringDecoder.decode("",
                        -476363594));
    }
}
