/*
 * An enum-like class whose eight constants take their integer values from native code during class
 * initialisation. swigValue() supplies the integer that native calls expect, and swigToEnum maps
 * integers coming back from native code to the shared constant instances.
 */
package uk.ac.ox.cs.fdr;

public final class SemanticModel {
  /**
   * Static fields initialise in textual order, so these constants must stay above swigValues or
   * the array would hold nulls.
   */
  public final static SemanticModel Default = new SemanticModel("Default", fdrJNI.SemanticModel_Default_get());
  public final static SemanticModel Traces = new SemanticModel("Traces", fdrJNI.SemanticModel_Traces_get());
  public final static SemanticModel Failures = new SemanticModel("Failures", fdrJNI.SemanticModel_Failures_get());
  public final static SemanticModel FailuresDivergences = new SemanticModel("FailuresDivergences", fdrJNI.SemanticModel_FailuresDivergences_get());
  public final static SemanticModel Refusals = new SemanticModel("Refusals", fdrJNI.SemanticModel_Refusals_get());
  public final static SemanticModel RefusalsDivergences = new SemanticModel("RefusalsDivergences", fdrJNI.SemanticModel_RefusalsDivergences_get());
  public final static SemanticModel Revivals = new SemanticModel("Revivals", fdrJNI.SemanticModel_Revivals_get());
  public final static SemanticModel RevivalsDivergences = new SemanticModel("RevivalsDivergences", fdrJNI.SemanticModel_RevivalsDivergences_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static SemanticModel swigToEnum(int swigValue) {
    // Fast path: the integer is used as an array index when it is in range and the stored value
    // matches. For example, if Traces had value 1, swigToEnum(1) would return swigValues[1] at
    // once.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback for values that do not match their position: a linear scan compares every
    // constant's value.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // For example, a value of 10 fails the bounds check, matches no constant in the scan, and ends
    // here.
    throw new IllegalArgumentException("No enum " + SemanticModel.class + " with value " + swigValue);
  }

  private SemanticModel(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SemanticModel(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Records the next free number, so a following name-only constructor would continue after this
    // value.
    swigNext = swigValue+1;
  }

  private SemanticModel(String swigName, SemanticModel swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The array order follows the declaration order, which the fast path in swigToEnum depends on
   * when values equal their positions.
   */
  private static SemanticModel[] swigValues = { Default, Traces, Failures, FailuresDivergences, Refusals, RefusalsDivergences, Revivals, RevivalsDivergences };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
