/*
 * A screen with only the base behaviour, which draws its name.
 */
package unnamed;

public final class HelpAboutScreen extends Screen {

	public HelpAboutScreen(GameCanvas canvas){
		super(canvas);
	}
}
