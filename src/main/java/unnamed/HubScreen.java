/*
 * Fire builds the chosen LevelScreen, links it to the application, initializes it, clears all
 * screens and sets state 3, so loading starts on the next tick.
 */
package unnamed;

/** Left and right choose one of the levels LevelScreen loads; fire starts it. */
public final class HubScreen extends Screen {
	static final int[] LEVELS = {0, 2, 3, 4, 8, 9, 11, 12, 13, 14};
	int choice;

	public HubScreen(GameCanvas canvas){
		super(canvas);
	}

	public final void keyPressed(int key){
		if(key == 4 || key == 8){
			// Left adds length minus one, so choice wraps: from 0 it goes to 9, which is level 14.
			choice = (choice + (key == 8 ? 1 : LEVELS.length - 1)) % LEVELS.length;
		}else if(key == 16){
			Application app = canvas.platform;
			app.world = new LevelScreen(canvas.geometry, LEVELS[choice]);
			app.world.canvas = app;
			app.world.initialize();
			canvas.clearScreens();
			app.setState(3);
		}
	}

	public final void paint(Canvas g){
		super.paint(g);
		g.drawString("< level " + LEVELS[choice] + " >", 8, 40);
	}
}
