/*
 * Builds a BeautyEditViewModel from a Context. It creates an AppConfig, stores Unit under the
 * shared UnitConstants key in the config's map holder, hands that map to AdManager.snapshot to
 * build EngineOptions, and then rebuilds the config's Settings so that they carry those options.
 * The new settings, a lazily created dialog style factory, a lazy provider and five empty
 * component lists then go into a TimeStampService, which backs the returned view model.
 */
package app.drawing;

import android.content.Context;

import java.util.Map;

import maps.AdManager;

import lazy.LazyFactory;

import scheduling.Scope;

import app.lifecycle.AppConfig;

import app.onboarding.flow.DialogStyleFactory;

import config.Policy;
import config.Settings;

import support.Cache;
import support.Listener;
import support.Store;

import extras.AiStyleRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class ComponentFactory {
    public static BeautyEditViewModel createEngine(Context context) {
        AppConfig appConfig = new AppConfig(context);
        Unit unit = Unit.INSTANCE;
        MapHolder mapHolder = (MapHolder) appConfig.holder;
        AiStyleRepositoryImpl key = UnitConstants.unitValue;
        if (unit != null) {
            mapHolder.entries.put(key, unit);
        } else {
            mapHolder.entries.remove(key);
        }
        // The map is passed to the snapshot only after the put, so the Unit entry is already in
        // place when EngineOptions is built from it.
        Map snapshot = AdManager.snapshot(mapHolder.entries);
        Object defaultOptions = EngineOptions.DEFAULTS;
        EngineOptions engineOptions = new EngineOptions(snapshot);
        Settings settings = (Settings) appConfig.settings;
        Object defaultSettings = Settings.DEFAULT;
        Scope scope = settings.scope;
        Store store = settings.store;
        Cache cache = settings.cache;
        CoroutineContext coroutineContext = settings.ioContext;
        CoroutineContext coroutineContext2 = settings.defaultContext;
        CoroutineContext coroutineContext3 = settings.unconfinedContext;
        Policy policy = settings.policyA;
        Policy policy2 = settings.policyB;
        Policy policy3 = settings.policyC;
        Function1 function1 = settings.onStart;
        Function1 function12 = settings.onStop;
        Function1 function13 = settings.onError;
        Listener listener = settings.listener;
        // Every value except the last is taken unchanged from the config's settings, and
        // engineOptions is passed in as the final argument. The argument order differs from the
        // order the values were read: store and cache follow listener.
        Settings settings2 = new Settings(scope, coroutineContext, coroutineContext2, coroutineContext3, policy, policy2, policy3, function1, function12, function13, listener, store, cache, engineOptions);
        // With five empty lists, ComponentLists has no stages and no pending factories, so both of
        // its lazy flatteners produce empty lists.
        return new BeautyEditViewModel(new TimeStampService((Context) appConfig.context, settings2, LazyFactory.create(new DialogStyleFactory(appConfig, 21)), LazyFactory.create(new LazyProvider(0)), new ComponentLists(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())));
    }
}
