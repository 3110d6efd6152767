package br.com.nortaza.controller;

import br.com.nortaza.model.World;
import br.com.nortaza.utils.SpriteUtil;

public class TitleController extends WorldController {

	public TitleController(World world) {
		super(world);
	}

	@Override
	public void init() {
		// Loads the stored best score into world.maxScore.
		world.maxScore = (Integer) SpriteUtil.getIntPreference("smtScore");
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
			// Clearing the press makes the second processInput call from commonUpdate a no-op.
			touch = ETouch.NONE;
		}
	}
}
