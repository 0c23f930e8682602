package unnamed;

/** An image cut into frames of the size its .pck file gives ("width height"). */
public final class Drawable {
	public Bitmap image;
	public int width,height;

	public Drawable(int png, int pck){
		image = ImageLoader.load(png);
		// Only the first row of the .pck file is read.
		int[] size = ImageLoader.readRows(pck)[0];
		width = size[0];
		height = size[1];
	}
}
