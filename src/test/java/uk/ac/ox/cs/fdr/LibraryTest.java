/*
 * Tests library-wide functions and native-backed lists used as Java lists. It covers copy
 * constructors, set returning the old element, and sub-list clearing that writes through to the
 * list. It also tests the string map, error objects, the canceller flag, and which Windows library
 * file the private loader asks for.
 */
package uk.ac.ox.cs.fdr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.jupiter.api.Test;

class LibraryTest {
  @Test
  void loadsAndAnswersItsVersion() {
    assertFalse(fdr.version().isEmpty());
    // The test expects no valid licence where it runs.
    assertFalse(fdr.hasValidLicense());
  }

  @Test
  void listsBehaveAsJavaLists() {
    StringList strings = new StringList();
    strings.addAll(List.of("a", "b", "c", "d"));
    assertEquals("b", strings.set(1, "x"));
    // Clearing the sub-list [c, d] removes those elements from strings itself.
    strings.subList(2, 4).clear();
    assertEquals(List.of("a", "x"), strings);
    // The copy is independent: adding to it leaves strings at size 2.
    StringList copy = new StringList(strings);
    copy.add("y");
    assertEquals(2, strings.size());
    assertEquals(List.of("a", "x", "y"), copy);
    assertThrows(IndexOutOfBoundsException.class, () -> strings.get(2));

    // A list built with a size holds that many zero ids.
    CompiledEventList events = new CompiledEventList(3);
    assertEquals(List.of(0L, 0L, 0L), events);
    events.set(0, 5L);
    events.add(7L);
    events.subList(1, 3).clear();
    assertEquals(List.of(5L, 7L), new CompiledEventList(events));
  }

  @Test
  void listsAreBuiltFromJavaCollectionsAndSetReturnsTheOldElement() {
    Session session = SessionTest.load("channel a, b\nP = a -> P\nassert STOP :[deadlock free]\n");
    Machine m = session.evaluateProcess("P", SemanticModel.Traces, null).result();
    Node root = m.rootNode();
    NodePath path = new NodePath(List.of(root));
    assertEquals(List.of(root), path);
    TransitionList moves = new TransitionList(List.copyOf(m.transitions(root)));
    // P's only move from the root is a (id 2), so set returns that transition while storing one on
    // b (id 3).
    assertEquals(2, moves.set(0, new Transition(3, root)).event());
    assertEquals(3, moves.get(0).event());
    AcceptanceList acceptances = new AcceptanceList(List.of(new CompiledEventList(List.of(2L))));
    assertEquals(List.of(2L), acceptances.set(0, new CompiledEventList(List.of(3L))));
    assertEquals(List.of(List.of(3L)), acceptances);
    PrintStatementList prints = new PrintStatementList(List.of(new PrintStatement("1", "f:1")));
    assertEquals("1", prints.set(0, new PrintStatement("2", "f:2")).expression());
    assertEquals("2", prints.get(0).expression());
    assertEquals("counterexamples", new OptionList(List.copyOf(Option.options())).get(0).name());

    Assertion deadlock = new AssertionList(List.copyOf(session.assertions())).get(0);
    deadlock.execute(null);
    Counterexample found = new CounterexampleList(List.copyOf(deadlock.counterexamples())).get(0);
    Behaviour stuck = ((DeadlockCounterexample) found).behaviour();
    assertEquals(stuck.nodePath(), new BehaviourList(List.of(stuck)).get(0).nodePath());
    TraceBehaviour t = new TraceBehaviour(m, path, new CompiledEventList(), 3);
    assertEquals(3, new TraceBehaviourList(List.of(t)).get(0).errorEvent());
  }

  @Test
  void windowsLoadingTakesTheNamedLibraryNotOneSharingItsPrefix() throws Exception {
    // The private loader is reached by reflection and given two absent candidate files. Its error
    // names libfdr.dll, showing that it chose the exact name rather than the file sharing the
    // prefix.
    Method load = fdrJNI.class.getDeclaredMethod("loadLibrary", String.class, List.class);
    load.setAccessible(true);
    List<File> folder = List.of(new File("/absent/libfdr_java.dll"), new File("/absent/libfdr.dll"));
    Throwable e = assertThrows(InvocationTargetException.class,
        () -> load.invoke(null, "libfdr", folder)).getCause();
    assertTrue(e.getMessage().contains("libfdr.dll"), e.getMessage());
  }

  @Test
  void stringStringMapSetsGetsAndDeletes() {
    StringStringMap map = new StringStringMap();
    map.set("k", "v");
    map.set("l", "w");
    assertTrue(map.hasKey("k"));
    assertEquals("v", map.get("k"));
    map.del("k");
    assertFalse(map.hasKey("k"));
    assertEquals(1, map.size());
    // A missing key makes get throw IndexOutOfBoundsException, not return null.
    assertThrows(IndexOutOfBoundsException.class, () -> map.get("k"));
  }

  @Test
  void errorsCarryTheirCause() {
    assertTrue(new Error("broken").toString().contains("broken"));
    FileLoadError e = new FileLoadError("a.csp", "missing");
    assertEquals("a.csp", e.fileName());
    assertTrue(e.toString().contains("missing"));
  }

  @Test
  void cancellerReportsCancellation() {
    Canceller c = new Canceller();
    assertFalse(c.cancelled());
    c.cancel();
    assertTrue(c.cancelled());
  }
}
