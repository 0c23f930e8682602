package unnamed;

import java.util.Vector;

/**
 * The sequences of a paperdoll file (each line the frame ids of one sequence) and the images they
 * are drawn from. A frame id picks a cell of the image, counted along it and wrapping round.
 */
public final class Sprite {
	public int[][] sequences;
	public Vector layers = new Vector();
	public int width,height;

	public Sprite(int paperdoll){
		sequences = ImageLoader.readRows(paperdoll);
	}

	public final void addAnimation(String name, Drawable drawable){
		if(layers.isEmpty()){
			// The first layer sets the sprite's size; later layers leave it unchanged.
			width = drawable.width;
			height = drawable.height;
		}
		layers.addElement(drawable);
	}

	public final void draw(Canvas canvas, int x, int y, int frame, int anchor){
		draw(canvas, 0, frame, x, y, anchor, 0);
	}

	/** Draws frame of the given layer; a non-zero flip mirrors it. */
	public final void draw(Canvas canvas, int layer, int frame, int x, int y, int anchor, int flip){
		Drawable d = (Drawable)layers.elementAt(layer);
		// Cells run along one row and wrap: a 128 wide image with 32 wide cells holds 4, so frame
		// 6 draws cell 2.
		int cell = frame % (d.image.getWidth() / d.width);
		// A flip uses transform 2, the plain mirror.
		canvas.drawBitmap(d.image, cell * d.width, 0, d.width, d.height, flip == 0 ? 0 : 2, x, y, anchor);
	}
}
