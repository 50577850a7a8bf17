/*
 * Getter-only contract exposing texts, language values, an item list, page and column counts, an
 * int app name, and Class values for the next and previous screens.
 */
package app.config8;

import java.util.List;

public abstract interface CommonConfig {
    Class getNextScreen();

    int getPageCount();

    String getTitle();

    String getSubtitle();

    int getAppName();

    String getLanguage();

    String getLanguageCode();

    Class getPreviousScreen();

    List getItems();

    String getDescription();

    int getColumnCount();

    String getAdvertiserName();
}
