/*
 * A screen with only the base behaviour, which draws its name.
 */
package unnamed;

public final class LanguageScreen extends Screen {

	public LanguageScreen(GameCanvas canvas){
		super(canvas);
	}
}
