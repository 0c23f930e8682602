/*
 * A screen with only the base behaviour, which draws its name.
 */
package unnamed;

public final class FrontendScreen extends Screen {

	public FrontendScreen(GameCanvas canvas){
		super(canvas);
	}
}
