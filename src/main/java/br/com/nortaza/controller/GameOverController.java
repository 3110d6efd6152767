/*
 * Game-over screen controller: on entry it records a new best score and submits the score, then
 * handles Play and leaderboard taps.
 */
package br.com.nortaza.controller;

import br.com.nortaza.model.World;
import br.com.nortaza.utils.SpriteUtil;

public class GameOverController extends WorldController {

	public GameOverController(World world) {
		super(world);
	}

	@Override
	public void init() {
		// Example: stored best 120 and current 150 make both the stored and the shown best 150; a
		// current score of 90 leaves 120.
		world.maxScore = (Integer) SpriteUtil.getIntPreference("smtScore");
		if (world.maxScore < world.currentScore) {
			SpriteUtil.setIntPreference("smtScore", world.currentScore);
			world.maxScore = world.currentScore;
		}
        world.game.androidInterface.submitScore(world.currentScore);
	}
	
	@Override
	public void update(float delta) {
		processInput(delta);
		commonUpdate(delta);
	}

	@Override
	void processInput(float delta) {
		if (touch.equals(ETouch.DOWN)) {
			lastTouch = getTouchPoint();
			checkPlayButtonPressed();
			checkHighScoresButtonPressed();
			// Consumes the touch because update calls processInput twice per frame.
			touch = ETouch.NONE;
		}
	}
}
