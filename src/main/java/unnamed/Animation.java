package unnamed;

/**
 * Plays the sequences of a Sprite. finished is true while a sequence is still playing: mode 1
 * plays it once and then clears finished, mode 2 loops it. currentFrame is the sequence played,
 * startFrame the time into it and duration its length, in milliseconds.
 */
public final class Animation {
	static final int FRAME_TIME = 100;

	public Sprite set;
	public int currentFrame,startFrame,duration,repeat,mode;
	public boolean finished;
	public Point clock;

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
		play(other.currentFrame, other.mode, other.repeat);
	}

	public final void play(int sequence, int mode, int repeat){
		currentFrame = sequence;
		this.mode = mode;
		this.repeat = repeat;
		startFrame = 0;
		duration = set.sequences[sequence].length * FRAME_TIME;
		finished = true;
	}

	public final void update(long delta, int layer){
		if(!finished)
			return;
		startFrame += delta;
		if(startFrame >= duration){
			if(mode == 2){
				startFrame %= duration;
			}else{
				startFrame = duration;
				finished = false;
			}
		}
	}

	/** The frame id shown now. */
	public final int getFrame(){
		int[] frames = set.sequences[currentFrame];
		return frames[Math.min(startFrame / FRAME_TIME, frames.length - 1)];
	}

	public final void draw(Canvas canvas, int x, int y){
		set.draw(canvas, 0, getFrame(), x, y, 3, 0);
	}
}
