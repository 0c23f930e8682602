/*
 * A screen over the level; fire closes it and resumes the paused world.
 */
package unnamed;

public final class PauseScreen extends Screen {

	public PauseScreen(GameCanvas canvas){
		super(canvas);
		active = false;
	}

	public final void keyPressed(int key){
		if(key == 16){
			canvas.closeScreen();
			canvas.platform.world.onResume();
		}
	}
}
