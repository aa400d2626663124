/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.taldavia.themethod;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
