package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Draws through java.awt.Graphics with the MIDP transform numbers (0 none, 1 mirror and rotate
 * 180, 2 mirror, 3 rotate 180, 4 mirror and rotate 270, 5 rotate 90, 6 rotate 270, 7 mirror and
 * rotate 90) and anchors (1 h-centre, 2 v-centre, 4 left, 8 right, 16 top, 32 bottom).
 */
public final class Canvas {
	// x' = a*u + b*v and y' = c*u + d*v for each transform, u and v inside the source region
	private static final int[][] TRANSFORMS = {
		{1,0,0,1}, {1,0,0,-1}, {-1,0,0,1}, {-1,0,0,-1},
		{0,1,1,0}, {0,-1,1,0}, {0,1,-1,0}, {0,-1,-1,0}
	};
	private final Graphics2D g;

	public Canvas(Graphics g, int width, int height){
		this.g = (Graphics2D)g;
		// Drawing starts clipped to the canvas size.
		this.g.setClip(0, 0, width, height);
	}

	public final int getClipX(){ return g.getClipBounds().x; }
	public final int getClipY(){ return g.getClipBounds().y; }
	public final int getClipWidth(){ return g.getClipBounds().width; }
	public final int getClipHeight(){ return g.getClipBounds().height; }

	public final void setClip(int x, int y, int width, int height){
		g.setClip(x, y, width, height);
	}

	public final void setColor(int rgb){
		g.setColor(new Color(rgb));
	}

	public final void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3){
		g.fillPolygon(new int[]{x1, x2, x3}, new int[]{y1, y2, y3}, 3);
	}

	public final void drawString(String text, int x, int y){
		g.drawString(text, x, y);
	}

	public final void draw(Bitmap image, int x, int y, int anchor){
		drawBitmap(image, x, y, anchor);
	}

	public final void draw(Bitmap image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor){
		drawBitmap(image, sx, sy, sw, sh, transform, x, y, anchor);
	}

	public final void drawBitmap(Bitmap image, int x, int y, int anchor){
		drawBitmap(image, 0, 0, image.getWidth(), image.getHeight(), 0, x, y, anchor);
	}

	public final void drawBitmap(Bitmap image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor){
		// transform must be 0 to 7, or the lookup throws.
		int[] m = TRANSFORMS[transform];
		// rotated transforms swap the width and height of what is drawn
		int dw = m[0] != 0 ? sw : sh;
		int dh = m[0] != 0 ? sh : sw;
		// Anchor 1 centres and 8 right-aligns, otherwise the left edge is used: dw 32 with anchor
		// 1 moves x back 16.
		x -= (anchor & 1) != 0 ? dw >> 1 : (anchor & 8) != 0 ? dw : 0;
		y -= (anchor & 2) != 0 ? dh >> 1 : (anchor & 32) != 0 ? dh : 0;
		// The arguments run m00, m10, m01, m11 as AffineTransform expects. Each negative
		// coefficient adds sw or sh to the offset so the flipped image lands back in x to x + dw.
		// With the mirror, u 0 lands at x + sw.
		AffineTransform at = new AffineTransform(m[0], m[2], m[1], m[3],
			x + (m[0] < 0 ? sw : 0) + (m[1] < 0 ? sh : 0), y + (m[2] < 0 ? sw : 0) + (m[3] < 0 ? sh : 0));
		// The source region must lie inside the image, or getSubimage throws.
		g.drawImage(image.getSubimage(sx, sy, sw, sh), at, null);
	}
}
