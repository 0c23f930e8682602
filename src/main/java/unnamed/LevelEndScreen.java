/*
 * On this full-screen menu, fire sends the game back to the hub.
 */
package unnamed;

public final class LevelEndScreen extends Screen {

	public LevelEndScreen(GameCanvas canvas){
		super(canvas);
	}

	public final void keyPressed(int key){
		if(key == 16)
			canvas.returnToHub();
	}
}
