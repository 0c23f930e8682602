/*
 * A screen with only the base behaviour, which draws its name.
 */
package unnamed;

public final class MoreGamesScreen extends Screen {

	public MoreGamesScreen(GameCanvas canvas){
		super(canvas);
	}
}
