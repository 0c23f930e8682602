package unnamed;

/**
 * Plays the sequences of a Sprite. playing is true while a sequence plays: mode 1 plays it once
 * and then clears playing, mode 2 loops it. elapsed is the time into the sequence and duration
 * its length, in milliseconds.
 */
public final class Animation {
	static final int FRAME_TIME = 100;

	public Sprite set;
	public int sequence,elapsed,duration,repeat,mode;
	public boolean playing;
	public Point position;

	public final void load(Sprite sprite){
		load(Updatable.ANIMATION_ID, sprite);
	}

	/** Takes the sprite and loops the given sequence. */
	public final void load(int sequence, Sprite sprite){
		set = sprite;
		play(sequence, 2, -1);
	}

	public final void play(int sequence, Sprite sprite){
		load(sequence, sprite);
	}

	/** Plays what another animation plays, from its start. */
	public final void play(Animation other){
		set = other.set;
		play(other.sequence, other.mode, other.repeat);
	}

	public final void play(int sequence, int mode, int repeat){
		this.sequence = sequence;
		this.mode = mode;
		this.repeat = repeat;
		elapsed = 0;
		// A sequence's length is its frame count times FRAME_TIME: 4 frames give 400 ms.
		duration = set.sequences[sequence].length * FRAME_TIME;
		playing = true;
	}

	public final void update(long delta, int layer){
		if(!playing)
			return;
		elapsed += delta;
		if(elapsed >= duration){
			if(mode == 2){
				// Looping keeps the overshoot, so 450 ms into a 400 ms loop resumes at 50 ms
				// rather than at 0.
				elapsed %= duration;
			}else{
				// A one-shot sequence stops exactly at its end so getFrame keeps showing the last
				// frame.
				elapsed = duration;
				playing = false;
			}
		}
	}

	/** The frame id shown now. */
	public final int getFrame(){
		int[] frames = set.sequences[sequence];
		// When elapsed equals duration, the index equals the frame count; the clamp turns that
		// into the last frame.
		return frames[Math.min(elapsed / FRAME_TIME, frames.length - 1)];
	}

	public final void draw(Canvas canvas, int x, int y){
		set.draw(canvas, 0, getFrame(), x, y, 3, 0);
	}
}
