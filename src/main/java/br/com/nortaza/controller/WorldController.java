/*
 * Base for the screen controllers. The world and the touch state are static, so every controller
 * instance shares them, and setTouch is how input reaches them. Subclasses implement init, update
 * and processInput. The shared helpers test collisions as rotated rectangles and handle the Play
 * and leaderboard buttons.
 */
package br.com.nortaza.controller;

import br.com.nortaza.ShootManyTanks;
import br.com.nortaza.model.CannonBullet;
import br.com.nortaza.model.Explosion;
import br.com.nortaza.model.ExplosionShotWall;
import br.com.nortaza.model.Tank;
import br.com.nortaza.model.TankBullet;
import br.com.nortaza.model.Touch;
import br.com.nortaza.model.Wall;
import br.com.nortaza.model.World;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;

import java.util.ArrayList;
import java.util.List;

public abstract class WorldController {
	public static enum ETouch {
		LEFT, RIGHT, FIRE, NONE, UP, DRAGGED, LOADING_FIRE, DOWN
	}

	public ShootManyTanks game;
	static World world;
	float secondsSinceLastTank;
	int tankCountLevel = 0;
	Touch lastTouch;
	static ETouch touch;
	static Touch touchPoint;
	boolean buttonPressed;

	public WorldController(World world) {
		this.world = world;
		this.touch = ETouch.NONE;
	}
	
	public abstract void init();
	
	public abstract void update(float delta);

	abstract void processInput(float delta);

	public void firePressed() {
		CannonBullet newShot = world.cannon.shoot();
		if (newShot != null) {
			world.cannonBullets.add(newShot);
		}
	}

	void commonUpdate(float delta) {
		processInput(delta);
	}

	/**
	 * Each cannon bullet destroys at most one tank, for 10 points and an explosion. Tanks in the
	 * same column above the hit have columnLine lowered, but not below 5. Bullets that hit are
	 * removed after the loop.
	 */
	void checkCannonBulletColision() {
		List<CannonBullet> bulletsHit = new ArrayList<CannonBullet>();
		for (CannonBullet bullet : world.cannonBullets) {
			float xTankHit = -1, yTankHit = -1;
			Polygon bulletPolygon = createPoly(bullet.position.x,
					bullet.position.y, CannonBullet.WIDTH, 
					CannonBullet.sprite.getHeight(), bullet.angle);


			for (Tank tank : world.tanks) {
				Polygon tankP = createPoly(tank.position.x, tank.position.y,
												   Tank.sprite.getWidth(), Tank.sprite.getHeight(), 0);

				if (Intersector.overlapConvexPolygons(bulletPolygon, tankP)) {
					world.currentScore += 10;

					// The break right after this removal stops the loop from continuing over the
					// list it has just changed.
					world.tanks.remove(tank);

					xTankHit = tank.position.x;
					yTankHit = tank.position.y;
					bulletsHit.add(bullet);
					world.tankExplosions.add(new Explosion(
							tank.position.x - Tank.sprite.getWidth() / 2,
							tank.position.y - Tank.sprite.getHeight() / 2,
							 1.5f));
					break;
				}
			}
			// -1 means no hit; a tank counts as being in the hit column only when its x is exactly
			// equal.
			if (xTankHit > -1) {
				for (Tank tank : world.tanks) {
					if (tank.position.x == xTankHit && tank.position.y > yTankHit) {
						if (tank.columnLine > 5.0f) {
							tank.columnLine--;
						}
					}
				}
			}
		}
		world.cannonBullets.removeAll(bulletsHit);
	}

	void checkTankBulletColisionWall() {
		List<TankBullet> bulletsHit = new ArrayList<TankBullet>();
		for (TankBullet bullet : world.tankBullets) {
			Polygon bulletPolygon = createPoly(bullet.position.x,
					bullet.position.y, TankBullet.WIDTH, TankBullet.sprite.getHeight(), 0);

			Polygon wallPolygon = createPoly(world.wall.position.x,
					world.wall.position.y, Wall.sprite.getWidth(), Wall.sprite.getHeight(), 0);

			if (Intersector.overlapConvexPolygons(bulletPolygon, wallPolygon)) {
				// Each overlap counts toward the three-hit game over; the break limits this to one
				// wall hit per call.
				world.hitCount++;
				bulletsHit.add(bullet);
				world.explosionShotWall.add(new ExplosionShotWall(
						bullet.position.x - TankBullet.sprite.getWidth() / 2,
						bullet.position.y - TankBullet.sprite.getHeight() / 2, 0.5f));
				break;
			}
		}
		world.tankBullets.removeAll(bulletsHit);
	}

	/**
	 * Builds a width-by-height rectangle with corners counter-clockwise from (x, y), rotated by
	 * angulo degrees about its centre; x 1, y 2, width 0.5 and height 1 rotate about (1.25, 2.5).
	 */
	public static Polygon createPoly(float x, float y, float width, float height, float angulo) {

		float x1 = x, y1 = y,
				x2 = x1, y2 = y1 + height,
				x3 = x1 + width, y3 = y2,
				x4 = x3, y4 = y1;

		Polygon poly = new Polygon(new float[] { x1, y1, x4, y4, x3, y3, x2, y2 });

		poly.setOrigin(width / 2 + x, height / 2 + y);
		poly.setRotation(angulo);
		return poly;
	}

	public ETouch getTouch() {
		return touch;
	}

	public Touch getTouchPoint() {
		return touchPoint;
	}

	/**
	 * Static, so it can be called without a controller instance; every controller then sees the
	 * new point and touch type.
	 */
	public static void setTouch(ETouch touchN, float x, float y) {
		touchPoint = new Touch(x, y);
		touch = touchN;
	}
	
	public boolean isButtonPressed() {
		return buttonPressed;
	}

	public void setButtonPressed(boolean buttonPressed) {
		this.buttonPressed = buttonPressed;
	}

	public void checkPlayButtonPressed() {
		// Play button
		if (world.btnNewGame.getBoundingBox().contains(lastTouch.x, lastTouch.y)) {
			// Order matters: showAirpushAd runs while firstPlay is still true on the first press,
			// so no ad shows before the first game.
			world.reset();
			world.setGameState(World.GameState.GAME_RUN);
            game.androidInterface.showAirpushAd();
            game.firstPlay = false;
		}
	}

	public void checkHighScoresButtonPressed() {
		// Only on Android and iOS. A press while not signed in and not connecting starts login and
		// shows "Connecting..."; once signed in, a press opens the leaderboard.
		if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
			if (world.btnLeaderboard.getBoundingBox().contains(lastTouch.x, lastTouch.y)) {
				if (!world.game.androidInterface.isLoggedIn() &&
						!world.game.androidInterface.isConnecting()) {
					world.game.androidInterface.login();
					world.btnLeaderboard.label = "Connecting...";
				}
				if (world.game.androidInterface.isLoggedIn()) {
					world.game.androidInterface.showLeaderBoard();
				}
			}			
		}
	}
}
