package unnamed;

/**
 * Fixed point arithmetic with 8 fraction bits. toFixed and toInt are the one conversion each
 * way; the other names forward to them.
 */
public final class Geometry {
	static final int SHIFT = 8;

	public static int toFixed(int value){
		// 3 becomes 768.
		return value << SHIFT;
	}

	public static int toInt(int value){
		// The shift floors, so -128 (minus a half) becomes -1.
		return value >> SHIFT;
	}

	public static int scale(int value){ return toFixed(value); }
	public static int toPixels(int value){ return toInt(value); }
	public static int toPixelsFloor(int value){ return toInt(value); }
	public static int align(int value){ return toInt(value); }

	public static int add(int a, int b){
		return a + b;
	}

	public static int mul(int a, int b){
		// The product is taken in long so that large values do not overflow before the shift: 384
		// * 512 >> 8 = 768, which is 1.5 * 2 = 3.
		return (int)(((long)a * b) >> SHIFT);
	}

	/** A fraction a/b in fixed point. */
	public static int ratio(int a, int b){
		// ratio(1, 4) is 64.
		return toFixed(a) / b;
	}

	/** Sine of an angle in degrees, scaled by 64. */
	public static int sin(int degrees){
		// sin(90) is 64 and sin(30) is 32.
		return (int)Math.round(Math.sin(Math.toRadians(degrees)) * 64);
	}

	public static Bitmap loadBitmap(int index){
		return ImageLoader.load(index);
	}
}
