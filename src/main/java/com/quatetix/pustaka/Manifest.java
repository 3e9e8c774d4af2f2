/*
 * Holds the package's C2D_MESSAGE permission name as a constant that code can refer to.
 */
package com.quatetix.pustaka;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.quatetix.pustaka.permission.C2D_MESSAGE";
  }
}
