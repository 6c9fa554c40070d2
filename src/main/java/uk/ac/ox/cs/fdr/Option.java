/*
 * Wraps one native option: its name, description, default, allowed values and current value, with
 * set to change that value. The static options and getOption reach the native option set; options
 * returns a non-owning list, and getOption returns either a single owning wrapper or null.
 */
package uk.ac.ox.cs.fdr;

public class Option {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  protected Option(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Option obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Option(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public StringList allowedValues() {
    // Unlike options(), this passes ownership true to the returned list.
    return new StringList(fdrJNI.Option_allowedValues(swigCPtr, this), true);
  }
  
  public String defaultValue() {
    return fdrJNI.Option_defaultValue(swigCPtr, this);
  }
  
  public String get() {
    return fdrJNI.Option_get(swigCPtr, this);
  }
  
  public String description() {
    return fdrJNI.Option_description(swigCPtr, this);
  }
  
  public String name() {
    return fdrJNI.Option_name(swigCPtr, this);
  }
  
  public void set(String v) {
    fdrJNI.Option_set(swigCPtr, this, v);
  }
  
  public static OptionList options() {
    return new OptionList(fdrJNI.Option_options(), false);
  }
  
  public static Option getOption(String name) {
    // Zero from the native lookup gives null rather than a wrapper around pointer 0.
    long cPtr = fdrJNI.Option_getOption(name);
    return (cPtr == 0) ? null : new Option(cPtr, true);
  }
  
  public String toString() {
    return fdrJNI.Option_toString(swigCPtr, this);
  }
  
}
