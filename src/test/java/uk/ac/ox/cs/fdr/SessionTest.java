/*
 * Tests Session's loading of scripts from disk and from an in-memory file map, and the errors
 * reported for missing files and bad lines. It also covers print statements, expression
 * evaluation, the order and classes of parsed assertions, and conversion between events and
 * compiled ids. load is the shared helper that the other test classes use to obtain a session.
 */
package uk.ac.ox.cs.fdr;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SessionTest {
  static final String SCRIPT = String.join("\n",
      "channel a, b -- two events",
      "N = 3",
      "M = N * 2 + 1",
      "P = a -> b -> P",
      "Q = a -> STOP |~| b -> STOP",
      "print M + N",
      "assert P [T= Q",
      "assert Q [F= P",
      "assert P [FD= P",
      "assert P :[deadlock free]",
      "assert P :[divergence free [F]]",
      "assert Q :[deterministic [T]]",
      "assert P :[has trace]: <a, b>",
      "assert not P [T= Q", "");

  /**
   * Loads the script under the name main.csp so that source locations and includes resolve against
   * the map.
   */
  static Session load(String script) {
    Session session = new Session();
    session.loadStringsAsFile("main.csp", Map.of("main.csp", script));
    return session;
  }

  @Test
  void loadFileReadsAScriptAndReportsBadFilesAndLines(@TempDir Path dir) throws Exception {
    Path file = dir.resolve("ok.csp");
    Files.writeString(file, SCRIPT);
    Session session = new Session();
    assertTrue(session.loadFile(file.toString()).isEmpty());
    // The script holds eight assert lines.
    assertEquals(8, session.assertions().size());

    String missing = dir.resolve("missing.csp").toString();
    assertEquals(missing, assertThrows(FileLoadError.class, () -> session.loadFile(missing)).fileName());

    // Each bad script sits after a header comment, and its error text contains the file path
    // followed by a colon.
    for (String bad : List.of("channel a\nP = a -> Q\n", "channel a\n\nP = a ->\n", "P = P [] STOP\n")) {
      Files.writeString(file, "-- header\n" + bad);
      InputFileError e = assertThrows(InputFileError.class, () -> session.loadFile(file.toString()));
      assertTrue(e.toString().contains(file + ":"), e.toString());
    }
    Files.writeString(file, "channel a\nwhat is this\n");
    assertTrue(assertThrows(InputFileError.class, () -> session.loadFile(file.toString()))
        .toString().contains(file + ":2"));
  }

  @Test
  void loadStringsAsFileFollowsIncludesInTheMap() {
    Session session = new Session();
    // The include is resolved from the map rather than from disk, and a missing entry raises
    // FileLoadError naming that entry.
    Map<String, String> files = Map.of("main.csp", "include \"defs.csp\"\nassert P :[deadlock free]\n",
        "defs.csp", "channel a\nP = a -> P\n");
    session.loadStringsAsFile("main.csp", files);
    assertEquals("P :[deadlock free]", session.assertions().get(0).toString());
    FileLoadError e = assertThrows(FileLoadError.class,
        () -> session.loadStringsAsFile("main.csp", Map.of("main.csp", "include \"gone.csp\"\n")));
    assertEquals("gone.csp", e.fileName());
  }

  @Test
  void printStatementsKeepTheirTextAndPlace() {
    PrintStatement p = load(SCRIPT).printStatements().get(0);
    assertEquals("M + N", p.expression());
    // The print statement is the sixth line of SCRIPT.
    assertEquals("main.csp:6", p.sourceLocation());
  }

  @Test
  void evaluateExpressionUsesTheScriptsConstants() {
    Session session = load(SCRIPT);
    StringEvaluatorResult r = session.evaluateExpression("(M - 1) * N", new Canceller());
    // With N = 3 and M = 3 * 2 + 1 = 7, the expression gives (7 - 1) * 3 = 18.
    assertEquals("18", r.result());
    assertTrue(r.warnings().isEmpty());
    assertThrows(InputFileError.class, () -> session.evaluateExpression("X + 1", null));
    // An undefined name and a process name both fail as expressions.
    assertThrows(InputFileError.class, () -> session.evaluateExpression("P", null));
  }

  @Test
  void assertionsComeInOrderWithTheirClasses() {
    AssertionList list = load(SCRIPT).assertions();
    List<String> texts = new ArrayList<>();
    for (Assertion a : list) texts.add(a.getClass().getSimpleName() + ": " + a);
    assertEquals(List.of("RefinementAssertion: P [T= Q", "RefinementAssertion: Q [F= P",
        "RefinementAssertion: P [FD= P", "DeadlockFreeAssertion: P :[deadlock free]",
        "DivergenceFreeAssertion: P :[divergence free [F]]",
        "DeterministicAssertion: Q :[deterministic [T]]",
        "HasTraceAssertion: P :[has trace]: <a, b>", "NegatedAssertion: not P [T= Q"), texts);
    // The [F= operator sets the failures model. A property without a model suffix uses
    // FailuresDivergences, and has trace uses Traces.
    assertEquals(SemanticModel.Failures, ((RefinementAssertion) list.get(1)).model());
    assertEquals(SemanticModel.FailuresDivergences, ((PropertyAssertion) list.get(3)).semanticModel());
    assertEquals(SemanticModel.Traces, ((PropertyAssertion) list.get(6)).semanticModel());
    assertEquals("P [T= Q", ((NegatedAssertion) list.get(7)).innerAssertion().toString());
  }

  @Test
  void parseAssertionGivesTheRightClassOrAnError() {
    Session session = load(SCRIPT);
    Assertion a = session.parseAssertion("Q :[deadlock free [T]]").result();
    assertInstanceOf(DeadlockFreeAssertion.class, a);
    assertEquals(SemanticModel.Traces, ((PropertyAssertion) a).semanticModel());
    assertInstanceOf(RefinementAssertion.class, session.parseAssertion("P [F= P [] Q").result());
    // The bad inputs are an unknown operator, an unknown property, an undeclared event and a
    // missing operator.
    for (String bad : List.of("P [X= Q", "P :[fast]", "P :[has trace]: <c>", "P Q"))
      assertThrows(InputFileError.class, () -> session.parseAssertion(bad), bad);
  }

  @Test
  void eventsCompileAndUncompile() {
    Session session = load(SCRIPT);
    Event a = session.uncompileEvent(2);
    assertEquals("a", a.toString());
    assertEquals(2, session.compileEvent(a));
    assertEquals("tau", session.uncompileEvent(fdrConstants.TAU).toString());
    assertNull(session.uncompileEvent(fdrConstants.INVALIDEVENT));
    // INVALIDEVENT and the unused id 9 both uncompile to null. Only ids 2 and 3, for a and b, are
    // declared.
    assertNull(session.uncompileEvent(9));
    CompiledEventList ids = new CompiledEventList();
    ids.addAll(List.of(3L, 2L));
    EventList events = session.uncompileEvents(ids);
    assertEquals("[b, a]", events.toString());
    assertEquals(a, events.get(1));
    assertEquals(a.hashCode(), events.get(1).hashCode());
    assertNotEquals(a, events.get(0));
  }
}
