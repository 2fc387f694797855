/*
 * Routes the plugin command to subcommands by its first argument. Only players get through; the
 * sender's GamePlayer is looked up and the subcommand is found in a name map. Its permission is
 * then checked, and process gets the player and the full argument array.
 */
package torretra.kubig25.uskywars.cmd;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import torretra.kubig25.uskywars.cmd.admin.AdminCmd;
import torretra.kubig25.uskywars.cmd.admin.MainLobbyCmd;
import torretra.kubig25.uskywars.cmd.admin.ReloadCmd;
import torretra.kubig25.uskywars.cmd.admin.SetupCmd;
import torretra.kubig25.uskywars.cmd.boxs.BoxsCmd;
import torretra.kubig25.uskywars.cmd.game.JoinCmd;
import torretra.kubig25.uskywars.cmd.player.MenuCmd;
import torretra.kubig25.uskywars.cmd.setup.BoundsCmd;
import torretra.kubig25.uskywars.cmd.setup.CreateCmd;
import torretra.kubig25.uskywars.cmd.setup.DeletedCmd;
import torretra.kubig25.uskywars.cmd.setup.DisabledCmd;
import torretra.kubig25.uskywars.cmd.setup.EditCmd;
import torretra.kubig25.uskywars.cmd.setup.EnabledCmd;
import torretra.kubig25.uskywars.cmd.setup.SaveCmd;
import torretra.kubig25.uskywars.cmd.setup.SetlobbyCmd;
import torretra.kubig25.uskywars.cmd.setup.SpawnCmd;
import torretra.kubig25.uskywars.cmd.trails.TrailsCmd;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.normal.ShopMenu;
import torretra.kubig25.uskywars.menus.souls.ConfirmSoulMenu;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class MainCmd implements CommandExecutor
{
	/**
	 * Keys are lowercase because onCommand lowercases the first argument before the lookup.
	 */
	private final Map<String, BaseCmd> commands = new HashMap<>();

	public MainCmd()
	{
		// Also the entry used when the command has no arguments.
		commands.put("help", new AdminCmd());
		commands.put("setup", new SetupCmd());
		commands.put("mainlobby", new MainLobbyCmd());
		commands.put("reload", new ReloadCmd());
		commands.put("create", new CreateCmd());
		commands.put("bounds", new BoundsCmd());
		commands.put("spawn", new SpawnCmd());
		commands.put("save", new SaveCmd());
		commands.put("edit", new EditCmd());
		commands.put("enable", new EnabledCmd());
		commands.put("disable", new DisabledCmd());
		commands.put("delete", new DeletedCmd());
		commands.put("setlobby", new SetlobbyCmd());
		commands.put("boxs", new BoxsCmd());
		commands.put("trails", new TrailsCmd());
		commands.put("join", new JoinCmd());
		// Constructor references make MenuCmd build a new menu each time it runs.
		commands.put("shop", new MenuCmd("uskywars.shop.open", ShopMenu::new));
		commands.put("soulwell", new MenuCmd("uskywars.soulwell.open", ConfirmSoulMenu::new));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (!(sender instanceof Player)) {
			// Returns true so Bukkit doesn't print the command's usage text; the console gets only
			// the log line.
			Utils.getUtils().log(false, "This command can only be used by players.");
			return true;
		}
		GamePlayer gamePlayer = PlayerController.getController().get((Player) sender);
		// For example, arguments "JOIN map1" look up "join", and args still starts with "JOIN"
		// when passed on.
		BaseCmd command = commands.get(args.length == 0 ? "help" : args[0].toLowerCase());
		if (command == null) {
			gamePlayer.sendMessage(true, Settings.getMessages().getString("unknown-command"));
			return true;
		}
		// Permission is tested on the sender, so an unknown subcommand is reported before any
		// permission check.
		if (!sender.hasPermission(command.permission())) {
			gamePlayer.sendMessage(true, Settings.getMessages().getString("no-permission"));
			return true;
		}
		// The result of process is not used; onCommand returns true either way.
		command.process(gamePlayer, args);
		return true;
	}
}
