/*
 * Game phases; SignTask shows each through the message key state- plus its lowercased name, for
 * example state-pregame.
 */
package torretra.kubig25.uskywars.game.enums;

public enum GameState {
	WAITING, STARTING, PREGAME, PLAYING, ENDING
}
