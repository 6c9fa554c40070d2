package uk.ac.ox.cs.fdr;

/**
 * Enum-style class naming a standard stream. fdrJNI reads no values for it, so they are numbered
 * here.
 */
public final class StreamIdentifier {
  public final static StreamIdentifier Stdout = new StreamIdentifier(0);
  public final static StreamIdentifier Stderr = new StreamIdentifier(1);

  public final int swigValue() {
    return swigValue;
  }

  private StreamIdentifier(int swigValue) {
    this.swigValue = swigValue;
  }

  private final int swigValue;
}
