/*
 * Function object that picks one of three mapping functions by kind: 0 maps a ConfigMode, 1 maps a
 * LanguageOption, and any other value maps an InitialOrderOption, with the argument cast to match.
 */
package net.belrivex.merchantpos.config;

import kotlin.jvm.functions.Function1;

public final class ConfigMapper implements Function1 {
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ConfigFragmentKt.mapConfigMode((ConfigMode) obj);
            case 1:
                return GeneralSettingsFragmentKt.mapLanguageOption((LanguageOption) obj);
            default:
                return GeneralSettingsFragmentKt.mapInitialOrderOption((InitialOrderOption) obj);
        }
    }

    public ConfigMapper(int kind) {
        this.kind = kind;
    }
}
