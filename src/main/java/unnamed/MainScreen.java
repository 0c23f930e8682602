/*
 * Fire replaces every shown screen with the hub screen.
 */
package unnamed;

public final class MainScreen extends Screen {

	public MainScreen(GameCanvas canvas){
		super(canvas);
	}

	public final void keyPressed(int key){
		if(key == 16){
			canvas.clearScreens();
			canvas.showScreen("hub");
		}
	}
}
