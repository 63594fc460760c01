package org.opensourcephysics.tools;

import java.util.*;

/** Stand-in for the Open Source Physics resource loader: keeps the paths it is told to search. */
public class ResourceLoader {
  public static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {searchPaths.add(path);}

  public static void addAppletSearchPath(String path) {searchPaths.add(path);}
}
