/*
 * Per-frame play logic. After the start countdown it spawns tanks at a rising rate and moves
 * bullets, tanks and explosions. It drops anything that leaves the field or finishes and runs both
 * collision checks. The third wall hit ends the game. Releasing a touch fires the cannon, and
 * dragging turns it.
 */
package br.com.nortaza.controller;

import br.com.nortaza.model.CannonBullet;
import br.com.nortaza.model.CannonBulletExplosion;
import br.com.nortaza.model.Explosion;
import br.com.nortaza.model.ExplosionCannonShot;
import br.com.nortaza.model.ExplosionShotWall;
import br.com.nortaza.model.Tank;
import br.com.nortaza.model.TankBullet;
import br.com.nortaza.model.World;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class GameRunController extends WorldController {

	public GameRunController(World world) {
		super(world);
	}
	
	@Override
	public void init() {
		// Spawn settings are static on Tank, so each new game resets them: speed -3 and one tank
		// every 2 seconds.
		Tank.speed = -3;
		Tank.tankCreationInterval = 2;
	}

	
	@Override
	public void update(float delta) {
		world.startCount += delta;
		// While the countdown is above -1, only startCount advances; nothing moves or spawns.
		if (world.getCountDown() > -1) {
			return;
		}
		
		commonUpdate(delta);
		
		// hitCount grows in checkTankBulletColisionWall, so the third wall hit ends the game
		// before anything else happens this frame.
		if (world.hitCount >= 3) {
			world.setGameState(World.GameState.GAME_OVER);
			return;
		}
		
		if (secondsSinceLastTank > Tank.tankCreationInterval) {
			secondsSinceLastTank = 0;
			// Picks a column from 0 to 8 inclusive and counts the tanks already inside it; the new
			// tank gets tankCount + 5 as its third argument. Half the leftover width centres it: a
			// sprite width of 0.6 gives x = randomX + 0.2.
			int randomX = MathUtils.random(0, 8);
			int tankCount = 0;
			for (Tank t : world.tanks) {
				if (t.position.x > randomX && 
						t.position.x < randomX + 1) {
					tankCount++;
				}
			}
			
			world.tanks.add(new Tank(randomX + (1 - Tank.sprite.getWidth()) / 2, 
									 17.0f, tankCount + 5));
			// On every third tank the interval shrinks by 5% (2 s to 1.9 s), and while its
			// magnitude is below 10 the speed grows by 3.5% (-3 to -3.105); both stop once the
			// interval reaches its 0.5 s floor.
			tankCountLevel++;
			if (tankCountLevel >= 3) {
				tankCountLevel = 0;
				if (Tank.tankCreationInterval > 0.5f) {
					Tank.tankCreationInterval -= Tank.tankCreationInterval * 0.05f;					
					
					if (Math.abs(Tank.speed) < 10) {
						Tank.speed = Tank.speed + (Tank.speed * 0.035f);
					}
					
					if (Tank.tankCreationInterval < 0.5f) {
						Tank.tankCreationInterval = 0.5f;								
					}
				}
			}			
		}
		secondsSinceLastTank += delta;

		List<CannonBullet> cannonBulletsOutOfScreen = new ArrayList<CannonBullet>();
		List<Tank> tanksOutOfScreen = new ArrayList<Tank>();

		for (CannonBullet cannonBullet : world.cannonBullets) {
			
			cannonBullet.update(delta);
			
			// Drops bullets outside x -0.5 to 9.5 or y -0.5 to 17.5.
			if (cannonBullet.position.x > 9.5f ||
				cannonBullet.position.x < -0.5f ||
				cannonBullet.position.y > 17.5f || 
				cannonBullet.position.y < -0.5f) {
				cannonBulletsOutOfScreen.add(cannonBullet);
			}
		}

		world.cannonBullets.removeAll(cannonBulletsOutOfScreen);
		world.tanks.removeAll(tanksOutOfScreen);

		// Only a stopped tank at y 5 or below fires, and each shot adds a muzzle flash placed
		// relative to the bullet.
		for (Tank tank : world.tanks) {
			tank.update(delta);
			if (tank.tankStoped) {
				if (tank.position.y <= 5.0f) {
					if (tank.timeSinceLastShot >= 1.0f) { //1s between shoots
						TankBullet tb = tank.shoot();
						world.tankBullets.add(tb);
						ExplosionCannonShot explosionShot = new ExplosionCannonShot(tb.position.x - 0.1f, 
								tb.position.y - 0.2f, 0.4f);//width
						world.explosionShots.add(explosionShot);
					}
				}
			}
		}
		List<TankBullet> tankBulletsOutOfScreen = new ArrayList<TankBullet>();
		for (TankBullet tankBullet : world.tankBullets) {
			
			tankBullet.update(delta);
			
			// A tank bullet that reaches y 2 takes 5 points, never going below 0, and is dropped.
			if (tankBullet.position.y <= 2.0f) {
				tankBulletsOutOfScreen.add(tankBullet);
				if (world.currentScore - 5 >= 0) {
					world.currentScore = world.currentScore - 5;
				} else { 
					world.currentScore = 0;
				}
			}
		}

		world.tankBullets.removeAll(tankBulletsOutOfScreen);

		// Collisions run after movement, so they test this frame's positions.
		checkCannonBulletColision();	
		checkTankBulletColisionWall();

		List<CannonBulletExplosion> cannonBulletExplosionsFinished = new ArrayList<CannonBulletExplosion>();
		for (CannonBulletExplosion exp : world.cannonBulletExplosions) {
			if(exp != null) {
				exp.update(delta);
				
				if (exp.finished) {
					cannonBulletExplosionsFinished.add(exp);
				}
			}
		}

		//Clears away every explosion that is finished.
		//removeAll(list) is way more efficient than remove(elem) repeatedly in a loop!
		world.cannonBulletExplosions.removeAll(cannonBulletExplosionsFinished);

		List<Explosion> tankExplosionsFinished = new ArrayList<Explosion>();
		for (Explosion exp : world.tankExplosions) {

			exp.update(delta);

			if (exp.finished) {
				tankExplosionsFinished.add(exp);
			}
		}
		world.tankExplosions.removeAll(tankExplosionsFinished);
		
		List<ExplosionCannonShot> explosionsShotFinished = new ArrayList<ExplosionCannonShot>();
		for (ExplosionCannonShot exp : world.explosionShots) {
			
			exp.update(delta);
			
			if (exp.finished) {
				explosionsShotFinished.add(exp);
			}
		}
		world.explosionShots.removeAll(explosionsShotFinished);
		
		List<ExplosionShotWall> explosionsShotWallFinished = new ArrayList<ExplosionShotWall>();
		for (ExplosionShotWall exp : world.explosionShotWall) {
			
			exp.update(delta);
			
			if (exp.finished) {
				explosionsShotWallFinished.add(exp);
			}
		}
		world.explosionShotWall.removeAll(explosionsShotWallFinished);

		world.cannon.update(delta);
	}
	
	@Override
	void processInput(float delta) {
		// On release the touch is marked consumed, then the cannon fires if its shoot returns a
		// bullet; if world.resetCalled is set, this release only clears the flag.
		if (touch.equals(ETouch.UP)) {
			setTouch(ETouch.NONE, touchPoint.x, touchPoint.y);
			if (!world.resetCalled) {
				CannonBullet cannonBullet  = world.cannon.shoot();
				if (cannonBullet != null) {
					world.cannonBullets.add(cannonBullet);
					ExplosionCannonShot explosionShot = new ExplosionCannonShot(cannonBullet.position.x - 0.28f, 
							cannonBullet.position.y - 0.05f, 0.7f);//width
					world.explosionShots.add(explosionShot);		
				}
			}
			else {
				world.resetCalled = false;
			}	
			lastTouch = null;
		} else if (touch.equals(ETouch.DRAGGED)) {
			// Dragging turns the cannon 30 degrees per unit moved left: lastTouch.x 4 and touch x
			// 3.5 add 15 degrees. A step that would leave 0 to 180 is skipped whole, not clamped.
			float diference = 0;
			if (lastTouch != null) {
				diference = lastTouch.x - touchPoint.x;
			}
			if (world.cannon.angle + (diference * 30) >= 0 && 
					world.cannon.angle + (diference * 30) <= 180) {
				world.cannon.angle = world.cannon.angle + (diference * 30);
			}
			lastTouch = touchPoint;
		}
	}
}
