/*
 * An ARGB image with short size getters and a Canvas over its own graphics.
 */
package unnamed;

import java.awt.image.BufferedImage;

public final class Bitmap extends BufferedImage {

	public Bitmap(int width, int height){
		super(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public final int width(){ return getWidth(); }
	public final int height(){ return getHeight(); }

	/** A new canvas that draws into this bitmap. */
	public final Canvas canvas(){
		return new Canvas(createGraphics(), getWidth(), getHeight());
	}
}
