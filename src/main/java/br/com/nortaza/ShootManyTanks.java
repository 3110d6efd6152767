/*
 * libGDX game root that opens on a single GameScreen and carries the platform bridge and
 * first-play flag that the controllers read.
 */
package br.com.nortaza;

import br.com.nortaza.screens.GameScreen;

import com.badlogic.gdx.Game;

public class ShootManyTanks extends Game {
	public GameScreen mainScreen;
	public boolean firstPlay = true;
	public AndroidInterface androidInterface;

    public ShootManyTanks(AndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

	@Override
	public void create () {
		mainScreen = new GameScreen(this);
		setScreen(mainScreen);
        firstPlay = true;
	}
}
