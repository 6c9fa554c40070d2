/*
 * Wraps a native progress reporter bound to an output stream chosen by a StreamIdentifier. Unlike
 * other subclasses here, it shares the inherited swigCMemOwn flag instead of keeping its own. Its
 * callbacks call native methods directly, without ProgressReporter's runtime class check.
 */
package uk.ac.ox.cs.fdr;

public class StreamProgressReporter extends ProgressReporter {
  private transient long swigCPtr;
  
  protected StreamProgressReporter(long cPtr, boolean cMemoryOwn) {
    // cMemoryOwn is passed straight to the superclass, so one flag governs both addresses.
    super(fdrJNI.StreamProgressReporter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(StreamProgressReporter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared flag here makes the later super.delete only zero the base address,
        // so the native object is freed once, as a StreamProgressReporter.
        swigCMemOwn = false;
        fdrJNI.delete_StreamProgressReporter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public StreamProgressReporter(StreamIdentifier stream) {
    // The stream goes across as its integer swigValue, and this constructor does not register the
    // instance through director_connect.
    this(fdrJNI.new_StreamProgressReporter(stream.swigValue()), true);
  }
  
  public void activate() {
    // Always calls the StreamProgressReporter native method, even from a subclass.
    fdrJNI.StreamProgressReporter_activate(swigCPtr, this);
  }
  
  public void deactivate() {
    fdrJNI.StreamProgressReporter_deactivate(swigCPtr, this);
  }
  
  public void taskStarted(long task, long parent, String name) {
    fdrJNI.StreamProgressReporter_taskStarted(swigCPtr, this, task, parent, name);
  }
  
  public void taskFinished(long task) {
    fdrJNI.StreamProgressReporter_taskFinished(swigCPtr, this, task);
  }
  
  public void taskMessageOutput(long task, String message) {
    fdrJNI.StreamProgressReporter_taskMessageOutput(swigCPtr, this, task, message);
  }
  
  public void taskStatusUpdated(long task, String status) {
    fdrJNI.StreamProgressReporter_taskStatusUpdated(swigCPtr, this, task, status);
  }
  
}
