/*
 * A full-screen menu where fire returns the game to the menu.
 */
package unnamed;

public final class GameOverScreen extends Screen {

	public GameOverScreen(GameCanvas canvas){
		super(canvas);
	}

	public final void keyPressed(int key){
		if(key == 16)
			canvas.returnToMenu();
	}
}
