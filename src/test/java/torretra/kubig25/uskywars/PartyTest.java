/*
 * Runs scripted sessions and compares, line for line, the chat each player gets from the party
 * command: invites, accepting, expiry, transfer, kicks, disbanding, leaving, quitting and each
 * error reply. Script lines are a player name, a player with a command, a quit or a tick count.
 * State carries over between said calls in one test, so later expectations depend on earlier
 * steps.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PartyTest extends HostTest {

    @Test
    public void invitesAcceptsExpiresTransfersKicksAndDisbands() {
        assertEquals("[a] You created a party. Invite players with /party invite.\n"
                + "[b] a invited you to their party. Type /party accept within 60 seconds.\n"
                + "[a] b joined the party.\n[b] b joined the party.\n"
                + "[c] a invited you to their party. Type /party accept within 60 seconds.\n",
                said("a", "b", "c", "a /party create", "a /party invite b", "b /party accept", "a /party invite c"));
        // The invite to c must stay silent for 1180 ticks and expire on the very next tick, which
        // pins the expiry time exactly.
        assertEquals("", said("tick 1180"));
        assertEquals("[c] The party invite expired.\n", said("tick 1"));
        // Once b owns the party, b may kick a, so a's later leave finds no party.
        assertEquals("[a] a made b the owner of the party.\n[b] a made b the owner of the party.\n"
                + "[a] You were kicked from the party.\n[b] You disbanded the party.\n[a] You are not in a party.\n",
                said("a /party transfer b", "b /party kick a", "b /party disband", "a /party leave"));
    }

    @Test
    public void theOwnerLeavingOrQuittingDisbandsAndAMemberQuittingIsRemoved() {
        said("a", "b", "c", "a /party create", "a /party invite b", "b /party accept");
        assertEquals("[b] The party was disbanded.\n[a] You left the party.\n[b] You created a party. Invite players with /party invite.\n",
                said("a /party leave", "b /party create"));
        // c joins b's party and then quits, so when a accepts, only b and a are told.
        said("b /party invite c", "c /party accept", "b /party invite a", "c quit");
        assertEquals("[b] a joined the party.\n[a] a joined the party.\n", said("a /party accept"));
        assertEquals("[a] The party was disbanded.\n[a] b left the game\n", said("b quit"));
    }

    @Test
    public void answersEachErrorWithItsMessage() {
        // The greedy (?s) pattern removes everything up to the last join message, leaving only the
        // error replies, one per failing command in script order.
        assertEquals("[a] You are already in a party.\n[c] You are not in a party.\n[a] You cannot invite yourself.\n"
                + "[a] That player is not online.\n[c] You have no party invite.\n[a] That player is not in your party.\n"
                + "[b] Only the owner of the party can do that.\n[b] Only the owner of the party can do that.\n"
                + "[c] You are not in a party.\n[a] /party <create|invite|accept|leave|kick|disband|transfer> [player]\n",
                said("a", "b", "c", "a /party create", "a /party invite b", "b /party accept", "a /party create",
                        "c /party invite b", "a /party invite a", "a /party invite nobody", "c /party accept", "a /party kick c",
                        "b /party kick a", "b /party disband", "c /party leave", "a /party nosuch")
                        .replaceAll("(?s)^.*joined the party.\n", ""));
    }
}
