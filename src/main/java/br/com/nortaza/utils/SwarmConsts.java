/*
 * Groups constants in nested holder classes; only App and Leaderboard hold values, and the class
 * is visible within this package alone.
 */
package br.com.nortaza.utils;

class SwarmConsts {

	public static class Achievement {
	}

	public static class App {
		public static final int APP_ID = 0;
		public static final String APP_AUTH = "YOUR_SWARM_APP_AUTH";
	}

	public static class Leaderboard {
		public static final int SMT_LEADERBOARD_ID = 16624;
		public static final int CHUPA_JAMPA_TESTE_ID = 16634;

	}

	public static class StoreCategory {
	}

	public static class StoreItem {
	}

	public static class StoreItemListing {
	}
}
