package uk.ac.ox.cs.fdr;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class LibraryTest {
  @Test
  void loadsAndAnswersItsVersion() {
    assertFalse(fdr.version().isEmpty());
    assertFalse(fdr.hasValidLicense());
  }

  @Test
  void listsBehaveAsJavaLists() {
    StringList strings = new StringList();
    strings.addAll(List.of("a", "b", "c", "d"));
    assertEquals("b", strings.set(1, "x"));
    strings.subList(2, 4).clear();
    assertEquals(List.of("a", "x"), strings);
    StringList copy = new StringList(strings);
    copy.add("y");
    assertEquals(2, strings.size());
    assertEquals(List.of("a", "x", "y"), copy);
    assertThrows(IndexOutOfBoundsException.class, () -> strings.get(2));

    CompiledEventList events = new CompiledEventList(3);
    assertEquals(List.of(0L, 0L, 0L), events);
    events.set(0, 5L);
    events.add(7L);
    events.subList(1, 3).clear();
    assertEquals(List.of(5L, 7L), new CompiledEventList(events));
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
