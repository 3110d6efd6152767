/*
 * Draws the game-over screen by layering shared WorldRenderer steps, each later call painting over
 * the earlier ones.
 */
package br.com.nortaza.view;

import br.com.nortaza.model.World;

public class GameOverRenderer extends WorldRenderer {

	public GameOverRenderer(World world, boolean debug)
	{
		super(world, debug);
	}
	
	@Override
	public void render() {
		commonRender();
		drawGameOver();
		drawNewGameButton();
		drawLeaderbordButton();
		drawGameOverScore();
	}

}
