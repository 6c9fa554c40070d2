/*
 * Loads the native libraries once, when this class is first initialised, and then exposes each
 * native operation as a static method for the package's wrapper classes to call. The static
 * initializer finds the folder that holds the jar or class directory Session came from. On macOS
 * and Linux it loads one library by full path; on any other system it loads a fixed chain of dlls.
 * It then runs library initialisation and the module initialiser. After that, native objects are
 * reached through long handles: new_ methods return one, instance calls take it together with the
 * Java wrapper, and delete_ methods receive it alone. The static SwigDirector_ methods at the end
 * pass calls on to the matching ProgressReporter instance methods.
 */
package uk.ac.ox.cs.fdr;

import java.io.File;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

/**
 * Every member is static, so the class holds no Java state of its own. A native library can be
 * bound to only one class loader in a JVM, so initialising this class through a second loader
 * fails at System.load.
 */
public class fdrJNI {
	static {
		// Load the compiled native code. The libraries are loaded by absolute path
		// from the folder containing this package.
		try {
			// Find the location of a known class (Session) and get the folder from there
			String dir = new File(Session.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
			// No extension is added yet. The name is completed below on macOS and Linux, while the
			// Windows branch searches the folder instead and never uses this path.
			File jniFile = new File(dir, "libfdr_java");

			// Work out what extension to use based on the operating system
			String extension;
			// Set only in the fallback case, which selects the dll search path below.
			boolean windows = false;
			// Lower-casing lets os.name values such as "Mac OS X" and "Linux" match the substrings
			// "mac" and "nux". Any name containing neither, not only a Windows one, falls through
			// to the dll branch.
			String osname = System.getProperty("os.name").toLowerCase();
			if (osname.indexOf("mac") >= 0) {
				extension = ".dylib";
			} else if (osname.indexOf("nux") >= 0) {
				extension = ".so";
			} else {
				extension = ".dll";
				windows = true;
			}

			// On these systems a single System.load by absolute path is made. An
			// UnsatisfiedLinkError from it is not caught; being an Error, it escapes the
			// initializer as is, and any later use of the class fails with NoClassDefFoundError.
			if (!windows) {
				// If not windows, we only load the JNI library.
				System.load(jniFile.toString() + extension);
			} else {
				// Many dlls end with a version number on windows, so we look for files
				// starting with a particular filename and load the first one we find.
				// We exclude anything containing "Qt" or starting with "q" (like qt5core.dll).

				// Collect the candidate dlls, then load the required libraries in order.
				List<File> libs = new LinkedList<>();
				// Only the top level of dir is scanned. Candidates keep the order that listFiles
				// returns, which the platform does not promise to be sorted, and that order
				// decides which file loadLibrary takes when several share a prefix.
				for (File e : new File(dir).listFiles()) {
					// Subfolders and unreadable entries are dropped before their names are looked
					// at.
					if (e.isFile() && e.canRead()) {
						String name = e.getName();
						// lastIndexOf finds the final dot, so for "libboost_system-mt.dll" the
						// suffix is "dll". The check idx > 0 drops names that have no dot or only
						// a leading dot. The comparison is case-sensitive, so a file ending in
						// ".DLL" is not a candidate.
						int idx = name.lastIndexOf(".");
						if (idx > 0) {
							if (name.substring(idx + 1).equals("dll")
								&& name.indexOf("Qt") < 0
								&& !name.startsWith("q")
							) {
								// File is a filename ending with ".dll" and not one of the Qt libraries.
								libs.add(e);
							}
						}
					}
				}

				// Runtimes
				loadLibrary("libgcc_s_seh-1", libs);
				// Windows resolves a dll's imports against modules already loaded into the process
				// by name. Each prerequisite is therefore loaded before the libraries that may
				// import it, and moving a line earlier than something it needs can make
				// System.load fail with UnsatisfiedLinkError.
				loadLibrary("libstdc++-6", libs);
				loadLibrary("libwinpthread-1", libs);

				// Boost libraries
				loadLibrary("libboost_system", libs);
				// Each call takes the first prefix hit. "libboost_system" would accept a versioned
				// file such as "libboost_system-mt.dll", but not "libboost_system_x.dll", because
				// of the underscore rule.
				loadLibrary("libboost_serialization", libs);
				loadLibrary("libboost_program_options", libs);
				loadLibrary("libboost_filesystem", libs);
				loadLibrary("libboost_iostreams", libs);

				// FDR internal libraries
				loadLibrary("librefines", libs);
				loadLibrary("libprocess_compiler", libs);
				loadLibrary("libcsp_operators", libs);
				loadLibrary("libcspm_process_compiler", libs);

				// Finally, the main FDR library and then jni
				loadLibrary("libfdr", libs);
				// Loaded last of all. It has the same base name that jniFile gives on the other
				// systems, so every platform ends by loading this library.
				loadLibrary("libfdr_java", libs);
			}

			// Initialise FDR
			fdr.libraryInit();
		} catch (URISyntaxException e) {
			// Wrapped in an unchecked exception because a static initializer cannot throw a
			// checked one. The JVM reports it as ExceptionInInitializerError, and later uses of
			// the class get NoClassDefFoundError.
			throw new IllegalStateException("Cannot locate the native libraries", e);
		}
		// swig_module_init is itself native, so it can only link once libfdr_java is loaded.
		swig_module_init();
	}
	
	/**
	 * Loads the first file in list whose name starts with start, then stops. A prefix is used so a
	 * versioned name such as "libboost_system-mt.dll" still matches "libboost_system"; a name that
	 * goes on with "_", such as "libfdr_java.dll" for "libfdr", is another library. If nothing
	 * matches, nothing is loaded and no error is raised here; the failure only shows up when a
	 * later library or native call needs it.
	 */
	private static void loadLibrary(String start, List<File> list) {
		for (File f : list) {
			// Worked example with start "libfdr". For "libfdr_java.dll" the prefix matches, but
			// the character at index 6 is "_", so the file is skipped. For "libfdr.dll" that
			// character is ".", so it is loaded. If the name is exactly as long as start,
			// startsWith with an offset at its end returns false, so the name still matches.
			if (f.getName().startsWith(start) && !f.getName().startsWith("_", start.length())) {
				// System.load needs an absolute path. f comes from listFiles on a directory
				// derived from a URI, so toString yields one.
				System.load(f.toString());
				// Returning here means at most one file is loaded for each prefix.
				return;
			}
		}
	}
  /**
   * Handle pattern for the blocks that follow: a new_ method returns a long handle; calls on that
   * object take the handle first and then its Java wrapper; delete_ takes the handle alone.
   * Overloaded constructors are told apart by the __SWIG_n suffix. Here the _1 form takes a bare
   * long and the _2 form takes another StringList.
   */
  public final static native long new_StringList__SWIG_0();
  public final static native long new_StringList__SWIG_1(long jarg1);
  public final static native long new_StringList__SWIG_2(long jarg1, StringList jarg1_);
  public final static native boolean StringList_empty(long jarg1, StringList jarg1_);
  public final static native void StringList_clear(long jarg1, StringList jarg1_);
  public final static native void StringList_pushBack(long jarg1, StringList jarg1_, String jarg2);
  /**
   * Indexes cross as int and items as Java Strings, so no handle is needed for each element.
   */
  public final static native String StringList_getitem(long jarg1, StringList jarg1_, int jarg2);
  public final static native void StringList_setitem(long jarg1, StringList jarg1_, int jarg2, String jarg3);
  public final static native int StringList_size(long jarg1, StringList jarg1_);
  public final static native void StringList_removeRange(long jarg1, StringList jarg1_, int jarg2, int jarg3);
  public final static native void delete_StringList(long jarg1);

  /**
   * Unlike the list types, the map has no getitem. Access goes by String key through get, set, del
   * and hasKey, and size comes back as a long rather than an int.
   */
  public final static native long new_StringStringMap__SWIG_0();
  public final static native long new_StringStringMap__SWIG_1(long jarg1, StringStringMap jarg1_);
  public final static native long StringStringMap_size(long jarg1, StringStringMap jarg1_);
  public final static native boolean StringStringMap_empty(long jarg1, StringStringMap jarg1_);
  public final static native void StringStringMap_clear(long jarg1, StringStringMap jarg1_);
  public final static native String StringStringMap_get(long jarg1, StringStringMap jarg1_, String jarg2);
  public final static native void StringStringMap_set(long jarg1, StringStringMap jarg1_, String jarg2, String jarg3);
  public final static native void StringStringMap_del(long jarg1, StringStringMap jarg1_, String jarg2);
  public final static native boolean StringStringMap_hasKey(long jarg1, StringStringMap jarg1_, String jarg2);
  public final static native void delete_StringStringMap(long jarg1);

  /**
   * Elements of this list are bare longs with no wrapper argument. By contrast, EventList items
   * below travel with an Event object, so on the Java side a compiled event is a plain number.
   */
  public final static native long new_CompiledEventList__SWIG_0();
  public final static native long new_CompiledEventList__SWIG_1(long jarg1);
  public final static native long new_CompiledEventList__SWIG_2(long jarg1, CompiledEventList jarg1_);
  public final static native boolean CompiledEventList_empty(long jarg1, CompiledEventList jarg1_);
  public final static native void CompiledEventList_clear(long jarg1, CompiledEventList jarg1_);
  public final static native void CompiledEventList_pushBack(long jarg1, CompiledEventList jarg1_, long jarg2);
  public final static native long CompiledEventList_getitem(long jarg1, CompiledEventList jarg1_, int jarg2);
  public final static native void CompiledEventList_setitem(long jarg1, CompiledEventList jarg1_, int jarg2, long jarg3);
  public final static native int CompiledEventList_size(long jarg1, CompiledEventList jarg1_);
  public final static native void CompiledEventList_removeRange(long jarg1, CompiledEventList jarg1_, int jarg2, int jarg3);
  public final static native void delete_CompiledEventList(long jarg1);

  /**
   * A list of lists. Each element passed in is a CompiledEventList handle with its wrapper, while
   * getitem returns only the long handle.
   */
  public final static native long new_AcceptanceList__SWIG_0();
  public final static native long new_AcceptanceList__SWIG_1(long jarg1);
  public final static native long new_AcceptanceList__SWIG_2(long jarg1, AcceptanceList jarg1_);
  public final static native boolean AcceptanceList_empty(long jarg1, AcceptanceList jarg1_);
  public final static native void AcceptanceList_clear(long jarg1, AcceptanceList jarg1_);
  public final static native void AcceptanceList_pushBack(long jarg1, AcceptanceList jarg1_, long jarg2, CompiledEventList jarg2_);
  public final static native long AcceptanceList_getitem(long jarg1, AcceptanceList jarg1_, int jarg2);
  public final static native void AcceptanceList_setitem(long jarg1, AcceptanceList jarg1_, int jarg2, long jarg3, CompiledEventList jarg3_);
  public final static native int AcceptanceList_size(long jarg1, AcceptanceList jarg1_);
  public final static native void AcceptanceList_removeRange(long jarg1, AcceptanceList jarg1_, int jarg2, int jarg3);
  public final static native void delete_AcceptanceList(long jarg1);

  public final static native long new_TraceBehaviourList__SWIG_0();
  public final static native long new_TraceBehaviourList__SWIG_1(long jarg1);
  public final static native long new_TraceBehaviourList__SWIG_2(long jarg1, TraceBehaviourList jarg1_);
  public final static native boolean TraceBehaviourList_empty(long jarg1, TraceBehaviourList jarg1_);
  public final static native void TraceBehaviourList_clear(long jarg1, TraceBehaviourList jarg1_);
  public final static native void TraceBehaviourList_pushBack(long jarg1, TraceBehaviourList jarg1_, long jarg2, TraceBehaviour jarg2_);
  public final static native long TraceBehaviourList_getitem(long jarg1, TraceBehaviourList jarg1_, int jarg2);
  public final static native void TraceBehaviourList_setitem(long jarg1, TraceBehaviourList jarg1_, int jarg2, long jarg3, TraceBehaviour jarg3_);
  public final static native int TraceBehaviourList_size(long jarg1, TraceBehaviourList jarg1_);
  public final static native void TraceBehaviourList_removeRange(long jarg1, TraceBehaviourList jarg1_, int jarg2, int jarg3);
  public final static native void delete_TraceBehaviourList(long jarg1);

  public final static native long new_EventList__SWIG_0();
  public final static native long new_EventList__SWIG_1(long jarg1);
  public final static native long new_EventList__SWIG_2(long jarg1, EventList jarg1_);
  public final static native boolean EventList_empty(long jarg1, EventList jarg1_);
  public final static native void EventList_clear(long jarg1, EventList jarg1_);
  public final static native void EventList_pushBack(long jarg1, EventList jarg1_, long jarg2, Event jarg2_);
  public final static native long EventList_getitem(long jarg1, EventList jarg1_, int jarg2);
  public final static native void EventList_setitem(long jarg1, EventList jarg1_, int jarg2, long jarg3, Event jarg3_);
  public final static native int EventList_size(long jarg1, EventList jarg1_);
  public final static native void EventList_removeRange(long jarg1, EventList jarg1_, int jarg2, int jarg3);
  public final static native void delete_EventList(long jarg1);

  /**
   * Built from a StringList and a Machine, and both accessors return handles.
   * StringEvaluatorResult below returns its result directly as a String instead.
   */
  public final static native long new_MachineEvaluatorResult__SWIG_0(long jarg1, StringList jarg1_, long jarg2, Machine jarg2_);
  public final static native long new_MachineEvaluatorResult__SWIG_1(long jarg1, MachineEvaluatorResult jarg1_);
  public final static native long MachineEvaluatorResult_result(long jarg1, MachineEvaluatorResult jarg1_);
  public final static native long MachineEvaluatorResult_warnings(long jarg1, MachineEvaluatorResult jarg1_);
  public final static native void delete_MachineEvaluatorResult(long jarg1);

  public final static native long new_OptionList__SWIG_0();
  public final static native long new_OptionList__SWIG_1(long jarg1);
  public final static native long new_OptionList__SWIG_2(long jarg1, OptionList jarg1_);
  public final static native boolean OptionList_empty(long jarg1, OptionList jarg1_);
  public final static native void OptionList_clear(long jarg1, OptionList jarg1_);
  public final static native void OptionList_pushBack(long jarg1, OptionList jarg1_, long jarg2, Option jarg2_);
  public final static native long OptionList_getitem(long jarg1, OptionList jarg1_, int jarg2);
  public final static native void OptionList_setitem(long jarg1, OptionList jarg1_, int jarg2, long jarg3, Option jarg3_);
  public final static native int OptionList_size(long jarg1, OptionList jarg1_);
  public final static native void OptionList_removeRange(long jarg1, OptionList jarg1_, int jarg2, int jarg3);
  public final static native void delete_OptionList(long jarg1);

  public final static native long new_PrintStatementList__SWIG_0();
  public final static native long new_PrintStatementList__SWIG_1(long jarg1);
  public final static native long new_PrintStatementList__SWIG_2(long jarg1, PrintStatementList jarg1_);
  public final static native boolean PrintStatementList_empty(long jarg1, PrintStatementList jarg1_);
  public final static native void PrintStatementList_clear(long jarg1, PrintStatementList jarg1_);
  public final static native void PrintStatementList_pushBack(long jarg1, PrintStatementList jarg1_, long jarg2, PrintStatement jarg2_);
  public final static native long PrintStatementList_getitem(long jarg1, PrintStatementList jarg1_, int jarg2);
  public final static native void PrintStatementList_setitem(long jarg1, PrintStatementList jarg1_, int jarg2, long jarg3, PrintStatement jarg3_);
  public final static native int PrintStatementList_size(long jarg1, PrintStatementList jarg1_);
  public final static native void PrintStatementList_removeRange(long jarg1, PrintStatementList jarg1_, int jarg2, int jarg3);
  public final static native void delete_PrintStatementList(long jarg1);

  public final static native long new_StringEvaluatorResult__SWIG_0(long jarg1, StringList jarg1_, String jarg2);
  public final static native long new_StringEvaluatorResult__SWIG_1(long jarg1, StringEvaluatorResult jarg1_);
  public final static native String StringEvaluatorResult_result(long jarg1, StringEvaluatorResult jarg1_);
  public final static native long StringEvaluatorResult_warnings(long jarg1, StringEvaluatorResult jarg1_);
  public final static native void delete_StringEvaluatorResult(long jarg1);

  public final static native long new_TransitionList__SWIG_0();
  public final static native long new_TransitionList__SWIG_1(long jarg1);
  public final static native long new_TransitionList__SWIG_2(long jarg1, TransitionList jarg1_);
  public final static native boolean TransitionList_empty(long jarg1, TransitionList jarg1_);
  public final static native void TransitionList_clear(long jarg1, TransitionList jarg1_);
  public final static native void TransitionList_pushBack(long jarg1, TransitionList jarg1_, long jarg2, Transition jarg2_);
  public final static native long TransitionList_getitem(long jarg1, TransitionList jarg1_, int jarg2);
  public final static native void TransitionList_setitem(long jarg1, TransitionList jarg1_, int jarg2, long jarg3, Transition jarg3_);
  public final static native int TransitionList_size(long jarg1, TransitionList jarg1_);
  public final static native void TransitionList_removeRange(long jarg1, TransitionList jarg1_, int jarg2, int jarg3);
  public final static native void delete_TransitionList(long jarg1);

  /**
   * result is declared as Object, so the native side returns a Java object itself rather than a
   * handle to wrap. AssertionList, CounterexampleList and BehaviourList elements below cross in
   * the same way.
   */
  public final static native long new_AssertionEvaluatorResult__SWIG_0(long jarg1, StringList jarg1_, Object jarg2);
  public final static native long new_AssertionEvaluatorResult__SWIG_1(long jarg1, AssertionEvaluatorResult jarg1_);
  public final static native Object AssertionEvaluatorResult_result(long jarg1, AssertionEvaluatorResult jarg1_);
  public final static native long AssertionEvaluatorResult_warnings(long jarg1, AssertionEvaluatorResult jarg1_);
  public final static native void delete_AssertionEvaluatorResult(long jarg1);

  public final static native long new_AssertionList__SWIG_0();
  public final static native long new_AssertionList__SWIG_1(long jarg1);
  public final static native long new_AssertionList__SWIG_2(long jarg1, AssertionList jarg1_);
  public final static native boolean AssertionList_empty(long jarg1, AssertionList jarg1_);
  public final static native void AssertionList_clear(long jarg1, AssertionList jarg1_);
  public final static native void AssertionList_pushBack(long jarg1, AssertionList jarg1_, Object jarg2);
  public final static native Object AssertionList_getitem(long jarg1, AssertionList jarg1_, int jarg2);
  public final static native void AssertionList_setitem(long jarg1, AssertionList jarg1_, int jarg2, Object jarg3);
  public final static native int AssertionList_size(long jarg1, AssertionList jarg1_);
  public final static native void AssertionList_removeRange(long jarg1, AssertionList jarg1_, int jarg2, int jarg3);
  public final static native void delete_AssertionList(long jarg1);

  public final static native long new_CounterexampleList__SWIG_0();
  public final static native long new_CounterexampleList__SWIG_1(long jarg1);
  public final static native long new_CounterexampleList__SWIG_2(long jarg1, CounterexampleList jarg1_);
  public final static native boolean CounterexampleList_empty(long jarg1, CounterexampleList jarg1_);
  public final static native void CounterexampleList_clear(long jarg1, CounterexampleList jarg1_);
  public final static native void CounterexampleList_pushBack(long jarg1, CounterexampleList jarg1_, Object jarg2);
  public final static native Object CounterexampleList_getitem(long jarg1, CounterexampleList jarg1_, int jarg2);
  public final static native void CounterexampleList_setitem(long jarg1, CounterexampleList jarg1_, int jarg2, Object jarg3);
  public final static native int CounterexampleList_size(long jarg1, CounterexampleList jarg1_);
  public final static native void CounterexampleList_removeRange(long jarg1, CounterexampleList jarg1_, int jarg2, int jarg3);
  public final static native void delete_CounterexampleList(long jarg1);

  public final static native long new_BehaviourList__SWIG_0();
  public final static native long new_BehaviourList__SWIG_1(long jarg1);
  public final static native long new_BehaviourList__SWIG_2(long jarg1, BehaviourList jarg1_);
  public final static native boolean BehaviourList_empty(long jarg1, BehaviourList jarg1_);
  public final static native void BehaviourList_clear(long jarg1, BehaviourList jarg1_);
  public final static native void BehaviourList_pushBack(long jarg1, BehaviourList jarg1_, Object jarg2);
  public final static native Object BehaviourList_getitem(long jarg1, BehaviourList jarg1_, int jarg2);
  public final static native void BehaviourList_setitem(long jarg1, BehaviourList jarg1_, int jarg2, Object jarg3);
  public final static native int BehaviourList_size(long jarg1, BehaviourList jarg1_);
  public final static native void BehaviourList_removeRange(long jarg1, BehaviourList jarg1_, int jarg2, int jarg3);
  public final static native void delete_BehaviourList(long jarg1);

  /**
   * A sequence of Node values, passed with Node wrappers in the same way as the other object
   * lists.
   */
  public final static native long new_NodePath__SWIG_0();
  public final static native long new_NodePath__SWIG_1(long jarg1);
  public final static native long new_NodePath__SWIG_2(long jarg1, NodePath jarg1_);
  public final static native boolean NodePath_empty(long jarg1, NodePath jarg1_);
  public final static native void NodePath_clear(long jarg1, NodePath jarg1_);
  public final static native void NodePath_pushBack(long jarg1, NodePath jarg1_, long jarg2, Node jarg2_);
  public final static native long NodePath_getitem(long jarg1, NodePath jarg1_, int jarg2);
  public final static native void NodePath_setitem(long jarg1, NodePath jarg1_, int jarg2, long jarg3, Node jarg3_);
  public final static native int NodePath_size(long jarg1, NodePath jarg1_);
  public final static native void NodePath_removeRange(long jarg1, NodePath jarg1_, int jarg2, int jarg3);
  public final static native void delete_NodePath(long jarg1);

  /**
   * Error is built from one String and read back through Error_toString. FileLoadError below adds
   * a second String and a fileName accessor.
   */
  public final static native long new_Error(String jarg1);
  public final static native String Error_toString(long jarg1, Error jarg1_);
  public final static native void delete_Error(long jarg1);

  /**
   * Node has no new_ method in this class, so Node handles only arrive as results of other native
   * calls. Both hashing and equality are computed natively, and equals takes the handle and
   * wrapper of each side.
   */
  public final static native void delete_Node(long jarg1);
  public final static native int Node_hashCode(long jarg1, Node jarg1_);
  public final static native boolean Node_equals(long jarg1, Node jarg1_, long jarg2, Node jarg2_);

  /**
   * Both values are read through native getters rather than held as Java constants, so they come
   * from the loaded library at run time.
   */
  public final static native int INVALIDEVENT_get();
  public final static native int TAU_get();

  /**
   * Eight model values, each read from native code. PropertyAssertion_semanticModel and
   * RefinementAssertion_model also return an int.
   */
  public final static native int SemanticModel_Default_get();
  public final static native int SemanticModel_Traces_get();
  public final static native int SemanticModel_Failures_get();
  public final static native int SemanticModel_FailuresDivergences_get();
  public final static native int SemanticModel_Refusals_get();
  public final static native int SemanticModel_RefusalsDivergences_get();
  public final static native int SemanticModel_Revivals_get();
  public final static native int SemanticModel_RevivalsDivergences_get();

  public final static native long new_CancelledError();
  public final static native void delete_CancelledError(long jarg1);

  /**
   * A Canceller is the parameter that five calls here share: Machine_isDivergent,
   * Assertion_execute, Session_evaluateExpression, Session_evaluateProcess and
   * DebugContext_initialise. cancel and cancelled take only the Canceller's own handle and
   * wrapper.
   */
  public final static native long new_Canceller();
  public final static native void delete_Canceller(long jarg1);
  public final static native boolean Canceller_cancelled(long jarg1, Canceller jarg1_);
  public final static native void Canceller_cancel(long jarg1, Canceller jarg1_);

  /**
   * None of these four take a handle; they work on the loaded library as a whole. The static
   * initializer calls libraryInit through the fdr class rather than through this declaration.
   */
  public final static native void libraryInit();
  public final static native boolean hasValidLicense();
  public final static native void libraryExit();
  public final static native String version();

  public final static native long new_DisallowedOptionValueError(String jarg1, String jarg2);
  public final static native void delete_DisallowedOptionValueError(long jarg1);

  public final static native long new_UnknownOptionError(String jarg1);
  public final static native void delete_UnknownOptionError(long jarg1);

  /**
   * Option_options and Option_getOption take no Option handle, so they can be called without an
   * existing Option. getOption takes a String and returns a long handle.
   */
  public final static native void delete_Option(long jarg1);
  public final static native long Option_allowedValues(long jarg1, Option jarg1_);
  public final static native String Option_defaultValue(long jarg1, Option jarg1_);
  public final static native String Option_get(long jarg1, Option jarg1_);
  public final static native String Option_description(long jarg1, Option jarg1_);
  public final static native String Option_name(long jarg1, Option jarg1_);
  public final static native void Option_set(long jarg1, Option jarg1_, String jarg2);
  public final static native long Option_options();
  public final static native long Option_getOption(String jarg1);
  public final static native String Option_toString(long jarg1, Option jarg1_);

  /**
   * The _1 constructor pairs a bare long with a Node handle. event returns a bare long, the same
   * kind of value that CompiledEventList stores.
   */
  public final static native long new_Transition__SWIG_0();
  public final static native long new_Transition__SWIG_1(long jarg1, long jarg2, Node jarg2_);
  public final static native long Transition_event(long jarg1, Transition jarg1_);
  public final static native long Transition_destination(long jarg1, Transition jarg1_);
  public final static native void delete_Transition(long jarg1);

  /**
   * Machine has no new_ method here, so instances come from other native calls. afters takes a
   * Node plus a bare long, and alphabet takes a boolean. Of the Machine calls, only isDivergent
   * takes a Canceller.
   */
  public final static native void delete_Machine(long jarg1);
  public final static native long Machine_rootNode(long jarg1, Machine jarg1_);
  public final static native long Machine_initials(long jarg1, Machine jarg1_, long jarg2, Node jarg2_);
  public final static native long Machine_afters(long jarg1, Machine jarg1_, long jarg2, Node jarg2_, long jarg3);
  public final static native long Machine_minimalAcceptances(long jarg1, Machine jarg1_, long jarg2, Node jarg2_);
  public final static native long Machine_transitions(long jarg1, Machine jarg1_, long jarg2, Node jarg2_);
  public final static native boolean Machine_isDivergent(long jarg1, Machine jarg1_, long jarg2, Node jarg2_, long jarg3, Canceller jarg3_);
  public final static native long Machine_alphabet(long jarg1, Machine jarg1_, boolean jarg2);
  public final static native boolean Machine_isExplicitlyDivergent(long jarg1, Machine jarg1_, long jarg2, Node jarg2_);
  public final static native boolean Machine_hasDivergenceLabellings(long jarg1, Machine jarg1_);
  public final static native boolean Machine_hasMinimalAcceptanceLabellings(long jarg1, Machine jarg1_);

  /**
   * Each of the five callbacks has two native entry points with identical parameters: the plain
   * one and the one ending in SwigExplicitProgressReporter. Task ids travel as long in the
   * callbacks, while the INVALIDTASK value is read as an int.
   */
  public final static native long new_ProgressReporter();
  public final static native void delete_ProgressReporter(long jarg1);

  public final static native int ProgressReporter_INVALIDTASK_get();

  public final static native void ProgressReporter_activate(long jarg1, ProgressReporter jarg1_);
  public final static native void ProgressReporter_activateSwigExplicitProgressReporter(long jarg1, ProgressReporter jarg1_);

  public final static native void ProgressReporter_deactivate(long jarg1, ProgressReporter jarg1_);
  public final static native void ProgressReporter_deactivateSwigExplicitProgressReporter(long jarg1, ProgressReporter jarg1_);

  public final static native void ProgressReporter_taskStarted(long jarg1, ProgressReporter jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void ProgressReporter_taskStartedSwigExplicitProgressReporter(long jarg1, ProgressReporter jarg1_, long jarg2, long jarg3, String jarg4);

  public final static native void ProgressReporter_taskFinished(long jarg1, ProgressReporter jarg1_, long jarg2);
  public final static native void ProgressReporter_taskFinishedSwigExplicitProgressReporter(long jarg1, ProgressReporter jarg1_, long jarg2);

  public final static native void ProgressReporter_taskMessageOutput(long jarg1, ProgressReporter jarg1_, long jarg2, String jarg3);
  public final static native void ProgressReporter_taskMessageOutputSwigExplicitProgressReporter(long jarg1, ProgressReporter jarg1_, long jarg2, String jarg3);

  public final static native void ProgressReporter_taskStatusUpdated(long jarg1, ProgressReporter jarg1_, long jarg2, String jarg3);
  public final static native void ProgressReporter_taskStatusUpdatedSwigExplicitProgressReporter(long jarg1, ProgressReporter jarg1_, long jarg2, String jarg3);

  /**
   * Connects the Java object obj to the native pointer cptr, with flags named mem_own and
   * weak_global. change_ownership then switches on take_or_release.
   */
  public final static native void ProgressReporter_director_connect(ProgressReporter obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ProgressReporter_change_ownership(ProgressReporter obj, long cptr, boolean take_or_release);

  /**
   * Two reporters with native bodies, built from a String and from an int respectively. Each
   * exposes the same five callbacks and has its own delete_ method.
   */
  public final static native long new_FileProgressReporter(String jarg1);
  public final static native void FileProgressReporter_activate(long jarg1, FileProgressReporter jarg1_);
  public final static native void FileProgressReporter_deactivate(long jarg1, FileProgressReporter jarg1_);
  public final static native void FileProgressReporter_taskStarted(long jarg1, FileProgressReporter jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void FileProgressReporter_taskFinished(long jarg1, FileProgressReporter jarg1_, long jarg2);
  public final static native void FileProgressReporter_taskMessageOutput(long jarg1, FileProgressReporter jarg1_, long jarg2, String jarg3);
  public final static native void FileProgressReporter_taskStatusUpdated(long jarg1, FileProgressReporter jarg1_, long jarg2, String jarg3);
  public final static native void delete_FileProgressReporter(long jarg1);

  public final static native long new_StreamProgressReporter(int jarg1);
  public final static native void StreamProgressReporter_activate(long jarg1, StreamProgressReporter jarg1_);
  public final static native void StreamProgressReporter_deactivate(long jarg1, StreamProgressReporter jarg1_);
  public final static native void StreamProgressReporter_taskStarted(long jarg1, StreamProgressReporter jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native void StreamProgressReporter_taskFinished(long jarg1, StreamProgressReporter jarg1_, long jarg2);
  public final static native void StreamProgressReporter_taskMessageOutput(long jarg1, StreamProgressReporter jarg1_, long jarg2, String jarg3);
  public final static native void StreamProgressReporter_taskStatusUpdated(long jarg1, StreamProgressReporter jarg1_, long jarg2, String jarg3);
  public final static native void delete_StreamProgressReporter(long jarg1);

  /**
   * machine, nodePath and trace each return a handle. The concrete behaviour kinds further down
   * add their own constructors and accessors.
   */
  public final static native void delete_Behaviour(long jarg1);
  public final static native long Behaviour_machine(long jarg1, Behaviour jarg1_);
  public final static native long Behaviour_nodePath(long jarg1, Behaviour jarg1_);
  public final static native long Behaviour_trace(long jarg1, Behaviour jarg1_);

  public final static native void delete_Counterexample(long jarg1);

  public final static native void delete_Progress(long jarg1);

  /**
   * All three counters come back as long.
   */
  public final static native void delete_BFSRefinementProgress(long jarg1);
  public final static native long BFSRefinementProgress_plys(long jarg1, BFSRefinementProgress jarg1_);
  public final static native long BFSRefinementProgress_statePairsCount(long jarg1, BFSRefinementProgress jarg1_);
  public final static native long BFSRefinementProgress_transitionCount(long jarg1, BFSRefinementProgress jarg1_);

  /**
   * execute returns nothing, so results are read through separate calls: passed, counterexamples
   * and progress. progress hands back a Java object rather than a handle.
   */
  public final static native void delete_Assertion(long jarg1);
  public final static native void Assertion_execute(long jarg1, Assertion jarg1_, long jarg2, Canceller jarg2_);
  public final static native long Assertion_counterexamples(long jarg1, Assertion jarg1_);
  public final static native boolean Assertion_passed(long jarg1, Assertion jarg1_);
  public final static native Object Assertion_progress(long jarg1, Assertion jarg1_);
  public final static native String Assertion_toString(long jarg1, Assertion jarg1_);
  public final static native long Assertion_rootTaskId(long jarg1, Assertion jarg1_);

  public final static native long PropertyAssertion_machine(long jarg1, PropertyAssertion jarg1_);
  public final static native int PropertyAssertion_semanticModel(long jarg1, PropertyAssertion jarg1_);
  public final static native void delete_PropertyAssertion(long jarg1);

  /**
   * Three assertion constructors share the shape (Session, Machine, int). HasTraceAssertion adds a
   * CompiledEventList, and RefinementAssertion adds a second Machine.
   */
  public final static native long new_DeadlockFreeAssertion(long jarg1, Session jarg1_, long jarg2, Machine jarg2_, int jarg3);
  public final static native void delete_DeadlockFreeAssertion(long jarg1);

  public final static native long new_DivergenceFreeAssertion(long jarg1, Session jarg1_, long jarg2, Machine jarg2_, int jarg3);
  public final static native void delete_DivergenceFreeAssertion(long jarg1);

  public final static native long new_DeterministicAssertion(long jarg1, Session jarg1_, long jarg2, Machine jarg2_, int jarg3);
  public final static native void delete_DeterministicAssertion(long jarg1);

  public final static native long new_HasTraceAssertion(long jarg1, Session jarg1_, long jarg2, Machine jarg2_, int jarg3, long jarg4, CompiledEventList jarg4_);
  public final static native void delete_HasTraceAssertion(long jarg1);

  /**
   * NegatedAssertion has no constructor in this class. innerAssertion returns a handle.
   */
  public final static native void delete_NegatedAssertion(long jarg1);
  public final static native long NegatedAssertion_innerAssertion(long jarg1, NegatedAssertion jarg1_);

  public final static native long new_RefinementAssertion(long jarg1, Session jarg1_, long jarg2, Machine jarg2_, int jarg3, long jarg4, Machine jarg4_);
  public final static native void delete_RefinementAssertion(long jarg1);
  public final static native long RefinementAssertion_implementation(long jarg1, RefinementAssertion jarg1_);
  public final static native int RefinementAssertion_model(long jarg1, RefinementAssertion jarg1_);
  public final static native long RefinementAssertion_specification(long jarg1, RefinementAssertion jarg1_);

  /**
   * As with Node, toString, hashing and equality for Event and ProcessName all run in native code.
   */
  public final static native void delete_Event(long jarg1);
  public final static native String Event_toString(long jarg1, Event jarg1_);
  public final static native int Event_hashCode(long jarg1, Event jarg1_);
  public final static native boolean Event_equals(long jarg1, Event jarg1_, long jarg2, Event jarg2_);

  public final static native void delete_ProcessName(long jarg1);
  public final static native String ProcessName_toString(long jarg1, ProcessName jarg1_);
  public final static native int ProcessName_hashCode(long jarg1, ProcessName jarg1_);
  public final static native boolean ProcessName_equals(long jarg1, ProcessName jarg1_, long jarg2, ProcessName jarg2_);

  public final static native long new_FileLoadError(String jarg1, String jarg2);
  public final static native String FileLoadError_fileName(long jarg1, FileLoadError jarg1_);
  public final static native void delete_FileLoadError(long jarg1);

  public final static native long new_InputFileError(String jarg1);
  public final static native void delete_InputFileError(long jarg1);

  /**
   * Built from two Strings, which are read back through expression and sourceLocation. The _2 form
   * takes another PrintStatement.
   */
  public final static native long new_PrintStatement__SWIG_0();
  public final static native long new_PrintStatement__SWIG_1(String jarg1, String jarg2);
  public final static native long new_PrintStatement__SWIG_2(long jarg1, PrintStatement jarg1_);
  public final static native String PrintStatement_expression(long jarg1, PrintStatement jarg1_);
  public final static native String PrintStatement_sourceLocation(long jarg1, PrintStatement jarg1_);
  public final static native void delete_PrintStatement(long jarg1);

  /**
   * loadFile takes one String, and loadStringsAsFile takes a String plus a StringStringMap; most
   * queries return handles. compileEvent maps an Event handle to a bare long, uncompileEvent maps
   * a bare long back to a handle, and uncompileEvents works on a whole CompiledEventList.
   */
  public final static native long new_Session();
  public final static native void delete_Session(long jarg1);
  public final static native long Session_loadFile(long jarg1, Session jarg1_, String jarg2);
  public final static native long Session_loadStringsAsFile(long jarg1, Session jarg1_, String jarg2, long jarg3, StringStringMap jarg3_);
  public final static native long Session_assertions(long jarg1, Session jarg1_);
  public final static native long Session_printStatements(long jarg1, Session jarg1_);
  public final static native long Session_evaluateExpression(long jarg1, Session jarg1_, String jarg2, long jarg3, Canceller jarg3_);
  public final static native long Session_evaluateProcess(long jarg1, Session jarg1_, String jarg2, int jarg3, long jarg4, Canceller jarg4_);
  public final static native long Session_parseAssertion(long jarg1, Session jarg1_, String jarg2);
  public final static native long Session_compileEvent(long jarg1, Session jarg1_, long jarg2, Event jarg2_);
  public final static native long Session_uncompileEvent(long jarg1, Session jarg1_, long jarg2);
  public final static native long Session_uncompileEvents(long jarg1, Session jarg1_, long jarg2, CompiledEventList jarg2_);
  public final static native long Session_machineName(long jarg1, Session jarg1_, long jarg2, Machine jarg2_);
  public final static native long Session_machineNodeName(long jarg1, Session jarg1_, long jarg2, Machine jarg2_, long jarg3, Node jarg3_);

  /**
   * The overloads are split by counterexample type: _0 takes a RefinementCounterexample and _1 a
   * PropertyCounterexample, each with a boolean. initialise takes a Canceller, while the later
   * queries take Behaviour handles and, for revealTau, a bare long.
   */
  public final static native long new_DebugContext__SWIG_0(long jarg1, RefinementCounterexample jarg1_, boolean jarg2);
  public final static native long new_DebugContext__SWIG_1(long jarg1, PropertyCounterexample jarg1_, boolean jarg2);
  public final static native void delete_DebugContext(long jarg1);
  public final static native void DebugContext_initialise(long jarg1, DebugContext jarg1_, long jarg2, Canceller jarg2_);
  public final static native long DebugContext_rootTaskId(long jarg1, DebugContext jarg1_);
  public final static native long DebugContext_rootBehaviours(long jarg1, DebugContext jarg1_);
  public final static native long DebugContext_behaviourChildren(long jarg1, DebugContext jarg1_, long jarg2, Behaviour jarg2_);
  public final static native long DebugContext_fullAlphabet(long jarg1, DebugContext jarg1_);
  public final static native long DebugContext_revealTau(long jarg1, DebugContext jarg1_, long jarg2, Behaviour jarg2_, long jarg3);
  public final static native long DebugContext_revealTausInTrace(long jarg1, DebugContext jarg1_, long jarg2, Behaviour jarg2_);

  /**
   * Each behaviour constructor starts with (Machine, NodePath, CompiledEventList). LoopBehaviour
   * and TraceBehaviour add a long, MinAcceptanceBehaviour adds a second CompiledEventList, and
   * SegmentedBehaviour adds a Java Object and a TraceBehaviourList.
   */
  public final static native long new_ExplicitDivergenceBehaviour(long jarg1, Machine jarg1_, long jarg2, NodePath jarg2_, long jarg3, CompiledEventList jarg3_);
  public final static native void delete_ExplicitDivergenceBehaviour(long jarg1);

  public final static native long new_IrrelevantBehaviour(long jarg1, Machine jarg1_, long jarg2, NodePath jarg2_, long jarg3, CompiledEventList jarg3_);
  public final static native void delete_IrrelevantBehaviour(long jarg1);

  public final static native long new_LoopBehaviour(long jarg1, Machine jarg1_, long jarg2, NodePath jarg2_, long jarg3, CompiledEventList jarg3_, long jarg4);
  public final static native long LoopBehaviour_loopIndex(long jarg1, LoopBehaviour jarg1_);
  public final static native void delete_LoopBehaviour(long jarg1);

  public final static native long new_MinAcceptanceBehaviour(long jarg1, Machine jarg1_, long jarg2, NodePath jarg2_, long jarg3, CompiledEventList jarg3_, long jarg4, CompiledEventList jarg4_);
  public final static native long MinAcceptanceBehaviour_minAcceptance(long jarg1, MinAcceptanceBehaviour jarg1_);
  public final static native void delete_MinAcceptanceBehaviour(long jarg1);

  public final static native long new_SegmentedBehaviour(long jarg1, Machine jarg1_, long jarg2, NodePath jarg2_, long jarg3, CompiledEventList jarg3_, Object jarg4, long jarg5, TraceBehaviourList jarg5_);
  public final static native long SegmentedBehaviour_last(long jarg1, SegmentedBehaviour jarg1_);
  public final static native long SegmentedBehaviour_priorSections(long jarg1, SegmentedBehaviour jarg1_);
  public final static native void delete_SegmentedBehaviour(long jarg1);

  public final static native long new_TraceBehaviour(long jarg1, Machine jarg1_, long jarg2, NodePath jarg2_, long jarg3, CompiledEventList jarg3_, long jarg4);
  public final static native long TraceBehaviour_errorEvent(long jarg1, TraceBehaviour jarg1_);
  public final static native void delete_TraceBehaviour(long jarg1);

  /**
   * These accessors return Java objects directly. The counterexample constructors below take only
   * Object arguments, with no handle and wrapper pair.
   */
  public final static native Object RefinementCounterexample_implementationBehaviour(long jarg1, RefinementCounterexample jarg1_);
  public final static native Object RefinementCounterexample_specificationBehaviour(long jarg1, RefinementCounterexample jarg1_);
  public final static native void delete_RefinementCounterexample(long jarg1);

  public final static native Object PropertyCounterexample_behaviour(long jarg1, PropertyCounterexample jarg1_);
  public final static native void delete_PropertyCounterexample(long jarg1);

  public final static native long new_DeadlockCounterexample(Object jarg1);
  public final static native void delete_DeadlockCounterexample(long jarg1);

  public final static native long new_DeterminismCounterexample(Object jarg1, Object jarg2);
  public final static native void delete_DeterminismCounterexample(long jarg1);

  public final static native long new_DivergenceCounterexample(Object jarg1);
  public final static native void delete_DivergenceCounterexample(long jarg1);

  public final static native long new_MinAcceptanceCounterexample(Object jarg1, Object jarg2);
  public final static native long MinAcceptanceCounterexample_minAcceptance(long jarg1, MinAcceptanceCounterexample jarg1_);
  public final static native void delete_MinAcceptanceCounterexample(long jarg1);

  public final static native long new_RefinementDivergenceCounterexample(Object jarg1, Object jarg2);
  public final static native void delete_RefinementDivergenceCounterexample(long jarg1);

  public final static native long new_TraceCounterexample(Object jarg1, Object jarg2);
  public final static native long TraceCounterexample_errorEvent(long jarg1, TraceCounterexample jarg1_);
  public final static native void delete_TraceCounterexample(long jarg1);

  /**
   * Each of these takes one long and returns one long, with no wrapper argument. The plain
   * SWIGUpcast form covers the error and reporter types, and the SWIGSmartPtrUpcast form covers
   * the progress, assertion, behaviour and counterexample types.
   */
  public final static native long CancelledError_SWIGUpcast(long jarg1);

  public final static native long DisallowedOptionValueError_SWIGUpcast(long jarg1);

  public final static native long UnknownOptionError_SWIGUpcast(long jarg1);

  public final static native long FileProgressReporter_SWIGUpcast(long jarg1);

  public final static native long StreamProgressReporter_SWIGUpcast(long jarg1);

  public final static native long BFSRefinementProgress_SWIGSmartPtrUpcast(long jarg1);

  public final static native long PropertyAssertion_SWIGSmartPtrUpcast(long jarg1);

  public final static native long DeadlockFreeAssertion_SWIGSmartPtrUpcast(long jarg1);

  public final static native long DivergenceFreeAssertion_SWIGSmartPtrUpcast(long jarg1);

  public final static native long DeterministicAssertion_SWIGSmartPtrUpcast(long jarg1);

  public final static native long HasTraceAssertion_SWIGSmartPtrUpcast(long jarg1);

  public final static native long NegatedAssertion_SWIGSmartPtrUpcast(long jarg1);

  public final static native long RefinementAssertion_SWIGSmartPtrUpcast(long jarg1);

  public final static native long FileLoadError_SWIGUpcast(long jarg1);

  public final static native long InputFileError_SWIGUpcast(long jarg1);

  public final static native long ExplicitDivergenceBehaviour_SWIGSmartPtrUpcast(long jarg1);

  public final static native long IrrelevantBehaviour_SWIGSmartPtrUpcast(long jarg1);

  public final static native long LoopBehaviour_SWIGSmartPtrUpcast(long jarg1);

  public final static native long MinAcceptanceBehaviour_SWIGSmartPtrUpcast(long jarg1);

  public final static native long SegmentedBehaviour_SWIGSmartPtrUpcast(long jarg1);

  public final static native long TraceBehaviour_SWIGSmartPtrUpcast(long jarg1);

  public final static native long RefinementCounterexample_SWIGSmartPtrUpcast(long jarg1);

  public final static native long PropertyCounterexample_SWIGSmartPtrUpcast(long jarg1);

  public final static native long DeadlockCounterexample_SWIGSmartPtrUpcast(long jarg1);

  public final static native long DeterminismCounterexample_SWIGSmartPtrUpcast(long jarg1);

  public final static native long DivergenceCounterexample_SWIGSmartPtrUpcast(long jarg1);

  public final static native long MinAcceptanceCounterexample_SWIGSmartPtrUpcast(long jarg1);

  public final static native long RefinementDivergenceCounterexample_SWIGSmartPtrUpcast(long jarg1);

  public final static native long TraceCounterexample_SWIGSmartPtrUpcast(long jarg1);

  /**
   * Each forwarder calls the instance method of the same name, so Java's dynamic dispatch runs
   * whatever override the runtime class of self provides. A null self throws NullPointerException.
   */
  public static void SwigDirector_ProgressReporter_activate(ProgressReporter self) {
    self.activate();
  }

  public static void SwigDirector_ProgressReporter_deactivate(ProgressReporter self) {
    self.deactivate();
  }

  /**
   * Arguments pass through unchanged, with both task ids as long.
   */
  public static void SwigDirector_ProgressReporter_taskStarted(ProgressReporter self, long taskId, long parentTaskId, String description) {
    self.taskStarted(taskId, parentTaskId, description);
  }

  public static void SwigDirector_ProgressReporter_taskFinished(ProgressReporter self, long taskId) {
    self.taskFinished(taskId);
  }

  public static void SwigDirector_ProgressReporter_taskMessageOutput(ProgressReporter self, long taskId, String message) {
    self.taskMessageOutput(taskId, message);
  }

  public static void SwigDirector_ProgressReporter_taskStatusUpdated(ProgressReporter self, long taskId, String status) {
    self.taskStatusUpdated(taskId, status);
  }

  /**
   * Private, so the static initializer above is its only caller in this class. It is reached only
   * if the load steps succeed, because an error there leaves the initializer first.
   */
  private final static native void swig_module_init();
}
