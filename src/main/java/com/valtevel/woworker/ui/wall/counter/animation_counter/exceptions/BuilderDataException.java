/*
 * Checked exception for invalid builder data. It carries ten preset message strings, decoded once
 * when the class is initialised, that can be passed to the message constructor.
 */
package com.valtevel.woworker.ui.wall.counter.animation_counter.exceptions;

import strings.StringDecoder;

public class BuilderDataException extends Exception {
  /**
   * Callers pick one of these constants as the detail message; the no-argument constructor leaves
   * the message null.
   */
  public static final  String MESSAGE_1 = StringDecoder.decode(1689793846648425790L);
  public static final  String MESSAGE_2 = StringDecoder.decode(1689793597540322622L);
  public static final  String MESSAGE_3 = StringDecoder.decode(1689793348432219454L);
  public static final  String MESSAGE_4 = StringDecoder.decode(1689793082144247102L);
  public static final  String MESSAGE_5 = StringDecoder.decode(1689792815856274750L);
  public static final  String MESSAGE_6 = StringDecoder.decode(1689792274690395454L);
  public static final  String MESSAGE_7 = StringDecoder.decode(1689791703459745086L);
  public static final  String MESSAGE_8 = StringDecoder.decode(1689791600380529982L);
  public static final  String MESSAGE_9 = StringDecoder.decode(1689791467236543806L);
  public static final  String MESSAGE_10 = StringDecoder.decode(1689791316912688446L);

  public BuilderDataException() {
  }

  public BuilderDataException(String detailMessage) {
    super(detailMessage);
  }
}
