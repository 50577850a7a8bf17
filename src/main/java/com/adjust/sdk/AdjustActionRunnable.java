/*
 * Carries one deferred action, picked by taskType, and performs it when run. Type 0 asks an
 * optional listener whether to launch a deeplink, type 1 passes referrer details and their source
 * to an ActivityHandler, and any other value builds a preinstall click package for an
 * SdkClickHandler. The untyped fields are cast back in run, so each constructor must store values
 * in the order that branch expects.
 */
package com.adjust.sdk;

import android.content.Intent;
import android.net.Uri;

// realization object has a lot of types, so we leave Object
public final class AdjustActionRunnable implements Runnable {
    public final Object owner;
    public final Object data;
    public final Object extra;
    public final int taskType;

    /**
     * Fixes taskType to 0 and stores the Uri in data and the Intent in extra, matching the casts
     * in case 0.
     */
    public AdjustActionRunnable(ActivityHandler owner, Intent data, Uri extra) {
        taskType = 0;
        this.owner = owner;
        this.data = extra;
        this.extra = data;
    }

    public AdjustActionRunnable(Object owner, Object data, String extra, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ActivityHandler activityHandler = (ActivityHandler) owner;
                // No config means no listener to ask, so the deeplink is not launched.
                if (activityHandler.adjustConfig == null) return;

                boolean toLaunchUri;

                if (activityHandler.adjustConfig.onDeferredDeeplinkResponseListener != null) {
                    toLaunchUri =
                        activityHandler.adjustConfig
                            .onDeferredDeeplinkResponseListener.launchReceivedDeeplink((Uri) data);
                } else {
                    // Without a listener the deeplink is launched.
                    toLaunchUri = true;
                }

                if (toLaunchUri) {
                    activityHandler.launchDeeplinkMain((Intent) extra, (Uri) data);
                }
                break;

            case 1:
                ReferrerDetails inResponse = (ReferrerDetails) data;
                String source = (String) extra;
                ((ActivityHandler) owner).sendInstallReferrerI(inResponse, source);
                break;

            default:
                SdkClickHandler sdkClickHandler = (SdkClickHandler) owner;

                IActivityHandler activityHandlerImpl =
                    sdkClickHandler.activityHandlerWeakRef.get();
                // The click handler holds its ActivityHandler only weakly; once it is gone the
                // preinstall click is dropped.
                if (activityHandlerImpl == null) return;

                ActivityState activityState = activityHandlerImpl.getActivityState();
                AdjustConfig adjustConfig = activityHandlerImpl.getAdjustConfig();
                DeviceInfo deviceInfo = activityHandlerImpl.getDeviceInfo();
                GlobalParameters globalParameters = activityHandlerImpl.getGlobalParameters();
                FirstSessionDelayManager firstSessionDelayManager = activityHandlerImpl.getFirstSessionDelayManager();

                // data and extra must both be Strings here and go in as the first two arguments,
                // in that order.
                ActivityPackage preinstallActivityPackage =
                    PackageFactory.buildPreinstallSdkClickPackage(
                        (String) data,
                        (String) extra,
                        activityState,
                        adjustConfig,
                        deviceInfo,
                        globalParameters,
                        firstSessionDelayManager);

                sdkClickHandler.sendSdkClick(preinstallActivityPackage);
                break;
        }

    }
}
