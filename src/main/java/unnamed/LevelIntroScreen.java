/*
 * A screen over the level; fire closes it and puts the world into state 2.
 */
package unnamed;

public final class LevelIntroScreen extends Screen {

	public LevelIntroScreen(GameCanvas canvas){
		super(canvas);
		active = false;
	}

	public final void keyPressed(int key){
		if(key == 16){
			canvas.closeScreen();
			canvas.platform.world.changeState(2);
		}
	}
}
