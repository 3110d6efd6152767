/*
 * Owns every game object in separate lists, the run's counters and the GameState. setGameState
 * raises a flag that isStateChanged returns and clears, so a caller polling it each frame sees
 * each change once. reset empties every list, zeroes the run's counters and makes a new cannon, so
 * each run starts clean.
 */
package br.com.nortaza.model;

import br.com.nortaza.ShootManyTanks;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything in play, in units of the 9 by 17 camera, and the game state that picks which
 * controller and renderer run.
 */
public class World {
	public static enum GameState {
		TITLE, GAME_RUN, GAME_OVER
	}

	/**
	 * Null when built with the no-argument constructor.
	 */
	public ShootManyTanks game;
	public Title title = new Title();
	public Background background = new Background();
	public GameOver gameOver = new GameOver();
	public Button btnNewGame = new Button(2f, 8.5f, "Play");
	public Button btnLeaderboard = new Button(2f, 6.5f, "Sign in");
	public Cannon cannon = new Cannon();
	public Wall wall = new Wall();
	public List<Tank> tanks = new ArrayList<Tank>();
	public List<CannonBullet> cannonBullets = new ArrayList<CannonBullet>();
	public List<TankBullet> tankBullets = new ArrayList<TankBullet>();
	public List<ExplosionCannonShot> explosionShots = new ArrayList<ExplosionCannonShot>();
	public List<CannonBulletExplosion> cannonBulletExplosions = new ArrayList<CannonBulletExplosion>();
	public List<Explosion> tankExplosions = new ArrayList<Explosion>();
	public List<ExplosionShotWall> explosionShotWall = new ArrayList<ExplosionShotWall>();
	public int currentScore;
	/**
	 * Left alone by reset, so the best score carries from run to run.
	 */
	public int maxScore;
	/**
	 * Wall hits taken this run; in the tests the third one ends it.
	 */
	public int hitCount;
	/** Seconds since the run started; the countdown reads it. */
	public float startCount;
	/** Set by reset, so the release of the touch that pressed Play fires nothing. */
	public boolean resetCalled;
	private GameState gameState = GameState.TITLE;
	// True at the start, so the first state's init runs on the first frame.
	private boolean stateChanged = true;

	public World() {
		this(null);
	}

	public World(ShootManyTanks game) {
		this.game = game;
	}

	public GameState getGameState() {
		return gameState;
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
		stateChanged = true;
	}

	/**
	 * True once after each state change.
	 */
	public boolean isStateChanged() {
		// Read-and-clear: a second call before the next change gives false, so only the first of
		// several callers sees the change.
		boolean changed = stateChanged;
		stateChanged = false;
		return changed;
	}

	/**
	 * 3, 2 and 1 over the run's first three seconds, 0 (GO) in the fourth, then below 0.
	 */
	public int getCountDown() {
		// A startCount of 2.5 gives 1, 3.9 gives 0, and 4.2 gives -1.
		return 3 - (int) startCount;
	}

	public void reset() {
		currentScore = 0;
		hitCount = 0;
		startCount = 0;
		tanks.clear();
		cannonBullets.clear();
		tankBullets.clear();
		explosionShots.clear();
		cannonBulletExplosions.clear();
		tankExplosions.clear();
		explosionShotWall.clear();
		// A new Cannon puts angle back to 90 and its reload timer back to full.
		cannon = new Cannon();
		resetCalled = true;
	}
}
