/*
 * A libGDX screen that also handles its own input and runs a three-state loop (title, run, game
 * over) over one World. show() builds that World and a controller and renderer for each state, all
 * sharing it, then registers the screen for input, so render() and the touch handlers rely on
 * show() having run first. Each frame, a pending state change first triggers the new state's
 * init(); then the current state's controller updates and its renderer draws. Touches are mapped
 * to world coordinates and passed to WorldController's static touch setter.
 */
package br.com.nortaza.screens;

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

public class Game implements Screen, InputProcessor {

	private World world;
	private TitleRenderer titleRenderer;
	private TitleController titleController;
	private GameRunRenderer gameRunRenderer;
	private GameRunController gameRunController;
	private GameOverRenderer gameOverRenderer;
	private GameOverController gameOverController;

	@Override
	public void show() {
		// Created in show() instead of a constructor, so every field below is null until the
		// framework shows this screen; all six controllers and renderers get this same instance.
		world = new World();
		titleRenderer = new TitleRenderer(world, true);
		titleController = new TitleController(world);
		gameRunRenderer = new GameRunRenderer(world, true);
		gameRunController = new GameRunController(world);
		gameOverRenderer = new GameOverRenderer(world, true);
		gameOverController = new GameOverController(world);
		// Input reaches the touch methods below only while this is set; hide() and dispose() set
		// it back to null.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render(float delta) {
		// Only the clear colour is set here (dark grey, opaque); no clear call is made in this
		// method.
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		// init() runs before update() and render() in the same frame, so a newly entered state is
		// prepared before it is first drawn.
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

		// The controller updates before its renderer draws, so each frame shows the state as just
		// updated.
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
		// Size and fonts live statically on WorldRenderer, so this one call serves all three
		// renderers.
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
        // Returning true reports key events as handled even though nothing is done with them.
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
    	// The shared camera's unproject turns window pixels, with y growing downward, into world
    	// units before they are stored.
    	Vector3 pos = new Vector3(x, y, 0);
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
        // Returns false, reporting the drag as unhandled even though its position was already
        // stored.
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
