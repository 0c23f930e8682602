/*
 * A screen with only the base behaviour, which draws its name.
 */
package unnamed;

public final class OptionsScreen extends Screen {

	public OptionsScreen(GameCanvas canvas){
		super(canvas);
	}
}
