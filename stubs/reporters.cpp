// Stand-in for the native library behind uk.ac.ox.cs.fdr (see README.md): progress reporting,
// the director that calls Java subclasses of ProgressReporter back, and the file and stream
// reporters.
#include "stand_in.h"

#include <algorithm>
#include <cstdio>
#include <fstream>
#include <mutex>

static std::recursive_mutex reportersLock;
static std::vector<ProgressReporter*> active;
static std::atomic<long> nextTask{1};

ProgressReporter::~ProgressReporter() { ProgressReporter::deactivate(); }
void ProgressReporter::activate() {
  std::lock_guard<std::recursive_mutex> l(reportersLock);
  if (std::find(active.begin(), active.end(), this) == active.end()) active.push_back(this);
}
void ProgressReporter::deactivate() {
  std::lock_guard<std::recursive_mutex> l(reportersLock);
  active.erase(std::remove(active.begin(), active.end(), this), active.end());
}

template <class F> static void report(F f) {
  std::lock_guard<std::recursive_mutex> l(reportersLock);
  std::vector<ProgressReporter*> all = active;
  for (ProgressReporter* r : all)
    if (std::find(active.begin(), active.end(), r) != active.end()) f(r);
}
Task::Task(const std::string& text, long parent) : id(nextTask++) {
  report([&](ProgressReporter* r) { r->taskStarted(id, parent, text); });
}
Task::~Task() {
  report([&](ProgressReporter* r) { r->taskFinished(id); });
}
void Task::status(const std::string& s) {
  report([&](ProgressReporter* r) { r->taskStatusUpdated(id, s); });
}
void Task::message(const std::string& s) {
  report([&](ProgressReporter* r) { r->taskMessageOutput(id, s); });
}

JF(void, libraryExit)(JNIEnv*, jclass) {
  std::lock_guard<std::recursive_mutex> l(reportersLock);
  active.clear();
}

// The director: calls the Java overrides through fdrJNI's static SwigDirector_ methods.
static JavaVM* jvm;
static jclass jniClass;
static const char* methods[6][2] = {
    {"activate", "()V"}, {"deactivate", "()V"}, {"taskStarted", "(JJLjava/lang/String;)V"},
    {"taskFinished", "(J)V"}, {"taskMessageOutput", "(JLjava/lang/String;)V"},
    {"taskStatusUpdated", "(JLjava/lang/String;)V"}};
static jmethodID callbacks[6];

extern "C" JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM* vm, void*) {
  jvm = vm;
  return JNI_VERSION_1_6;
}

JF(void, swig_1module_1init)(JNIEnv* env, jclass cls) {
  jniClass = (jclass)env->NewGlobalRef(cls);
  for (int i = 0; i < 6; i++)
    callbacks[i] = env->GetStaticMethodID(cls, (std::string("SwigDirector_ProgressReporter_") + methods[i][0]).c_str(),
                                          (std::string("(Luk/ac/ox/cs/fdr/ProgressReporter;") + (methods[i][1] + 1)).c_str());
}

static JNIEnv* currentEnv() {
  JNIEnv* env;
  if (jvm->GetEnv((void**)&env, JNI_VERSION_1_6) != JNI_OK) jvm->AttachCurrentThread((void**)&env, nullptr);
  return env;
}

struct Director : ProgressReporter {
  jobject self = nullptr;
  bool weak = true;
  bool overrides[6] = {};
  ~Director() { release(); }
  void release() {
    if (!self) return;
    JNIEnv* env = currentEnv();
    if (weak) env->DeleteWeakGlobalRef(self);
    else env->DeleteGlobalRef(self);
    self = nullptr;
  }
  void hold(JNIEnv* env, jobject obj, bool weakly) {
    release();
    weak = weakly;
    self = weak ? env->NewWeakGlobalRef(obj) : env->NewGlobalRef(obj);
  }
  // Calls Java when the subclass overrides method i; false sends the call to the base.
  template <class... A> bool up(int i, A... args) {
    if (!overrides[i] || !self) return false;
    JNIEnv* env = currentEnv();
    jobject local = env->NewLocalRef(self);
    if (local) env->CallStaticVoidMethod(jniClass, callbacks[i], local, args...);
    if (env->ExceptionCheck()) env->ExceptionDescribe(), env->ExceptionClear();
    env->DeleteLocalRef(local);
    return true;
  }
  bool upText(int i, jlong t, const std::string& s, jlong parent = -1) {
    if (!overrides[i]) return false;
    jstring j = jstr(currentEnv(), s);
    bool r = parent < 0 ? up(i, t, j) : up(i, t, parent, j);
    currentEnv()->DeleteLocalRef(j);
    return r;
  }
  void activate() override { if (!up(0)) ProgressReporter::activate(); }
  void deactivate() override { if (!up(1)) ProgressReporter::deactivate(); }
  void taskStarted(long t, long p, const std::string& s) override { upText(2, t, s, p); }
  void taskFinished(long t) override { up(3, (jlong)t); }
  void taskMessageOutput(long t, const std::string& s) override { upText(4, t, s); }
  void taskStatusUpdated(long t, const std::string& s) override { upText(5, t, s); }
};

#define REPORTER R(ProgressReporter, p)
JF(jlong, new_1ProgressReporter)(JNIEnv*, jclass) { return P((ProgressReporter*)new Director()); }
JF(void, delete_1ProgressReporter)(JNIEnv*, jclass, jlong p) { delete (ProgressReporter*)p; }
JF(void, ProgressReporter_1director_1connect)(JNIEnv* env, jclass, jobject obj, jlong p, jboolean, jboolean weak) {
  Director* d = dynamic_cast<Director*>(&REPORTER);
  if (!d) return;
  d->hold(env, obj, weak);
  jclass base = env->FindClass("uk/ac/ox/cs/fdr/ProgressReporter"), cls = env->GetObjectClass(obj);
  for (int i = 0; i < 6; i++)
    d->overrides[i] = !env->IsSameObject(cls, base) &&
                      env->GetMethodID(cls, methods[i][0], methods[i][1]) != env->GetMethodID(base, methods[i][0], methods[i][1]);
}
JF(void, ProgressReporter_1change_1ownership)(JNIEnv* env, jclass, jobject obj, jlong p, jboolean take) {
  Director* d = dynamic_cast<Director*>(&REPORTER);
  if (d) d->hold(env, obj, take);
}
JF(void, ProgressReporter_1activate)(JNIEnv*, jclass, jlong p, jobject) { REPORTER.activate(); }
JF(void, ProgressReporter_1activateSwigExplicitProgressReporter)(JNIEnv*, jclass, jlong p, jobject) {
  REPORTER.ProgressReporter::activate();
}
JF(void, ProgressReporter_1deactivate)(JNIEnv*, jclass, jlong p, jobject) { REPORTER.deactivate(); }
JF(void, ProgressReporter_1deactivateSwigExplicitProgressReporter)(JNIEnv*, jclass, jlong p, jobject) {
  REPORTER.ProgressReporter::deactivate();
}
JF(void, ProgressReporter_1taskStarted)(JNIEnv* env, jclass, jlong p, jobject, jlong t, jlong parent, jstring s) {
  TRY REPORTER.taskStarted(t, parent, str(env, s)); CATCH()
}
JF(void, ProgressReporter_1taskStartedSwigExplicitProgressReporter)(JNIEnv* env, jclass, jlong p, jobject, jlong t,
                                                                    jlong parent, jstring s) {
  TRY REPORTER.ProgressReporter::taskStarted(t, parent, str(env, s)); CATCH()
}
JF(void, ProgressReporter_1taskFinished)(JNIEnv*, jclass, jlong p, jobject, jlong t) { REPORTER.taskFinished(t); }
JF(void, ProgressReporter_1taskFinishedSwigExplicitProgressReporter)(JNIEnv*, jclass, jlong p, jobject, jlong t) {
  REPORTER.ProgressReporter::taskFinished(t);
}
JF(void, ProgressReporter_1taskMessageOutput)(JNIEnv* env, jclass, jlong p, jobject, jlong t, jstring s) {
  TRY REPORTER.taskMessageOutput(t, str(env, s)); CATCH()
}
JF(void, ProgressReporter_1taskMessageOutputSwigExplicitProgressReporter)(JNIEnv* env, jclass, jlong p, jobject,
                                                                          jlong t, jstring s) {
  TRY REPORTER.ProgressReporter::taskMessageOutput(t, str(env, s)); CATCH()
}
JF(void, ProgressReporter_1taskStatusUpdated)(JNIEnv* env, jclass, jlong p, jobject, jlong t, jstring s) {
  TRY REPORTER.taskStatusUpdated(t, str(env, s)); CATCH()
}
JF(void, ProgressReporter_1taskStatusUpdatedSwigExplicitProgressReporter)(JNIEnv* env, jclass, jlong p, jobject,
                                                                          jlong t, jstring s) {
  TRY REPORTER.ProgressReporter::taskStatusUpdated(t, str(env, s)); CATCH()
}

// Reporters that write one line an event.
struct LineReporter : ProgressReporter {
  virtual void line(const std::string& s) = 0;
  void taskStarted(long t, long p, const std::string& s) override {
    line("[" + std::to_string(t) + "] started (parent " + std::to_string(p) + "): " + s);
  }
  void taskFinished(long t) override { line("[" + std::to_string(t) + "] finished"); }
  void taskMessageOutput(long t, const std::string& s) override { line("[" + std::to_string(t) + "] message: " + s); }
  void taskStatusUpdated(long t, const std::string& s) override { line("[" + std::to_string(t) + "] status: " + s); }
};
struct FileReporter : LineReporter {
  std::string path;
  void line(const std::string& s) override { std::ofstream(path, std::ios::app) << s << "\n"; }
};
struct StreamReporter : LineReporter {
  int stream;
  void line(const std::string& s) override {
    FILE* f = stream ? stderr : stdout;
    fprintf(f, "%s\n", s.c_str());
    fflush(f);
  }
};

#define LINE_REPORTER(N, T) \
  JF(jlong, N##_1SWIGUpcast)(JNIEnv*, jclass, jlong p) { return P((ProgressReporter*)(T*)p); } \
  JF(void, delete_1##N)(JNIEnv*, jclass, jlong p) { delete (T*)p; } \
  JF(void, N##_1activate)(JNIEnv*, jclass, jlong p, jobject) { R(T, p).activate(); } \
  JF(void, N##_1deactivate)(JNIEnv*, jclass, jlong p, jobject) { R(T, p).deactivate(); } \
  JF(void, N##_1taskStarted)(JNIEnv* env, jclass, jlong p, jobject, jlong t, jlong parent, jstring s) { \
    TRY R(T, p).taskStarted(t, parent, str(env, s)); CATCH() } \
  JF(void, N##_1taskFinished)(JNIEnv*, jclass, jlong p, jobject, jlong t) { R(T, p).taskFinished(t); } \
  JF(void, N##_1taskMessageOutput)(JNIEnv* env, jclass, jlong p, jobject, jlong t, jstring s) { \
    TRY R(T, p).taskMessageOutput(t, str(env, s)); CATCH() } \
  JF(void, N##_1taskStatusUpdated)(JNIEnv* env, jclass, jlong p, jobject, jlong t, jstring s) { \
    TRY R(T, p).taskStatusUpdated(t, str(env, s)); CATCH() }
LINE_REPORTER(FileProgressReporter, FileReporter)
LINE_REPORTER(StreamProgressReporter, StreamReporter)
JF(jlong, new_1FileProgressReporter)(JNIEnv* env, jclass, jstring f) {
  TRY auto r = new FileReporter();
  r->path = str(env, f);
  return P(r); CATCH(0)
}
JF(jlong, new_1StreamProgressReporter)(JNIEnv*, jclass, jint s) {
  auto r = new StreamReporter();
  r->stream = s;
  return P(r);
}
