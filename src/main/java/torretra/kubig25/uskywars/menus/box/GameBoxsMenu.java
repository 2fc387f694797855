/*
 * Shows one player a menu of the boxes listed by BoxsManager, each at its configured slot. Each
 * icon is built from the box's icon material and data value. Owned boxes get the unlocked lore and
 * the durability enchantment; the rest get the locked lore. The title and row count come from
 * message settings. update() rebuilds the same icons on each refresh so ownership changes appear.
 * onClick either selects an owned box or, outside a game, buys an unowned one with score and
 * grants its usage permission through Vault.
 */
package torretra.kubig25.uskywars.menus.box;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.base.GameBox;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class GameBoxsMenu extends OreoUI{

    /**
     * The player whose owned boxes decide the icons; onClick acts on the clicking player it is
     * given instead.
     */
    private GamePlayer gamePlayer;

    public GameBoxsMenu(GamePlayer gamePlayer) {
        super(Settings.getMessages().getString(StringDecoder.decode("", -1792978058)), Settings.getMessages().getInt(StringDecoder.decode("", 2000010797)));
        this.gamePlayer = gamePlayer;

        for (GameBox gameBox : BoxsManager.getManager().getBoxsList()) {
            // The icon array needs at least two entries, the second one parseable as a short;
            // otherwise the constructor throws.
            String[] itemString = gameBox.getIcon();
            ItemStack item = null;

            if (gamePlayer.getOwnedBoxs().contains(gameBox)) {
                item = ItemUtils.getUtils().onItemInventory(itemString[0], 1, Short.parseShort(itemString[1]), StringDecoder.decode("", -1743842222) + gameBox.getName(), gameBox.getUnlocked(), Enchantment.DURABILITY, true);
            } else {
                item = ItemUtils.getUtils().onItemInventory(itemString[0], 1, Short.parseShort(itemString[1]), StringDecoder.decode("", -829617176) + gameBox.getName(), gameBox.getLocked(), null, false);
            }

            // Boxes that share a position overwrite each other, so the later one in the list stays
            // visible.
            setItem(gameBox.getPosition(), item);
        }
    }

    @Override
    public boolean update() {
        // Becomes true once any box is drawn, so the repeating refresh keeps running while boxes
        // exist and stops on its first run if the list is empty.
        boolean updated = false;
        for (GameBox gameBox : BoxsManager.getManager().getBoxsList()) {
            String[] itemString = gameBox.getIcon();
            ItemStack item = null;
            if (gamePlayer.getOwnedBoxs().contains(gameBox)) {
                item = ItemUtils.getUtils().onItemInventory(itemString[0], 1, Short.parseShort(itemString[1]), StringDecoder.decode("", 1902610574) + gameBox.getName(), gameBox.getUnlocked(), Enchantment.DURABILITY, true);
            } else {
                item = ItemUtils.getUtils().onItemInventory(itemString[0], 1, Short.parseShort(itemString[1]), StringDecoder.decode("", 622499655) + gameBox.getName(), gameBox.getLocked(), null, false);
            }
            this.setItem(gameBox.getPosition(), item);
            updated = true;
        }
        return updated;
    }

    @Override
    public boolean onClick(GamePlayer gamePlayer, int slot, ItemStack itemStack) {
        for (GameBox gameBox : BoxsManager.getManager().getBoxsList()) {
            // The first box whose position matches the clicked slot handles the click.
            if (slot == gameBox.getPosition()) {
                if (gamePlayer.getOwnedBoxs().contains(gameBox)) {
                    // Selecting an owned box closes the menu, then sends the message with the box
                    // name put in place of its placeholder.
                    gamePlayer.setGameBox(gameBox);
                    this.close(gamePlayer);
                    gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -80420002)).replace(StringDecoder.decode("", -107021048), gameBox.getName()));
                    return true;

                } else if (!gamePlayer.isPlaying()) {
                    // Buying needs the box's shop permission, checked before the score.
                    if (!gamePlayer.getPlayer().hasPermission(gameBox.getShop())) {
                        gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -511174720)));
                        return true;
                    }
                    // Only a score strictly below the cost is refused; for example, a score of 100
                    // with a cost of 100 goes through.
                    if (gamePlayer.getScore() < gameBox.getCost()) {
                        gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 565002133)));
                        return true;
                    }
                    gamePlayer.setScore(-gameBox.getCost());
                    // A null world in Vault's playerAdd grants the usage permission with no world
                    // restriction.
                    VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), gameBox.getUsage());
                    this.close(gamePlayer);
                    gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1919174417)).replace(StringDecoder.decode("", 722677099), gameBox.getName()));
                    return true;
                }
                return true;
            }
        }
        // Reached only when no box sits at the clicked slot.
        return false;
    }

    /**
     * Closing the menu needs no cleanup here.
     */
    @Override
    public void onClose(GamePlayer gamePlayer) {

    }
}
