/*
 * Single callback fired on a word sticker's multi-click.
 */
package com.garbevia.client.expression;

public interface WordStickerOnClickListener {
   public void onMutiClick();
}
