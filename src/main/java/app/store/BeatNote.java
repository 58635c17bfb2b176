/*
 * Note record whose two constructors map the type to a short code through the same if-chain, then
 * store either timing data or a lane with its effect. Two static passes walk Notes.all() and
 * update the effects of notes by lane.
 */
package app.store;

import support.Codes;
import support.Effects;
import support.Numbers;

import unnamed.Lists;
import unnamed.Notes;
import unnamed.Texts;

public final class BeatNote {

	// encoded strings, read back through the decode calls below
	private static final short[] ENCODED = {2675, 2614, 2614, 438, 438, 438, 1063, 1960, 645, 645, 645, 443, 443, 443,
			1688, 3093, 760, 2723, 2723, 758, 758, 758, 781, 2300, 2300, 2300, 2155, 2155, 2155, 547, 2093, 1104, 1018,
			3083, 3083, 2412, 2538, 3303};

	public int type;
	public int time;
	public int count;
	/**
	 * Builds a timed note, with count taken from dur; lane and flipped keep their defaults and
	 * effect stays null.
	 */
	public BeatNote(final byte type, final int time, final String name, int dur) {
		this.type = type;
		this.time = time;
		count = dur;
		label = name;
		// code per note type; other types leave it at 0
		if (this.type == 0) {
			code = 647;
		} else if (this.type == Numbers.parse(Effects.decode(ENCODED, 0, 1, 2643))) {
			code = 1182;
		} else if (this.type == Numbers.parse(Codes.decode(ENCODED, 1, 2, 2582))) {
			code = 1181;
		} else if (this.type == Numbers.parse(Codes.decode(ENCODED, 3, 3, 406))) {
			code = 643;
		} else if (this.type == 4) {
			code = 645;
		} else if (this.type == 5) {
			code = 676;
		} else if (this.type == 6) {
			code = 1119;
		}
	}
	public BeatNote(final int screenWth, byte type, final String name, boolean flipped) {
		this.type = type;
		lane = screenWth;
		this.flipped = flipped;
		// code per note type; other types leave it at 0
		if (this.type == 0) {
			code = 647;
		} else if (this.type == Numbers.parse(Notes.decode(ENCODED, 16, 1, 728))) {
			code = 1182;
		} else if (this.type == Numbers.parse(Notes.decode(ENCODED, 17, 2, 2691))) {
			code = 1181;
		} else if (this.type == Numbers.parse(Texts.decode(ENCODED, 19, 3, 726))) {
			code = 643;
		} else if (this.type == 4) {
			code = 645;
		} else if (this.type == 5) {
			code = 676;
		} else if (this.type == 6) {
			code = 1119;
		}
		label = name;
		// A lane equal to the index of Effects.none() gets that effect directly rather than a
		// per-lane lookup.
		if (this.lane == Codes.indexOf(Effects.none())) {
			effect = Effects.none();
		} else {
			effect = Effects.forLane(lane);
		}
	}
	public Actor effect;

	/**
	 * Notes on the none lane are skipped, so they keep whatever effect they already hold.
	 */
	public static void refreshEffects() {
		for (int i = 0; i < Effects.count(Notes.all()); i++) {
			final BeatNote note = (BeatNote) Lists.get(Notes.all(), i);
			if (Notes.laneOf(note) != Codes.indexOf(Effects.none())) {
				note.effect = Effects.forLane(Notes.laneOf(note));
			}
		}
	}
	/**
	 * Clears only the first note whose lane equals e and then returns; if no lane matches, nothing
	 * changes.
	 */
	public static void clearEffect(final int e) {
		for (int i = 0; i < Effects.count(Notes.all()); i++) {
			final BeatNote note = (BeatNote) Lists.get(Notes.all(), i);
			if (Notes.laneOf(note) == e) {
				note.effect = null;
				return;
			}
		}
	}

	public String label;
	public boolean flipped;
	public int lane;
	public short code;
	public int beat;
	public boolean flagged;

}
