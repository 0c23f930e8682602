/*
 * A screen over the running level; fire closes it and restarts the world's current phase
 * transition.
 */
package unnamed;

public final class DialogScreen extends Screen {

	public DialogScreen(GameCanvas canvas){
		super(canvas);
		active = false;
	}

	public final void keyPressed(int key){
		if(key == 16){
			canvas.closeScreen();
			World world = canvas.platform.world;
			world.beginPhaseTransition(world.phase);
		}
	}
}
