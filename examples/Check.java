/*
 * Loads the script named by the first argument and prints any warnings, or prints the error and
 * exits with status 1 if the file cannot be loaded or parsed. It then executes each of the
 * session's assertions in order and prints Passed or Failed. For each counterexample it prints the
 * class name and the uncompiled trace, followed by the error event when it is a trace
 * counterexample.
 */
import uk.ac.ox.cs.fdr.*;

/**
 * Loads a script given on the command line and checks each of its assertions, printing the
 * counterexamples of those that fail.
 */
public class Check {
  public static void main(String[] args) {
    Session session = new Session();
    try {
      for (String warning : session.loadFile(args[0])) {
        System.out.println("Warning: " + warning);
      }
    } catch (FileLoadError | InputFileError e) {
      System.out.println(e);
      System.exit(1);
    }
    for (Assertion assertion : session.assertions()) {
      System.out.print(assertion + ": ");
      assertion.execute(null);
      System.out.println(assertion.passed() ? "Passed" : "Failed");
      for (Counterexample counterexample : assertion.counterexamples()) {
        // A refinement counterexample carries two behaviours, and only the implementation's trace
        // is printed; a property counterexample carries one.
        Behaviour behaviour = counterexample instanceof RefinementCounterexample
            ? ((RefinementCounterexample) counterexample).implementationBehaviour()
            : ((PropertyCounterexample) counterexample).behaviour();
        String line = "  " + counterexample.getClass().getSimpleName() + ": "
            + session.uncompileEvents(behaviour.trace());
        if (counterexample instanceof TraceCounterexample) {
          line += " then " + session.uncompileEvent(((TraceCounterexample) counterexample).errorEvent());
        }
        System.out.println(line);
      }
    }
  }
}
