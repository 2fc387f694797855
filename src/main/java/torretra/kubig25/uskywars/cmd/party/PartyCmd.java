/*
 * Handles the player-only party command by branching on the first argument, matched
 * case-insensitively against decoded subcommand names. The branches create, invite, accept, leave,
 * kick, disband and transfer ownership. Each branch resolves the sender's GamePlayer, runs a chain
 * of guard checks, and on the first failed check sends that check's configured message and
 * returns. Actual party changes go to PartyManager or to the sender's party object, and every
 * reply text comes from StringDecoder, either directly or as a key into the messages config.
 */
package torretra.kubig25.uskywars.cmd.party;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.PartyManager;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class PartyCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every branch below needs a GamePlayer, so the console or command blocks get a log line
        // and nothing more.
        if(!(sender instanceof Player)){
            Utils.getUtils().log(false, StringDecoder.decode("", 878316411));
            return true;
        }

        GamePlayer gamePlayer = PlayerController.getController().get((Player)sender);

        // A bare command with no arguments shows the help lines.
        if(args.length == 0){
            printHelp(gamePlayer);
            return true;
        }

        // Creation is refused when the sender already belongs to a party; otherwise PartyManager
        // sets one up with the sender and a confirmation follows.
        if(args[0].equalsIgnoreCase(StringDecoder.decode("", 1529655862))){
            if(gamePlayer.getParty() != null){
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1478582667)));
                return true;
            }

            PartyManager.getManager().add(gamePlayer);
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1471587186)));
            return true;
        }

        /**
         * Enviar un invite
         */
        else if(args[0].equalsIgnoreCase(StringDecoder.decode("", 1501216121))){

            // Without a target name the invite branch falls back to the full help, unlike kick and
            // transfer, which send a single decoded line.
            if(args.length < 2){
                printHelp(gamePlayer);
                return true;
            }

            // The checks run in this order: sender in a party, target online, target not the
            // sender, target not already a member, sender is the owner; the first one that fails
            // picks the reply.
            if(gamePlayer.getParty() != null){
                Player player;
                // Bukkit.getPlayer yields null when no online player matches the given name.
                if((player = Bukkit.getPlayer(args[1])) != null){
                    GamePlayer target;
                    if(gamePlayer.equals(target = PlayerController.getController().get(player))){
                        gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1026463204)));
                        return true;
                    }
                    if(!gamePlayer.getParty().contains(target)){
                        if(gamePlayer.getParty().getOwner().equals(gamePlayer)){
                            // Delivery and any notices for the invite are left to PartyManager;
                            // this branch sends the sender nothing on success.
                            PartyManager.getManager().invite(target, gamePlayer.getParty());
                            return true;
                        }
                        gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1320546800)));
                        return true;
                    }
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -405206973)));
                    return true;
                }
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1656949713)));
                return true;
            }
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1159265660)));
            return true;
        }
        else if(args[0].equalsIgnoreCase(StringDecoder.decode("", 1194653328))){
            // Accepting is only allowed while partyless; PartyManager.accept works out which
            // pending invite applies to this player.
            if(gamePlayer.getParty() != null){
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1090313576)));
                return true;
            }
            PartyManager.getManager().accept(gamePlayer);
            return true;
        }

        /**
         * Abandonar la party
         */
        else if(args[0].equalsIgnoreCase(StringDecoder.decode("", -671722187))){
            // Leaving does not check ownership here, so what happens when the owner leaves is
            // decided by the party's remove method.
            if(gamePlayer.getParty() != null){
                gamePlayer.getParty().remove(gamePlayer);
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1921982699)));
                return true;
            }

            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1770213213)));
            return true;
        }

        /**
         * Quitar a un miembro de la party
         */
        else if(args[0].equalsIgnoreCase(StringDecoder.decode("", -607981847))){

            // Kicking needs a target name; a missing one gets a single decoded line sent as is,
            // not a lookup in the messages config.
            if(args.length < 2){
                gamePlayer.sendMessage(false, StringDecoder.decode("", -1376087523));
                return true;
            }

            // Same guard chain as invite, except the target must already be a member before the
            // owner check runs.
            if(gamePlayer.getParty() != null){
                Player player;
                if((player = Bukkit.getPlayer(args[1])) != null){
                    GamePlayer target;
                    if(gamePlayer.equals(target = PlayerController.getController().get(player))){
                        gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 164112768)));
                        return true;
                    }
                    if(gamePlayer.getParty().contains(target)){
                        if(gamePlayer.getParty().getOwner().equals(gamePlayer)){
                            // After removal only the kicked player is told; the sender gets no
                            // confirmation.
                            gamePlayer.getParty().remove(target);
                            target.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1298030438)));
                            return true;
                        }
                        gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -722315322)));
                        return true;
                    }
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 781083312)));
                    return true;
                }
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 982706103)));
                return true;
            }
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1823720673)));
            return true;
        }

        /**
         * Disolver la party
         */
        else if(args[0].equalsIgnoreCase(StringDecoder.decode("", -644543074))){
            // Only the owner may disband; other members get a refusal and the party stays as it
            // is.
            if(gamePlayer.getParty() != null){
                if(gamePlayer.getParty().getOwner().equals(gamePlayer)){
                    gamePlayer.getParty().disband();
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -582067970)));
                    return true;
                }
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -817855308)));
                return true;
            }
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 629963077)));
            return true;
        }

        /**
         * Intercambiar el owner
         */
        else if(args[0].equalsIgnoreCase(StringDecoder.decode("", 118124728))){
            // Ownership transfer, like kick, answers a missing name with a single decoded line.
            if(args.length < 2){
                gamePlayer.sendMessage(false, StringDecoder.decode("", 968941137));
                return true;
            }

            if(gamePlayer.getParty() != null){
                Player player;
                if((player = Bukkit.getPlayer(args[1])) != null){
                    GamePlayer target;
                    if(gamePlayer.equals(target = PlayerController.getController().get(player))){
                        gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1857316528)));
                        return true;
                    }
                    if(gamePlayer.getParty().contains(target)){
                        // Ownership is checked only after membership here, and a non-owner gets
                        // the same message as a non-owner trying to kick.
                        if(!gamePlayer.getParty().getOwner().equals(gamePlayer)){
                            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -722315322)));
                            return true;
                        }
                        // The owner changes first, then the whole party gets a broadcast whose two
                        // placeholders are replaced with the old owner's and the new owner's
                        // names.
                        gamePlayer.getParty().setOwner(target);
                        gamePlayer.getParty().broadcast(Settings.getMessages().getString(StringDecoder.decode("", 110436220)).
                                replace(StringDecoder.decode("", 522312818), gamePlayer.getName()).replace(StringDecoder.decode("", 1866582000), target.getName()));
                        return true;
                    }
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1577157038)));
                    return true;
                }
                gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 633457277)));
                return true;
            }
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1780563630)));
            return true;
        }

        // Reached only when the first argument matches no subcommand.
        return false;
    }

    /**
     * Sends ten decoded lines to the player; only the first has the plugin version from its
     * description file appended, and none go through the messages config.
     */
    public void printHelp(GamePlayer gamePlayer){
        gamePlayer.sendMessage(false, StringDecoder.decode("", 1531217986) + SkyWars.getSkywars().getDescription().getVersion());
        gamePlayer.sendMessage(false, StringDecoder.decode("", 1093886165));
        gamePlayer.sendMessage(false, StringDecoder.decode("", 2041558731));
        gamePlayer.sendMessage(false, StringDecoder.decode("", 2088393002));
        gamePlayer.sendMessage(false, StringDecoder.decode("", 2144381050));
        gamePlayer.sendMessage(false, StringDecoder.decode("", 1190796267));
        gamePlayer.sendMessage(false, StringDecoder.decode("", 1874493384));
        gamePlayer.sendMessage(false, StringDecoder.decode("", 828437562));
        gamePlayer.sendMessage(false, StringDecoder.decode("", -1902894327));
        gamePlayer.sendMessage(false, StringDecoder.decode("", 1142999269));
    }

}
