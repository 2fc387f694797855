/*
 * Stores each GamePlayer's counters and chosen box, kit, trail and win dance in SQL tables through
 * the shared database connection. load relies on exist: a player with no row gets one inserted
 * first, with zeroed counters and the defaults named in the game settings, and Vault grants the
 * usage permission for each of those defaults. The row is then read back into the player. save
 * writes the player's current values back, keyed by the unique id. SaveProcessor runs submitted
 * tasks one at a time on its own background thread.
 */
package torretra.kubig25.uskywars.storage.type;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.concurrent.LinkedBlockingQueue;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.manager.DancesManager;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.storage.Storage;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameBox;
import torretra.kubig25.uskywars.utils.base.GameKit;
import torretra.kubig25.uskywars.utils.base.GameTrail;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class SQLStorage extends Storage {
	@Override
	public boolean exist(GamePlayer gamePlayer) {
		// The statement takes a single parameter, the player's unique id as a string, and the
		// method returns true as soon as one matching row comes back.
		try (PreparedStatement ps = SkyWars.getDatabase().getConnection().prepareStatement(StringDecoder.decode("", -1308042897))) {
			ps.setString(1, gamePlayer.getUniqueId().toString());
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return false;
			return true;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// A SQLException also ends here and returns false, so load then tries to insert a new row
		// for the player.
		return false;
	}

	@Override
	public void load(GamePlayer gamePlayer) {
		try {
			if (!exist(gamePlayer)) {
				// JDBC needs every one of the eleven parameters bound before the statement runs,
				// so each one is set even when a default is missing.
				PreparedStatement stmt = SkyWars.getDatabase().getConnection().prepareStatement(StringDecoder.decode("", 784237791));
				stmt.setString(1, gamePlayer.getUniqueId().toString());
				stmt.setString(2, gamePlayer.getName());
				stmt.setInt(3, 0);
				stmt.setInt(4, 0);
				stmt.setInt(5, 0);
				stmt.setInt(6, 0);
				stmt.setInt(7, 0);
				// The four selection parameters start as SQL NULL, and each one is overwritten
				// below only when its default is found.
				for (int i = 8; i <= 11; i++) stmt.setNull(i, Types.VARCHAR);
				// When the configured name matches no box, no permission is granted and parameter
				// 8 stays NULL. The kit, trail and dance blocks below follow the same pattern.
				GameBox box = BoxsManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", -1601333931)));
				if (box != null) {
					// In Vault, a null world passed to playerAdd grants the permission globally
					// rather than in a single world.
					VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), box.getUsage());
					stmt.setString(8, box.getName());
				}
				GameKit kit = KitsManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", 1577272471)));
				if (kit != null) {
					VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), kit.getUsage());
					stmt.setString(9, kit.getName());
				}
				GameTrail trail = TrailsManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", 1554227925)));
				if (trail != null) {
					VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), trail.getUsage());
					stmt.setString(10, trail.getName());
				}
				WinDanceAPI winDance = DancesManager.getManager().getByName(Settings.getGameSettings().getString(StringDecoder.decode("", -900316678)));
				if (winDance != null) {
					VaultUtils.getUtils().getPermission().playerAdd(null, gamePlayer.getPlayer(), winDance.getUsage());
					stmt.setString(11, winDance.getName());
				}
				stmt.executeUpdate();
				stmt.close();
			}

			// The row is read back in both cases, so a new player's fields come from the row that
			// was just inserted.
			PreparedStatement ps = SkyWars.getDatabase().getConnection().prepareStatement(StringDecoder.decode("", -937869659));
			ps.setString(1, gamePlayer.getUniqueId().toString());
			ResultSet rs = ps.executeQuery();
			if (rs != null && rs.next()) {
				gamePlayer.setGamesPlayed(rs.getInt(StringDecoder.decode("", 1278733052)));
				gamePlayer.setGamesWon(rs.getInt(StringDecoder.decode("", 1526867208)));
				gamePlayer.setKills(rs.getInt(StringDecoder.decode("", -1791726984)));
				gamePlayer.setDeaths(rs.getInt(StringDecoder.decode("", -2140375750)));
				gamePlayer.setSouls(rs.getInt(StringDecoder.decode("", -310262577)));
				gamePlayer.setGameBox(BoxsManager.getManager().getByName(rs.getString(StringDecoder.decode("", -929153843))));
				gamePlayer.setGameKit(KitsManager.getManager().getByName(rs.getString(StringDecoder.decode("", 673859862))));
				gamePlayer.setGameTrail(TrailsManager.getManager().getByName(rs.getString(StringDecoder.decode("", 1835131011))));
				gamePlayer.setWinDance(DancesManager.getManager().getByName(rs.getString(StringDecoder.decode("", -1556156823))));
			}
			ps.close();
		} catch (SQLException ex) {
			// When a SQL error is thrown partway through, the player keeps any fields already set,
			// and only the exception message is logged.
			Utils.getUtils()
					.log(false,
							new StringBuilder(StringDecoder.decode("", 1189499084))
									.append(ex.getMessage())
									.toString());
		}
	}

	@Override
	public void save(GamePlayer gamePlayer) {
		// The connection is shared and is not closed here. The finally block closes only the
		// statement.
		Connection sql = SkyWars.getDatabase().getConnection();
		PreparedStatement statement = null;
		try {
			StringBuilder query = new StringBuilder();
			query.append(StringDecoder.decode("", -288040450));
			query.append(StringDecoder.decode("", 60149148));
			query.append(StringDecoder.decode("", 1016892978));
			query.append(StringDecoder.decode("", 747964454));
			query.append(StringDecoder.decode("", -331338696));
			query.append(StringDecoder.decode("", 1228347691));
			query.append(StringDecoder.decode("", -406421346));
			statement = sql.prepareStatement(query.toString());
			// The bind order is the name, then the five counters, then the four selection names,
			// then the unique id in position 11. This is the same id that exist and load use to
			// find the row.
			statement.setString(1, gamePlayer.getName());
			statement.setInt(2, gamePlayer.getGamesPlayed());
			statement.setInt(3, gamePlayer.getGamesWon());
			statement.setInt(4, gamePlayer.getKills());
			statement.setInt(5, gamePlayer.getDeaths());
			statement.setInt(6, gamePlayer.getSouls());
			// When nothing is selected, the ternary writes SQL NULL instead of calling getName on
			// null.
			statement.setString(7, gamePlayer.getGameBox() == null ? null : gamePlayer.getGameBox().getName());
			statement.setString(8, gamePlayer.getGameKit() == null ? null : gamePlayer.getGameKit().getName());
			statement.setString(9, gamePlayer.getGameTrail() == null ? null : gamePlayer.getGameTrail().getName());
			statement.setString(10, gamePlayer.getWinDance() == null ? null : gamePlayer.getWinDance().getName());
			statement.setString(11, gamePlayer.getUniqueId().toString());
			statement.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (statement != null)
				try {
					statement.close();
				} catch (SQLException ignored) {
				}
		}
	}

	/**
	 * Each SQLStorage instance starts its own worker thread as it is constructed.
	 */
	public final SaveProcessor saveProcessor = new SaveProcessor();

	public static class SaveProcessor implements Runnable {
		private final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
		private final Thread thread = new Thread(this);
		private boolean running = true;

		public SaveProcessor() {
			thread.start();
		}

		public void submit(Runnable task) {
			try {
				// A LinkedBlockingQueue built without a capacity is bounded only by
				// Integer.MAX_VALUE, so put effectively never waits.
				taskQueue.put(task);
			} catch (InterruptedException ignored) {
			}
		}

		/**
		 * This can return true while the last task taken from the queue is still running.
		 */
		public boolean isEmpty() {
			return taskQueue.isEmpty();
		}

		public void stop() {
			running = false;
			// The interrupt wakes the thread if it is blocked in take. The loop then sees running
			// as false and exits, and any tasks still queued are left unrun.
			thread.interrupt();
		}

		@Override
		public void run() {
			while (this.running) {
				try {
					// take blocks until a task is available, and tasks run one after another in
					// the order they were submitted.
					taskQueue.take().run();
				} catch (InterruptedException ignored) {
				} catch (RuntimeException ex) {
					// A task that throws only prints its stack trace, and the loop goes on to the
					// next task.
					ex.printStackTrace();
				}
			}
		}
	}

}
