/*
 * Holds a native print statement as an expression string and a source location string, both read
 * back as Java strings. It can be created empty, from the two strings, or from another statement,
 * and each public constructor owns what it creates.
 */
package uk.ac.ox.cs.fdr;

public class PrintStatement {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected PrintStatement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PrintStatement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_PrintStatement(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public PrintStatement() {
    this(fdrJNI.new_PrintStatement__SWIG_0(), true);
  }
  
  public PrintStatement(String expression, String sourceLocation) {
    this(fdrJNI.new_PrintStatement__SWIG_1(expression, sourceLocation), true);
  }
  
  public PrintStatement(PrintStatement other) {
    // PrintStatementList.set relies on this constructor to keep the old element after its slot is
    // overwritten.
    this(fdrJNI.new_PrintStatement__SWIG_2(
        PrintStatement.getCPtr(other), other), true);
  }
  
  public String expression() {
    return fdrJNI.PrintStatement_expression(swigCPtr, this);
  }
  
  public String sourceLocation() {
    return fdrJNI.PrintStatement_sourceLocation(swigCPtr, this);
  }
  
}
