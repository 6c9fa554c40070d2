/*
 * Holds a native string result with its warnings. It can be built from a warning list and a result
 * string, copied from another result, or wrapped around an existing address.
 */
package uk.ac.ox.cs.fdr;

public class StringEvaluatorResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected StringEvaluatorResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(StringEvaluatorResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_StringEvaluatorResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public StringEvaluatorResult(StringList warnings, String result) {
    // A null warnings list is passed as address 0.
    this(fdrJNI.new_StringEvaluatorResult__SWIG_0(StringList.getCPtr(warnings), warnings, result), true);
  }
  
  public StringEvaluatorResult(StringEvaluatorResult other) {
    // Builds a new owning native copy from the other result's address.
    this(fdrJNI.new_StringEvaluatorResult__SWIG_1(StringEvaluatorResult.getCPtr(other), other), true);
  }
  
  public String result() {
    return fdrJNI.StringEvaluatorResult_result(swigCPtr, this);
  }
  
  public StringList warnings() {
    // A non-owning view: deleting the returned list leaves the warnings in this result untouched.
    return new StringList(fdrJNI.StringEvaluatorResult_warnings(swigCPtr, this), false);
  }
  
}
