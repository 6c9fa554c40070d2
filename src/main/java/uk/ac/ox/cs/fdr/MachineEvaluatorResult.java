/*
 * Pairs a Machine with a StringList of warnings in one native object, built from both parts or
 * copied from another result. result() hands back a new owning Machine wrapper, while warnings()
 * hands back a non-owning list.
 */
package uk.ac.ox.cs.fdr;

public class MachineEvaluatorResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected MachineEvaluatorResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MachineEvaluatorResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_MachineEvaluatorResult(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public MachineEvaluatorResult(StringList warnings, uk.ac.ox.cs.fdr.Machine result) {
    this(fdrJNI.new_MachineEvaluatorResult__SWIG_0(StringList.getCPtr(warnings),
        warnings, Machine.getCPtr(result), result),
        true);
  }
  
  public MachineEvaluatorResult(MachineEvaluatorResult other) {
    this(fdrJNI.new_MachineEvaluatorResult__SWIG_1(MachineEvaluatorResult.getCPtr(other),
        other),
        true);
  }
  
  public Machine result() {
    long cPtr = fdrJNI.MachineEvaluatorResult_result(swigCPtr, this);
    // Zero maps to null; a non-zero pointer is wrapped with ownership, so the returned Machine
    // frees its own handle on delete.
    return (cPtr == 0) ? null : new Machine(cPtr, true);
  }
  
  public StringList warnings() {
    // Unlike result(), this passes ownership false, so the returned list does not take over the
    // native storage.
    return new StringList(fdrJNI.MachineEvaluatorResult_warnings(swigCPtr,
        this), false);
  }
  
}
