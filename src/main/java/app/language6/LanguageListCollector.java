/*
 * Suspend lambda that receives a language list and submits it to the differ of the
 * LanguageSettingActivity adapter. invoke goes through create, which builds a fresh instance
 * holding the list, and then runs invokeSuspend once. That body has no suspension point and
 * returns Unit, unless the incoming result is a failure, which throwOnFailure rethrows.
 */
package app.language6;

import Tk.Continuation;

import Uk.CoroutineState;

import Vk.ContinuationImpl;

import com.elrino.perfectme.ui.screen.language.LanguageSettingActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LanguageListCollector extends ContinuationImpl implements Function2 {
    public final LanguageSettingActivity activity;
    public Object languages;

    public LanguageListCollector(LanguageSettingActivity languageSettingActivity, Continuation continuation) {
        // Arity 2 matches Function2: the list and the continuation.
        super(2, continuation);
        this.activity = languageSettingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LanguageListCollector languageListCollector = new LanguageListCollector(this.activity, continuation);
        languageListCollector.languages = obj;
        return languageListCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LanguageListCollector) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.languages;
        int i = LanguageSettingActivity.INITIAL_INDEX;
        LanguageSettingActivity languageSettingActivity = this.activity;
        ((LanguageAdapter) languageSettingActivity.languageAdapter$delegate.getValue()).differ.submitList(list, null);
        return Unit.INSTANCE;
    }
}
