package uk.ac.ox.cs.fdr;

/**
 * Enum-style class naming a standard stream. fdrJNI reads no values for it, so they are numbered
 * here.
 */
public final class StreamIdentifier {
  public final static StreamIdentifier Stdout = new StreamIdentifier("Stdout", 0);
  public final static StreamIdentifier Stderr = new StreamIdentifier("Stderr", 1);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  private StreamIdentifier(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private final int swigValue;
  private final String swigName;
}
