/*
 * A libGDX screen that also handles its own input and runs a three-state loop (title, run, game
 * over) over one World, carrying the ShootManyTanks instance given at construction. show() passes
 * that instance into the new World and into the title and game-over controllers' public game
 * fields, then registers the screen for input. Each frame, a pending state change first triggers
 * the new state's init(); then the current state's controller updates and its renderer draws.
 * Touches are mapped to world coordinates and passed to WorldController's static touch setter.
 */
package br.com.nortaza.screens;

import br.com.nortaza.ShootManyTanks;
import br.com.nortaza.controller.GameOverController;
import br.com.nortaza.controller.GameRunController;
import br.com.nortaza.controller.TitleController;
import br.com.nortaza.controller.WorldController;
import br.com.nortaza.model.World;
import br.com.nortaza.view.GameOverRenderer;
import br.com.nortaza.view.GameRunRenderer;
import br.com.nortaza.view.TitleRenderer;
import br.com.nortaza.view.WorldRenderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector3;

public class GameScreen implements Screen, InputProcessor {

	private TitleController titleController;
	private GameOverController gameOverController;
	private GameRunController gameRunController;
	private TitleRenderer titleRenderer;
	private GameOverRenderer gameOverRenderer;
	private GameRunRenderer gameRunRenderer;
	public World world;
	/**
	 * Public so other code can reach the owning game; null when the no-argument constructor is
	 * used.
	 */
	public ShootManyTanks game;

	public GameScreen(ShootManyTanks game) {
		this.game = game;
	}

	/**
	 * Leaves game null, and show() then hands that null to World and both controllers.
	 */
	public GameScreen() {
	}

	@Override
	public void show() {
		// Built in show(), so render() and the touch handlers depend on show() having run first;
		// all controllers and renderers below share this World.
		world = new World(game);
		titleRenderer = new TitleRenderer(world, true);
		titleController = new TitleController(world);
		// Only the title and game-over controllers receive the game reference; the run controller
		// gets the World alone.
		titleController.game = game;
		gameRunRenderer = new GameRunRenderer(world, true);
		gameRunController = new GameRunController(world);
		gameOverRenderer = new GameOverRenderer(world, true);
		gameOverController = new GameOverController(world);
		gameOverController.game = game;
		// Touch methods receive input only while this is set; hide() and dispose() reset it to
		// null.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		// init() for the new state runs before its update() and render() in the same frame, so it
		// is prepared before first drawn.
		if (world.isStateChanged()) {
			switch (world.getGameState()) {
			case TITLE:
				titleController.init();
				break;
			case GAME_RUN:
				gameRunController.init();
				break;
			case GAME_OVER:
				gameOverController.init();
				break;
			}
		}

		// The controller updates before its renderer draws, so each frame shows the freshly
		// updated state.
		switch (world.getGameState()) {
		case TITLE:
			titleController.update(delta);
			titleRenderer.render();
			break;
		case GAME_RUN:
			gameRunController.update(delta);
			gameRunRenderer.render();
			break;
		case GAME_OVER:
			gameOverController.update(delta);
			gameOverRenderer.render();
			break;
		}
	}

	@Override
	public void resize(int width, int height) {
		// Size and fonts are static on WorldRenderer, so one call serves all three renderers.
		WorldRenderer.setSize(width, height);
		WorldRenderer.initFonts();
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning true reports key events as handled though they are otherwise ignored.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Vector3 pos = new Vector3(x, y, 0);
		// The shared camera's unproject converts window pixels, y downward, into world units.
		WorldRenderer.cam.unproject(pos);
		WorldController.setTouch(WorldController.ETouch.DOWN, pos.x, pos.y);
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Vector3 pos = new Vector3(x, y, 0);
		WorldRenderer.cam.unproject(pos);
		WorldController.setTouch(WorldController.ETouch.UP, pos.x, pos.y);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Vector3 pos = new Vector3(x, y, 0);
		WorldRenderer.cam.unproject(pos);
		WorldController.setTouch(WorldController.ETouch.DRAGGED, pos.x, pos.y);
		// Returns false, reporting the drag as unhandled although its position was stored.
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}
