/*
 * Boolean config keyed "show_question_screen" that defaults to true, exposed as one shared static
 * instance.
 */
package app.config6;

import app.timing.BooleanConfig;

public final class ShowQuestionScreenFlag extends BooleanConfig {
    public static final ShowQuestionScreenFlag instance = new ShowQuestionScreenFlag("show_question_screen", true);

    public ShowQuestionScreenFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
