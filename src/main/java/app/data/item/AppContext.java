/*
 * Declares one wide contract with no state, constants or logic of its own. Its methods mix string
 * getters, setters and void commands with six hooks that take a LifecycleOwner, so an
 * implementation can follow an androidx lifecycle. Several methods exchange
 * ActiveState.ActiveItem, ActiveState.ExitCallback or ActiveState.LegacyState objects, and one
 * takes an AdSlot, which ties the contract to those types. Two methods declare reflection
 * exceptions, so their callers must catch or rethrow IllegalAccessException and
 * InvocationTargetException.
 */
package app.data.item;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.manager.AdSlot;

/**
 * Every method is abstract with no default body, so an implementing class must supply all of them
 * to compile, and adding a method here breaks every existing implementation.
 */
public interface AppContext {
    void d(String p0, String p1);

    String getAppName();

    String getChannel();

    String getImsi();

    String getOaid();

    /**
     * This hook and the five that follow match the names and single LifecycleOwner parameter of
     * androidx DefaultLifecycleObserver callbacks, each taking the owner whose state changed.
     */
    void onCreate(LifecycleOwner p0);

    void onDestroy(LifecycleOwner p0);

    void onPause(LifecycleOwner p0);

    void onResume(LifecycleOwner p0);

    void onStart(LifecycleOwner p0);

    void onStop(LifecycleOwner p0);

    String resolveValue(String p0, String p1);

    void removeEntry(String p0);

    void setChannelCode(String p0);

    void saveToken(String p0);

    /**
     * Takes an int with an ActiveState.ActiveItem; attachItem and attachExitItem have exactly this
     * parameter shape, so one implementation helper could serve all three.
     */
    void registerItem(int p0, ActiveState.ActiveItem p1);

    void refreshState();

    void markReady(String p0);

    void adjustSize(int p0, int p1);

    String loadSessionToken();

    void applyConfig(String p0);

    String findAlias(String p0);

    int countPending();

    void updateStatus(int p0, int p1, String p2);

    void startSync();

    int nextIndex();

    void flushQueue();

    void addEntry(String p0);

    void removeTag(String p0);

    String readLastError();

    void resetCounters();

    /**
     * The map is typed as a concrete HashMap, so callers holding another Map type, such as a
     * TreeMap, must copy it into a HashMap before calling.
     */
    void reportEvent(HashMap<String, String> p0, String p1, int p2, String p3, int p4);

    void scheduleRetry(String p0, int p1, int p2, int p3);

    String currentRegion();

    boolean isEnabledFor(String p0);

    void setDebugMode(boolean p0);

    /**
     * Declares reflection's checked exceptions, so each call site must catch or rethrow
     * IllegalAccessException and InvocationTargetException; isRateLimited is the only other method
     * here that declares them.
     */
    String buildSignature() throws IllegalAccessException, InvocationTargetException;

    void saveUserId(String p0);

    void clearSession();

    void prepareRequest();

    boolean hasPermission(String p0);

    String getDeviceModel();

    void warmUp();

    void setRegion(String p0);

    String getBrand();

    int getVersionCode();

    String getNetworkType();

    void pauseTimers();

    void bindKeyValue(String p0, String p1);

    void releaseLocks();

    void enqueueUpload(String p0);

    /**
     * Eight positional parameters of mixed int and String types; the compiler checks only types,
     * so swapping two ints or two strings still compiles.
     */
    void logDetailed(int p0, String p1, int p2, int p3, int p4, String p5, String p6, String p7);

    void putPair(String p0, String p1);

    String readPairValue();

    void dropKey(String p0);

    String getAdUnitId();

    boolean isOnline();

    void showToast(String p0);

    void recordPair(String p0, String p1);

    /**
     * The only method in the contract that receives an android Context.
     */
    void attachContext(Context p0);

    void setRatio(String p0, float p1);

    void mergeParams(String p0, String p1);

    void notifyChange(String p0);

    String formatLabel(int p0);

    int computeChecksum();

    void setSessionKey(String p0);

    void setOwner(String p0);

    void setSlot(int p0, String p1);

    void scheduleJob(int p0, int p1, int p2, String p3);

    void setPriorityLevel(int p0);

    void clearPriority();

    String joinCodes(int p0, int p1);

    void trackName(String p0);

    void applyExtras(int p0, HashMap<String, String> p1);

    void closeAll();

    String readTitle();

    void resizeWindow(int p0, int p1);

    void setScale(String p0, String p1, float p2);

    void refreshLayout();

    void toggleFlag(boolean p0, String p1);

    void openUrl(String p0);

    void selectChannel(String p0);

    void setBounds(int p0, int p1, int p2, String p3);

    void handleError(String p0);

    String getHostName();

    /**
     * Five int parameters follow the string in a row, so each caller must keep their order by
     * hand.
     */
    void playSound(String p0, int p1, int p2, int p3, int p4, int p5);

    String encodeValue(String p0);

    void stopPlayback();

    void startPlayback();

    int indexOfName(String p0);

    String getLocale();

    void writeRecord(String p0, String p1, String p2);

    void setVolume(int p0, float p1);

    void removeAlias(String p0);

    void addAlias(String p0);

    void setMode(int p0);

    String readMode();

    void putOption(String p0, String p1);

    /**
     * Pairs a boolean with a long; setDelay is the only other method here that takes a long
     * parameter.
     */
    void setTimeout(boolean p0, long p1);

    void setHost(String p0);

    int countHosts();

    boolean isConnected();

    void setPair(String p0, String p1);

    void touchKey(String p0);

    void evictKey(String p0);

    void syncClock();

    void stopClock();

    String readClockSkew();

    void setStep(int p0);

    void setTag(String p0);

    void setAttr(String p0, String p1);

    String getAttr();

    String getRawValue();

    void sendBatch(String p0, HashMap<String, String> p1, int p2);

    void addTag(String p0);

    void commitAll();

    boolean isCommitted();

    void rollback();

    void acceptLabel(String p0);

    void mapPair(String p0, String p1);

    boolean isAllowed(int p0);

    int countRetries();

    void setFallback(String p0);

    void clearBuffer();

    /**
     * Takes a List of raw Map elements, so implementations must cast keys and values themselves
     * and the compiler does no type checking on them.
     */
    Object pickFromList(String p0, List<Map> p1);

    String readDeviceId();

    boolean hasFlag(String p0);

    void setFlag(String p0);

    void setIdentity(String p0, String p1, String p2, String p3);

    void reloadAll();

    void setNameAt(int p0, String p1);

    void beginSession();

    boolean hasSession();

    void endSession();

    void storeMap(HashMap<String, String> p0);

    void configureRange(String p0, int p1, int p2, int p3);

    String readRange();

    /**
     * Receives an open BufferedInputStream and returns a String; the contract does not say who
     * closes the stream, so caller and implementation must agree on it.
     */
    String readStream(BufferedInputStream p0);

    boolean checkKey(String p0);

    int lookupCode(String p0);

    void setRatioFor(String p0, String p1, float p2);

    void resetRatios();

    void setKeyAlias(String p0);

    void setDelay(long p0);

    void cancelDelay();

    void finishDelay();

    void setAlias(String p0);

    void removeMark(String p0);

    void setRange(int p0, int p1);

    void setActive(boolean p0);

    void setReason(String p0);

    void recordFullEvent(String p0, String p1, int p2, String p3, String p4, String p5, int p6, int p7, String p8);

    int readLevel();

    void setCategory(String p0);

    int readCount();

    void flushCategory();

    /**
     * Thirteen parameters with a HashMap in tenth position; sendLegacy also takes thirteen but has
     * no map, so the two are easy to confuse at call sites.
     */
    void sendFullReport(int p0, String p1, String p2, String p3, String p4, int p5, int p6, int p7, int p8, HashMap<String, String> p9, String p10, String p11, String p12);

    void putNamed(String p0, String p1);

    String decorateName(String p0);

    void setMetric(String p0, int p1, double p2);

    void attachItem(int p0, ActiveState.ActiveItem p1);

    /**
     * The only method that takes an AdSlot, and the only use of the ads.manager.AdSlot import.
     */
    boolean isSlotReady(AdSlot p0);

    void setTrackingName(String p0);

    void setTrackingId(String p0);

    void setTrackingKey(String p0);

    String readTrackingKey();

    String mapTracking(String p0);

    String labelFor(int p0);

    void initTracking();

    void stopTracking();

    /**
     * Eight positional parameters with three ints and five strings interleaved; argument order is
     * checked only by type.
     */
    void configureTracking(int p0, int p1, String p2, String p3, int p4, String p5, String p6, String p7);

    void setRate(double p0, int p1);

    void setWindow(int p0, int p1);

    /**
     * Declares the same reflection exceptions as buildSignature, so even this boolean check forces
     * a try block or a throws clause at the caller.
     */
    boolean isRateLimited() throws IllegalAccessException, InvocationTargetException;

    void sendAttributes(String p0, HashMap<String, String> p1);

    void resetAttributes();

    void clearAttributes();

    String readAttributeName();

    void setAttributeCount(int p0);

    /**
     * Five strings followed by one int; any two string arguments can be swapped without a compile
     * error.
     */
    void configureServer(String p0, String p1, String p2, String p3, String p4, int p5);

    void connectServer();

    boolean isServerUp();

    void pingServer();

    void sendServerMessage(String p0, String p1, String p2);

    void registerServer(String p0, String p1);

    void setServerFlag(boolean p0, String p1);

    String readServerName();

    void mapServer(String p0, String p1);

    /**
     * Pairs two strings with an ActiveState.ActiveItem, while every other ActiveItem method here
     * pairs the item with an int.
     */
    void bindServerItem(String p0, String p1, ActiveState.ActiveItem p2);

    void disconnectServer();

    void logServerMetric(String p0, int p1, double p2);

    void setServerPort(int p0);

    void closeServer();

    boolean hasServer();

    void removeServer(String p0);

    void setServerOptions(int p0, String p1, String p2, float p3, int p4);

    void loadServerMap(HashMap<String, String> p0);

    void putServerValue(String p0, String p1);

    void setServerEntry(String p0, int p1, String p2);

    /**
     * Takes an ActiveState.ExitCallback, the only method here whose parameter is a callback type.
     */
    void setExitCallback(ActiveState.ExitCallback p0);

    void resetExit();

    void markExit(String p0);

    void attachExitItem(int p0, ActiveState.ActiveItem p1);

    void shutdown();

    void forceShutdown();

    void flushShutdown();

    void setShutdownDelay(int p0, int p1);

    void setRetryCount(int p0, int p1);

    void setRetryTag(String p0);

    String buildRetryKey(String p0);

    void clearRetry();

    void recordRetry(int p0, int p1, String p2, String p3, int p4, String p5, String p6, String p7, String p8);

    void resetRetry();

    /**
     * Returns the concrete HashMap type rather than Map, which fixes the map class every
     * implementation must return.
     */
    HashMap<String, String> snapshotRetry();

    void setNote(String p0);

    String readNote();

    String readNoteTitle();

    boolean isNoteSet(String p0);

    void setNoteLevel(int p0);

    void clearNotes();

    boolean hasNote(String p0);

    void addNote(String p0);

    void addNoteFull(String p0, String p1, String p2, String p3);

    String formatNote(String p0);

    void prepareNotes();

    void setNoteFlag(String p0, String p1, boolean p2);

    void setNoteSize(int p0);

    void setNoteAt(int p0, String p1);

    void setNoteIndex(int p0);

    boolean isNoteReady();

    String readNoteBody();

    String readNoteId();

    void setNoteId(String p0);

    void setNoteTag(String p0);

    String readNoteTag();

    void refreshNotes();

    void setNoteScale(String p0, int p1, float p2);

    boolean hasNoteScale();

    void setNoteTitle(String p0);

    void resetNoteScale();

    void setNoteHint(String p0);

    String readNoteHint();

    void clearNoteHint();

    void setNoteHintText(String p0);

    void showNoteHint();

    void setHintScale(String p0, int p1, float p2);

    void setHintPair(String p0, String p1);

    void setHintEnabled(boolean p0);

    void setHintLevel(int p0);

    void resetHint();

    boolean isHintShown();

    void setHintFull(String p0, String p1, String p2, String p3);

    void setHintTag(String p0);

    void clearHintTag();

    void setHintKey(String p0, String p1);

    void setHintAll(String p0, String p1, String p2, String p3);

    boolean isHintAll();

    void refreshHint();

    void setHintRect(String p0, int p1, int p2, int p3, int p4);

    void setHintBody(String p0);

    void recordHintMetrics(double p0, String p1, int p2, double p3, int p4);

    void sendHintDetail(int p0, String p1, int p2, int p3, int p4, HashMap<String, String> p5, String p6, String p7);

    void clearHintDetail();

    void setHintDetailScale(String p0, int p1, float p2);

    /**
     * Twelve positional parameters alternating strings and ints unevenly; callers must match the
     * order exactly because many neighbouring slots share a type.
     */
    void sendHintFull(String p0, int p1, String p2, int p3, String p4, int p5, String p6, String p7, int p8, String p9, String p10, int p11);

    int readHintCount();

    int readHintLimit();

    /**
     * Thirteen parameters with four strings, four ints and four more strings after the first two;
     * compare sendFullReport before choosing a call.
     */
    void sendLegacy(int p0, String p1, String p2, String p3, String p4, int p5, int p6, int p7, int p8, String p9, String p10, String p11, String p12);

    void setLegacyTag(String p0);

    void setLegacyMetric(String p0, int p1, double p2, int p3);

    void setLegacyName(String p0);

    void clearLegacy();

    String formatLegacy(String p0);

    void resetLegacy();

    String readLegacyName();

    long readLegacyTime();

    void setLegacySlot(int p0, String p1, int p2);

    void addLegacy(String p0);

    void mergeLegacy(String p0, String p1);

    void removeLegacy(String p0);

    String joinLegacy(String p0, String p1);

    void pruneLegacy();

    void compactLegacy();

    void setLegacyRatio(double p0, double p1, int p2);

    String readLegacyRatio();

    int readLegacyCount();

    void resetLegacyCount();

    void setLegacyActive(boolean p0);

    boolean isLegacyActive();

    /**
     * The only method that takes an ActiveState.LegacyState.
     */
    void attachLegacyState(ActiveState.LegacyState p0);

    void loadLegacyMap(HashMap<String, String> p0);

    /**
     * Takes a String key together with an int and returns a boolean.
     */
    boolean hasLegacyKey(String p0, int p1);

    void closeLegacy();

    /**
     * Last of the legacy group; like readLegacyName it takes no argument and returns a String.
     */
    String readLegacyTag();
}
