/*
 * Binder contract for the remote measurement service. It covers lifecycle and session calls, event
 * logging, user attribute and conditional property reads and writes, consent, and registration of
 * listeners and callbacks. Only the methods that return a value declare RemoteException.
 */
package app.upload;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
    void initialize(AppRequest app);
    void beginInitialization(AppRequest startUp);
    void startSession(AppRequest start);
    void finalizeSession(AppRequest stop);
    void logEvent(AppRequest logEvent, Bundle logEventParams);
    void resetData(AppRequest intent);
    /**
     * In MeasurementServiceProxy the first argument is replaced by null on the wire, and filter
     * travels as an int.
     */
    List getUserAttributes(String packageName, String appId, String origin, boolean filter) throws RemoteException;
    List getUserAttributesFiltered(String packageName, String appId, boolean origin, AppRequest filter) throws RemoteException;
    void setUserAttribute(UserAttribute id, AppRequest string);
    void storeEvent(EventParcel setUserAttribute, AppRequest setConditionalProperty);
    void setConditionalProperty(ConditionalProperty string, AppRequest getUserAttributes);
    List getConditionalPropertiesByOrigin(String getConditionalPropertiesByOrigin, String packageName, AppRequest getUserAttributes) throws RemoteException;
    /**
     * Returns the raw byte array from the reply, which may be null.
     */
    byte[] exportEventBytes(EventParcel eventParcel, String str) throws RemoteException;
    List getConditionalProperties(String getConditionalProperties, String string, String getUserAttribute) throws RemoteException;
    void registerListener(AppRequest registerCallback, EventListener callback);
    /**
     * eventsCallback is a MeasurementCallback, so event lists can come back through
     * onEventsReceived.
     */
    void registerCallback(AppRequest registerListener, Bundle callback, MeasurementCallback eventsCallback);
    void setConsent(AppRequest initLatch, ConsentSettings setupErrorListener, ConsentCallback listener);
    String getAppId(AppRequest appRequest) throws RemoteException;
    /**
     * Sent as one long followed by three strings, with no reply read.
     */
    void recordTimestamp( long recordTimestamp,  String setConditionalProperty,  String appId,  String enabled);
    void disableAnalytics(AppRequest measurementEnabled);
    void resetSession(AppRequest disableAnalytics);
    /**
     * Returns the single AppInstanceInfo decoded from the reply.
     */
    AppInstanceInfo getAppInstanceInfo(AppRequest getAppInstanceInfo) throws RemoteException;
}
