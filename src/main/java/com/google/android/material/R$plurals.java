/*
 * Holds one constant int resource ID in a class that cannot be instantiated.
 */
package com.google.android.material;

public final class R$plurals {

  private R$plurals() {}

  public static final int mtrl_badge_content_description = 2131755009;
}
