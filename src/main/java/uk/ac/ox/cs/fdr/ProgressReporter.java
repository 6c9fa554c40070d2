/*
 * Wraps a native progress reporter reached through the address in swigCPtr, with swigCMemOwn
 * recording whether this Java object must free it. The public constructor creates the native
 * object and then registers this instance with it through ProgressReporter_director_connect. Each
 * callback method chooses its native entry point by the exact runtime class: the plain call for
 * ProgressReporter itself, and the SwigExplicitProgressReporter variant for any subclass. delete
 * and finalize share one release path, so the native object is freed at most once.
 */
package uk.ac.ox.cs.fdr;

public class ProgressReporter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ProgressReporter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ProgressReporter obj) {
    // A null wrapper maps to address 0, so callers can pass a missing reporter into native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a second delete or a later finalize
        // skips the free.
        swigCMemOwn = false;
        fdrJNI.delete_ProgressReporter(swigCPtr);
      }
      // Zeroing the address turns every later delete into a no-op.
      swigCPtr = 0;
    }
  }
  
  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete only forgets the address and leaves the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Both sides are updated: the Java flag and the native ownership record.
    fdrJNI.ProgressReporter_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    fdrJNI.ProgressReporter_change_ownership(this, swigCPtr, true);
  }
  
  
  public ProgressReporter() {
    this(fdrJNI.new_ProgressReporter(), true);
    fdrJNI.ProgressReporter_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public void activate() {
    // getClass() is compared exactly, so any subclass, even one that overrides nothing, takes the
    // SwigExplicitProgressReporter call.
    if (getClass() == ProgressReporter.class) fdrJNI.ProgressReporter_activate(swigCPtr, this); else fdrJNI.ProgressReporter_activateSwigExplicitProgressReporter(swigCPtr, this);
  }
  
  public void deactivate() {
    if (getClass() == ProgressReporter.class) fdrJNI.ProgressReporter_deactivate(swigCPtr, this); else fdrJNI.ProgressReporter_deactivateSwigExplicitProgressReporter(swigCPtr, this);
  }
  
  public void taskStarted(long task, long parent, String name) {
    if (getClass() == ProgressReporter.class) fdrJNI.ProgressReporter_taskStarted(swigCPtr, this, task, parent, name); else fdrJNI.ProgressReporter_taskStartedSwigExplicitProgressReporter(swigCPtr, this, task, parent, name);
  }
  
  public void taskFinished(long task) {
    if (getClass() == ProgressReporter.class) fdrJNI.ProgressReporter_taskFinished(swigCPtr, this, task); else fdrJNI.ProgressReporter_taskFinishedSwigExplicitProgressReporter(swigCPtr, this, task);
  }
  
  public void taskMessageOutput(long task, String message) {
    if (getClass() == ProgressReporter.class) fdrJNI.ProgressReporter_taskMessageOutput(swigCPtr, this, task, message); else fdrJNI.ProgressReporter_taskMessageOutputSwigExplicitProgressReporter(swigCPtr, this, task, message);
  }
  
  public void taskStatusUpdated(long task, String status) {
    if (getClass() == ProgressReporter.class) fdrJNI.ProgressReporter_taskStatusUpdated(swigCPtr, this, task, status); else fdrJNI.ProgressReporter_taskStatusUpdatedSwigExplicitProgressReporter(swigCPtr, this, task, status);
  }
  
  /**
   * Read once from native code when the class initialises.
   */
  public final static int INVALIDTASK = fdrJNI.ProgressReporter_INVALIDTASK_get();
}
