package com.taldavia.themethod;

/**
 * Data-binding ids. The layouts declare no variables, so only _all exists.
 */
public class BR {
  public static final int _all = 0;
}
