/*
 * Pairs a native Assertion with the StringList of warnings that comes with it, built either from
 * those two parts or by copying another result.
 */
package uk.ac.ox.cs.fdr;

public class AssertionEvaluatorResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AssertionEvaluatorResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AssertionEvaluatorResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_AssertionEvaluatorResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AssertionEvaluatorResult(StringList warnings, Assertion result) {
    // Only the raw pointer of result crosses the bridge, while warnings is passed with its wrapper
    // as well.
    this(fdrJNI.new_AssertionEvaluatorResult__SWIG_0(StringList.getCPtr(warnings), warnings, Assertion.getCPtr(result)), true);
  }

  public AssertionEvaluatorResult(AssertionEvaluatorResult other) {
    this(fdrJNI.new_AssertionEvaluatorResult__SWIG_1(getCPtr(other), other), true);
  }

  public Assertion result() {
    return (Assertion)fdrJNI.AssertionEvaluatorResult_result(swigCPtr, this);
  }

  /**
   * Non-owning view of the stored warnings; it frees nothing when deleted.
   */
  public StringList warnings() {
    return new StringList(fdrJNI.AssertionEvaluatorResult_warnings(swigCPtr, this), false);
  }

}
