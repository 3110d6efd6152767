/*
 * Draws the title screen by layering shared WorldRenderer steps, each later call painting over the
 * earlier ones.
 */
package br.com.nortaza.view;

import br.com.nortaza.model.World;

public class TitleRenderer extends WorldRenderer {

	public TitleRenderer(World world, boolean debug)
	{
		super(world, debug);
	}
	
	@Override
	public void render()
	{
		commonRender();
		drawGameTitle();
		drawNewGameButton();
		drawLeaderbordButton();
		drawTitleScore();
	}
}
