/*
 * Adds nothing to Screen: it only hands its canvas to the Screen constructor.
 */
package unnamed;

public final class StoryIntroScreen extends Screen {

	public StoryIntroScreen(GameCanvas canvas){
		super(canvas);
	}
}
