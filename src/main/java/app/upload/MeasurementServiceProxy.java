/*
 * Client-side stub that turns each MeasurementService call into a binder transaction. Every method
 * takes a data parcel from obtainData, writes its arguments in a fixed order and sends it with its
 * own numeric code. Methods without a result use transact. Methods with a result use
 * transactForReply, decode the reply into a list, string, byte array or AppInstanceInfo, and
 * recycle the reply before returning. The remote side reads arguments in write order and
 * dispatches on the code, so neither may change on one side alone.
 */
package app.upload;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.y_2;

import ipc.BaseProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Proxy used to call methods of the remote measurement service.
 */
public final class MeasurementServiceProxy extends BaseProxy implements MeasurementService {

  /**
   * Passes the interface descriptor and version 3 to BaseProxy, where every call on this proxy
   * shares them.
   */
  public MeasurementServiceProxy(IBinder remote) {
    super(remote, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
  }

  /**
   * The event goes to y_2.c before appRequest, and reordering the two calls would shift the
   * arguments the remote reads. Code 1 reads no reply.
   */
  @Override public final void storeEvent(EventParcel e, AppRequest appRequest) {
    Parcel parcel = obtainData();
    y_2.c(parcel, e);
    y_2.c(parcel, appRequest);
    transact(parcel, 1);
  }

  @Override public final void setUserAttribute(UserAttribute userAttribute, AppRequest appRequest) {
    Parcel parcel = obtainData();
    y_2.c(parcel, userAttribute);
    y_2.c(parcel, appRequest);
    transact(parcel, 2);
  }

  @Override public final void setConditionalProperty(ConditionalProperty conditionalProperty,
      AppRequest appRequest) {
    Parcel parcel = obtainData();
    y_2.c(parcel, conditionalProperty);
    y_2.c(parcel, appRequest);
    transact(parcel, 12);
  }


  @Override public final void initialize(AppRequest app) {
    Parcel parcel = obtainData();
    y_2.c(parcel, app);
    transact(parcel, 4);
  }

  @Override public final void disableAnalytics(AppRequest app) {
    Parcel parcel = obtainData();
    y_2.c(parcel, app);
    transact(parcel, 18);
  }

  @Override public final void beginInitialization(AppRequest app) {
    Parcel parcel = obtainData();
    y_2.c(parcel, app);
    transact(parcel, 6);
  }

  @Override public final void startSession(AppRequest app) {
    Parcel parcel = obtainData();
    y_2.c(parcel, app);
    transact(parcel, 27);
  }

  @Override public final void finalizeSession(AppRequest appRequest) {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    transact(parcel, 25);
  }

  /**
   * The bundle is written before appRequest, the reverse of the parameter order. The parcel order
   * is what the remote reads, so keep it.
   */
  @Override public final void logEvent(AppRequest appRequest, Bundle bundle) {
    Parcel parcel = obtainData();
    y_2.c(parcel, bundle);
    y_2.c(parcel, appRequest);
    transact(parcel, 19);
  }

  @Override public final void resetData(AppRequest appRequest) {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    transact(parcel, 20);
  }

  @Override public final List getUserAttributes(String appInstanceId, String origin,
      String userAttribute, boolean filter) throws RemoteException {
    Parcel parcel = obtainData();
    // the first argument is not sent
    parcel.writeString(null);
    parcel.writeString(origin);
    parcel.writeString(userAttribute);
    ClassLoader classLoader = y_2.a;
    // The boolean travels as an int, 1 for true and 0 for false.
    parcel.writeInt(filter ? 1 : 0);
    Parcel parcel1 = transactForReply(parcel, 15);
    // The reply is copied into a new ArrayList with UserAttribute.CREATOR before recycle(),
    // because the reply parcel must not be read after it is recycled.
    ArrayList arrayList = parcel1.createTypedArrayList(UserAttribute.CREATOR);
    parcel1.recycle();
    return arrayList;
  }

  /**
   * Unlike getUserAttributes, both strings are sent as given, and appRequest follows the flag.
   */
  @Override public final List getUserAttributesFiltered(String packageName, String appId,
      boolean includeSystemAttributes, AppRequest appRequest) throws RemoteException {
    Parcel parcel = obtainData();
    parcel.writeString(packageName);
    parcel.writeString(appId);
    ClassLoader classLoader = y_2.a;
    parcel.writeInt(includeSystemAttributes ? 1 : 0);
    y_2.c(parcel, appRequest);
    Parcel parcel1 = transactForReply(parcel, 14);
    ArrayList arrayList = parcel1.createTypedArrayList(UserAttribute.CREATOR);
    parcel1.recycle();
    return arrayList;
  }

  @Override public final List getConditionalPropertiesByOrigin(String origin, String appId,
      AppRequest appRequest) throws RemoteException {
    Parcel parcel = obtainData();
    parcel.writeString(origin);
    parcel.writeString(appId);
    y_2.c(parcel, appRequest);
    Parcel parcel1 = transactForReply(parcel, 16);
    // The same reply handling as for user attributes, but decoded with
    // ConditionalProperty.CREATOR.
    ArrayList arrayList = parcel1.createTypedArrayList(ConditionalProperty.CREATOR);
    parcel1.recycle();
    return arrayList;
  }

  @Override
  public final void recordTimestamp(long timestampMillis, String uri, String host, String query) {
    Parcel parcel = obtainData();
    parcel.writeLong(timestampMillis);
    parcel.writeString(uri);
    parcel.writeString(host);
    parcel.writeString(query);
    transact(parcel, 10);
  }


  @Override public final String getAppId(AppRequest appRequest) throws RemoteException {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    Parcel parcel1 = transactForReply(parcel, 11);
    // readString yields null if the remote wrote a null string.
    String str = parcel1.readString();

    parcel1.recycle();

    return str;
  }

  @Override
  public final void resetSession(AppRequest appRequest) {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    transact(parcel, 26);
  }

  @Override public final void setConsent(AppRequest appRequest, ConsentSettings consentSettings,
      ConsentCallback consentCallback) {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    y_2.c(parcel, consentSettings);
    // The callback is handed to y_2.d, as in registerCallback, while the other arguments go to
    // y_2.c.
    y_2.d(parcel, consentCallback);
    transact(parcel, 29);
  }

  @Override public final List getConditionalProperties(String origin, String appId,
      String conditionalProperty) throws RemoteException {
    Parcel parcel = obtainData();
    // the first argument is not sent
    parcel.writeString(null);
    parcel.writeString(appId);
    parcel.writeString(conditionalProperty);
    Parcel parcel1 = transactForReply(parcel, 17);
    // The reply is decoded into ConditionalProperty objects, the same as in
    // getConditionalPropertiesByOrigin.
    ArrayList arrayList = parcel1.createTypedArrayList(ConditionalProperty.CREATOR);
    parcel1.recycle();
    return arrayList;
  }

  @Override public final byte[] exportEventBytes(EventParcel eventParcel, String str)
      throws RemoteException {
    Parcel parcel = obtainData();
    y_2.c(parcel, eventParcel);
    parcel.writeString(str);
    Parcel parcel1 = transactForReply(parcel, 9);
    // createByteArray returns null if the remote wrote a null array, so callers must allow for
    // that.
    byte[] createByteArray = parcel1.createByteArray();
    parcel1.recycle();
    return createByteArray;
  }

  @Override public final AppInstanceInfo getAppInstanceInfo(AppRequest appRequest)
      throws RemoteException {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    Parcel parcel1 = transactForReply(parcel, 21);
    // The reply and AppInstanceInfo.CREATOR are handed to y_2.a. Its result is cast before the
    // reply is recycled.
    AppInstanceInfo appInstanceInfo = (AppInstanceInfo) y_2.a(parcel1, AppInstanceInfo.CREATOR);
    parcel1.recycle();
    return appInstanceInfo;
  }

  @Override public final void registerCallback(AppRequest appRequest, Bundle bundle,
      MeasurementCallback measurementCallback) {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    y_2.c(parcel, bundle);
    y_2.d(parcel, measurementCallback);
    transact(parcel, 31);
  }

  @Override public final void registerListener(AppRequest appRequest, EventListener eventListener) {
    Parcel parcel = obtainData();
    y_2.c(parcel, appRequest);
    // eventListener goes to y_2.c, not y_2.d as the callbacks in setConsent and registerCallback
    // do.
    y_2.c(parcel, eventListener);
    transact(parcel, 30);
  }
}
