/*
 * Java handle for a native node, made of a native pointer and a flag saying whether this handle
 * owns the native object. delete frees the native object only if it is owned, then zeroes the
 * pointer so that later calls, including the finalizer's, do nothing.
 */
package uk.ac.ox.cs.fdr;

/**
 * A node of a Machine. Equality and hashing are decided natively, by machine and node.
 */
public class Node {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Node(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Node obj) {
    // A null node is passed to native code as pointer 0.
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
        fdrJNI.delete_Node(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object other_) {
    if (other_ instanceof Node) return equals((Node)other_);
    return false;
  }

  public int hashCode() {
    return fdrJNI.Node_hashCode(swigCPtr, this);
  }

  public boolean equals(Node other) {
    // Both pointers are sent to native code. As MachineTest shows, nodes reached by different
    // paths through the same machine compare equal, while root nodes of separately evaluated
    // machines do not.
    return fdrJNI.Node_equals(swigCPtr, this, Node.getCPtr(other), other);
  }
}
