package unnamed;

import android.content.Context;

import java.util.Locale;

/** The context whose resources are looked up, and the parsing of locale tags. */
public final class LocaleHolder {
    public final Context context;

    public LocaleHolder(Context context) {
        this.context = context;
    }

    /** "fa-IR" or "fa_IR" give Persian in Iran. */
    public static Locale parse(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
