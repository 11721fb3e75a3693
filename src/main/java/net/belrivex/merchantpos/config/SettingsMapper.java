/*
 * Function object that forwards a selected option to a GeneralSettingsFragmentKt select function,
 * together with a mapper and two MutableState holders captured at construction, and returns Unit.
 */
package net.belrivex.merchantpos.config;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsMapper implements Function1 {
    public final int kind;
    public final MutableState primary;
    public final Function1 mapper;
    public final MutableState secondary;

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to LanguageOption. Every other kind treats it as an
        // InitialOrderOption, so an argument of the wrong type ends in ClassCastException.
        switch (this.kind) {
            case 0:
                GeneralSettingsFragmentKt.selectLanguageOption(this.mapper, this.primary, this.secondary, (LanguageOption) obj);
                return Unit.INSTANCE;
            default:
                GeneralSettingsFragmentKt.selectInitialOrderOption(this.mapper, this.primary, this.secondary, (InitialOrderOption) obj);
                return Unit.INSTANCE;
        }
    }

    public SettingsMapper(Function1 mapper, MutableState primary, MutableState secondary, int kind) {
        this.kind = kind;
        this.mapper = mapper;
        this.primary = primary;
        this.secondary = secondary;
    }
}
