package unnamed;

/** Holds one frame index. */
final class Frame {
	int index;

	static Frame create(){
		return new Frame();
	}

	final void set(int index){
		// Any index is stored without checking it against a sequence.
		this.index = index;
	}
}
