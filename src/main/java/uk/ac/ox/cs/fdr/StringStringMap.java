/*
 * Wraps a native string-to-string map behind a Java object that holds its address and a flag
 * saying whether this object must free it. Each query or update passes that address to the
 * matching fdrJNI call, and a Java Map can be copied in entry by entry.
 */
package uk.ac.ox.cs.fdr;

import java.util.Map;

public class StringStringMap {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  protected StringStringMap(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(StringStringMap obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  @SuppressWarnings("deprecation")
	  protected void finalize() {
	    delete();
	  }

	  /**
	   * Frees native memory only while this object owns it, then zeroes the address, so a second
	   * call, including the one from finalize, does nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        fdrJNI.delete_StringStringMap(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	  
	  /**
	   * Builds an owned native map and copies each entry with set; an empty map gives an empty
	   * native map.
	   */
	  static StringStringMap convertMap(Map<String, String> m) {
		  StringStringMap s = new StringStringMap();
		  for (java.util.Map.Entry<String, String> e: m.entrySet()) {
			  s.set(e.getKey(), e.getValue());
		  }
		  return s;
	  }
	  
	  public StringStringMap() {
		    this(fdrJNI.new_StringStringMap__SWIG_0(), true);
		  }

	  
	  private static long SwigConstructStringStringMap(Map<String, String> arg0) {
		  StringStringMap m = convertMap(arg0);
		  // The temporary map is passed along with its address so it stays reachable during the
		  // native call; afterwards finalization frees it.
		  return fdrJNI.new_StringStringMap__SWIG_1(getCPtr(m),m);
	  }
	  public StringStringMap(Map<String, String> arg0) {
		    this(SwigConstructStringStringMap(arg0), true);
		  }
	  
	  
	  public long size() {
		return fdrJNI.StringStringMap_size(swigCPtr, this);
	    }
	    
	  public boolean empty() {
		return fdrJNI.StringStringMap_empty(swigCPtr, this);
	    }
	    
	  public void clear() {
		fdrJNI.StringStringMap_clear(swigCPtr, this);
	    }
	    
	  public String get(String key) {
		return fdrJNI.StringStringMap_get(swigCPtr, this, key);
	    }
	    
	  public void set(String key, String x) {
		fdrJNI.StringStringMap_set(swigCPtr, this, key, x);
	    }
	    
	  public void del(String key) {
		fdrJNI.StringStringMap_del(swigCPtr, this, key);
	    }
	    
	  public boolean hasKey(String key) {
	    	return fdrJNI.StringStringMap_hasKey(swigCPtr, this, key);
	    }
}
