// Stand-in for the native library behind uk.ac.ox.cs.fdr (see README.md): the object layer
// (helpers, lists, map, errors, canceller, results, constants, options, events, nodes).
#include "stand_in.h"

#include <functional>

void fail(const std::string& cls, const std::string& message, const std::string& file) {
  throw new Error(cls, message, file);
}

void throwError(JNIEnv* env, Error* e) {
  jclass c = env->FindClass(("uk/ac/ox/cs/fdr/" + e->cls).c_str());
  jobject x = env->NewObject(c, env->GetMethodID(c, "<init>", "(JZ)V"), P(e), JNI_TRUE);
  env->Throw((jthrowable)x);
}

std::string str(JNIEnv* env, jstring s) {
  if (!s) throw JavaThrow{"java/lang/NullPointerException", "null string"};
  const char* c = env->GetStringUTFChars(s, nullptr);
  std::string r(c);
  env->ReleaseStringUTFChars(s, c);
  return r;
}

jstring jstr(JNIEnv* env, const std::string& s) { return env->NewStringUTF(s.c_str()); }

jlong unbox(JNIEnv* env, jobject boxed) {
  if (!boxed) return 0;
  jclass c = env->GetObjectClass(boxed);
  return env->CallLongMethod(boxed, env->GetMethodID(c, "longValue", "()J"));
}

jobject newProxy(JNIEnv* env, const std::string& cls, jlong holder) {
  jclass c = env->FindClass(("uk/ac/ox/cs/fdr/" + cls).c_str());
  return env->NewObject(c, env->GetMethodID(c, "<init>", "(JZ)V"), holder, JNI_TRUE);
}

void check(Canceller* c) {
  if (c && c->flag) fail("CancelledError", "Cancelled");
}

template <class T> T& at(std::vector<T>& v, jint i) {
  if (i < 0 || i >= (jint)v.size())
    throw JavaThrow{"java/lang/IndexOutOfBoundsException", "index " + std::to_string(i)};
  return v[i];
}

// The list types: native vectors behind java.util.List views.
#define UNPAREN(...) __VA_ARGS__
#define LIST(N, T, IN, FROM, OUT, TO) \
  JF(jlong, new_1##N##_1_1SWIG_10)(JNIEnv*, jclass) { return P(new std::vector<T>()); } \
  JF(jlong, new_1##N##_1_1SWIG_11)(JNIEnv*, jclass, jlong n) { return P(new std::vector<T>(n)); } \
  JF(jlong, new_1##N##_1_1SWIG_12)(JNIEnv*, jclass, jlong o, jobject) { \
    return P(new std::vector<T>(R(std::vector<T>, o))); } \
  JF(jboolean, N##_1empty)(JNIEnv*, jclass, jlong p, jobject) { return R(std::vector<T>, p).empty(); } \
  JF(void, N##_1clear)(JNIEnv*, jclass, jlong p, jobject) { R(std::vector<T>, p).clear(); } \
  JF(void, N##_1pushBack)(JNIEnv* env, jclass, jlong p, jobject, UNPAREN IN) { \
    TRY R(std::vector<T>, p).push_back(FROM); CATCH() } \
  JF(OUT, N##_1getitem)(JNIEnv* env, jclass, jlong p, jobject, jint i) { \
    TRY T& x = at(R(std::vector<T>, p), i); return TO; CATCH(0) } \
  JF(void, N##_1setitem)(JNIEnv* env, jclass, jlong p, jobject, jint i, UNPAREN IN) { \
    TRY at(R(std::vector<T>, p), i) = FROM; CATCH() } \
  JF(jint, N##_1size)(JNIEnv*, jclass, jlong p, jobject) { return R(std::vector<T>, p).size(); } \
  JF(void, N##_1removeRange)(JNIEnv* env, jclass, jlong p, jobject, jint a, jint b) { \
    auto& v = R(std::vector<T>, p); \
    if (a < 0 || b > (jint)v.size() || a > b) { \
      env->ThrowNew(env->FindClass("java/lang/IndexOutOfBoundsException"), "range"); return; } \
    v.erase(v.begin() + a, v.begin() + b); } \
  JF(void, delete_1##N)(JNIEnv*, jclass, jlong p) { delete (std::vector<T>*)p; }

struct Option { struct OptionData* d = nullptr; };
typedef std::vector<Ev> Events;

LIST(StringList, std::string, (jstring v), str(env, v), jstring, jstr(env, x))
LIST(CompiledEventList, Ev, (jlong v), v, jlong, x)
LIST(AcceptanceList, Events, (jlong v, jobject), R(Events, v), jlong, P(&x))
LIST(TraceBehaviourList, BP, (jlong v, jobject), holder<Behaviour>(v), jlong,
     x ? P(new BP(x)) : 0)
LIST(EventList, Event, (jlong v, jobject), R(Event, v), jlong, P(new Event(x)))
LIST(OptionList, Option, (jlong v, jobject), R(Option, v), jlong, P(new Option(x)))
LIST(PrintStatementList, PrintStatement, (jlong v, jobject), R(PrintStatement, v), jlong, P(&x))
LIST(TransitionList, Transition, (jlong v, jobject), R(Transition, v), jlong, P(&x))
LIST(NodePath, Node, (jlong v, jobject), R(Node, v), jlong, P(new Node(x)))
LIST(AssertionList, AP, (jobject v), holder<Assertion>(unbox(env, v)), jobject, proxy(env, x))
LIST(CounterexampleList, CP, (jobject v), holder<Counterexample>(unbox(env, v)), jobject,
     proxy(env, x))
LIST(BehaviourList, BP, (jobject v), holder<Behaviour>(unbox(env, v)), jobject, proxy(env, x))

typedef std::map<std::string, std::string> StringMap;
JF(jlong, new_1StringStringMap_1_1SWIG_10)(JNIEnv*, jclass) { return P(new StringMap()); }
JF(jlong, new_1StringStringMap_1_1SWIG_11)(JNIEnv*, jclass, jlong o, jobject) {
  return P(new StringMap(R(StringMap, o)));
}
JF(jlong, StringStringMap_1size)(JNIEnv*, jclass, jlong p, jobject) { return R(StringMap, p).size(); }
JF(jboolean, StringStringMap_1empty)(JNIEnv*, jclass, jlong p, jobject) {
  return R(StringMap, p).empty();
}
JF(void, StringStringMap_1clear)(JNIEnv*, jclass, jlong p, jobject) { R(StringMap, p).clear(); }
static std::string& entry(StringMap& m, const std::string& k) {
  auto i = m.find(k);
  if (i == m.end()) throw JavaThrow{"java/lang/IndexOutOfBoundsException", "key not found: " + k};
  return i->second;
}
JF(jstring, StringStringMap_1get)(JNIEnv* env, jclass, jlong p, jobject, jstring k) {
  TRY return jstr(env, entry(R(StringMap, p), str(env, k))); CATCH(nullptr)
}
JF(void, StringStringMap_1set)(JNIEnv* env, jclass, jlong p, jobject, jstring k, jstring v) {
  TRY R(StringMap, p)[str(env, k)] = str(env, v); CATCH()
}
JF(void, StringStringMap_1del)(JNIEnv* env, jclass, jlong p, jobject, jstring k) {
  TRY std::string key = str(env, k); entry(R(StringMap, p), key); R(StringMap, p).erase(key); CATCH()
}
JF(jboolean, StringStringMap_1hasKey)(JNIEnv* env, jclass, jlong p, jobject, jstring k) {
  TRY return R(StringMap, p).count(str(env, k)) > 0; CATCH(false)
}
JF(void, delete_1StringStringMap)(JNIEnv*, jclass, jlong p) { delete (StringMap*)p; }

// The Error family: one native type, told apart by the Java class it is thrown as.
JF(jlong, new_1Error)(JNIEnv* env, jclass, jstring m) {
  TRY return P(new Error("Error", str(env, m))); CATCH(0)
}
JF(jstring, Error_1toString)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, R(Error, p).message);
}
JF(jlong, new_1FileLoadError)(JNIEnv* env, jclass, jstring f, jstring m) {
  TRY std::string file = str(env, f);
  return P(new Error("FileLoadError", file + ": " + str(env, m), file)); CATCH(0)
}
JF(jstring, FileLoadError_1fileName)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, R(Error, p).fileName);
}
JF(jlong, new_1InputFileError)(JNIEnv* env, jclass, jstring m) {
  TRY return P(new Error("InputFileError", str(env, m))); CATCH(0)
}
JF(jlong, new_1CancelledError)(JNIEnv*, jclass) { return P(new Error("CancelledError", "Cancelled")); }
JF(jlong, new_1UnknownOptionError)(JNIEnv* env, jclass, jstring o) {
  TRY return P(new Error("UnknownOptionError", "Unknown option: " + str(env, o))); CATCH(0)
}
JF(jlong, new_1DisallowedOptionValueError)(JNIEnv* env, jclass, jstring o, jstring m) {
  TRY return P(new Error("DisallowedOptionValueError",
                         "Disallowed value for option " + str(env, o) + ": " + str(env, m)));
  CATCH(0)
}
#define ERROR_TYPE(N) \
  JF(void, delete_1##N)(JNIEnv*, jclass, jlong p) { delete (Error*)p; } \
  JF(jlong, N##_1SWIGUpcast)(JNIEnv*, jclass, jlong p) { return p; }
JF(void, delete_1Error)(JNIEnv*, jclass, jlong p) { delete (Error*)p; }
ERROR_TYPE(FileLoadError)
ERROR_TYPE(InputFileError)
ERROR_TYPE(CancelledError)
ERROR_TYPE(UnknownOptionError)
ERROR_TYPE(DisallowedOptionValueError)

JF(jlong, new_1Canceller)(JNIEnv*, jclass) { return P(new Canceller()); }
JF(void, delete_1Canceller)(JNIEnv*, jclass, jlong p) { delete (Canceller*)p; }
JF(jboolean, Canceller_1cancelled)(JNIEnv*, jclass, jlong p, jobject) { return R(Canceller, p).flag; }
JF(void, Canceller_1cancel)(JNIEnv*, jclass, jlong p, jobject) { R(Canceller, p).flag = true; }

// Evaluator results: warnings and a value.
template <class T> jlong newResult(jlong warnings, T result) {
  return P(new Result<T>{warnings ? R(std::vector<std::string>, warnings)
                                  : std::vector<std::string>(), result});
}
#define RESULT(N, T) \
  JF(jlong, new_1##N##_1_1SWIG_11)(JNIEnv*, jclass, jlong o, jobject) { return P(new Result<T>(R(Result<T>, o))); } \
  JF(jlong, N##_1warnings)(JNIEnv*, jclass, jlong p, jobject) { return P(&R(Result<T>, p).warnings); } \
  JF(void, delete_1##N)(JNIEnv*, jclass, jlong p) { delete (Result<T>*)p; }
RESULT(StringEvaluatorResult, std::string)
RESULT(MachineEvaluatorResult, Lts)
RESULT(AssertionEvaluatorResult, AP)
JF(jlong, new_1StringEvaluatorResult_1_1SWIG_10)(JNIEnv* env, jclass, jlong w, jobject, jstring r) {
  TRY return newResult(w, str(env, r)); CATCH(0)
}
JF(jstring, StringEvaluatorResult_1result)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, R(Result<std::string>, p).result);
}
JF(jlong, new_1MachineEvaluatorResult_1_1SWIG_10)(JNIEnv*, jclass, jlong w, jobject, jlong m, jobject) {
  return newResult(w, m ? R(Machine, m).m : Lts());
}
JF(jlong, MachineEvaluatorResult_1result)(JNIEnv*, jclass, jlong p, jobject) {
  Lts m = R(Result<Lts>, p).result;
  return m ? P(new Machine{m}) : 0;
}
JF(jlong, new_1AssertionEvaluatorResult_1_1SWIG_10)(JNIEnv* env, jclass, jlong w, jobject, jobject a) {
  return newResult(w, holder<Assertion>(unbox(env, a)));
}
JF(jobject, AssertionEvaluatorResult_1result)(JNIEnv* env, jclass, jlong p, jobject) {
  return proxy(env, R(Result<AP>, p).result);
}

JF(jlong, new_1PrintStatement_1_1SWIG_10)(JNIEnv*, jclass) { return P(new PrintStatement()); }
JF(jlong, new_1PrintStatement_1_1SWIG_11)(JNIEnv* env, jclass, jstring e, jstring s) {
  TRY return P(new PrintStatement{str(env, e), str(env, s)}); CATCH(0)
}
JF(jlong, new_1PrintStatement_1_1SWIG_12)(JNIEnv*, jclass, jlong o, jobject) {
  return P(new PrintStatement(R(PrintStatement, o)));
}
JF(jstring, PrintStatement_1expression)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, R(PrintStatement, p).expression);
}
JF(jstring, PrintStatement_1sourceLocation)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, R(PrintStatement, p).sourceLocation);
}
JF(void, delete_1PrintStatement)(JNIEnv*, jclass, jlong p) { delete (PrintStatement*)p; }

// Constants and the library itself.
JF(jint, INVALIDEVENT_1get)(JNIEnv*, jclass) { return INVALIDEVENT; }
JF(jint, TAU_1get)(JNIEnv*, jclass) { return TAU; }
JF(jint, ProgressReporter_1INVALIDTASK_1get)(JNIEnv*, jclass) { return INVALIDTASK; }
JF(jint, SemanticModel_1Default_1get)(JNIEnv*, jclass) { return Default; }
JF(jint, SemanticModel_1Traces_1get)(JNIEnv*, jclass) { return Traces; }
JF(jint, SemanticModel_1Failures_1get)(JNIEnv*, jclass) { return Failures; }
JF(jint, SemanticModel_1FailuresDivergences_1get)(JNIEnv*, jclass) { return FailuresDivergences; }
JF(jint, SemanticModel_1Refusals_1get)(JNIEnv*, jclass) { return Refusals; }
JF(jint, SemanticModel_1RefusalsDivergences_1get)(JNIEnv*, jclass) { return RefusalsDivergences; }
JF(jint, SemanticModel_1Revivals_1get)(JNIEnv*, jclass) { return Revivals; }
JF(jint, SemanticModel_1RevivalsDivergences_1get)(JNIEnv*, jclass) { return RevivalsDivergences; }

// Options are global; the stand-in has the one it reads.
struct OptionData {
  std::string name, defaultValue, description, value;
  std::vector<std::string> allowed;
};
static OptionData counterexamplesOption{
    "counterexamples", "1", "The most counterexamples a failing check records.", "1",
    {"1", "2", "3", "4", "5", "6", "7", "8", "9"}};
static std::vector<Option> allOptions{Option{&counterexamplesOption}};
int counterexampleLimit() { return std::stoi(counterexamplesOption.value); }

JF(void, libraryInit)(JNIEnv*, jclass) { counterexamplesOption.value = counterexamplesOption.defaultValue; }
JF(jboolean, hasValidLicense)(JNIEnv*, jclass) { return false; }
JF(jstring, version)(JNIEnv* env, jclass) { return jstr(env, "native stand-in 1.0"); }

JF(void, delete_1Option)(JNIEnv*, jclass, jlong p) { delete (Option*)p; }
#define OPT(p) (*R(Option, p).d)
JF(jlong, Option_1allowedValues)(JNIEnv*, jclass, jlong p, jobject) {
  return P(new std::vector<std::string>(OPT(p).allowed));
}
JF(jstring, Option_1defaultValue)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, OPT(p).defaultValue);
}
JF(jstring, Option_1get)(JNIEnv* env, jclass, jlong p, jobject) { return jstr(env, OPT(p).value); }
JF(jstring, Option_1description)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, OPT(p).description);
}
JF(jstring, Option_1name)(JNIEnv* env, jclass, jlong p, jobject) { return jstr(env, OPT(p).name); }
JF(void, Option_1set)(JNIEnv* env, jclass, jlong p, jobject, jstring v) {
  TRY OptionData& o = OPT(p);
  std::string value = str(env, v);
  for (auto& a : o.allowed)
    if (a == value) { o.value = value; return; }
  fail("DisallowedOptionValueError", "Disallowed value for option " + o.name + ": " + value);
  CATCH()
}
JF(jlong, Option_1options)(JNIEnv*, jclass) { return P(&allOptions); }
JF(jlong, Option_1getOption)(JNIEnv* env, jclass, jstring n) {
  TRY std::string name = str(env, n);
  for (auto& o : allOptions)
    if (o.d->name == name) return P(new Option(o));
  fail("UnknownOptionError", "Unknown option: " + name);
  CATCH(0)
}
JF(jstring, Option_1toString)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, OPT(p).name + " = " + OPT(p).value);
}

JF(void, delete_1Event)(JNIEnv*, jclass, jlong p) { delete (Event*)p; }
JF(jstring, Event_1toString)(JNIEnv* env, jclass, jlong p, jobject) { return jstr(env, R(Event, p).name); }
JF(jint, Event_1hashCode)(JNIEnv*, jclass, jlong p, jobject) { return (jint)R(Event, p).id; }
JF(jboolean, Event_1equals)(JNIEnv*, jclass, jlong p, jobject, jlong o, jobject) {
  return o && R(Event, p).id == R(Event, o).id;
}

JF(void, delete_1ProcessName)(JNIEnv*, jclass, jlong p) { delete (ProcessName*)p; }
JF(jstring, ProcessName_1toString)(JNIEnv* env, jclass, jlong p, jobject) {
  return jstr(env, R(ProcessName, p).text);
}
JF(jint, ProcessName_1hashCode)(JNIEnv*, jclass, jlong p, jobject) {
  return (jint)std::hash<std::string>()(R(ProcessName, p).text);
}
JF(jboolean, ProcessName_1equals)(JNIEnv*, jclass, jlong p, jobject, jlong o, jobject) {
  return o && R(ProcessName, p).text == R(ProcessName, o).text;
}

JF(void, delete_1Node)(JNIEnv*, jclass, jlong p) { delete (Node*)p; }
JF(jint, Node_1hashCode)(JNIEnv*, jclass, jlong p, jobject) {
  return (jint)(std::hash<LTS*>()(R(Node, p).m.get()) * 31 + R(Node, p).n);
}
JF(jboolean, Node_1equals)(JNIEnv*, jclass, jlong p, jobject, jlong o, jobject) {
  return o && R(Node, p).m == R(Node, o).m && R(Node, p).n == R(Node, o).n;
}

JF(jlong, new_1Transition_1_1SWIG_10)(JNIEnv*, jclass) { return P(new Transition()); }
JF(jlong, new_1Transition_1_1SWIG_11)(JNIEnv*, jclass, jlong e, jlong n, jobject) {
  return P(new Transition{e, n ? R(Node, n) : Node()});
}
JF(jlong, Transition_1event)(JNIEnv*, jclass, jlong p, jobject) { return R(Transition, p).ev; }
JF(jlong, Transition_1destination)(JNIEnv*, jclass, jlong p, jobject) {
  return P(new Node(R(Transition, p).dst));
}
JF(void, delete_1Transition)(JNIEnv*, jclass, jlong p) { delete (Transition*)p; }
