/*
 * Holds a native session and is the entry point for loading files and in-memory sources, listing
 * assertions and print statements, evaluating expressions and processes, and converting events
 * between their Event and compiled long forms. Most results come back in new wrappers that own
 * their native data. The assertion and print-statement lists are non-owning views, and machine and
 * event lookups return null when native code gives address 0.
 */
package uk.ac.ox.cs.fdr;

import java.util.Map;

public class Session {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  protected Session(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Session obj) {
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
        fdrJNI.delete_Session(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Session() {
    // The session owns the native object it creates, so delete or finalize frees it.
    this(fdrJNI.new_Session(), true);
  }
  
  public StringList loadFile(String fileName) {
    return new StringList(fdrJNI.Session_loadFile(swigCPtr, this, fileName), true);
  }
  
  public StringList loadStringsAsFile(String fileName, Map<String, String> filesystem) {
    // The Java map is first copied into a native StringStringMap, whose address and object are
    // then passed together.
    uk.ac.ox.cs.fdr.StringStringMap filesystem_lib = uk.ac.ox.cs.fdr.StringStringMap.convertMap(filesystem);
    return new StringList(fdrJNI.Session_loadStringsAsFile(swigCPtr, this, fileName, uk.ac.ox.cs.fdr.StringStringMap.getCPtr(filesystem_lib), filesystem_lib), true);
  }
  
  public AssertionList assertions() {
    // Wrapped with ownership false, so deleting this list never frees the native assertions.
    return new AssertionList(fdrJNI.Session_assertions(swigCPtr, this), false);
  }
  
  public PrintStatementList printStatements() {
    // Also non-owning: delete on the list only forgets its address.
    return new PrintStatementList(fdrJNI.Session_printStatements(swigCPtr, this), false);
  }
  
  public StringEvaluatorResult evaluateExpression(String command, Canceller canceller) {
    // A null canceller goes across as address 0 through Canceller.getCPtr.
    return new StringEvaluatorResult(fdrJNI.Session_evaluateExpression(swigCPtr, this, command, Canceller.getCPtr(canceller), canceller), true);
  }
  
  public MachineEvaluatorResult evaluateProcess(String command, uk.ac.ox.cs.fdr.SemanticModel semantics, Canceller canceller) {
    // The semantic model is passed as its integer swigValue.
    return new MachineEvaluatorResult(fdrJNI.Session_evaluateProcess(swigCPtr, this, command, semantics.swigValue(), Canceller.getCPtr(canceller), canceller), true);
  }
  
  public AssertionEvaluatorResult parseAssertion(String assertion) {
    return new AssertionEvaluatorResult(fdrJNI.Session_parseAssertion(swigCPtr, this, assertion), true);
  }
  
  public long compileEvent(Event event) {
    // The compiled form is a plain long, which uncompileEvent turns back into an Event.
    return fdrJNI.Session_compileEvent(swigCPtr, this, Event.getCPtr(event), event);
  }
  
  public Event uncompileEvent(long event) {
    long cPtr = fdrJNI.Session_uncompileEvent(swigCPtr, this, event);
    // A native result of 0 is reported as null rather than as an empty Event.
    return (cPtr == 0) ? null : new Event(cPtr, true);
  }
  
  public EventList uncompileEvents(CompiledEventList events) {
    return new EventList(fdrJNI.Session_uncompileEvents(swigCPtr, this, CompiledEventList.getCPtr(events), events), true);
  }
  
  public ProcessName machineName(Machine machine) {
    long cPtr = fdrJNI.Session_machineName(swigCPtr, this, Machine.getCPtr(machine), machine);
    return (cPtr == 0) ? null : new ProcessName(cPtr, true);
  }
  
  public ProcessName machineNodeName(Machine machine, Node node) {
    long cPtr = fdrJNI.Session_machineNodeName(swigCPtr, this, Machine.getCPtr(machine), machine, Node.getCPtr(node), node);
    return (cPtr == 0) ? null : new ProcessName(cPtr, true);
  }
  
}
