package unnamed;

public final class GameConfig {
	public static final int arrowTexture = 0;
	public static final int arrowBreakTexture = 0;
	/** For each level, the parallax factors (fixed point) of the three backdrop layers. */
	public static final int[][] weaponOffsets = {
		{64,128,192}, {64,128,192}, {64,128,192}, {64,128,192}, {64,128,192},
		{64,128,192}, {64,128,192}, {64,128,192}, {64,128,192}, {64,128,192},
		{64,128,192}, {64,128,192}, {64,128,192}, {64,128,192}, {64,128,192}
	};
}
