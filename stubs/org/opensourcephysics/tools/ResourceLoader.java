package org.opensourcephysics.tools;

/** Stand-in for the Open Source Physics resource loader: here every resource loads from the class path. */
public class ResourceLoader {
  public static void addSearchPath(String path) {}

  public static void addAppletSearchPath(String path) {}
}
