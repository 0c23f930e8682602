/*
 * Creates an ARGB Bitmap of the given size.
 */
package unnamed;

public final class BitmapFactory {

	public static Bitmap create(int width, int height){
		return new Bitmap(width, height);
	}
}
