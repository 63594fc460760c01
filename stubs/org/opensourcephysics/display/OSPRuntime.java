package org.opensourcephysics.display;

/** Stand-in for the Open Source Physics runtime: the flags that turn its tools off. */
public class OSPRuntime {
  public static boolean loadTranslatorTool, loadDataTool, loadFourierTool, loadExportTool;
}
