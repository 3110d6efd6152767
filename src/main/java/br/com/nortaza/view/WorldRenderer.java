/*
 * Base renderer that draws one shared World through a 9 by 17 world-unit orthographic camera. The
 * world, camera, pixels-per-unit factors and fonts are static, so every renderer instance shares
 * them. setSize must run before initFonts, because the font scales are computed from ppuX.
 * Subclasses implement render; commonRender updates the camera, gives its projection to the sprite
 * batch and two shape renderers, and draws the background. Sprites are placed in world units
 * through spriteBatch, while text goes through spriteBatchDebug, which never gets the camera
 * projection, so text positions are converted to pixels with ppuX and ppuY.
 */
package br.com.nortaza.view;

import br.com.nortaza.model.Background;
import br.com.nortaza.model.Button;
import br.com.nortaza.model.Cannon;
import br.com.nortaza.model.CannonBullet;
import br.com.nortaza.model.CannonBulletExplosion;
import br.com.nortaza.model.Explosion;
import br.com.nortaza.model.ExplosionCannonShot;
import br.com.nortaza.model.ExplosionShotWall;
import br.com.nortaza.model.GameOver;
import br.com.nortaza.model.Life;
import br.com.nortaza.model.Tank;
import br.com.nortaza.model.TankBullet;
import br.com.nortaza.model.Title;
import br.com.nortaza.model.World;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

public abstract class WorldRenderer {
	/**
	 * The visible world is 9 by 17 units, and setSize divides the screen size by these to get ppuX
	 * and ppuY.
	 */
	public static final float CAMERA_WIDTH = 9f;
	public static final float CAMERA_HEIGHT = 17f;

	/**
	 * Static, so each new renderer replaces the world seen by all existing instances.
	 */
	static World world;
	public static OrthographicCamera cam;

	ShapeRenderer debugRenderer = new ShapeRenderer();
	ShapeRenderer mainRenderer = new ShapeRenderer();
	ShapeRenderer balaRenderer = new ShapeRenderer();

	private static int width;
	private static int height;
	/**
	 * Pixels per world unit; for example a 720 by 1360 screen gives ppuX = 720/9 = 80 and ppuY =
	 * 1360/17 = 80.
	 */
	static float ppuX; 
	static float ppuY; 

	SpriteBatch spriteBatch;
	SpriteBatch spriteBatchDebug;
	boolean initializedFonts = false;

	static BitmapFont fontScore;
	static BitmapFont fontCount;
	static BitmapFont fontTutorial;
	/**
	 * Offsets are in pixels, because they are applied on the pixel-space text batch.
	 */
	static int titleShadowSize = 5;
	static int shadowSize = 3;

	public WorldRenderer (World world, boolean debug) {
		
		WorldRenderer.world = world;
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		// Centering the camera at (4.5, 8.5) maps world (0,0) to the bottom-left screen corner.
		cam.position.set(CAMERA_WIDTH/2f, CAMERA_HEIGHT/2f, 0);
		spriteBatch = new SpriteBatch();
		spriteBatchDebug = new SpriteBatch();
	}

	public static void initFonts(){
		// On a re-init the old fonts are disposed to free their textures, which assumes all three
		// were created together.
		if (fontScore != null) {
			fontScore.dispose();
			fontCount.dispose();
			fontTutorial.dispose();
		}
		fontScore = new BitmapFont(Gdx.files.internal("font/hiero_new_30.fnt"));
		// Scales the 30px font to ppuX/2 pixels, about half a world unit; with ppuX = 80 the scale
		// is 40/30 ≈ 1.33.
		fontScore.setScale((ppuX/2f)/30f);
		fontCount = new BitmapFont(Gdx.files.internal("font/hiero_new_240.fnt"));
		// Scales the 240px font to four world units; the tutorial font below uses ppuX/140, about
		// 0.21 units.
		fontCount.setScale((ppuX*4f)/240f);
		fontTutorial = new BitmapFont(Gdx.files.internal("font/hiero_new_30.fnt"));
		fontTutorial.setScale((ppuX/2f)/70f);	
	}

	public static void setSize (int w, int h) {
		width = w;
		height = h;
		// Integer width divided by a float constant gives float division, so no precision is lost
		// to truncation.
		ppuX = width / CAMERA_WIDTH;
		ppuY = height / CAMERA_HEIGHT;
	}

	public abstract void render();

	protected void commonRender () {
		// The camera must be updated before combined is read, or the batches would get last
		// frame's matrix.
		cam.update();
		spriteBatch.setProjectionMatrix(cam.combined);
		mainRenderer.setProjectionMatrix(cam.combined);
		balaRenderer.setProjectionMatrix(cam.combined);
		drawBackground();
	}

	void drawGameScore(){
		CharSequence currentScore = "Score " + world.currentScore;
		spriteBatchDebug.begin();

		fontScore.setColor(Color.BLACK);
		// Black is drawn first, then white on top, shifted shadowSize pixels left and up, so the
		// black shows as a shadow down and to the right.
		fontScore.draw(spriteBatchDebug, currentScore, ppuX*0.5f, ppuY*15f);
		fontScore.setColor(Color.WHITE);
		fontScore.draw(spriteBatchDebug, currentScore, ppuX*0.5f-shadowSize, ppuY*15f+shadowSize);
		spriteBatchDebug.end();
	}

	void drawLoadingScreen(){
		CharSequence loading = "Loading...";
		spriteBatchDebug.begin();

		fontScore.setColor(Color.BLACK);
		fontScore.draw(spriteBatchDebug, loading, ppuX*0.5f, ppuY*15f);
		fontScore.setColor(Color.WHITE);
		fontScore.draw(spriteBatchDebug, loading, ppuX*0.5f-shadowSize, ppuY*15f+shadowSize);
		spriteBatchDebug.end();
	}

	void drawTitleScore(){
		CharSequence maxScore = "Max Score " + world.maxScore;
		spriteBatchDebug.begin();
		BitmapFont.TextBounds txtMaxScoreBounds = fontScore.getBounds(maxScore);
		// Centers the text: pixel width is turned into world units, subtracted from 9, halved and
		// scaled back; with ppuX = 80 and 200px text, x = (720 − 200)/2 = 260.
		float x = ppuX*((CAMERA_WIDTH - txtMaxScoreBounds.width/ppuX)/2);
		float y = ppuY*5f;
		fontScore.setColor(Color.BLACK);
		fontScore.draw(spriteBatchDebug, maxScore, x, y);
		fontScore.setColor(Color.WHITE);
		fontScore.draw(spriteBatchDebug, maxScore, x-shadowSize, y+shadowSize);
		spriteBatchDebug.end();
	}

	void drawGameOverScore(){
		CharSequence maxScore = "Max Score " + world.maxScore;
		CharSequence currentScore = "Score " + world.currentScore;
		spriteBatchDebug.begin();
		BitmapFont.TextBounds txtMaxScoreBounds = fontScore.getBounds(maxScore);
		BitmapFont.TextBounds txtCurrentScoreBounds = fontScore.getBounds(currentScore);
		float xCurrentScore = ppuX*((CAMERA_WIDTH - txtCurrentScoreBounds.width/ppuX)/2);
		float xMaxScore = ppuX*((CAMERA_WIDTH - txtMaxScoreBounds.width/ppuX)/2);
		fontScore.setColor(Color.BLACK);
		// Current score sits one world unit above max score, at y = 5 and 4 units converted to
		// pixels.
		fontScore.draw(spriteBatchDebug, currentScore, xCurrentScore, ppuY*5f);
		fontScore.draw(spriteBatchDebug, maxScore, xMaxScore, ppuY*4f);
		fontScore.setColor(Color.WHITE);
		fontScore.draw(spriteBatchDebug, currentScore, xCurrentScore-shadowSize, ppuY*5f+shadowSize);
		fontScore.draw(spriteBatchDebug, maxScore, xMaxScore-shadowSize, ppuY*4f+shadowSize);
		spriteBatchDebug.end();
	}

	void drawGameTitle(){	
		spriteBatch.begin();
		spriteBatch.draw(Title.texture, world.title.getPosition().x, world.title.getPosition().y, world.title.getWidth(), world.title.getHeight());
		spriteBatch.end();
	}

	void drawNewGameButton(){ 
		// One static sprite serves every button, so it must be repositioned before each draw.
		Button.sprite.setPosition(world.btnNewGame.position.x, world.btnNewGame.position.y);
		spriteBatch.begin();
		Button.sprite.draw(spriteBatch);
		spriteBatch.end();

		CharSequence strNewGame = String.valueOf(world.btnNewGame.label);
		BitmapFont.TextBounds txtNewGameBounds = fontScore.getBounds(strNewGame);
		spriteBatchDebug.begin();
		fontScore.setColor(Color.BLACK);	              
		// The label is centered like the score, nudged 5 pixels right, and placed 0.95 world units
		// above the button's y.
		fontScore.draw(spriteBatchDebug, strNewGame, ppuX*((CAMERA_WIDTH - txtNewGameBounds.width/ppuX)/2) + 5 , ppuY*(world.btnNewGame.position.y + 0.95f));
		fontScore.setColor(Color.WHITE);
		fontScore.draw(spriteBatchDebug, strNewGame, ppuX*((CAMERA_WIDTH - txtNewGameBounds.width/ppuX)/2)-shadowSize + 5, ppuY*(world.btnNewGame.position.y + 0.95f) + shadowSize);
		spriteBatchDebug.end();
	}

	void drawLeaderbordButton(){
		Button.sprite.setPosition(world.btnLeaderboard.position.x, world.btnLeaderboard.position.y);

		// The small icon is offset 0.3 and 0.38 world units inside the button's corner.
		Button.spriteGooglePlus.setPosition(world.btnLeaderboard.position.x+0.3f, world.btnLeaderboard.position.y+0.38f);
		spriteBatch.begin();
		Button.sprite.draw(spriteBatch);

		// The icon is drawn only when the trimmed label is exactly "Sign in".
		if(world.btnLeaderboard.label.trim().equals("Sign in"))
			Button.spriteGooglePlus.draw(spriteBatch);
		spriteBatch.end();

		CharSequence strLeaderboard = String.valueOf(world.btnLeaderboard.label);
		BitmapFont.TextBounds txtLeaderBoardBounds = fontScore.getBounds(strLeaderboard);
		spriteBatchDebug.begin();
		fontScore.setColor(Color.BLACK);	              
		fontScore.draw(spriteBatchDebug, strLeaderboard, ppuX*((CAMERA_WIDTH - txtLeaderBoardBounds.width/ppuX)/2) + 5, ppuY*(world.btnLeaderboard.position.y + 0.95f));
		fontScore.setColor(Color.WHITE);
		fontScore.draw(spriteBatchDebug, strLeaderboard, ppuX*((CAMERA_WIDTH - txtLeaderBoardBounds.width/ppuX)/2)-shadowSize + 5, ppuY*(world.btnLeaderboard.position.y + 0.95f) + shadowSize);
		spriteBatchDebug.end();
	}

	void drawGameOver(){
		spriteBatch.begin();
		GameOver.sprite.setPosition(world.gameOver.position.x, world.gameOver.position.y);
		GameOver.sprite.draw(spriteBatch);
		spriteBatch.end();
	}

	void drawLives(){ 
		// The first life icon is always drawn at x = 0.5, whatever the hit count.
		Life.sprite.setPosition(0.5f ,13.5f);
		spriteBatch.begin();
		Life.sprite.draw(spriteBatch);
		spriteBatch.end();

		// The loop adds 2 − hitCount more icons, for 3 − hitCount in all; with hitCount 0, icons
		// sit at x = 0.5, 1.0 and 1.5, and from hitCount 2 on the loop adds none.
		for (int i = 0; i < 3-world.hitCount-1; i++) {
			// Each step reads the sprite's last x, so the reset above is what keeps the row from
			// drifting between frames.
			Life.sprite.setPosition(Life.sprite.getX()+0.5f, 13.5f);
			spriteBatch.begin();
			Life.sprite.draw(spriteBatch);
			spriteBatch.end();
		}
	}

	void drawBackground(){
		spriteBatch.begin();
		spriteBatch.draw(Background.texture, world.background.getPosition().x, world.background.getPosition().y, world.background.getWidth(), world.background.getHeight());
		spriteBatch.end();
	}

	void drawBullets(Object bulletO, Cannon cannon, Color color, ShapeRenderer.ShapeType shapeType){
		
		spriteBatch.begin();
		
		if(bulletO instanceof TankBullet) {

			TankBullet bullet = (TankBullet) bulletO;

			TankBullet.sprite.setPosition(bullet.position.x, bullet.position.y);
			TankBullet.sprite.draw(spriteBatch);	
		} else {

			// Any object that is not a TankBullet is cast to CannonBullet, so another type throws
			// ClassCastException.
			CannonBullet bullet = (CannonBullet) bulletO;

			CannonBullet.sprite.setPosition(bullet.position.x, bullet.position.y);
			// Rotating about the sprite's center with angle − 90 means an angle of 90 draws the
			// sprite unrotated.
			CannonBullet.sprite.setOrigin(CannonBullet.sprite.getWidth() / 2, CannonBullet.sprite.getHeight() / 2);
			CannonBullet.sprite.setRotation(bullet.angle - 90);
			CannonBullet.sprite.draw(spriteBatch);		
		}
		spriteBatch.end();
	}

	void drawTanks(){
		spriteBatch.begin();
		for (Tank tanque : world.tanks) {
			Tank.sprite.setPosition(tanque.position.x, tanque.position.y);
			Tank.sprite.draw(spriteBatch);	
		}
		spriteBatch.end();
	}

	void drawCannon(){
		Cannon cannon = world.cannon;

		Cannon.sprite.setPosition(cannon.position.x, cannon.position.y);
		// The cannon pivots around a point 26% up from its bottom edge instead of its center.
		Cannon.sprite.setOrigin(Cannon.sprite.getWidth() / 2, Cannon.sprite.getHeight() * 0.26f);
		Cannon.sprite.setRotation(cannon.angle - 90);
		spriteBatch.begin();
		Cannon.sprite.draw(spriteBatch);		
		spriteBatch.end();
	}
	
	void drawExplosions(){
		// Each explosion opens and closes its own batch.
		for (Explosion explosion : world.tankExplosions) {
			spriteBatch.begin();
			spriteBatch.draw(explosion.currentFrame, explosion.position.x, explosion.position.y, explosion.diameter, explosion.diameter);
			spriteBatch.end();
		}
		
		for (CannonBulletExplosion cannonBulletExplosion : world.cannonBulletExplosions) {
			spriteBatch.begin();
			// Cannon bullet explosions always use a fixed 2 by 2 world-unit size, not a
			// per-explosion diameter.
			spriteBatch.draw(cannonBulletExplosion.currentFrame, cannonBulletExplosion.position.x, cannonBulletExplosion.position.y, 2f, 2f);
			spriteBatch.end();
		}
		
		for (ExplosionCannonShot exp : world.explosionShots) {
			// Only this list skips null entries and entries without a current frame.
			if(exp == null || exp.currentFrame == null) {
				continue;
			}
			spriteBatch.begin();
			spriteBatch.draw(exp.currentFrame, exp.position.x, exp.position.y, exp.diameter, exp.diameter);
			spriteBatch.end();
		}
		
		// ExplosionShotWall
		for (ExplosionShotWall exp : world.explosionShotWall) {
			spriteBatch.begin();
			spriteBatch.draw(exp.currentFrame, exp.position.x, exp.position.y, exp.diameter, exp.diameter);
			spriteBatch.end();
		}
	}

	void drawPoint(Vector2 point, Color color){
		mainRenderer.begin(ShapeRenderer.ShapeType.Line);
		// Resets the transform so the circle is drawn in plain world units under the camera
		// projection set in commonRender; it has radius 0.05 and 10 segments.
		mainRenderer.identity();			
		mainRenderer.setColor(color);
		mainRenderer.circle(point.x, point.y, 0.05f, 10);
		mainRenderer.end();
	}

}
