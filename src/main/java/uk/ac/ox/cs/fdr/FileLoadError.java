/*
 * Native error raised when a file fails to load, carrying the file name and a cause; fileName
 * reads the name back from the native object.
 */
package uk.ac.ox.cs.fdr;

public class FileLoadError extends Error {
  private transient long swigCPtr;
  
  protected FileLoadError(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.FileLoadError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(FileLoadError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the inherited flag here stops Error.delete from freeing the same native object a
      // second time.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_FileLoadError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public FileLoadError(String file, String cause) {
    this(fdrJNI.new_FileLoadError(file, cause), true);
  }
  
  public String fileName() {
    return fdrJNI.FileLoadError_fileName(swigCPtr, this);
  }
}
