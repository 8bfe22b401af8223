package helper;

/**
 * One saved translation: the text that was entered and its translation.
 */
public class HistoryItem {

    /**
     * Both fields are set only in the constructor and never change afterwards.
     */
    private final String inputText;
    private final String translatedText;

    public HistoryItem(String inputText, String translatedText) {
        this.inputText = inputText;
        this.translatedText = translatedText;
    }

    public String getInputText() {
        return inputText;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
