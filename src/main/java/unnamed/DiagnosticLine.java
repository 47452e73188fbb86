package unnamed;

/**
 * One diagnostics record as shown: its translated text and severity.
 */
public final class DiagnosticLine {
    public final String text;
    public final Severity severity;

    public DiagnosticLine(String text, Severity severity) {
        this.text = text;
        this.severity = severity;
    }
}
