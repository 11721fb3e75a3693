/*
 * Shows two settings dropdowns, the app's language and where a new order starts, inside a Compose
 * view hosted by a fragment. The fragment hands the activity-scoped model's config manager to
 * GeneralSettingsScreen, which builds one SettingDropdown per setting. Each dropdown keeps its own
 * selected and expanded state and passes a picked option to an on-select callback. The language
 * goes to AppCompatDelegate's application locales, and the initial order option is written to the
 * config manager.
 */
package net.belrivex.merchantpos.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import net.belrivex.merchantpos.MainViewModel
import net.belrivex.merchantpos.R

/** The app's language: the system's, or one the app has strings for. */
enum class LanguageOption(val tag: String) { SYSTEM(""), ENGLISH("en"), GERMAN("de") }

/** Where a new order starts. */
enum class InitialOrderOption { PRODUCTS, AMOUNT }

/**
 * Gives the string resource shown for each language; the when is exhaustive, so a new
 * LanguageOption entry does not compile until it gets a label here.
 */
fun mapLanguageOption(option: LanguageOption): Int = when (option) {
    LanguageOption.SYSTEM -> R.string.language_system
    LanguageOption.ENGLISH -> R.string.language_english
    LanguageOption.GERMAN -> R.string.language_german
}

/**
 * Gives the string resource shown for each initial order option, exhaustive like
 * mapLanguageOption.
 */
fun mapInitialOrderOption(option: InitialOrderOption): Int = when (option) {
    InitialOrderOption.PRODUCTS -> R.string.initial_order_products
    InitialOrderOption.AMOUNT -> R.string.initial_order_amount
}

/**
 * Applies a picked option in three steps: the callback gets it first, then the dropdown records it
 * as selected, then its menu closes.
 */
fun selectLanguageOption(
    onSelect: (LanguageOption) -> Unit, selected: MutableState<LanguageOption>, expanded: MutableState<Boolean>,
    option: LanguageOption,
) {
    onSelect(option)
    selected.value = option
    expanded.value = false
}

fun selectInitialOrderOption(
    onSelect: (InitialOrderOption) -> Unit, selected: MutableState<InitialOrderOption>, expanded: MutableState<Boolean>,
    option: InitialOrderOption,
) {
    onSelect(option)
    selected.value = option
    expanded.value = false
}

class GeneralSettingsFragment : Fragment() {

    /**
     * Scoped to the activity, so this screen edits the same config manager that the other screens
     * read.
     */
    private val model: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { MaterialTheme { GeneralSettingsScreen(model.configManager) } }
        }
}

@Composable
fun GeneralSettingsScreen(configManager: ConfigManager) {
    // toLanguageTags gives the app's locales as a comma-separated tag list, which is empty when
    // the app follows the system.
    val languageTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
    Column(Modifier.padding(16.dp)) {
        // The first option with a non-empty tag that prefixes the current tags wins, e.g. "de-DE"
        // matches GERMAN. SYSTEM's empty tag is skipped because every string starts with "", and
        // SYSTEM is the fallback when nothing matches, including an empty list. Picking SYSTEM
        // passes "", which gives an empty locale list and so returns the app to the system
        // language.
        SettingDropdown(
            stringResource(R.string.settings_language), LanguageOption.entries,
            LanguageOption.entries.firstOrNull { it.tag.isNotEmpty() && languageTag.startsWith(it.tag) } ?: LanguageOption.SYSTEM,
            0, ConfigMapper(1),
        ) { option: LanguageOption ->
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(option.tag))
        }
        // The stored initialOrderOption seeds the dropdown, and each pick is written straight back
        // to the config manager.
        SettingDropdown(
            stringResource(R.string.settings_initial_order), InitialOrderOption.entries,
            configManager.initialOrderOption, 1, ConfigMapper(2),
        ) { option: InitialOrderOption -> configManager.initialOrderOption = option }
    }
}

/** A labelled dropdown; [kind] is the [SettingsMapper] kind that selects an option of this type. */
@Composable
private fun <T> SettingDropdown(title: String, options: List<T>, initial: T, kind: Int, label: (T) -> Any?, onSelect: (T) -> Unit) {
    // remember keeps the first initial value, so later changes to initial do not move the shown
    // selection; only picks from the menu do.
    val selected = remember { mutableStateOf(initial) }
    val expanded = remember { mutableStateOf(false) }
    Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
    Box {
        // label must return a string resource id, or the Int cast throws ClassCastException.
        OutlinedButton(onClick = { expanded.value = true }) { Text(stringResource(label(selected.value) as Int)) }
        DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
            // Every option becomes a menu item, and its click runs a SettingsMapper built from
            // this dropdown's onSelect, both state holders and kind.
            for (option in options) {
                DropdownMenuItem(
                    text = { Text(stringResource(label(option) as Int)) },
                    onClick = { SettingsMapper(onSelect, selected, expanded, kind).invoke(option) },
                )
            }
        }
    }
}
