/*
 * Pairs a file path with an int gif value; it is the unit stored by the undo/redo history.
 */
package com.garbevia.client.expression;

public class MakeRecord {

	public String path;
	public int gif;

	public MakeRecord() {
		super();
	}

	public MakeRecord(String path, int gif) {
		this.path = path;
		this.gif = gif;
	}

	public final static MakeRecord getMakeRecord(String path, int gif) {
		return new MakeRecord(path, gif);
	}

}
