/*
 * Static entry points that forward native library setup, licence check, shutdown and version
 * lookup to fdrJNI.
 */
package uk.ac.ox.cs.fdr;

public class fdr implements fdrConstants {
  public static void libraryInit() {
    fdrJNI.libraryInit();
  }

  public static boolean hasValidLicense() {
    return fdrJNI.hasValidLicense();
  }

  public static void libraryExit() {
    fdrJNI.libraryExit();
  }

  public static String version() {
    return fdrJNI.version();
  }

}
