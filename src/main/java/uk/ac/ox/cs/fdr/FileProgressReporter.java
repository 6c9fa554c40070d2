/*
 * Progress reporter backed by a native reporter created from a file name; each callback here
 * forwards its arguments unchanged to the matching native method. Tasks are named by numeric ids:
 * taskStarted links a task to a parent id and details, and the finish, message and status calls
 * name the task by the same id.
 */
package uk.ac.ox.cs.fdr;

public class FileProgressReporter extends ProgressReporter {
  private transient long swigCPtr;
  
  protected FileProgressReporter(long cPtr, boolean cMemoryOwn) {
    // Ownership lives in the inherited swigCMemOwn, which delete here reads and clears before
    // calling the base delete.
    super(fdrJNI.FileProgressReporter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(FileProgressReporter obj) {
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
        fdrJNI.delete_FileProgressReporter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public FileProgressReporter(String filename) {
    this(fdrJNI.new_FileProgressReporter(filename), true);
  }
  
  public void activate() {
    fdrJNI.FileProgressReporter_activate(swigCPtr, this);
  }
  
  public void deactivate() {
    fdrJNI.FileProgressReporter_deactivate(swigCPtr, this);
  }
  
  public void taskStarted(long taskId, long parentId, String details) {
    fdrJNI.FileProgressReporter_taskStarted(swigCPtr, this, taskId, parentId, details);
  }
  
  public void taskFinished(long taskId) {
    fdrJNI.FileProgressReporter_taskFinished(swigCPtr, this, taskId);
  }
  
  public void taskMessageOutput(long taskId, String message) {
    fdrJNI.FileProgressReporter_taskMessageOutput(swigCPtr, this, taskId, message);
  }
  
  public void taskStatusUpdated(long taskId, String status) {
    fdrJNI.FileProgressReporter_taskStatusUpdated(swigCPtr, this, taskId, status);
  }
}
