/*
 * A screen with only the base behaviour, which draws its name.
 */
package unnamed;

public final class ShopScreen extends Screen {

	public ShopScreen(GameCanvas canvas){
		super(canvas);
	}
}
