/*
 * Draws the running game: while the world's countdown is zero or above it shows the cannon, a
 * centred countdown and tutorial hints; once below zero it draws the play field. Text is drawn in
 * pixel coordinates scaled by ppuX and ppuY through spriteBatchDebug, while the tutorial sprite is
 * sized and placed in world units through spriteBatch.
 */
package br.com.nortaza.view;

import br.com.nortaza.model.CannonBullet;
import br.com.nortaza.model.TankBullet;
import br.com.nortaza.model.World;
import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameRunRenderer extends WorldRenderer {

	private Sprite tutorialSprite;
	public GameRunRenderer(World world, boolean debug)
	{
		super(world, debug);
		if(tutorialSprite == null)
			tutorialSprite = SpriteUtil.createSprite("images/slide_tutorial.png", 3);
	}
	
	@Override
	public void render() {
		commonRender();
		// Negative countdown means play has started; later draws here end up on top, so the cannon
		// covers explosions and bullets.
		if(world.getCountDown() < 0)
		{
			drawTanks();
			
			for(CannonBullet bala : world.cannonBullets)
				drawBullets(bala, world.cannon, Color.BLACK, ShapeRenderer.ShapeType.Filled);
			
			for(TankBullet bala : world.tankBullets)
				drawBullets(bala, world.cannon, Color.BLACK, ShapeRenderer.ShapeType.Filled);
			
			drawExplosions();
			drawGameScore();
			drawCannon();
			drawLives();
		}
		else
		{
			drawCannon();
			// Counts of 1 or more are shown as their value; anything between 0 and 1 shows "GO".
			CharSequence strCount = String.valueOf(((world.getCountDown() >= 1) ? world.getCountDown() : "GO"));
			spriteBatchDebug.begin();
			
			final BitmapFont.TextBounds strCountBounds = fontCount.getBounds(strCount);
			fontCount.setColor(Color.BLACK);
			// The x works out to (ppuX × CAMERA_WIDTH − text width) / 2, centring the text: with
			// ppuX 50, CAMERA_WIDTH 10 and text 100 px wide, x = 200 px in a 500 px row.
			fontCount.draw(spriteBatchDebug, strCount, ppuX*((CAMERA_WIDTH - strCountBounds.width/ppuX)/2.0f), ppuY*11);
			fontCount.setColor(Color.WHITE);
			// The white copy sits titleShadowSize left and up of the black one, leaving the black
			// visible as a drop shadow.
			fontCount.draw(spriteBatchDebug, strCount, ppuX*((CAMERA_WIDTH - strCountBounds.width/ppuX)/2.0f) - titleShadowSize, ppuY*11 + titleShadowSize);
			spriteBatchDebug.end();
			
			CharSequence strTutSlide = "SLIDE TO MOVE THE CANNON";
			CharSequence strTutShoot = "RELEASE FINGER TO SHOOT!";
			
			float x = 0.35f;
			float y = 2.8f;
			spriteBatchDebug.begin();
			
			fontTutorial.setColor(Color.BLACK);
			fontTutorial.draw(spriteBatchDebug, strTutSlide, ppuX*x, ppuX*y);
			fontTutorial.setColor(Color.WHITE);
			fontTutorial.draw(spriteBatchDebug, strTutSlide, ppuX*x - 1, ppuX*y+1);
			
			fontTutorial.setColor(Color.BLACK);
			// The shoot hint sits 5 units to the right of the slide hint, both at the same height.
			fontTutorial.draw(spriteBatchDebug, strTutShoot, ppuX*(5+x), ppuX*y);
			fontTutorial.setColor(Color.WHITE);
			fontTutorial.draw(spriteBatchDebug, strTutShoot, ppuX*(5+x) - 1, ppuX*y+1);
			spriteBatchDebug.end();
			spriteBatch.begin();
			tutorialSprite.setPosition(0.5f, 0.7f);
			tutorialSprite.draw(spriteBatch);
			spriteBatch.end();
		}
	}
}
