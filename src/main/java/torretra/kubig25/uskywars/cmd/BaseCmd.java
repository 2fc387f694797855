/*
 * Contract for a subcommand: MainCmd checks permission() before calling process with the full
 * argument array.
 */
package torretra.kubig25.uskywars.cmd;

import torretra.kubig25.uskywars.entity.GamePlayer;

public abstract class BaseCmd
{
	public abstract boolean process(GamePlayer gPlayer, String[] args);

	public abstract String permission();
}
