/*
 * A screen with only the base behaviour, which draws its name.
 */
package unnamed;

public final class HighScoresScreen extends Screen {

	public HighScoresScreen(GameCanvas canvas){
		super(canvas);
	}
}
