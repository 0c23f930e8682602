package unnamed;

/** The time of the current frame: World ticks it, entities read delta (milliseconds). */
public final class Stopwatch {
	/**
	 * Set from the frame time at the start of each World.update, so every entity updated in that
	 * frame reads the same value.
	 */
	public int delta;
}
