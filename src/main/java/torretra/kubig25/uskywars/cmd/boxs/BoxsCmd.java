/*
 * Routes a subcommand of a box-management command from a GamePlayer to the BoxsController
 * singleton. args[0] is never read, and args[1] picks the action by a case-insensitive match
 * against keywords from StringDecoder. args[2] and args[3] carry the operands. The create, delete
 * and edit calls take their box name from args[2], while every other action uses the name stored
 * for the calling player in the controller's getBoxs() map. That name is null when the player has
 * no entry, and it is passed on unchanged.
 */
package torretra.kubig25.uskywars.cmd.boxs;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.BoxsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class BoxsCmd extends BaseCmd {
    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        // This check runs before any argument is read, so when Utils reports a null spawn every
        // subcommand, help included, is refused with a message from the messages config.
        if (Utils.getUtils().nullSpawn()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1090842676)));
            return true;
        }
        // With only one argument, for example args = {"x"}, no subcommand was given, so help is
        // shown instead. This check also guarantees args[1] exists for every comparison below.
        if (args.length == 1) {
            printHelp(gamePlayer);
            return true;
        }
        // This branch runs before the name lookup because it takes its name from args[2]. Each
        // length check in front of an args[2] or args[3] read prevents an
        // ArrayIndexOutOfBoundsException.
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", 344817941))) {
            if (args.length < 3) {
                gamePlayer.sendMessage(false, StringDecoder.decode("", 1722917009));
                return true;
            }
            BoxsController.getController().create(gamePlayer, args[2]);
            return true;
        }
        // The name is looked up once and shared by all the remaining branches, keyed by the player
        // object from gamePlayer.
        String name = BoxsController.getController().getBoxs().get(gamePlayer.getPlayer());
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", -803237979))) {
            BoxsController.getController().setIcon(gamePlayer, name);
            return true;
        }
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", 937873193))) {
            if (args.length < 3) {
                gamePlayer.sendMessage(false, StringDecoder.decode("", -583892830));
                return true;
            }
            BoxsController.getController().setCost(gamePlayer, name, args[2]);
            return true;
        }
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", -757823978))) {
            if (args.length < 3) {
                gamePlayer.sendMessage(false, StringDecoder.decode("", -256572065));
                return true;
            }
            BoxsController.getController().setPosition(gamePlayer, name, args[2]);
            return true;
        }
        // This branch needs two operands. args[2] chooses between saveStructureBox and
        // loadStructureBox, and args[3] chooses one of two variants, each mapped to its own
        // decoded value for the controller. For example, a three-element args fails the length
        // test below and only gets a usage message.
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", -1621195350))) {
            if (args.length < 4) {
                gamePlayer.sendMessage(false, StringDecoder.decode("", -364440522));
                return true;
            }
            if (args[2].equalsIgnoreCase(StringDecoder.decode("", 1403049588))) {
                if (args[3].equalsIgnoreCase(StringDecoder.decode("", 379979115))) {
                    BoxsController.getController().saveStructureBox(gamePlayer, name, StringDecoder.decode("", -732323726));
                    return true;
                }
                if (args[3].equalsIgnoreCase(StringDecoder.decode("", -789541083))) {
                    BoxsController.getController().saveStructureBox(gamePlayer, name, StringDecoder.decode("", -134460425));
                    return true;
                }
                // An unmatched variant still returns true, so the sender sees this message rather
                // than a generic failure.
                gamePlayer.sendMessage(false, StringDecoder.decode("", 2105464836));
                return true;
            }
            if (args[2].equalsIgnoreCase(StringDecoder.decode("", -1099985984))) {
                if (args[3].equalsIgnoreCase(StringDecoder.decode("", -1865842427))) {
                    BoxsController.getController().loadStructureBox(gamePlayer, name, StringDecoder.decode("", -723679192));
                    return true;
                }
                if (args[3].equalsIgnoreCase(StringDecoder.decode("", -483901218))) {
                    BoxsController.getController().loadStructureBox(gamePlayer, name, StringDecoder.decode("", 781627358));
                    return true;
                }
                gamePlayer.sendMessage(false, StringDecoder.decode("", 2070369376));
                return true;
            }
            // Reached when args[2] matches neither structure mode.
            gamePlayer.sendMessage(false, StringDecoder.decode("", 340141912));
            return true;
        }
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", 465356128))) {
            BoxsController.getController().save(gamePlayer, name);
            return true;
        }
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", 890003450))) {
            if (args.length < 3) {
                gamePlayer.sendMessage(false, StringDecoder.decode("", -1829283269));
                return true;
            }
            BoxsController.getController().delete(gamePlayer, args[2]);
            return true;
        }
        if (args[1].equalsIgnoreCase(StringDecoder.decode("", 757249804))) {
            if (args.length < 3) {
                gamePlayer.sendMessage(false, StringDecoder.decode("", 498129523));
                return true;
            }
            BoxsController.getController().edit(gamePlayer, args[2]);
            return true;
        }
        // This is the only false result, returned when args[1] matches none of the keywords. Every
        // usage error above returns true instead.
        return false;
    }

    @Override
    public String permission() {
        // The permission string comes from StringDecoder, like every other literal in this class.
        return StringDecoder.decode("", -719708888);
    }

    public void printHelp(GamePlayer gamePlayer) {
        // Only the first help line is dynamic: it appends the plugin's version, read from its
        // description, to a decoded prefix. The lines after it are fixed text.
        gamePlayer.sendMessage(false, new StringBuilder(StringDecoder.decode("", -686668720)).append(SkyWars.getSkywars().getDescription().getVersion()).toString());
        gamePlayer.sendMessage(false, StringDecoder.decode("", 1918093465));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -874964008));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -1662706850));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -400659809));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -1700703115));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -684785996));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -1760328542));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -1497873403));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -2019348728));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -651774531));
    }
}
