/*
 * Checked exception with one preset, decoded message constant and an optional detail message.
 */
package com.valtevel.woworker.ui.wall.counter.animation_counter.exceptions;

import strings.StringDecoder;

public class NullPartException extends Exception {
  public static final String MESSAGE = StringDecoder.decode(1689791153703931198L);

  public NullPartException() {
  }

  public NullPartException(String detailMessage) {
    super(detailMessage);
  }
}
