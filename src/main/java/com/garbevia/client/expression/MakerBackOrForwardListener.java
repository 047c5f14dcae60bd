/*
 * Undo/redo history contract: step back or forward, add a frame, and query position or visibility.
 */
package com.garbevia.client.expression;

public interface MakerBackOrForwardListener {

	public MakeRecord lastStep();

	public MakeRecord nextStep();

	public void addFrame(MakeRecord mMakeRecord);

	public boolean isShowFunction();

	public boolean isLast();

	public boolean isFirst();

	public void destroy();

	
}
