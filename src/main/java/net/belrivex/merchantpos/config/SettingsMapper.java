package net.belrivex.merchantpos.config;

import unnamed.Func1;
import unnamed.MutableValue;

/**
 * Kind 0 selects a language option and any other kind selects an initial order option. The mapper
 * and both values are passed through unchanged.
 */
public final class SettingsMapper implements Func1 {
    public final int $kind;
    public final MutableValue primary;
    public final Func1 $mapper;
    public final MutableValue secondary;

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return GeneralSettingsFragmentKt.selectLanguageOption(this.$mapper, this.primary, this.secondary, (LanguageOption) obj);
            default:
                return GeneralSettingsFragmentKt.selectInitialOrderOption(this.$mapper, this.primary, this.secondary, (InitialOrderOption) obj);
        }
    }

    public SettingsMapper(Func1 mapper, MutableValue primary, MutableValue secondary, int kind) {
        this.$kind = kind;
        this.$mapper = mapper;
        this.primary = primary;
        this.secondary = secondary;
    }
}
