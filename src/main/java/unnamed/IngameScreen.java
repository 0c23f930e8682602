/*
 * A screen that lets the level keep running beneath it, not a full-screen menu.
 */
package unnamed;

public final class IngameScreen extends Screen {

	public IngameScreen(GameCanvas canvas){
		super(canvas);
		active = false;
		tickRate = 1;
	}
}
